package com.ixdevia.dfu.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.ixdevia.dfu.profile.DfuProfile;
import com.ixdevia.dfu.ui.DfuNotificationActivity;
import com.ixdevia.dfu.ui.ProgressDialogFragment;
import com.ixdevia.fitband.dfu.R;
import com.ixdevia.iwan2.common.config.AppConfig;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.db.json.UpgradeInfo;
import com.ixdevia.iwan2.common.server.OtherStore;
import com.ixdevia.iwan2.common.server.SignedInUser;
import com.ixdevia.iwan2.common.server.sync.BandManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The core firmware update as the band in DFU mode sees it: the progress screen starts the
 * transfer, the test plays the band's bootloader (0x30 response, 'C', a CRC check and ACK per
 * block, one NAK, ACK after EOT) and the screen shows 100% and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreFirmwareTransferTest {

	static final String MAC = "C0:FF:EE:00:00:01";
	static final UUID SERVICE = UUID.fromString("0783b03e-8535-b5a0-7140-a304d2495cb7");
	static final UUID REQUEST = UUID.fromString("0783b03e-8535-b5a0-7140-a304d2495cba");
	static final UUID RESPONSE = UUID.fromString("0783b03e-8535-b5a0-7140-a304d2495cb8");

	final Application app = RuntimeEnvironment.getApplication();
	/** What the app wrote on the request characteristic: "DL0", then whole blocks and EOT. */
	final BlockingQueue<byte[]> received = new LinkedBlockingQueue<byte[]>();
	final ByteArrayOutputStream block = new ByteArrayOutputStream();
	BluetoothGatt gatt;
	BluetoothGattCallback appCallback;
	BluetoothGattCharacteristic response;

	@After
	public void stageBack() {
		BandManager.upgradeStage = AppConfig.biz;
	}

	@Test
	public void theBandInDfuModeTakesTheCoreFirmwareBlockByBlockAndTheScreenClosesAt100() throws Exception {
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		SignedInUser.signIn(app, "dfu@example.com");
		byte[] image = new byte[200];
		for (int i = 0; i < image.length; i++) {
			image[i] = (byte) (i * 7);
		}
		File file = new File(app.getCacheDir(), "core.bin");
		FileOutputStream out = new FileOutputStream(file);
		out.write(image);
		out.close();
		UpgradeInfo info = new UpgradeInfo();
		info.filePath = file.getPath();
		new OtherStore(app).saveTypeValue(Other.Type.netCoreVerInfo, JSON.toJSONString(info));
		BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
		ShadowBluetoothDevice shadowDevice = shadowOf(device);
		shadowDevice.setGattConnectionInterceptor(new ShadowBluetoothDevice.BluetoothGattConnectionInterceptor() {
			@Override
			public void onNewGattConnection(BluetoothGatt newGatt) {
				accept(newGatt);
			}
		});

		// The band link found the band in DFU mode.
		DfuNotificationActivity.start(app, MAC, "Coolband");
		BandManager.upgradeStage = AppConfig.upgradeEfm;
		DfuNotificationActivity screen = Robolectric.buildActivity(DfuNotificationActivity.class,
				shadowOf(app).getNextStartedActivity()).setup().get();
		final Intent transfer = shadowOf(app).getNextStartedService();
		assertEquals(DfuProfile.class.getName(), transfer.getComponent().getClassName());
		final BaseDfuProfile service = Robolectric.buildService(DfuProfile.class, transfer).create().get();
		Thread worker = new Thread(new Runnable() {
			public void run() {
				service.onHandleIntent(transfer);
			}
		});
		worker.start();
		waitUntilWaiting(worker);
		shadowOf(gatt).notifyConnection(MAC);

		band(0x30);
		assertArrayEquals("DL0".getBytes(), received.poll(5, TimeUnit.SECONDS));
		band('C');
		checkBlock(1, image, 0);
		band(0x06);
		checkBlock(2, image, 128);
		band(0x15);
		byte[] again = checkBlock(2, image, 128);
		band(0x06);
		assertArrayEquals(new byte[]{0x04}, received.poll(5, TimeUnit.SECONDS));
		band(0x06);
		worker.join(5000);
		assertTrue("the transfer ended", !worker.isAlive());
		assertEquals("padding", 0x1a, again[130]);

		shadowOf(Looper.getMainLooper()).idle();
		ProgressDialogFragment progress = (ProgressDialogFragment) screen.getSupportFragmentManager()
				.findFragmentByTag(ProgressDialogFragment.class.getName());
		assertEquals(100, ((ProgressBar) progress.getDialog().findViewById(R.id.progressBar1)).getProgress());
		Thread.sleep(5500);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("the screen closes", screen.isFinishing());
	}

	void accept(BluetoothGatt newGatt) {
		gatt = newGatt;
		ShadowBluetoothGatt shadow = shadowOf(newGatt);
		BluetoothGattService dfu = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
		BluetoothGattCharacteristic request = new BluetoothGattCharacteristic(REQUEST,
				BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
		response = new BluetoothGattCharacteristic(RESPONSE,
				BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
		response.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
				BluetoothGattDescriptor.PERMISSION_WRITE));
		dfu.addCharacteristic(request);
		dfu.addCharacteristic(response);
		shadow.allowCharacteristicNotification(response);
		shadow.addDiscoverableService(dfu);
		appCallback = shadow.getGattCallback();
		shadow.setGattCallback(new BluetoothGattCallback() {
			@Override
			public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
				appCallback.onConnectionStateChange(g, status, state);
			}

			@Override
			public void onServicesDiscovered(BluetoothGatt g, int status) {
				appCallback.onServicesDiscovered(g, status);
			}

			@Override
			public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
				written(c.getValue());
				appCallback.onCharacteristicWrite(g, c, status);
			}
		});
	}

	/** Gathers the 20-byte writes into what the bootloader reads as one message. */
	void written(byte[] chunk) {
		if (block.size() == 0 && chunk.length < 20) {
			received.add(chunk);
			return;
		}
		block.write(chunk, 0, chunk.length);
		if (block.size() == 133) {
			received.add(block.toByteArray());
			block.reset();
		}
	}

	/** The bootloader checks the block as XModem-CRC does and gives it back. */
	byte[] checkBlock(int number, byte[] image, int from) throws InterruptedException {
		byte[] frame = received.poll(5, TimeUnit.SECONDS);
		assertEquals(133, frame.length);
		assertEquals(0x01, frame[0]);
		assertEquals((byte) number, frame[1]);
		assertEquals((byte) (255 - number), frame[2]);
		byte[] data = Arrays.copyOfRange(frame, 3, 131);
		int crc = 0;
		for (byte b : data) {
			crc ^= (b & 0xff) << 8;
			for (int i = 0; i < 8; i++) {
				crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
			}
		}
		assertEquals("CRC", crc & 0xffff, ((frame[131] & 0xff) << 8) | (frame[132] & 0xff));
		int n = Math.min(128, image.length - from);
		assertArrayEquals(Arrays.copyOfRange(image, from, from + n), Arrays.copyOf(data, n));
		return frame;
	}

	/** A notification from the bootloader, given once the sender waits for it. */
	void band(int b) throws InterruptedException {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			for (StackTraceElement e : t.getStackTrace()) {
				if (e.getClassName().endsWith("XModemSender") && "run".equals(e.getMethodName())) {
					waitUntilWaiting(t);
				}
			}
		}
		response.setValue(new byte[]{(byte) b});
		appCallback.onCharacteristicChanged(gatt, response);
	}

	static void waitUntilWaiting(Thread t) throws InterruptedException {
		for (int i = 0; i < 1000 && t.getState() != Thread.State.WAITING; i++) {
			Thread.sleep(2);
		}
	}
}
