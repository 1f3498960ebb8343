/*
 * Positive-button handler for the binding dialog: it loads the stored device record or starts a
 * new one, puts the typed MAC on it, marks it for sync and saves it back.
 */
package com.test.fragment;

import android.content.DialogInterface;
import android.widget.EditText;

import com.ixdevia.iwan2.common.db.entity.BtDev;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.BtDevServer;

class BindDeviceConfirmListener implements DialogInterface.OnClickListener {
	
	final BindDeviceDialogAction owner;
	final EditText macInput;
	
	BindDeviceConfirmListener(BindDeviceDialogAction owner,EditText macInput) {
		this.owner = owner;
		this.macInput = macInput;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		//更新BtDev绑定表
		BtDevServer btDevServer = new BtDevServer(owner.fragment.activity);
		BtDev dev = btDevServer.queryBtDev((User)null);
		if (dev==null) {
			dev = new BtDev();
		}
		dev.setSync(true);
		// The text is stored as typed, with no format check; an empty field stores an empty MAC.
		dev.setMac(macInput.getText().toString());
		// The type code and both versions are cleared so that values from the earlier device are
		// not kept beside the new MAC.
		dev.setTypeCode(null);
		dev.setNordicVersion(null);
		dev.setCoreVersion(null);
		//更新属性
		btDevServer.saveBtDev(null, dev);
	}

}
