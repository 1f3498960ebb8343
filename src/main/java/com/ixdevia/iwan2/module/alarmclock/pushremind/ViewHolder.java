package com.ixdevia.iwan2.module.alarmclock.pushremind;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A row's child views, kept in the row's tag by AppListAdapter.
 */
class ViewHolder {
	final AppListAdapter adapter;
	ImageView icon;
	TextView label;
	CheckBox checkBox;

	ViewHolder(AppListAdapter adapter) {
		this.adapter = adapter;
	}
}
