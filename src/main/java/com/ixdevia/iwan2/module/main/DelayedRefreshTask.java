/*
 * Calls the fragment's reloadOnBleState when run; onResume schedules it two seconds after
 * resuming.
 */
package com.ixdevia.iwan2.module.main;

class DelayedRefreshTask implements Runnable {
	final MainTabFragment fragment;

	DelayedRefreshTask(MainTabFragment home) {
		this.fragment = home;
	}

	@Override
	public void run() {
		fragment.reloadOnBleState();
	}
}
