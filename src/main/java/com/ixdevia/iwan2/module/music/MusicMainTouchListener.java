/*
 * Consumes every touch on the views it is attached to, so those views do no further handling of
 * the event.
 */
package com.ixdevia.iwan2.module.music;

import android.view.MotionEvent;
import android.view.View;

class MusicMainTouchListener implements View.OnTouchListener {
	final MusicMain musicMain;

	MusicMainTouchListener(MusicMain musicmain) {
		super();
		musicMain = musicmain;
	}

	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
