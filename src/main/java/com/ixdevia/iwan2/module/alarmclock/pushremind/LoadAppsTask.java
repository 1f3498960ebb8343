/*
 * Rebuilds the app list in the background and hands it to the adapter on the UI thread.
 * loadInstalledApps first records the default SMS package on the fragment, then loads the user.
 * With no user it returns an empty list, which still replaces the adapter's items. Otherwise it
 * posts the stored master switch value to the UI thread and makes an AppItem for each installed
 * package, with its stored rule state, a listener bound to that rule, and a priority. showApps,
 * run from onPostExecute, sorts the list through the adapter and refreshes it.
 */
package com.ixdevia.iwan2.module.alarmclock.pushremind;

import android.annotation.TargetApi;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Telephony;
import android.view.View;

import com.ixdevia.fitband.android.commons.log.LogUtil;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.db.entity.PushRemind;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.PushRemindStore;
import com.ixdevia.iwan2.common.server.UserLoader;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one AppItem per installed package off the UI thread. It also sets fragment.smsPackage,
 * which other classes read later.
 */
class LoadAppsTask extends AsyncTask<Void, Void, List<AppItem>> {
	final NotificationSettingsFragment fragment;
	
	LoadAppsTask(NotificationSettingsFragment fragment) {
		this.fragment = fragment;
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	protected List<AppItem> doInBackground(Void... params) {
		return loadInstalledApps(params);
	}
	
	@Override
	protected void onPostExecute(List<AppItem> result) {
		showApps(result);
	}
	
	@TargetApi(Build.VERSION_CODES.KITKAT)
	protected List<AppItem> loadInstalledApps(Void... params) {
		// 获取短信应用包名
		if (Build.VERSION_CODES.KITKAT > Build.VERSION.SDK_INT) {
			// android4.4以前不能使用手动指定短信应用
			fragment.smsPackage = "com.android.contacts";
		} else {
			// This can return null when no default SMS app is set; then no package gets priority
			// 11 and no row gets the special label.
			fragment.smsPackage = Telephony.Sms.getDefaultSmsPackage(fragment.activity);
		}
		LogUtil.logWithCaller(LogUtil.getCallerInfo(), "smsPkg = " + fragment.smsPackage);
		
		List<AppItem> items = new ArrayList<AppItem>();
		
		// 获取当前用户
		User user = new UserLoader(fragment.activity).loadUser();
		if (user == null) {
			return items;
		}
		// 读取总开关的值
		Other other = fragment.server.findOther(user, Other.Type.notificationToggle);
		// Only a stored, non-blank value moves the switch; otherwise the switch keeps its current
		// state. The update goes through runOnUiThread because it touches views.
		if (other != null) {
			if (!StringUtils.isBlank(other.getValue())) {
				fragment.activity.runOnUiThread(new ToggleUpdateRunnable(this, other));
			}
		}

		// 本地保存的推送规则
		final PushRemindStore pushRemindStore = new PushRemindStore(fragment.activity);
		
		List<PackageInfo> installedApps = fragment.activity.getPackageManager().getInstalledPackages(0);
		for (PackageInfo info : installedApps) {
			// 获取数据库中该应用的开启状态
			AppItem item = new AppItem(fragment);
			item.packageInfo = info;
			// The row's listener captures the rule found here, so a rule that is null now stays
			// null for that listener until the list is reloaded.
			final PushRemind remind = pushRemindStore.findReminder(user, info.packageName);
			if (remind == null) {
				item.enabled = false;
			} else {
				item.enabled = remind.getToggle();
			}
			item.toggleListener = new AppToggleClickListener(
					this, remind, user, info, item, pushRemindStore);
			// 确定优先级
			if ("com.tencent.mobileqq".equals(info.packageName)) {
				item.priority = 10;
			} else if ("com.tencent.mm".equals(info.packageName)) {
				item.priority = 9;
			} else if ("com.sina.weibo".equals(info.packageName)) {
				item.priority = 8;
			} else if ("com.twitter.android".equals(info.packageName)) {
				item.priority = 7;
			} else if ("com.facebook.katana".equals(info.packageName)) {
				item.priority = 6;
			} else if (info.packageName.equals(fragment.smsPackage)) {
				item.priority = 11;
			} else if (item.enabled) {
				item.priority = 2;
			}
			LogUtil.logWithCaller(LogUtil.getCallerInfo(), "pkg = " + info.packageName);
			items.add(item);
		}
		
		return items;
	}
	
	
	protected void showApps(List<AppItem> result) {
		synchronized (fragment.adapter) {
			fragment.adapter.setItems(result);
			fragment.adapter.notifyDataSetChanged();
		}
		View view = fragment.getView();
		if (view != null) {
			// notify must be called while holding the view's monitor, which this block provides;
			// it wakes one thread waiting on the view.
			synchronized (view) {
				view.notify();
			}
		}
		super.onPostExecute(result);
	}
}
