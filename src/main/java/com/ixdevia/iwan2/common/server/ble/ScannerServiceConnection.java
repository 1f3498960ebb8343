/*
 * Tracks the BleScannerService binding for BleManager. On connect it counts the binding, stores
 * the service, prepares the scan token and re-enters connect() to start scanning. On disconnect it
 * clears the service reference.
 */
package com.ixdevia.iwan2.common.server.ble;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ixdevia.ble.scan.ScannerBinder;
import com.ixdevia.fitband.android.commons.log.LogUtil;

class ScannerServiceConnection implements ServiceConnection {

	final BleManager ifntance;

	ScannerServiceConnection(BleManager ifntance) {
		this.ifntance = ifntance;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		LogUtil.logInfo("scannerService disconnect blemanager");
		ifntance.scannerService = null;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		LogUtil.logInfo("scannerService connect blemanager");

		ifntance.bindCount++;

		ifntance.scannerService = ((ScannerBinder) service).getService();
		// initScanToken must run before connect(), because connect() uses scanToken once
		// scannerService is set.
		ifntance.initScanToken();
		ifntance.connect();
	}
}
