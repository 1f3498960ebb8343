/*
 * Collects a user's locally stored device settings and reminder toggles into one commit form and
 * sends it to the server, and can also request the settings back and read or write single
 * settings. commitSettings reads each setting row through OtherStore and puts a row into the form
 * only when its sync flag is false. It keeps every row it looked up so that SettingsCommitCallback
 * can mark them synced once the server replies. Reminder toggles from PushRemindStore are packed
 * into one JSON string, using the short keys produced by packageToKey. All setters and getters do
 * their database work through task objects.
 */
package com.ixdevia.iwan2.common.server;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.provider.Telephony;

import com.alibaba.fastjson.JSONObject;
import com.ixdevia.iwan2.common.api.http.HttpApi;
import com.ixdevia.iwan2.common.api.http.entity.handler.ResponseHandler;
import com.ixdevia.iwan2.common.api.http.entity.request.CommitSetting;
import com.ixdevia.iwan2.common.api.http.entity.request.Common;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.db.entity.PushRemind;
import com.ixdevia.iwan2.common.db.entity.User;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.BooleanUtils;

public class CloudSettingsManager {
	/**
	 * Passed to every loader, store and task this class creates, for the whole life of the object.
	 */
	private Context context;

	public CloudSettingsManager(Context context) {
		this.context = context;
	}

	/**
	 * 提交设置到服务器
	 */
	public void commitSettings(ResponseHandler callback) {
		// Without a loaded user, nothing is committed and the callback is never invoked, so a
		// caller waiting on it gets no reply.
		User user = new UserLoader(context).loadUser();
		if (user == null) {
			return;
		}

		CommitSetting form = new CommitSetting();
		form.setUsername(user.getId());

		// Set to true as soon as any piece of data enters the form; if it stays false, no request
		// is sent at all.
		boolean changed = false;
		OtherStore store = new OtherStore(context);

		// 闹钟
		Other other = store.findOther(user, Other.Type.alarm);
		// A setting is sent only when its row exists and is not yet synced; a synced row is left
		// out of the form.
		if (other != null && !other.getSync()) {
			changed = true;
			form.setAlarm(other.getValue());
		}
		// The looked-up row, whether synced or not, goes to the commit callback; syncOther there
		// ignores null and already-synced rows, so those stay unchanged.
		Other alarmSettings = other;

		// 来电提醒
		other = store.findOther(user, Other.Type.caller);
		if (other != null && !other.getSync()) {
			changed = true;
			form.setCaller(other.getValue());
		}
		Other callerSettings = other;

		// 音乐控制
		other = store.findOther(user, Other.Type.music);
		if (other != null && !other.getSync()) {
			changed = true;
			form.setMusic(other.getValue());
		}
		Other musicSettings = other;

		// 久坐提醒
		other = store.findOther(user, Other.Type.sedentary);
		if (other != null && !other.getSync()) {
			changed = true;
			form.setSedentary(other.getValue());
		}
		Other sedentartSettings = other;

		// 睡眠时间
		other = store.findOther(user, Other.Type.SlpTime);
		if (other != null && !other.getSync()) {
			changed = true;
			form.setSleep(other.getValue());
		}
		Other sleepSettings = other;

		// 心率监测
		other = store.findOther(user, Other.Type.toggleWholeDayHeart);
		if (other != null && !other.getSync()) {
			changed = true;
			form.setHeartRateMonitor(other.getValue());
		}
		Other heartRateSettings = other;

		// 三击屏幕
		other = store.findOther(user, Other.Type.switchLight);
		if (other != null && !other.getSync()) {
			changed = true;
			form.setThreeSlide(other.getValue());
		}
		Other threeSlideSettings = other;

		// 抬腕亮屏
		other = store.findOther(user, Other.Type.handsUp);
		// The stored hands-up value is turned into a two-part wear-habit string: a stored "0"
		// becomes "0,0", and any other value, null included, becomes "1,0".
		if (other != null && !other.getSync()) {
			changed = true;
			final String WEARHABIT_VALUE_LEFT = "0,0";
			final String WEARHABIT_VALUE_RIGHT = "1,0";
			String value = "0".equals(other.getValue()) ?
					WEARHABIT_VALUE_LEFT :
					WEARHABIT_VALUE_RIGHT;
			form.setWearHabit(value);
		}
		Other handsUpSettings = other;

		// 智能提醒
		PushRemindStore reminderStore = new PushRemindStore(context);
		// listReminders returns null only when no user can be found, and the check at the start
		// has already ruled that out.
		List<PushRemind> reminders = reminderStore.listReminders(user);
		JSONObject jsonValue = new JSONObject();

		// 提醒总开关
		other = new OtherStore(context).findOther(user, Other.Type.notificationToggle);
		Other notificationSwitch = other;
		if (other != null) {
			changed = true;
			jsonValue.put("toggle", other.getValue());
		}

		List<PushRemind> submitted = new ArrayList<PushRemind>();
		// Every reminder of the user goes into the same JSON object under its packageToKey key: 1
		// for a Boolean true toggle, 0 for false or null. For example, a toggle row "1" plus an
		// enabled reminder for the default SMS app give toggle "1" and sms 1. Each reminder is
		// also collected so the callback can mark it synced.
		for (PushRemind reminder : reminders) {
			jsonValue.put(packageToKey(context, reminder.getPkg()), BooleanUtils.isTrue(reminder.getToggle()) ? 1 : 0);
			submitted.add(reminder);
			changed = true;
		}
		// The smart-reminder field is filled only when the JSON holds at least one key, so an
		// empty object is never sent.
		if (!jsonValue.keySet().isEmpty()) {
			form.setSmartReminder(jsonValue.toJSONString());
		}

		// 提交到服务器
		if (changed) {
			// A callback supplied by the caller replaces the default one; in that case nothing
			// here marks the rows or reminders as synced.
			if (callback == null) {
				callback = new SettingsCommitCallback(this, context, alarmSettings, callerSettings, musicSettings, sedentartSettings,
						sleepSettings, heartRateSettings, threeSlideSettings, handsUpSettings, notificationSwitch, submitted,
						reminderStore);
			}

			HttpApi.commitSetting(context, form, callback);
		}
	}

