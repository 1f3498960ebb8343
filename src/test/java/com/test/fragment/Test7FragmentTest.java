package com.test.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.app.activity.CommonPortraitActivity;
import com.ixdevia.iwan2.common.db.entity.BtDev;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.server.OtherStore;
import com.ixdevia.iwan2.common.server.SignedInUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The AT command screen, opened by name in CommonPortraitActivity as the test menu's link does.
 * Each command the screen hands to the send queue is echoed in its result view.
 */
@RunWith(RobolectricTestRunner.class)
public class Test7FragmentTest {
	private Context context;
	private ActivityController<CommonPortraitActivity> screen;
	private Activity activity;
	private TextView result;

	@Before
	public void open() {
		context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(context, CommonPortraitActivity.class)
				.putExtra("fragmentName", Test7Fragment.class.getName());
		screen = Robolectric.buildActivity(CommonPortraitActivity.class, intent).setup();
		activity = screen.get();
		result = (TextView) activity.findViewById(R.id.textView_bt_result);
	}

	@After
	public void close() {
		screen.destroy(); // gives the database helper back
	}

	private void send(String command) {
		((EditText) activity.findViewById(R.id.editText_bt_command)).setText(command);
		activity.findViewById(R.id.button_bt_send).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void emptyCommandIsRefused() {
		send("");

		assertEquals("不能发送空指令", ShadowToast.getTextOfLatestToast());
		assertEquals("", result.getText().toString());
	}

	/** "BT+C=…" also stores the test connection parameters; "BT+C" alone clears them. */
	@Test
	public void typedCommandsAndFixedRowsAreQueued() {
		send("BT+C=20,40");
		assertTrue(result.getText().toString(), result.getText().toString().contains("发送BLE指令到队列 -> BT+C=20,40\r\n"));
		assertTrue(result.getText().toString().contains("设置测试的连接参数:20,40"));
		OtherStore store = new OtherStore(context);
		assertEquals("20,40", store.findOtherByType(Other.Type.bleConnectParamTest).getValue());

		send("BT+C");
		assertEquals("", store.findOtherByType(Other.Type.bleConnectParamTest).getValue());

		ListView menu = (ListView) activity.findViewById(R.id.listView1);
		shadowOf(menu).performItemClick(6); // 点测心率
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(result.getText().toString().startsWith("发送BLE指令到队列 -> AT+HEARTRATE\r\n"));
	}

	/** "扫描BLE设备" opens the device list for a result; the band picked there is bound to the user. */
	@Test
	public void pickedBandIsBound() throws Exception {
		SignedInUser.signIn(context, "alice");
		shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		ListView menu = (ListView) activity.findViewById(R.id.listView1);
		shadowOf(menu).performItemClick(2); // 扫描BLE设备
		ShadowActivity.IntentForResult list = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(BleDeviceListFragment.class.getName(), list.intent.getStringExtra("fragmentName"));

		BluetoothDevice band = adapter.getRemoteDevice("C8:0F:13:00:24:5E");
		shadowOf(band).setName("FITBANDF4");
		shadowOf(activity).receiveResult(list.intent, Activity.RESULT_OK,
				new Intent().putExtra("FRAGMENT_PARAM_KEY_1", band));
		shadowOf(Looper.getMainLooper()).idle();

		List<BtDev> devs = SignedInUser.withDb(context, helper -> helper.getBtDevDao().queryForAll());
		assertEquals(1, devs.size());
		assertEquals("C8:0F:13:00:24:5E", devs.get(0).getMac());
		assertTrue(result.getText().toString().startsWith("连接BLE设备\nname=FITBANDF4\nmac=C8:0F:13:00:24:5E\n"));
	}
}
