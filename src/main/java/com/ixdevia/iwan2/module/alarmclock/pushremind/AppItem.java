/*
 * Holds one row of the app list: the package, whether its push rule is on, the row's checkbox
 * listener and a sort priority. Natural order puts higher priority first.
 */
package com.ixdevia.iwan2.module.alarmclock.pushremind;

import android.content.pm.PackageInfo;
import android.view.View;

class AppItem implements Comparable {
	final NotificationSettingsFragment fragment;
	PackageInfo packageInfo;
	boolean enabled;
	View.OnClickListener toggleListener;
	int priority;	// 优先级，数字大的会放在前面
	
	AppItem(NotificationSettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int compareTo(Object another) {
		// 优先级大的排在前面
		return comparePriority((AppItem) another);
	}
	
	public int comparePriority(AppItem another) {
		// The result is negative when this item's priority is higher. For example, this 10 and
		// another 2 gives 2 - 10 = -8, so this item sorts before the other.
		return another.priority - this.priority;
	}
	
}
