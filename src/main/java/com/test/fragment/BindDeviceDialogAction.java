/*
 * Item action that inflates the MAC input layout and shows it in a dialog with close and bind
 * buttons; the bind button hands the input to BindDeviceConfirmListener, which saves the device
 * record.
 */
package com.test.fragment;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.module.list.item.ItemClickListener;

class BindDeviceDialogAction implements ItemClickListener{
	
	final Test7Fragment fragment;
	
	BindDeviceDialogAction(Test7Fragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick() {
		//绑定设备
		View view = LayoutInflater.from(fragment.activity).inflate(R.layout.bindmac_selected, null);
		// The EditText is handed to the confirm listener, which reads its text only when the bind
		// button is pressed, not when the dialog is built.
		final EditText mac = (EditText) view.findViewById(R.id.mac);
		AlertDialog AutoReminder = new AlertDialog.Builder(fragment.activity)
	    .setNegativeButton("关闭", new BindDeviceCancelListener(BindDeviceDialogAction.this))
	    .setPositiveButton("绑定", new BindDeviceConfirmListener(BindDeviceDialogAction.this,mac))
	    .setView(view).create();
		AutoReminder.show();
	}

}
