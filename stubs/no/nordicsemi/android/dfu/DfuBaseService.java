package no.nordicsemi.android.dfu;

import android.app.Activity;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the BLE DFU library's base service, which the registry doesn't serve. It links the
 * band at EXTRA_DEVICE_ADDRESS, writes the firmware file named by EXTRA_FILE_PATH in 20-byte packets
 * to the EXTRA_DFU_PACKET_UUID characteristic of the EXTRA_DFU_SERVICE_UUID service, each after the
 * last is acknowledged, then "activate and reset" (0x05) to EXTRA_DFU_CONTROL_POINT_UUID, and drops
 * the link. It reports the steps the app listens for as local broadcasts: BROADCAST_PROGRESS with
 * EXTRA_DATA -1 (connecting), -2 (starting), each new percentage, then -6 (completed);
 * BROADCAST_ERROR when the file can't be read or the band doesn't answer. The last step is also
 * shown as a notification that opens getNotificationTarget().
 */
public abstract class DfuBaseService extends IntentService {

	public static final String BROADCAST_PROGRESS = "no.nordicsemi.android.dfu.broadcast.BROADCAST_PROGRESS";
	public static final String BROADCAST_ERROR = "no.nordicsemi.android.dfu.broadcast.BROADCAST_ERROR";
	public static final String EXTRA_DATA = "no.nordicsemi.android.dfu.extra.EXTRA_DATA";
	public static final String EXTRA_DEVICE_ADDRESS = "no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_ADDRESS";
	public static final String EXTRA_FILE_PATH = "no.nordicsemi.android.dfu.extra.EXTRA_FILE_PATH";
	public static final String EXTRA_PROGRESS = "no.nordicsemi.android.dfu.extra.EXTRA_PROGRESS";
	public static final String EXTRA_DFU_SERVICE_UUID = "no.nordicsemi.android.dfu.extra.EXTRA_DFU_SERVICE_UUID";
	public static final String EXTRA_DFU_CONTROL_POINT_UUID = "no.nordicsemi.android.dfu.extra.EXTRA_DFU_CONTROL_POINT_UUID";
	public static final String EXTRA_DFU_PACKET_UUID = "no.nordicsemi.android.dfu.extra.EXTRA_DFU_PACKET_UUID";
	/** The band didn't link, or didn't acknowledge a write, within ten seconds. */
	public static final int ERROR_DEVICE_DISCONNECTED = 4096;
	/** The file can't be read. */
	public static final int ERROR_FILE_NOT_FOUND = 4097;
	static final byte OP_ACTIVATE_AND_RESET = 0x05;
	static final int PACKET = 20;

	public DfuBaseService() {
		super(DfuBaseService.class.getName());
	}

	/** The activity a tap on the notification opens. */
	protected abstract Class<? extends Activity> getNotificationTarget();

	@Override
	protected void onHandleIntent(Intent intent) {
		String address = intent.getStringExtra(EXTRA_DEVICE_ADDRESS);
		String path = intent.getStringExtra(EXTRA_FILE_PATH);
		report(address, -1);
		InputStream in;
		try {
			in = new FileInputStream(path);
		} catch (Exception e) {
			error(address, ERROR_FILE_NOT_FOUND);
			return;
		}
		Link link = new Link();
		BluetoothGatt gatt = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address).connectGatt(this, false, link);
		if (!link.await() || !gatt.discoverServices() || !link.await()) {
			IOUtils.closeQuietly(in);
			gatt.close();
			error(address, ERROR_DEVICE_DISCONNECTED);
			return;
		}
		BluetoothGattService service = gatt.getService((UUID) intent.getSerializableExtra(EXTRA_DFU_SERVICE_UUID));
		BluetoothGattCharacteristic packets = service.getCharacteristic((UUID) intent.getSerializableExtra(EXTRA_DFU_PACKET_UUID));
		BluetoothGattCharacteristic control = service.getCharacteristic((UUID) intent.getSerializableExtra(EXTRA_DFU_CONTROL_POINT_UUID));
		report(address, -2);
		long size = Math.max(new File(path).length(), 1);
		byte[] packet = new byte[PACKET];
		long sent = 0;
		int last = 0;
		boolean written = true;
		try {
			for (int n; written && (n = in.read(packet)) != -1; ) {
				written = link.write(gatt, packets, Arrays.copyOf(packet, n));
				sent += n;
				int percent = (int) (sent * 100 / size);
				if (percent != last) {
					report(address, last = percent);
				}
			}
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		written = written && link.write(gatt, control, new byte[]{OP_ACTIVATE_AND_RESET});
		gatt.disconnect();
		gatt.close();
		if (!written) {
			error(address, ERROR_DEVICE_DISCONNECTED);
			return;
		}
		report(address, -6);
		notify(-6);
	}

	/** Lets the service's thread wait for each step of the link: connected, services found, write acknowledged. */
	static class Link extends BluetoothGattCallback {
		final Semaphore steps = new Semaphore(0);

		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				steps.release();
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			steps.release();
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			steps.release();
		}

		boolean await() {
			try {
				return steps.tryAcquire(10, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				return false;
			}
		}

		boolean write(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
			characteristic.setValue(value);
			return gatt.writeCharacteristic(characteristic) && await();
		}
	}

	private void error(String address, int code) {
		Intent error = new Intent(BROADCAST_ERROR);
		error.putExtra(EXTRA_DATA, code);
		error.putExtra(EXTRA_DEVICE_ADDRESS, address);
		LocalBroadcastManager.getInstance(this).sendBroadcast(error);
		notify(code);
	}

	private void report(String address, int progress) {
		Intent intent = new Intent(BROADCAST_PROGRESS);
		intent.putExtra(EXTRA_DATA, progress);
		intent.putExtra(EXTRA_DEVICE_ADDRESS, address);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	private void notify(int progress) {
		Intent target = new Intent(this, getNotificationTarget());
		target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		target.putExtra(EXTRA_PROGRESS, progress);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
				.setSmallIcon(android.R.drawable.stat_sys_upload_done)
				.setContentTitle(progress == -6 ? "DFU completed" : "DFU error")
				.setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(this, 0, target,
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(283, builder.build());
	}
}
