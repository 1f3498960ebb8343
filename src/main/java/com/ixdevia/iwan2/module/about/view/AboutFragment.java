/*
 * About screen: builds the app version line, shows the firmware versions read from the stored
 * BtDev, and handles the back button and the forum link. onCreateView1 assigns the views before
 * calling showVersions, which writes into versionText. Each version title is turned into a dotted
 * string before it is shown.
 */
package com.ixdevia.iwan2.module.about.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.app.activity.BaseMatteActivity;
import com.ixdevia.iwan2.common.app.activity.CommonPortraitActivity;
import com.ixdevia.iwan2.common.app.fragment.BaseFragment;
import com.ixdevia.iwan2.common.db.entity.BtDev;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.BtDevServer;
import com.ixdevia.iwan2.common.server.ServerInfo;

import dolphin.tools.util.AppInfo;
import dolphin.tools.util.StringUtil;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class AboutFragment extends BaseFragment implements View.OnClickListener{
	private BaseMatteActivity activity;
	private TextView deviceInfoText;
	private TextView versionText;
	private TextView forumLink;

	Locale locale = null;
	
	/**
	 * Opens this fragment by class name inside CommonPortraitActivity.
	 */
	public static void launch(Context context) {
		CommonPortraitActivity.launch(context, AboutFragment.class.getName());
	}
	
	@Override
	public View onCreateView1(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = (BaseMatteActivity)getActivity();
		View root = inflater.inflate(R.layout.about,null);

		root.findViewById(R.id.button_back).setOnClickListener(this);
		deviceInfoText = (TextView) root.findViewById(R.id.textview_device_info);
		
		String appVersion = AppInfo.getVersionName(activity);
		String isDev=getString(R.string.config_isdev);
		StringBuilder cont = new StringBuilder();
		cont.append(activity.getString(R.string.version)).append(" ").append(
				appVersion);
		// When the config_isdev string equals "10", a test-build label and the version code are
		// appended to the version line.
		if("10".equals(isDev)){
			cont.append( " 测试版 "+AppInfo.getVerCode(activity));
		}
		deviceInfoText.setText(cont.toString());
		
		versionText=(TextView) root.findViewById(R.id.textview_firmware_versions);
		// Must follow the versionText lookup, since showVersions writes into it.
		showVersions();
		forumLink = (TextView) root.findViewById(R.id.textview_forum);
		forumLink.setOnClickListener(this);
		return root;
	}
	
	private void showVersions() {
		BtDevServer btSer = new BtDevServer(activity);
		
		// Queried with a null user; when no device is stored, versionText is left untouched.
		BtDev btDev = btSer.queryBtDev((User) null);
		if (btDev != null) {

			ServerInfo coreInfo = BtDevServer.parseVersion(btDev.getCoreVersion());
			
			String coreTemp=null;
			String rxTemp=null;
			
			if (coreInfo!=null) {
				coreTemp=coreInfo.title;
				
			}else {
				coreTemp=null;
				
			}
			
			String core=null;
			String rx=null;
			
			if(StringUtil.isEmpty(coreTemp)){
				core="";
			}else{
				// insert a dot between each version digit
				char[] increase = coreTemp.toCharArray();
				StringBuffer buffer = new StringBuffer();
				// Example: a title of "123" becomes "1.2.3", and a one-character title stays
				// unchanged.
				for (int i = 0; i < increase.length; i++) {
					buffer.append(increase[i]);
					if(i<increase.length-1){
						buffer.append('.');
					}
				}
				core=buffer.toString();
			}
			
			// The nordic version goes through the same parsing, and a null or empty title yields
			// rx "".
			ServerInfo rxInfo = BtDevServer.parseVersion(btDev.getNordicVersion());
			if (rxInfo!=null) {
				rxTemp=rxInfo.title;
			}
			
			if(StringUtil.isEmpty(rxTemp)){
				rx="";
			}else{
				char[] increase = rxTemp.toCharArray();
				StringBuffer buffer = new StringBuffer();
				for (int i = 0; i < increase.length; i++) {
					buffer.append(increase[i]);
					if(i<increase.length-1){
						buffer.append('.');
					}
				}
				rx=buffer.toString();
			}
			
			// A core value of exactly 9.9.9 (title "999") drops the core line and shows only the
			// sys line, even when rx is empty.
			if(core.equalsIgnoreCase("9.9.9")){
				versionText.setText(activity.getString(R.string.sys_title)+" "+rx);
			}else{
				// The text is set only when this check passes for core or rx. Otherwise
				// versionText keeps whatever the layout gave it.
				if(!StringUtils.isBlank(core)||!StringUtils.isBlank(rx)){
					String text="";
					// Example: core "1.2" with an empty rx gives the core title, "1.2" and a
					// trailing newline.
					text += StringUtils.isBlank(core)?"" : getString(R.string.core_title)+" "+core+"\n";
					text += StringUtils.isBlank(rx)?"" : getString(R.string.sys_title)+" "+rx;
					versionText.setText(text);
				}
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		if(R.id.button_back==v.getId()){
			back();
		}else if(R.id.textview_forum==v.getId()){
			// This is an ACTION_VIEW intent; startActivity throws ActivityNotFoundException if no
			// app can handle the URI.
			Intent in = new Intent("android.intent.action.VIEW");
			Uri uri=Uri.parse("http://bbs.vendor.example/forum.php?mod=index&mobile=2");
			in.setData(uri);
			startActivity(in);
			
		}
	}
}
