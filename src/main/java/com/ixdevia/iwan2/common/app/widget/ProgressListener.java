/*
 * Schedules the matte layer to hide three seconds after the bar passes two equal values to
 * onProgressChange.
 */
package com.ixdevia.iwan2.common.app.widget;

import dolphin.tools.common.widget.OnProgressBarListener;

/**
 * 进度回调.
 * 
 * 
 */
class ProgressListener implements OnProgressBarListener {

	final MatteLayer layer;

	ProgressListener(MatteLayer matteLayer) {
		layer = matteLayer;
	}

	@Override
	public void onProgressChange(int i, int j) {
		if (i == j) {
			layer.handler.postDelayed(new DismissProgressTask(this), 3000L);
		}
	}

}
