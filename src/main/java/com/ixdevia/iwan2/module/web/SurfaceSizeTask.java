/*
 * Fixes the video surface to the full display size after an orientation change.
 */
package com.ixdevia.iwan2.module.web;

import android.util.DisplayMetrics;

class SurfaceSizeTask implements Runnable {
	final MediaWebActivity outer;
	SurfaceSizeTask(MediaWebActivity outer){
		this.outer=outer;
	}
	@Override
	public void run() {
		DisplayMetrics dm = outer.getResources().getDisplayMetrics();
		try {
			// Uses the display's width and height in pixels; any failure is printed and the
			// surface size is left as it was.
			outer.videoView.getHolder().setFixedSize(dm.widthPixels, dm.heightPixels);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
