/*
 * Routes taps on the music main screen's buttons to MusicMain, using shared static state on
 * MusicMain and MusicService. Back clears MusicMain.isShowing before closing, which makes
 * MusicServiceReceiver stop sending screen-refresh broadcasts.
 */
package com.ixdevia.iwan2.module.music;

import android.view.View;

import com.ixdevia.iwan2.R;

class MusicMainClickListener implements View.OnClickListener {
    final MusicMain musicMain;

    MusicMainClickListener(MusicMain musicmain) {
        super();
        musicMain = musicmain;
    }

    public void onClick(View v) {
        if (R.id.music_back == v.getId()) {
            MusicMain.isShowing=false;
            musicMain.finish();
        } else if (R.id.music_set == v.getId()) {
            MusicSet.start(musicMain);
        } else if (R.id.music_list == v.getId()) {
            musicMain.showMusicList();
        } else if (R.id.music_play == v.getId() && MusicMain.musicList.size() != 0) {
            // nothing started yet: play from the first track
            if (MusicService.isStopped) {
                MusicMain.currentIndex = 0;
                musicMain.startPlay();
                musicMain.refreshView();
            } else{
                musicMain.pauseOrResume();
            }
        } else if (R.id.music_next == v.getId() ) {
            musicMain.playNext();
        } else if (R.id.music_last == v.getId() ) {
            // This button opens the MusicLib screen rather than stepping back a track.
            MusicLib.start(musicMain);
        }
    }
}
