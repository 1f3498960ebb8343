/*
 * Shows the firmware versions saved on the local device record and, when present, the versions
 * stored from the platform.
 */
package com.test.fragment;

import com.ixdevia.iwan2.common.db.entity.BtDev;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.BtDevServer;
import com.ixdevia.iwan2.common.server.OtherStore;
import com.ixdevia.iwan2.module.list.item.ItemClickListener;

class ShowVersionInfoAction implements ItemClickListener{
	
	final Test7Fragment fragment;
	
	ShowVersionInfoAction(Test7Fragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick() {
		BtDev dev = new BtDevServer(fragment.activity).queryBtDev((User)null);
		// Without a device record nothing is shown, not even the platform versions; a null version
		// prints as "null".
		if (dev!=null) {
			String coreVersion = dev.getCoreVersion();
			Test7Fragment.showData(fragment.activity,"DB主控版本:"+coreVersion);
			String nordicVersion = dev.getNordicVersion();
			Test7Fragment.showData(fragment.activity,"DB蓝牙版本:"+nordicVersion);
			// The main-control entry is looked up by type alone, while the Bluetooth entry below
			// goes through findOther with a null first argument.
			Other coreVer = new OtherStore(fragment.activity).findOtherByType(Other.Type.netCoreVerInfo);
			if (coreVer!=null) {
				Test7Fragment.showData(fragment.activity,"平台主控版本:"+coreVer.getValue());
			}
			Other nordicVer = new OtherStore(fragment.activity).findOther(null, Other.Type.netBtVerInfo);
			if (nordicVer!=null) {
				Test7Fragment.showData(fragment.activity,"平台蓝牙版本:"+nordicVer.getValue());
			}
		}
	}

}
