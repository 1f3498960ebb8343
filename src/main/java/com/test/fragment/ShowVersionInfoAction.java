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
		// Nothing is shown when no bound device exists, even if platform versions are stored.
		BtDev dev = new BtDevServer(fragment.act).queryBtDev((User)null);
		if (dev!=null) {
			// A null version from the database is printed as "null".
			String coreVersion = dev.getCoreVersion();
			Test7Fragment.showData(fragment.act,"DB主控版本:"+coreVersion);
			String nordicVersion = dev.getNordicVersion();
			Test7Fragment.showData(fragment.act,"DB蓝牙版本:"+nordicVersion);
			Other coreVer = new OtherStore(fragment.act).findOtherByType(Other.Type.netCoreVerInfo);
			// Each platform line appears only when its record exists.
			if (coreVer!=null) {
				Test7Fragment.showData(fragment.act,"平台主控版本:"+coreVer.getValue());
			}
			Other nordicVer = new OtherStore(fragment.act).findOther(null, Other.Type.netBtVerInfo);
			if (nordicVer!=null) {
				Test7Fragment.showData(fragment.act,"平台蓝牙版本:"+nordicVer.getValue());
			}
		}
	}

}
