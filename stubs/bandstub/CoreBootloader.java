package bandstub;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Part of the wristband stand-in (a device that can't be had): the band's core bootloader, which
 * runs while the band is in DFU mode. On its DFU service it tells the app it is ready (a 0x30
 * response) once the app turns its notifications on, answers "DL0" with 'C', takes the firmware in
 * XModem-CRC blocks written in 20-byte pieces, checks each block's number and CRC-16 and answers
 * ACK, or NAK for a bad block, and ACKs the EOT. Like GATT notifications, its answers reach the
 * app's callback on another thread, a moment after the write.
 * Use: add service() to the connection, and put wrap(gatt, appCallback) in place of the app's
 * callback; image then holds the blocks accepted.
 */
public class CoreBootloader {
	public static final UUID SERVICE = UUID.fromString("0783b03e-8535-b5a0-7140-a304d2495cb7");
	public static final UUID REQUEST = UUID.fromString("0783b03e-8535-b5a0-7140-a304d2495cba");
	public static final UUID RESPONSE = UUID.fromString("0783b03e-8535-b5a0-7140-a304d2495cb8");
	static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
	static final int ACK = 0x06, NAK = 0x15, EOT = 0x04, BLOCK = 133;

	/** The data of every block accepted, in order. */
	public final ByteArrayOutputStream image = new ByteArrayOutputStream();
	/** The numbers of the blocks answered with NAK. */
	public final List<Integer> refused = Collections.synchronizedList(new ArrayList<Integer>());
	/** This block number arrives once with a bit flipped, as radio noise would. */
	public volatile int noisyBlock = -1;
	public volatile boolean complete;

	private final ExecutorService radio = Executors.newSingleThreadExecutor();
	private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
	private final BluetoothGattCharacteristic response;
	private final BluetoothGattService service;
	private int next = 1;

	public CoreBootloader() {
		service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
		service.addCharacteristic(new BluetoothGattCharacteristic(REQUEST,
				BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
		response = new BluetoothGattCharacteristic(RESPONSE,
				BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
		response.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_WRITE));
		service.addCharacteristic(response);
	}

	public BluetoothGattService service() {
		return service;
	}

	public BluetoothGattCharacteristic response() {
		return response;
	}

	/** A callback that shows the bootloader what the app writes and passes every event on. */
	public BluetoothGattCallback wrap(final BluetoothGatt gatt, final BluetoothGattCallback app) {
		return new BluetoothGattCallback() {
			@Override
			public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
				app.onConnectionStateChange(g, status, newState);
			}

			@Override
			public void onServicesDiscovered(BluetoothGatt g, int status) {
				app.onServicesDiscovered(g, status);
			}

			@Override
			public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
				app.onDescriptorWrite(g, descriptor, status);
				if (descriptor.getCharacteristic() == response) {
					answer(gatt, app, 0x30);
				}
			}

			@Override
			public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
				// Taken before the app writes its next piece from inside its callback.
				Integer reply = REQUEST.equals(characteristic.getUuid()) ? received(characteristic.getValue()) : null;
				app.onCharacteristicWrite(g, characteristic, status);
				if (reply != null) {
					answer(gatt, app, reply);
				}
			}

			@Override
			public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
				app.onCharacteristicChanged(g, characteristic);
			}
		};
	}

	/** The answer to one piece written, or null while a block is still coming. */
	synchronized Integer received(byte[] piece) {
		if (pending.size() == 0 && piece.length < 20) {
			if ("DL0".equals(new String(piece))) {
				return (int) 'C';
			}
			if (piece.length == 1 && piece[0] == EOT) {
				complete = true;
				return ACK;
			}
			return null;
		}
		pending.write(piece, 0, piece.length);
		if (pending.size() < BLOCK) {
			return null;
		}
		byte[] block = pending.toByteArray();
		pending.reset();
		int number = block[1] & 0xff;
		if (number == noisyBlock) {
			noisyBlock = -1;
			block[10] ^= 0x01;
		}
		int crc = crc16(block, 3, 128);
		boolean good = block[0] == 0x01 && number == (next & 0xff) && (block[2] & 0xff) == 255 - number
				&& crc == (((block[131] & 0xff) << 8) | (block[132] & 0xff));
		if (!good) {
			refused.add(number);
			return NAK;
		}
		image.write(block, 3, 128);
		next++;
		return ACK;
	}

	private void answer(final BluetoothGatt gatt, final BluetoothGattCallback app, final int value) {
		radio.execute(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(30);
				} catch (InterruptedException e) {
					return;
				}
				response.setValue(new byte[]{(byte) value});
				app.onCharacteristicChanged(gatt, response);
			}
		});
	}

	/** CRC-16/XMODEM: polynomial 0x1021, start 0. */
	static int crc16(byte[] data, int from, int length) {
		int crc = 0;
		for (int i = from; i < from + length; i++) {
			crc ^= (data[i] & 0xff) << 8;
			for (int bit = 0; bit < 8; bit++) {
				crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
			}
		}
		return crc & 0xffff;
	}
}
