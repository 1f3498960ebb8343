/*
 * Handles clicks on the music settings screen; only the back button acts, calling MusicSet.close,
 * and taps on other views are ignored.
 */
package com.ixdevia.iwan2.module.music;

import android.view.View;

import com.ixdevia.iwan2.R;

class MusicSetClickListener implements View.OnClickListener {
	final MusicSet musicSet;

	MusicSetClickListener(MusicSet musicset) {
		super();
		musicSet = musicset;
	}

	public void onClick(View v) {
		if (R.id.music_back == v.getId()) {
			musicSet.close();
		}
	}
}
