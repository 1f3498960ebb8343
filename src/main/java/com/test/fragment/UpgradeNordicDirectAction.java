/*
 * Item action that starts a Nordic upgrade with no dialog by sending MainTabFragment's upgrade
 * broadcast with the AppConfig.upgradeNordic type.
 */
package com.test.fragment;

import com.ixdevia.iwan2.common.config.AppConfig;
import com.ixdevia.iwan2.module.list.item.ItemClickListener;
import com.ixdevia.iwan2.module.main.MainTabFragment;

class UpgradeNordicDirectAction implements ItemClickListener{

	final Test7Fragment fragment;
	
	UpgradeNordicDirectAction(Test7Fragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick() {
		MainTabFragment.sendUpgradeDfuBroadcast(fragment.activity, AppConfig.upgradeNordic);
	}

}
