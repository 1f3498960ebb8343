/*
 * Screen that lists installed apps with a checkbox each, under a master switch that shows or hides
 * the list. onCreateView1 must run first: it sets activity, server, adapter, switch and list
 * container, which LoadAppsTask, the listeners and the tasks all read through this fragment. Each
 * onResume starts LoadAppsTask to rebuild the list and reread the switch, and each onPause starts
 * ServerSyncTask to commit settings. LoadAppsTask writes smsPackage, and the adapter reads it when
 * labelling rows.
 */
package com.ixdevia.iwan2.module.alarmclock.pushremind;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.app.activity.CommonPortraitActivity;
import com.ixdevia.iwan2.common.app.fragment.BaseFragment;
import com.ixdevia.iwan2.common.config.TimeUtils;
import com.ixdevia.iwan2.common.server.OtherStore;
import com.litesuits.common.c.a;

public class NotificationSettingsFragment extends BaseFragment implements View.OnClickListener{
    AppListAdapter adapter;
	CheckBox notificationSwitch;
	OtherStore server;
	View listContainer;
	Activity activity;
	String smsPackage;
	private fynn.app.a dialog;

	@Override
    public View onCreateView1(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		activity = getActivity();
		// Made here, on the UI thread, so a tap on the switch before the list has loaded finds it.
		server = new OtherStore(activity);
        View view = inflater.inflate(2130903072, null);
      
        TextView title = (TextView) view.findViewById(R.id.tv_commontitlebar_middle);
        title.setText(2131165410);
        View back = view.findViewById(R.id.btn_commonbtntitlebar_back);
        back.setOnClickListener(this);
        
        notificationSwitch = (CheckBox) view.findViewById(R.id.notification_cb);
        
        ListView listView = (ListView) view.findViewById(R.id.notification_lv);
        adapter = new AppListAdapter(this, activity);
        listView.setAdapter(adapter);
        listContainer = view.findViewById(R.id.notification_ll);
        
		// Attached after listContainer is assigned, because the listener changes its visibility.
		notificationSwitch.setOnCheckedChangeListener(new NotificationToggleListener(this));
        return view;
    }
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloading on every resume picks up apps and rules that changed while the screen was
		// away.
		reloadApps();
	}
	
	@Override
	public void onPause() {
		// 提交设置
		new ServerSyncTask(this).executeOnExecutor(TimeUtils.EXECUTOR);
		super.onPause();
	}
	
	final void showPermissionDialog() {
		// 检查是否有特殊权限
		if (!a.b(activity)) {
			// The dialog is built once and shown again on later calls. Because it is not
			// cancelable, the back key does not close it; DisableDialogListener dismisses it.
			if (dialog == null) {
				dialog = new fynn.app.b(activity)
				.d(1)
				.c(getResources().getColor(2131492939))
				.a(2131165506)
				.b(2131165507)
				.a(2131165508, new DisableDialogListener(this))
				.a();
				dialog.setCancelable(false);
			}
			dialog.show();
		}
	}
	
	public void reloadApps() {
		new LoadAppsTask(this).executeOnExecutor(TimeUtils.EXECUTOR);
	}

	@Override
	public void onClick(View v) {
		if (R.id.btn_commonbtntitlebar_back == v.getId()) {
			this.back();
		}
	}
	
	public static void start(Context context) {
		CommonPortraitActivity.launch(context, NotificationSettingsFragment.class.getName());
    }
}
