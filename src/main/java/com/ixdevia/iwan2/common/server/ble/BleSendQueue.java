package com.ixdevia.iwan2.common.server.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.ixdevia.iwan2.common.api.ble.AtCommands;
import com.ixdevia.iwan2.common.api.ble.BleCallback;
import com.ixdevia.iwan2.common.api.ble.BleSender;

import java.util.Comparator;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

import dolphin.tools.ble.BleHelper;
import dolphin.tools.ble.BleOperation;
import dolphin.tools.ble.BleRequest;
import dolphin.tools.ble.BleServer;
import dolphin.tools.util.Logger2;

/**
 * The one queue every band request goes through. A worker thread takes the packet of highest
 * priority, hands it to BleHelper (BleServer writes it in 20-byte chunks) and waits for the reply
 * that reply() matches to it: a text line starting with the command's key and ':' for a
 * characteristic write, the write's acknowledgement for a descriptor write. Without a reply before
 * the packet's timeout it is written again, up to maxRetries times; then its callbacks get it with
 * value null.
 */
public class BleSendQueue {
	public static final int DEFAULT_TIMEOUT = 3000;
	public static final int DEFAULT_RETRIES = 2;

	private static final PriorityBlockingQueue<BlePacket> QUEUE = new PriorityBlockingQueue<>(16, new Comparator<BlePacket>() {
		@Override
		public int compare(BlePacket a, BlePacket b) {
			if (a.priority != b.priority) {
				return a.priority > b.priority ? -1 : 1;
			}
			return Long.compare(a.sequence, b.sequence);
		}
	});
	private static final AtomicLong SEQUENCE = new AtomicLong();
	private static final Object LOCK = new Object();
	/** The packet waiting for its reply, and whether it came; guarded by LOCK. */
	private static BlePacket pending;
	private static boolean answered;
	private static boolean dropped;
	private static Thread worker;

	private final Context context;

	public BleSendQueue(Context context) {
		this.context = context;
	}

	public synchronized void start() {
		synchronized (LOCK) {
			if (worker != null && worker.isAlive()) {
				return;
			}
			worker = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						while (!Thread.currentThread().isInterrupted()) {
							process(context, QUEUE.take());
						}
					} catch (InterruptedException e) {
						Logger2.info("BleSendQueue stopped");
					}
				}
			}, "BleSendQueue");
			worker.setDaemon(true);
			worker.start();
		}
	}

	public synchronized void stop() {
		synchronized (LOCK) {
			if (worker != null) {
				worker.interrupt();
				worker = null;
			}
		}
	}

	public static void enqueue(Context context, BlePacket packet) {
		packet.sequence = SEQUENCE.incrementAndGet();
		QUEUE.add(packet);
	}

	/** Queues a command line for the band's AT characteristic with the default settings. */
	public static void send(Context context, String command) {
		BleSender.send(context, AtCommands.SERVICE_UUID, AtCommands.CHARACTERISTIC_UUID, command, null);
	}

	/** Drops every queued packet and stops waiting for the one in flight; no callback runs. */
	public static void clear(Context context) {
		QUEUE.clear();
		synchronized (LOCK) {
			if (pending != null) {
				dropped = true;
				LOCK.notifyAll();
			}
		}
	}

	/**
	 * Hands a reply from the band to the packet in flight. A text line matches a command whose
	 * key (the text before any '=') it starts with, followed by ':'; what follows becomes the
	 * packet's value. A null line is a descriptor write's acknowledgement. Returns whether it
	 * matched.
	 */
	public static boolean reply(Context context, String line) {
		synchronized (LOCK) {
			if (pending == null || answered) {
				return false;
			}
			if (line == null) {
				answered = pending.command == null;
			} else if (pending.command != null) {
				String key = keyOf(pending.command) + ":";
				if (line.startsWith(key)) {
					pending.value = line.substring(key.length()).trim();
					answered = true;
				}
			}
			if (answered) {
				LOCK.notifyAll();
			}
			return answered;
		}
	}

	static String keyOf(String command) {
		String key = command.trim();
		int eq = key.indexOf('=');
		return eq < 0 ? key : key.substring(0, eq);
	}

	private static void process(Context context, BlePacket packet) throws InterruptedException {
		boolean done = false;
		for (int tries = 0; !done; tries++) {
			synchronized (LOCK) {
				pending = packet;
				answered = false;
				dropped = false;
			}
			write(context, packet);
			synchronized (LOCK) {
				long end = System.currentTimeMillis() + packet.timeout;
				long left;
				while (!answered && !dropped && (left = end - System.currentTimeMillis()) > 0) {
					LOCK.wait(left);
				}
				done = answered;
				pending = null;
				if (dropped) {
					return;
				}
			}
			if (!done && tries >= packet.maxRetries) {
				Logger2.warn("BLE no reply to " + (packet.command == null ? packet.tag : packet.command.trim()));
				break;
			}
		}
		packet.delay = packet.interval;
		if (packet.callbacks != null) {
			for (BleCallback callback : packet.callbacks) {
				callback.onResult(packet);
			}
		}
		if (packet.interval > 0) {
			Thread.sleep(packet.interval);
		}
	}

	/** Turns the packet into a BleRequest; descriptor ops take the live descriptor from the link. */
	private static void write(Context context, BlePacket packet) {
		BleCharacteristic target = packet.characteristic;
		BleRequest request = new BleRequest();
		request.operation = target.operation;
		if (target.operation == BleOperation.descriptorWrite || target.operation == BleOperation.descriptorRead) {
			BluetoothGatt gatt = BleServer.getInstance(context).gatt;
			BluetoothGattService service = gatt == null ? null : gatt.getService(target.service);
			BluetoothGattCharacteristic characteristic = service == null ? null : service.getCharacteristic(target.characteristic);
			BluetoothGattDescriptor descriptor = characteristic == null ? null : characteristic.getDescriptor(target.descriptorUuid);
			if (descriptor == null) {
				return;
			}
			descriptor.setValue(target.value);
			request.descriptor = descriptor;
		} else {
			request.service = new BluetoothGattService(target.service, target.serviceType);
			request.characteristic = new BluetoothGattCharacteristic(target.characteristic, target.properties, target.permissions);
			request.characteristic.setValue(target.value);
		}
		BleHelper.handleRequest(context, request);
	}
}
