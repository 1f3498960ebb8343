/*
 * Click handler for one row's checkbox, built by LoadAppsTask with the row's user, package, item
 * and stored rule (null when none exists). Each click starts an AppToggleSaveTask on the shared
 * executor with the checkbox's new state.
 */
package com.ixdevia.iwan2.module.alarmclock.pushremind;

import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.CheckBox;

import com.ixdevia.iwan2.common.config.TimeUtils;
import com.ixdevia.iwan2.common.db.entity.PushRemind;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.PushRemindStore;

class AppToggleClickListener implements View.OnClickListener {
	final LoadAppsTask task;
	final PushRemind remind;
	final User user;
	final PackageInfo info;
	final AppItem item;
	final PushRemindStore pushRemindStore;
	
	AppToggleClickListener(LoadAppsTask task, PushRemind remind, User user,
			PackageInfo info, AppItem item, PushRemindStore pushRemindStore) {
		this.task = task;
		this.remind = remind;
		this.user = user;
		this.info = info;
		this.item = item;
		this.pushRemindStore = pushRemindStore;
	}

	@Override
	public void onClick(View v) {
		// CheckBox flips its state before it calls click listeners, so this is the state the user
		// just chose.
		boolean checked = ((CheckBox)v).isChecked();
		new AppToggleSaveTask(this, checked).executeOnExecutor(TimeUtils.EXECUTOR);
	}
	
}
