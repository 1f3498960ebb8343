package com.ixdevia.dfu.ui;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ixdevia.dfu.profile.DfuProfile;
import com.ixdevia.dfu.service.FirmwareType;
import com.ixdevia.iwan2.common.config.AppConfig;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.db.json.UpgradeInfo;
import com.ixdevia.iwan2.common.server.OtherStore;
import com.ixdevia.iwan2.common.server.sync.BandManager;

import java.io.File;

/**
 * The DFU progress screen: shows ProgressDialogFragment, which follows the progress broadcasts and
 * closes the screen when the transfer ends. Opened for a band found in DFU mode, it starts the core
 * firmware transfer (DfuProfile) with the downloaded file; the Bluetooth firmware's service is
 * started by its caller. A tap on the DFU notification opens it again without an address.
 */
public class DfuNotificationActivity extends FragmentActivity {

	static final String EXTRA_ADDRESS = "no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_ADDRESS";
	static final String EXTRA_NAME = "no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_NAME";

	public static void start(Context context, String address, String name) {
		Intent intent = new Intent(context, DfuNotificationActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(EXTRA_ADDRESS, address);
		intent.putExtra(EXTRA_NAME, name);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			return;
		}
		ProgressDialogFragment.show(getSupportFragmentManager());
		String address = getIntent().getStringExtra(EXTRA_ADDRESS);
		// The caller sets the stage right after asking for this screen, before it is created.
		if (address != null && AppConfig.upgradeEfm == BandManager.upgradeStage) {
			UpgradeInfo info = new OtherStore(this).getValueAs(Other.Type.netCoreVerInfo, UpgradeInfo.class);
			Intent service = new Intent(this, DfuProfile.class);
			service.putExtra("PARAM_DEVICE", BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address));
			service.putExtra("PARAM_KEY_MODE", FirmwareType.core);
			// Without a stored file the transfer reports a missing file.
			service.putExtra("PARAM_KEY_FILE", info != null ? new File(info.filePath) : null);
			service.putExtra("PARAM_KEY_DEVICENAME", getIntent().getStringExtra(EXTRA_NAME));
			startService(service);
		}
	}
}
