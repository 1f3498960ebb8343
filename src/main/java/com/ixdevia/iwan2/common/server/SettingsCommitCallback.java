/*
 * Holds the setting rows and reminders that commitSettings sent, and marks them synced locally
 * when onDataReceived runs with the server's reply. Each Other goes through
 * CloudSettingsManager.syncOther, which skips nulls and rows already synced. Each reminder is
 * flagged and saved through PushRemindStore. The reply content is not read.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.api.http.entity.handler.ResponseHandler;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.db.entity.PushRemind;
import dolphin.tools.util.Logger2;

import java.util.List;

class SettingsCommitCallback extends ResponseHandler {
	final CloudSettingsManager settings;
	/**
	 * These are the rows as looked up in commitSettings; any of them may be null or already
	 * synced.
	 */
	final Other alarm;
	final Other caller;
	final Other music;
	final Other sedentary;
	final Other sleep;
	final Other heartRate;
	final Other threeSlide;
	final Other wearHabit;
	final Other notification;
	/**
	 * A raw list of the PushRemind objects that were put into the form; onDataReceived casts it
	 * back.
	 */
	final List reminders;
	final PushRemindStore reminderStore;

	SettingsCommitCallback(CloudSettingsManager settings, Context context, Other alarm, Other caller, Other music, Other sedentary, Other sleep,
			Other heartRate, Other threeSlide, Other wearHabit, Other notification, List reminders, PushRemindStore reminderStore) {
		super(context);
		this.settings = settings;
		this.alarm = alarm;
		this.caller = caller;
		this.music = music;
		this.sedentary = sedentary;
		this.sleep = sleep;
		this.heartRate = heartRate;
		this.threeSlide = threeSlide;
		this.wearHabit = wearHabit;
		this.notification = notification;
		this.reminders = reminders;
		this.reminderStore = reminderStore;
	}

	@Override
	public void onDataReceived(Context context, String content) {
		settings.syncOther(alarm);
		settings.syncOther(caller);
		settings.syncOther(music);
		settings.syncOther(sedentary);
		settings.syncOther(sleep);
		settings.syncOther(heartRate);
		settings.syncOther(threeSlide);
		settings.syncOther(wearHabit);
		settings.syncOther(notification);

		// Every collected reminder is saved with sync set, even one whose toggle did not change,
		// and each save replaces the stored row for that user and package.
		for (PushRemind reminder : (List<PushRemind>) reminders) {
			reminder.setSync(true);
			reminderStore.saveReminder(reminder);
		}
		Logger2.log("提交设置成功");
	}
}
