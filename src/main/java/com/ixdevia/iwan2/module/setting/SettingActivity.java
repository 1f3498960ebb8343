/*
 * Hosts the settings screen by placing a new SettingFragment into the content_fl container during
 * onInit. The container comes from the layout the base activity sets up.
 */
package com.ixdevia.iwan2.module.setting;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.app.activity.BaseMatteActivity;

public class SettingActivity extends BaseMatteActivity {
	@Override
	protected void onInit(Bundle savedInstanceState) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
		super.onInit(savedInstanceState);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.replace(R.id.content_fl, new SettingFragment()).commit();
	}
}
