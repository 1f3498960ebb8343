package com.test.fragment;

import com.ixdevia.iwan2.common.config.AppConfig;
import com.ixdevia.iwan2.module.list.item.ItemClickListener;
import com.ixdevia.iwan2.module.upgrade.UpgradeDialogFactory;

class UpgradeNordicDialogAction implements ItemClickListener{

	final Test7Fragment fragment;
	
	UpgradeNordicDialogAction(Test7Fragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick() {
        // Any exception while building or showing the dialog is only printed, so the click then
        // does nothing.
        try {
    		UpgradeDialogFactory upgradeDialog = new UpgradeDialogFactory(fragment.act);
            upgradeDialog.create(fragment.act,AppConfig.upgradeNordic).show();//nordic
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
	}

}
