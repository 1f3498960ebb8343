/*
 * Reacts to the master switch: shows or hides the app list, offers the permission dialog when
 * switched on, and saves the new state off the UI thread through ToggleSyncTask.
 */
package com.ixdevia.iwan2.module.alarmclock.pushremind;

import android.view.View;
import android.widget.CompoundButton;

import com.ixdevia.iwan2.common.config.TimeUtils;

class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
	final NotificationSettingsFragment fragment;
	
	NotificationToggleListener(NotificationSettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		fragment.listContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
		// 检查是否有特殊权限，没有就提示用户
		if (isChecked) {
			fragment.showPermissionDialog();
		}
		// This also runs when ToggleUpdateRunnable changes the switch in code, so a loaded value
		// is saved back.
		new ToggleSyncTask(this, isChecked).executeOnExecutor(TimeUtils.EXECUTOR);
	}
	
}
