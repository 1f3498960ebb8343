/*
 * Mirrors the settings switch into stateText, showing the on or off string resource for its new
 * state.
 */
package com.ixdevia.iwan2.module.music;

import android.widget.CompoundButton;

import com.ixdevia.iwan2.R;

class MusicSetCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final MusicSet musicSet;
    MusicSetCheckedListener(MusicSet musicset){
        super();
        musicSet=musicset;
    }
    @Override
    public void onCheckedChanged(CompoundButton button, boolean ischecked) {
        // Strings come from MusicSet's resources, so the label follows its current locale.
        if(ischecked){
            musicSet.stateText.setText(musicSet.getString(R.string.music_on));
        }else{
            musicSet.stateText.setText(musicSet.getString(R.string.music_off));
        }
    }
}
