package com.test.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdevia.ble.scan.BleScannerService;
import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.app.activity.CommonPortraitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The debug screen's device list: "Scan" starts the scanner service, an advertising band shows as
 * a row with its name, MAC and signal, and picking the row hands the device back as the result.
 */
@RunWith(RobolectricTestRunner.class)
public class BleDeviceListFragmentTest {

	/** Flags, then the complete local name "FITBANDF4". */
	static final byte[] RECORD = {0x02, 0x01, 0x06, 0x0a, 0x09, 'F', 'I', 'T', 'B', 'A', 'N', 'D', 'F', '4'};

	@Test
	public void scannedBandIsListedAndPickingItReturnsIt() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		BleScannerService service = Robolectric.buildService(BleScannerService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, BleScannerService.class), service.onBind(new Intent()));
		Intent intent = new Intent(app, CommonPortraitActivity.class)
				.putExtra("fragmentName", BleDeviceListFragment.class.getName());
		ActivityController<CommonPortraitActivity> screen =
				Robolectric.buildActivity(CommonPortraitActivity.class, intent).setup();
		Activity activity = screen.get();
		shadowOf(Looper.getMainLooper()).idle();

		activity.findViewById(R.id.scan).performClick();
		BluetoothDevice band = adapter.getRemoteDevice("C8:0F:13:00:24:5E");
		for (BluetoothAdapter.LeScanCallback callback : shadowOf(adapter).getLeScanCallbacks()) {
			callback.onLeScan(band, -60, RECORD);
		}
		ListView list = (ListView) activity.findViewById(R.id.demo_scanner_device_list);
		for (int i = 0; i < 100 && list.getAdapter().getCount() == 0; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}

		assertEquals(1, list.getAdapter().getCount());
		TextView row = (TextView) list.getAdapter().getView(0, null, list).findViewById(android.R.id.text1);
		assertEquals("FITBANDF4", row.getText().toString());
		shadowOf(list).performItemClick(0);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		Intent result = shadowOf(activity).getResultIntent();
		assertEquals(band, result.getParcelableExtra("FRAGMENT_PARAM_KEY_1"));
		assertEquals("FITBANDF4", result.getStringExtra("FRAGMENT_PARAM_KEY_2"));
		screen.destroy();
	}
}
