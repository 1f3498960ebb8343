package com.test.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.ixdevia.iwan2.common.server.ble.BandRig;
import com.ixdevia.iwan2.module.list.item.ListItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bandstub.BandStandIn;
import dolphin.tools.ble.BleServer;
import dolphin.tools.ble.ConnectionState;

/**
 * The AT command screen, opened by name in CommonPortraitActivity as the test menu's link does,
 * with the band stand-in at the other end of the link.
 */
@RunWith(RobolectricTestRunner.class)
public class Test7FragmentTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private ActivityController<CommonPortraitActivity> screen;
	private Activity activity;
	private TextView result;

	/** Opened after the rig is set up, which starts the local broadcasts afresh. */
	private void open() {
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

	/** Clicks the menu row with that title. */
	private void row(String title) {
		ListView menu = (ListView) activity.findViewById(R.id.listView1);
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			if (title.equals(((ListItem) menu.getAdapter().getItem(i)).getTitle())) {
				shadowOf(menu).performItemClick(i);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no row " + title);
	}

	@Test
	public void emptyCommandIsRefused() {
		open();
		send("");

		assertEquals("不能发送空指令", ShadowToast.getTextOfLatestToast());
		assertEquals("", result.getText().toString());
	}

	/**
	 * Fixed rows and typed lines reach the linked band: "BT+…" on its BT channel, the rest on
	 * its AT channel. "BT+C=…" also stores the test connection parameters; "BT+C" alone clears them.
	 */
	@Test
	public void fixedRowsAndTypedCommandsReachTheBand() throws Exception {
		final BandStandIn band = BandRig.linkedBand("alice", "C0:FF:EE:00:17:01");
		open();
		final int before = band.commands.size();
		row("点测心率");
		row("马达开");
		row("获取SN");
		row("设置当前总步数");
		send("AT+MOTOR=0");
		send("BT+C=20,40");
		assertTrue(result.getText().toString(), result.getText().toString().contains("发送BLE指令到队列 -> AT+MOTOR=0\r\n"));

		final List<String> sent = Arrays.asList("AT+HEARTRATE", "AT+MOTOR=1", "AT+SN", "AT+PACE=02580", "AT+MOTOR=0", "BT+C=20,40");
		BandRig.waitFor("the commands on the band", 10000, () -> received(band, before).containsAll(sent));
		OtherStore store = new OtherStore(context);
		assertEquals("20,40", store.findOtherByType(Other.Type.bleConnectParamTest).getValue());
		assertTrue(result.getText().toString().contains("设置测试的连接参数:20,40"));

		send("BT+C");
		assertEquals("", store.findOtherByType(Other.Type.bleConnectParamTest).getValue());
	}

	private static List<String> received(BandStandIn band, int from) {
		synchronized (band.commands) {
			return new ArrayList<>(band.commands.subList(from, band.commands.size()));
		}
	}

	/**
	 * "扫描BLE设备" opens the device list, which shows the advertising band; the band picked there
	 * is bound to the user and connected, and "断开" drops the link.
	 */
	@Test
	public void scannedBandIsPickedBoundConnectedAndDisconnected() throws Exception {
		SignedInUser.signIn(context, "alice");
		BandRig.phone();
		BandRig.services();
		final BandStandIn band = new BandStandIn("Coolband", (byte) 0, "C0:FF:EE:00:17:02");
		band.powerOn();
		open();

		row("扫描BLE设备");
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		ActivityController<CommonPortraitActivity> listScreen =
				Robolectric.buildActivity(CommonPortraitActivity.class, pick.intent).setup();
		Activity list = listScreen.get();
		list.findViewById(R.id.scan).performClick();
		final ListView devices = (ListView) list.findViewById(R.id.demo_scanner_device_list);
		BandRig.waitFor("the band in the list", 10000, () -> devices.getAdapter().getCount() > 0);
		TextView name = (TextView) devices.getAdapter().getView(0, null, devices).findViewById(android.R.id.text1);
		assertEquals("Coolband", name.getText().toString());
		shadowOf(devices).performItemClick(0);
		assertTrue(list.isFinishing());
		shadowOf(activity).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		// Not destroyed: Robolectric's unbindService calls onServiceDisconnected, which Android
		// doesn't, and the list's handler for it needs its view.
		listScreen.pause().stop();

		BandRig.waitFor("the link to the picked band", 25000, () -> band.isConnected()
				&& BleServer.getInstance(null).connectionState == ConnectionState.CONNECTED);
		List<BtDev> devs = SignedInUser.withDb(context, helper -> helper.getBtDevDao().queryForAll());
		assertEquals(1, devs.size());
		assertEquals(band.mac, devs.get(0).getMac());
		assertTrue(result.getText().toString(), result.getText().toString().contains("mac=" + band.mac + "\n"));

		row("断开");
		BandRig.waitFor("the link dropped", 10000, () -> !band.isConnected());
		assertEquals(ConnectionState.DISCONNECTED, BleServer.getInstance(null).connectionState);
	}
}
