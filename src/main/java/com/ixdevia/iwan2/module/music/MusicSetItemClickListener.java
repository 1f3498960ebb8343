/*
 * Moves the check mark on the mode list to the tapped row and shows the chosen mode's name in
 * modeText.
 */
package com.ixdevia.iwan2.module.music;

import android.view.View;
import android.widget.AdapterView;

import com.ixdevia.iwan2.R;

class MusicSetItemClickListener implements AdapterView.OnItemClickListener {

    final MusicSet musicSet;

    MusicSetItemClickListener(MusicSet musicset) {
        super();
        musicSet = musicset;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Updating the adapter, notifying it and setting it again redraws the list so only the new
        // row shows the check.
        musicSet.modeAdapter.setSelectedPosition(position);
        musicSet.modeAdapter.notifyDataSetChanged();
        musicSet.modeListView.setAdapter(musicSet.modeAdapter);

        // The mode number is the row position, so list order must match getModeName's numbering.
        musicSet.selectedMode = position;
        musicSet.modeText.setText(musicSet.getString(R.string.music_mode_set, musicSet.getModeName(musicSet.selectedMode)));
    }

}
