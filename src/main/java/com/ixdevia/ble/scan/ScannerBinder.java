/*
 * Binder returned from BleScannerService.onBind, giving bound clients direct access to the running
 * service instance.
 */
package com.ixdevia.ble.scan;

import android.os.Binder;

public class ScannerBinder extends Binder {
	final BleScannerService service;
	
	public ScannerBinder(BleScannerService service) {
		this.service = service;
	}
	
	public BleScannerService getService(){
        return service;
    }
}
