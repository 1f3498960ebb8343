/*
 * Hides the owning matte layer by calling showProgress(false, 0) on it when run.
 */
package com.ixdevia.iwan2.common.app.widget;

/**
 * 隐藏蒙版层任务
 * 
 * 
 */
class DismissProgressTask implements Runnable {

	DismissProgressTask(ProgressListener progresslistener) {
		listener = progresslistener;
	}

	public void run() {
		listener.layer.showProgress(false, 0);
	}

	final ProgressListener listener;

}
