/*
 * Feeds the sorted AppItem list to the settings ListView. setItems takes the list that
 * LoadAppsTask builds and sorts it. getView then binds each row's icon, label and checkbox from
 * its AppItem, reusing row views through a holder stored as the view's tag. The checkbox shows
 * item.enabled and forwards clicks to the item's own toggleListener, so this adapter never writes
 * any state itself.
 */
package com.ixdevia.iwan2.module.alarmclock.pushremind;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdevia.iwan2.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class AppListAdapter extends BaseAdapter {
	final NotificationSettingsFragment fragment;
	private List<AppItem> items;
	private LayoutInflater inflater;
	private Context context;
	
	
	public AppListAdapter(NotificationSettingsFragment fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
		inflater = LayoutInflater.from(context);
		items = new ArrayList<AppItem>();
	}


	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null instead of throwing when the list is empty; a non-empty list still needs a
		// valid position.
		return items.size() > 0 ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppItem item = items.get(position);
		PackageInfo info = item.packageInfo;
		if (convertView == null) {
			// A recycled row already carries its holder as tag, so inflation and view lookups run
			// only for new rows.
			convertView = inflater.inflate(2130903073, null);
			ViewHolder holder = new ViewHolder(this);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon_iv);
			holder.label = (TextView) convertView.findViewById(R.id.label_tv);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb);
			convertView.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		PackageManager pm = context.getPackageManager();
		// The string resource replaces the package label only when smsPackage was forced to the
		// contacts package before KitKat and this row is that package.
		if ("com.android.contacts".equals(fragment.smsPackage) 
				&& fragment.smsPackage.equals(info.packageName)) {
			holder.label.setText(fragment.getString(2131165505));
		} else {
			holder.label.setText(info.applicationInfo.loadLabel(pm).toString());
		}
		Drawable icon = info.applicationInfo.loadIcon(pm);
		holder.icon.setImageDrawable(icon);
		holder.checkBox.setChecked(item.enabled);
		// A recycled checkbox gets this row's listener, which replaces the one left from the row
		// it showed before.
		holder.checkBox.setOnClickListener(item.toggleListener);
		return convertView;
	}
	
    public void setItems(List<AppItem> items) {
		this.items = items;
		// Sorts the caller's list in place and keeps that same list, so later changes to it show
		// on the next refresh.
		Collections.sort(this.items);
	}

}
