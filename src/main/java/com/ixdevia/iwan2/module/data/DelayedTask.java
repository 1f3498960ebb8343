package com.ixdevia.iwan2.module.data;

/**
 * Runs after the import dialog has closed: leaves the data screen, so the main screen shows the
 * import's progress.
 */
class DelayedTask implements Runnable {
	final MonthPickerListener listener;

	DelayedTask(MonthPickerListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.finish();
	}
}
