/*
 * Listens for posted status-bar notifications and forwards selected ones to the band as ANCS
 * messages. Every posting is logged, along with its extras on API 19 and later. postNotification
 * runs only while BandManager.upgradeStage equals AppConfig.biz. It first asks shouldForward,
 * which needs a loaded user, a notificationToggle setting of "1" and a PushRemind entry for the
 * package whose toggle is on. The app label is then looked up, and buildEvent packs the ticker
 * text into an AncsMessage for UpgradeCommands.sendAncsInfo.
 */
package com.ixdevia.iwan2.common.app.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.ixdevia.fitband.bluetooth.ble.service.ancs.model.AncsMessage;
import com.ixdevia.fitband.bluetooth.util.BtLog;
import com.ixdevia.iwan2.common.api.ble.UpgradeCommands;
import com.ixdevia.iwan2.common.config.AppConfig;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.db.entity.PushRemind;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.OtherStore;
import com.ixdevia.iwan2.common.server.PushRemindStore;
import com.ixdevia.iwan2.common.server.UserLoader;
import com.ixdevia.iwan2.common.server.sync.BandManager;

import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * 消息推送的Service
 *
 */
@SuppressLint("NewApi")
@TargetApi(18)
public class NotificationMonitorService extends NotificationListenerService {

	private final String logTag = NotificationMonitorService.class.getSimpleName();

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i(logTag, "onCreate..");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i(logTag, "onStartCommand..");

		super.onStartCommand(intent, flags, startId);

		// START_STICKY_COMPATIBILITY lets the system restart the service after it is killed, but
		// onStartCommand is not guaranteed to be called again.
		return START_STICKY_COMPATIBILITY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i(logTag, "onDestroy..");
	}

	// Notification 到达
	@Override
	public void onNotificationPosted(StatusBarNotification sbn) {
		Log.i(logTag, sbn.toString());

		Notification notification = sbn.getNotification();

		// Notification.extras exists only from KitKat, so older releases skip the key dump.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Bundle extras = notification.extras;
			Set<String> keySets = extras.keySet();
			for (String key : keySets) {
				Log.i(logTag, key + ": " + extras.get(key));
			}
		}

		// In any other band stage the notification is only logged and nothing is sent.
		if (BandManager.upgradeStage == AppConfig.biz) {
			postNotification(this, sbn.getPackageName(), notification);
		}
	}

	// Notification 移除
	@Override
	public void onNotificationRemoved(StatusBarNotification sbn) {

	}

	/**
	 * 提醒应用
	 * 
	 * @param context
	 * @param packageName
	 * @param notification
	 */
	public void postNotification(Context context, String packageName,
			Notification notification) {
		// 包名
		BtLog.log("a event.getPackageName() = " + packageName,
				BtLog.callerLocation());

		if (shouldForward(context, packageName)) {

			// 包管理
			PackageManager pm = context.getPackageManager();
			// app名称
			String appname = "";

			// If the package cannot be found, the app name stays empty and the message is still
			// sent.
			try {
				PackageInfo info = pm.getPackageInfo(packageName, 0);
				appname = (String) pm.getApplicationLabel(info.applicationInfo);
				BtLog.log("a notification.appName = " + appname,
						BtLog.callerLocation());
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}

			// Only the ticker text is sent, with a single space as the title. A null ticker, or
			// one rejected by StringUtils.isBlank, means nothing is sent.
			if (notification.tickerText != null
					&& !StringUtils.isBlank(notification.tickerText.toString())) {
				UpgradeCommands.sendAncsInfo(
						context,
						buildEvent(this, packageName, appname, " ",
								notification.tickerText.toString()));
			}
		}
	}

	// 判断是否需要转发
	private boolean shouldForward(Context context, String packageName) {
		// A missing user, setting or reminder leaves the result false.
		Boolean result = false;

		User user = new UserLoader(context).loadUser();
		if (user != null) {
			// 消息提醒
			Other other = new OtherStore(context).findOther(user,
					Other.Type.notificationToggle);
			if (other != null && !StringUtils.isBlank(other.getValue())
					&& "1".equals(other.getValue())) {
				// 特殊处理
				if ("com.android.incallui".equals(packageName)
						|| "com.android.phone".equals(packageName)) {
					// Both dialer packages share one reminder keyed "phoneCaller", so a
					// com.android.phone notification is looked up under phoneCaller. The change is
					// local, and buildEvent still receives the real package name.
					packageName = "phoneCaller";
				}
				PushRemind model = new PushRemindStore(context).findReminder(
						user, packageName);
				if (model != null) {
					result = model.getToggle();
				}
			}
		}

		return result;
	}

	/**
	 * 构造消息对象
	 * 
	 * @param appContext
	 * @param packageName
	 */
	public static AncsMessage buildEvent(Context appContext, String packageName,
			String appName, String title, String message) {

		// 系统短信包名
		String messagePkg = "com.android.contacts";

		// From API 19 the default SMS app replaces the com.android.contacts fallback. That lookup
		// may return null, which the null check below handles.
		if (19 <= Build.VERSION.SDK_INT) {
			messagePkg = Telephony.Sms.getDefaultSmsPackage(appContext);
		}

		// 类型：来电 0、短信 2、其它 3
		int type = 0;

		// For example, a notification from the default SMS app gives type 2, one from
		// com.android.incallui gives 0, and one from any other package gives 3.
		if (messagePkg != null && messagePkg.equals(packageName)) {
			type = 2;
		} else if ("com.android.incallui".equals(packageName)
				|| "com.android.phone".equals(packageName)) {
			type = 0;
		} else {
			type = 3;
		}

		// The band's frame carries the text, title and app name; the type is only logged.
		BtLog.log("ancs type = " + type, BtLog.callerLocation());
		AncsMessage event = new AncsMessage();
		event.content = message;
		event.title = title;
		event.appName = appName;
		return event;
	}
}