	/**
	 * android包名到后台关键字的映射
	 */
	@TargetApi(19)
	public static String packageToKey(Context context, String pkg) {
		// Below API 19 there is no default-SMS lookup, so a fixed contacts package is treated as
		// the SMS app. From 19 on, the system's default SMS package is used, and that lookup may
		// return null. Three fixed package names map to short keys, the SMS package maps to "sms",
		// and any other package name is returned unchanged as its own key.
		String smsPkg = Build.VERSION.SDK_INT < 19 ?
				"com.android.contacts" :
				Telephony.Sms.getDefaultSmsPackage(context);

		String key = pkg;
		if ("com.tencent.mobileqq".equals(pkg)) {
			key = "qq";
		} else if ("com.tencent.mm".equals(pkg)) {
			key = "wechat";
		} else if ("com.sina.weibo".equals(pkg)) {
			key = "weibo";
		} else if (smsPkg != null && smsPkg.equals(pkg)) {
			key = "sms";
		}
		return key;
	}

	/**
	 * 后台关键字到android包名的映射
	 */
	@TargetApi(19)
	public static String keyToPackage(Context context, String key) {
		// Reverses packageToKey: an unknown key comes back as it is, so a package used as its own
		// key round-trips. "sms" yields the current SMS package, which may differ from the one the
		// key was made from and may be null.
		String smsPkg = Build.VERSION.SDK_INT < 19 ?
				"com.android.contacts" :
				Telephony.Sms.getDefaultSmsPackage(context);

		if ("qq".equals(key)) {
			return "com.tencent.mobileqq";
		} else if ("wechat".equals(key)) {
			return "com.tencent.mm";
		} else if ("weibo".equals(key)) {
			return "com.sina.weibo";
		} else if ("sms".equals(key)) {
			return smsPkg;
		} else {
			return key;
		}
	}

