/*
 * Supplies BaseDfuProfile with fixed service, control and packet UUIDs. It accepts a response only
 * when the first byte equals 0x30, and it names DfuNotificationActivity as the activity class to
 * use.
 */
package com.ixdevia.dfu.profile;

import android.annotation.TargetApi;
import android.app.Activity;

import com.ixdevia.dfu.service.BaseDfuProfile;
import com.ixdevia.dfu.ui.DfuNotificationActivity;

import java.util.UUID;

@TargetApi(18)
public class DfuProfile extends BaseDfuProfile {

	public static final UUID SERVICE_UUID = UUID
			.fromString("0000190C-0000-1000-8000-00805f9b34fb");

	public static final UUID CONTROL_UUID = UUID
			.fromString("00000006-0000-1000-8000-00805f9b34fb");
	public static final UUID PACKET_UUID = UUID
			.fromString("00000005-0000-1000-8000-00805f9b34fb");

	@Override
	protected boolean checkResponse(byte[] value) {
		return 0x30 == value[0];
	}

	@Override
	protected Class<? extends Activity> getActivityClass() {
		return DfuNotificationActivity.class;
	}
}
