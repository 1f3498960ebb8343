/*
 * Item action that builds the default firmware upgrade dialog for the AppConfig.upgradeNordic type
 * and shows it.
 */
package com.test.fragment;

import com.ixdevia.iwan2.common.config.AppConfig;
import com.ixdevia.iwan2.module.list.item.ItemClickListener;
import com.ixdevia.iwan2.module.upgrade.FirmwareUpgradeHelper;

class UpgradeNordicDialogAction implements ItemClickListener{

	final Test7Fragment fragment;
	
	UpgradeNordicDialogAction(Test7Fragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick() {
        // Any exception from building or showing the dialog is caught and only printed, so the
        // user sees no error.
        try {
    		FirmwareUpgradeHelper upgradeDialog = new FirmwareUpgradeHelper(fragment.activity);
            upgradeDialog.buildDefaultUpgradeDialog(fragment.activity,AppConfig.upgradeNordic).show();//nordic
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
	}

}