	/**
	 * 标记设置项为已同步
	 */
	void syncOther(Other other) {
		// The flag is set on the in-memory row first, and then the whole row is written back
		// through OtherSyncMarkTask; null rows and rows already synced cause no write.
		if (other != null && !other.getSync()) {
			other.setSync(true);
			new OtherSyncMarkTask(this, context).execute(new Other[]{other});
		}
	}

	/**
	 * 从服务器获取设置
	 */
	public void fetchUserInfo(ResponseHandler callback) {
		// Credentials come from AccountPrefs, not from the user record that commitSettings uses;
		// when none are stored, the method returns without a request or callback.
		Credentials credentials = new AccountPrefs(context).loadCredentials();
		if (credentials == null) {
			return;
		}

		Common form = new Common();
		form.setUsername(credentials.getAccount());

		// Without a caller callback, the reply is handled by SettingsSyncCallback.
		if (callback == null) {
			callback = new SettingsSyncCallback(this, context);
		}

		HttpApi.getSetting(context, form, callback);
	}

	/**
	 * Builds a key row from the current user, which may be null, and the alarm type, then hands it
	 * with the new content to saveSetting; the other setters follow the same pattern with their
	 * own types.
	 */
	public void setAlarm(String content, boolean sync) {
		Other other = new Other();
		other.setUser(new UserLoader(context).loadUser());
		other.setType(Other.Type.alarm);
		saveSetting(content, other, sync);
	}

	public void setMusic(String content, boolean sync) {
		Other other = new Other();
		other.setUser(new UserLoader(context).loadUser());
		other.setType(Other.Type.music);
		saveSetting(content, other, sync);
	}

	public void setCaller(String content, boolean sync) {
		Other other = new Other();
		other.setUser(new UserLoader(context).loadUser());
		other.setType(Other.Type.caller);
		saveSetting(content, other, sync);
	}

	public void setSedentary(String content, boolean sync) {
		Other other = new Other();
		other.setUser(new UserLoader(context).loadUser());
		other.setType(Other.Type.sedentary);
		saveSetting(content, other, sync);
	}

	public void setSleep(String content, boolean sync) {
		Other other = new Other();
		other.setUser(new UserLoader(context).loadUser());
		other.setType(Other.Type.SlpTime);
		saveSetting(content, other, sync);
	}

	/**
	 * All storage work happens in SaveOtherValueTask, which receives the key row, the content and
	 * the sync flag.
	 */
	public void saveSetting(String content, Other other, boolean sync) {
		new SaveOtherValueTask(this, context, other, content, sync).execute(new Void[0]);
	}

	/**
	 * Looks the value up through getValue with a key row made from the current user and the alarm
	 * type; a missing value comes back as null. The other getters differ only in the type.
	 */
	public String getAlarm() {
		Other other = new Other();
		other.setUser(new UserLoader(context).loadUser());
		other.setType(Other.Type.alarm);
		String value = getValue(other);
		if (value == null) {
			return null;
		}
		return value;
	}

	public String getMusic() {
		Other other = new Other();
		other.setUser(new UserLoader(context).loadUser());
		other.setType(Other.Type.music);
		String value = getValue(other);
		if (value == null) {
			return null;
		}
		return value;
	}

	public String getCaller() {
		Other other = new Other();
		other.setUser(new UserLoader(context).loadUser());
		other.setType(Other.Type.caller);
		String value = getValue(other);
		if (value == null) {
			return null;
		}
		return value;
	}

	public String getSedentary() {
		Other other = new Other();
		other.setUser(new UserLoader(context).loadUser());
		other.setType(Other.Type.sedentary);
		String value = getValue(other);
		if (value == null) {
			return null;
		}
		return value;
	}

	/**
	 * Returns whatever QueryOtherValueTask yields for the given key row, cast to String.
	 */
	public String getValue(Other other) {
		return (String) new QueryOtherValueTask(this, context).execute(new Other[]{other});
	}
}
