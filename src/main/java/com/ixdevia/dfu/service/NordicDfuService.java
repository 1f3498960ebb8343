package com.ixdevia.dfu.service;

import android.app.Activity;

import com.ixdevia.dfu.ui.DfuNotificationActivity;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * The Bluetooth chip's firmware update, run by the DFU library's service; its notification opens
 * the DFU progress screen.
 */
public class NordicDfuService extends DfuBaseService {

	@Override
	protected Class<? extends Activity> getNotificationTarget() {
		return DfuNotificationActivity.class;
	}
}
