/*
 * Saves one app's push rule on a background thread. It reuses the rule captured by the listener,
 * or builds a new one from the user and package. It then sets the toggle, marks the rule unsynced,
 * updates the row's item so a redraw shows the new state, and stores the rule through
 * PushRemindStore.
 */
package com.ixdevia.iwan2.module.alarmclock.pushremind;

import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.ixdevia.iwan2.common.db.entity.PushRemind;

class AppToggleSaveTask extends AsyncTask<Void, Void, Void> {
	final AppToggleClickListener parent;
	final boolean enabled;
	
	AppToggleSaveTask(AppToggleClickListener parent, boolean enabled) {
		this.parent = parent;
		this.enabled = enabled;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return saveRemind(params);
	}
	
	protected Void saveRemind(Void... params) {
		PushRemind remind = parent.remind;
		// 没有规则，新建
		if (remind == null) {
			// parent.remind is final, so a listener built without a rule makes a new PushRemind on
			// each click.
			PackageManager pm = parent.task.fragment.activity.getPackageManager();
			remind = new PushRemind();
			remind.setUser(parent.user);
			remind.setPkg(parent.info.packageName);
			remind.setName(parent.info.applicationInfo.loadLabel(pm).toString());
		}
		remind.setToggle(enabled);
		remind.setSync(false);
		parent.item.enabled = enabled;
		// 本地保存起来
		parent.pushRemindStore.saveReminder(remind);
		return null;
	}
	
}
