/*
 * Drives the playback-time loop: message 1 reads the player's position, stores it in currentTime,
 * broadcasts it in seconds, then posts itself again after 1000 ms. The loop ends once mediaPlayer
 * is null or any step throws, since the repost sits inside the try.
 */
package com.ixdevia.iwan2.module.music;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class MusicServiceTimeHandler extends Handler {
    final MusicService musicService;
    MusicServiceTimeHandler(MusicService musicservice){
        super();
        musicService=musicservice;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (musicService.mediaPlayer != null) {
                    try {
                        Intent i = new Intent("com.fitband.currentTime");
                        musicService.currentTime = musicService.mediaPlayer.getCurrentPosition();
                        // The extra is in seconds while currentTime keeps milliseconds.
                        i.putExtra("currentTime", musicService.currentTime / 1000);
                        musicService.context.sendBroadcast(i);
                        musicService.handler.sendEmptyMessageDelayed(1, 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
        }
        super.handleMessage(msg);
    }
}
