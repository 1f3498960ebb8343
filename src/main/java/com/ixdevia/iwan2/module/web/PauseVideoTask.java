/*
 * Pauses the video after the delay that resumeTasks schedules.
 */
package com.ixdevia.iwan2.module.web;

class PauseVideoTask implements Runnable {
	final MediaWebActivity outer;
	PauseVideoTask(MediaWebActivity outer) {
		this.outer=outer;
	}
	@Override
	public void run() {
		// Does nothing unless the video is playing at the moment the task runs.
		outer.pauseVideo();
	}
}
