/*
 * Before showing the upgrade dialog for the upgradeEfm type, reads the stored platform
 * main-control version entry as UpgradeInfo JSON and checks that its local file path exists.
 */
package com.test.fragment;

import com.alibaba.fastjson.JSON;
import com.ixdevia.iwan2.common.config.AppConfig;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.db.json.UpgradeInfo;
import com.ixdevia.iwan2.common.server.OtherStore;
import com.ixdevia.iwan2.module.list.item.ItemClickListener;
import com.ixdevia.iwan2.module.upgrade.FirmwareUpgradeHelper;

import dolphin.tools.util.StringUtil;
import dolphin.tools.util.ToastUtil;

import java.io.File;

class UpgradeEfmFromFileAction implements ItemClickListener{

	final Test7Fragment fragment;
	
	UpgradeEfmFromFileAction(Test7Fragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick() {
		Other param = new OtherStore(fragment.activity).findOtherByType(Other.Type.netCoreVerInfo);
		if (param != null) {
			String paramstr = param.getValue();
			// When the entry is missing or its value is empty, the action does nothing at all.
			if (!StringUtil.isEmpty(paramstr)) {
	        	UpgradeInfo upgradeInfo = JSON.parseObject(paramstr,UpgradeInfo.class);
	        	String tmpurl = upgradeInfo.filePath;/*本地efm文件地址*/
	        	File file = new File(tmpurl);
	        	// A missing file shows a toast with the path and stops before the dialog is built.
	        	if (!file.exists()){
	        		ToastUtil.show(fragment.activity, "no file ="+tmpurl);
	        	    return;
	            }
	            // Only errors from building or showing the dialog are caught and printed; JSON
	            // parsing happens before this block.
	            try {
	            	FirmwareUpgradeHelper upgradeDialog = new FirmwareUpgradeHelper(fragment.activity);
	            	upgradeDialog.buildDefaultUpgradeDialog(fragment.activity,AppConfig.upgradeEfm).show();//efm
	            } catch (Exception e) {
	            	e.printStackTrace();
	            }
			}
		}	
	}

}
