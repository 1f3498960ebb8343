/*
 * Applies a stored master switch value on the UI thread, posted by LoadAppsTask. The switch is on
 * only when the value is "1" and a.b(activity) is true.
 */
package com.ixdevia.iwan2.module.alarmclock.pushremind;

import android.view.View;

import com.ixdevia.iwan2.common.db.entity.Other;
import com.litesuits.common.c.a;

class ToggleUpdateRunnable implements Runnable {
	final LoadAppsTask task;
	final Other other;
	
	ToggleUpdateRunnable(LoadAppsTask task, Other other) {
		this.task = task;
		this.other = other;
	}

	@Override
	public void run() {
		boolean toggle = false;
		// For example, "1" with a.b false leaves the switch off.
		if ("1".equals(other.getValue()) && a.b(task.fragment.activity)) {
			toggle = true;
		}
		// When the state changes, this fires NotificationToggleListener; when it does not, the
		// visibility line below still sets the list.
		task.fragment.notificationSwitch.setChecked(toggle);
		task.fragment.listContainer.setVisibility(toggle ? View.VISIBLE : View.GONE);
	}
}
