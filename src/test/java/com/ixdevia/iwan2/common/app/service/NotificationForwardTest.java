package com.ixdevia.iwan2.common.app.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.db.entity.PushRemind;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.OtherStore;
import com.ixdevia.iwan2.common.server.PushRemindStore;
import com.ixdevia.iwan2.common.server.SignedInUser;
import com.ixdevia.iwan2.common.server.ble.BandRig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.Callable;

import bandstub.BandStandIn;
import dolphin.tools.ble.BleServer;

/**
 * A phone notification reaches the band as its AB CD frame, only from an app toggled on.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationForwardTest {
	private static final UUID FRAMES = UUID.fromString("00000005-0000-1000-8000-00805f9b34fb");

	@Test
	public void onlyAToggledOnAppsTextReachesTheBand() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		BandStandIn band = BandRig.linkedBand("ann", "C0:FF:EE:00:00:11");
		User user = SignedInUser.signIn(app, "ann");
		new OtherStore(app).saveValue(user, Other.Type.notificationToggle, "1");
		remind(app, user, "com.chat.on", true);
		remind(app, user, "com.chat.off", false);
		final ByteArrayOutputStream frames = new ByteArrayOutputStream();
		BluetoothGatt gatt = BleServer.getInstance(app).gatt;
		final BluetoothGattCallback wire = shadowOf(gatt).getGattCallback();
		shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
			@Override
			public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
				if (FRAMES.equals(c.getUuid())) {
					frames.write(c.getValue(), 0, c.getValue().length);
				}
				wire.onCharacteristicWrite(g, c, status);
			}

			@Override
			public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
				wire.onCharacteristicChanged(g, c);
			}

			@Override
			public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
				wire.onDescriptorWrite(g, d, status);
			}
		});
		NotificationMonitorService service = Robolectric.buildService(NotificationMonitorService.class).create().get();

		service.onNotificationPosted(posted("com.chat.off", "muted"));
		service.onNotificationPosted(posted("com.chat.on", "hi"));
		BandRig.waitFor("the frame", 10000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return frames.size() >= 9;
			}
		});

		// AB CD, length, then content "hi", title " " and the (unknown) app's empty name, each
		// after its length; the muted app's text never goes out.
		byte[] frame = {(byte) 0xAB, (byte) 0xCD, 6, 2, 'h', 'i', 1, ' ', 0};
		assertArrayEquals(frame, Arrays.copyOf(frames.toByteArray(), 9));
		assertFalse(new String(frames.toByteArray()).contains("muted"));
		assertTrue(band.commands.contains("AT+YO"));
	}

	private static void remind(Application app, User user, String pkg, boolean on) {
		PushRemind remind = new PushRemind();
		remind.setUser(user);
		remind.setPkg(pkg);
		remind.setName(pkg);
		remind.setToggle(on);
		remind.setSync(false);
		new PushRemindStore(app).saveReminder(remind);
	}

	private static StatusBarNotification posted(String pkg, String text) {
		Notification notification = new Notification();
		notification.tickerText = text;
		return new StatusBarNotification(pkg, pkg, 1, null, Process.myUid(), 0, 0, notification, Process.myUserHandle(), 0);
	}
}
