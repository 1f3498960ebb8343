package bandstub;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the wristband, a device that can't be had here (not a rebuilt band). It runs under
 * Robolectric, over its Bluetooth shadows (reached by reflection, as stubs/ builds without
 * Robolectric), so the app's own scanner, BleServer and queue run unchanged:
 * <ul>
 * <li>while on and not connected it advertises every 300 ms of main-looper time to every legacy LE
 * scan the app has started: AD 0x09 its name, AD 0x0a its mode byte;</li>
 * <li>it accepts the app's GATT connection with the services and characteristics the app uses,
 * each characteristic with its 2902 descriptor, and reports the link up on the main looper;</li>
 * <li>it collects the command lines written to its AT and BT characteristics and answers each on
 * the same characteristic as "KEY:answer\r\n" in 20-byte notifications: its versions and battery
 * for AT+VER, BT+VER and AT+BATT; its sensor's calibration for AT+CALDC; block n of the records
 * it holds for AT+DATA=n (nothing after "AT+DATA:" once they run out); "OK" for a setting
 * (KEY=value, kept in settings); the kept value, or "OK", for any other query; nothing for a key
 * in silent;</li>
 * <li>it takes each notification frame written on the upgrade service (0xAB 0xCD, length, then
 * content, title and app name, each after its length byte), keeps it in notifications, lists it
 * in commands as "ancs" (the app's name for it) and answers "ancs:OK";</li>
 * <li>turning it off, or the phone's Bluetooth going off, drops the link; while off it takes no
 * connection and no write;</li>
 * <li>after BT+UPGA (the app's switch into the Bluetooth chip's DFU mode) it restarts in mode 2,
 * where it keeps what is written on the upgrade service's packet characteristic as its new
 * firmware and restarts in mode 0 on "activate and reset" (0x05) on the control point;
 * restarted in mode 1 (the core's DFU mode) it offers only its CoreBootloader, which takes the
 * firmware, and once that has the EOT it restarts in mode 0.</li>
 * </ul>
 * A test: {@code BandStandIn band = new BandStandIn("Coolband", (byte) 0, "C0:FF:EE:00:00:01");
 * band.powerOn();} then idle the main looper; {@code band.commands} lists the lines received.
 */
public class BandStandIn {
	public static final UUID AT_SERVICE = UUID.fromString("0000190a-0000-1000-8000-00805f9b34fb");
	public static final UUID AT_CHARACTERISTIC = UUID.fromString("00000001-0000-1000-8000-00805f9b34fb");
	public static final UUID BT_SERVICE = UUID.fromString("0000190b-0000-1000-8000-00805f9b34fb");
	public static final UUID BT_CHARACTERISTIC = UUID.fromString("00000003-0000-1000-8000-00805f9b34fb");
	public static final UUID UPGRADE_SERVICE = UUID.fromString("0000190c-0000-1000-8000-00805f9b34fb");
	static final UUID UPGRADE_PACKET = UUID.fromString("00000005-0000-1000-8000-00805f9b34fb");
	static final UUID UPGRADE_CONTROL = UUID.fromString("00000006-0000-1000-8000-00805f9b34fb");
	static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	public final String name;
	/** The mode byte it advertises: 0 normal, 1 core DFU mode, 2 Bluetooth chip DFU mode. */
	public volatile byte mode;
	/** The core bootloader of the last connection in mode 1. */
	public volatile CoreBootloader bootloader;
	public final String mac;
	public String coreVersion = "FITBAND,12,001";
	public String nordicVersion = "NORDIC,3,002";
	public int battery = 90;
	/** Whether its heart-rate sensor calibrates: AT+CALDC is answered OK, else FAIL. */
	public boolean sensorCalibrates = true;
	/** The last value sent for each setting key, e.g. "AT+HANDSUP" to "2". */
	public final Map<String, String> settings = Collections.synchronizedMap(new HashMap<String, String>());
	/** Every command line received, in order, without its CR LF. */
	public final List<String> commands = Collections.synchronizedList(new ArrayList<String>());
	/** Command keys the band leaves unanswered. */
	public final Set<String> silent = Collections.synchronizedSet(new HashSet<String>());
	/** The stored records, one AT+DATA block each, in hex; add fills it. */
	public final List<String> blocks = Collections.synchronizedList(new ArrayList<String>());
	/** Every notification frame received, whole, in order. */
	public final List<byte[]> notifications = Collections.synchronizedList(new ArrayList<byte[]>());
	/** The Bluetooth chip firmware written to it in mode 2. */
	public final ByteArrayOutputStream firmware = new ByteArrayOutputStream();

	private final Handler main = new Handler(Looper.getMainLooper());
	private final BluetoothDevice device;
	private volatile boolean on;
	private BluetoothGatt gatt;
	private BluetoothGattCallback app;
	private final Map<UUID, StringBuilder> received = new HashMap<>();
	private final ByteArrayOutputStream frame = new ByteArrayOutputStream();

	public BandStandIn(String name, byte mode, String mac) {
		this.name = name;
		this.mode = mode;
		this.mac = mac;
		this.device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
	}

	public void powerOn() {
		on = true;
		Object interceptor = Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[]{type("org.robolectric.shadows.ShadowBluetoothDevice$BluetoothGattConnectionInterceptor")},
				new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) {
						if ("onNewGattConnection".equals(method.getName())) {
							accept((BluetoothGatt) args[0]);
						}
						return "toString".equals(method.getName()) ? "BandStandIn " + mac : null;
					}
				});
		call(shadow(device), "setGattConnectionInterceptor", interceptor);
		main.post(advertising);
	}

	public void powerOff() {
		on = false;
		dropLink();
	}

	public boolean isConnected() {
		return gatt != null && (Boolean) call(shadow(gatt), "isConnected");
	}

	/**
	 * Stores a block of records, each {flags, code, seconds since 2010-01-01 on the band's clock}:
	 * type (0 steps, 1 sleep, 2 realtime sport, 4 heart rate), the records' length in bytes
	 * little-endian, then each record as 8 bytes little-endian (flags 2, code 2, seconds 4).
	 */
	public void add(int type, long[]... records) {
		StringBuilder hex = new StringBuilder(String.format("%02x%02x%02x", type, records.length * 8 & 0xff, records.length * 8 >> 8));
		for (long[] r : records) {
			hex.append(le(r[0], 2)).append(le(r[1], 2)).append(le(r[2], 4));
		}
		blocks.add(hex.toString());
	}

	private static String le(long value, int bytes) {
		StringBuilder hex = new StringBuilder();
		for (int i = 0; i < bytes; i++) {
			hex.append(String.format("%02x", value >> (8 * i) & 0xff));
		}
		return hex.toString();
	}

	/** Drops the link and comes back advertising the given mode, as the band does when it switches. */
	public void restartIn(byte newMode) {
		dropLink();
		mode = newMode;
	}

	/** Restarts in that mode once the write that asked for it has been acknowledged. */
	private void restartSoonIn(final byte newMode) {
		main.post(new Runnable() {
			@Override
			public void run() {
				restartIn(newMode);
			}
		});
	}

	private final Runnable advertising = new Runnable() {
		@Override
		public void run() {
			if (!on) {
				return;
			}
			BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
			if (mode == 1 && bootloader != null && bootloader.complete) {
				restartIn((byte) 0);
			}
			if (!adapter.isEnabled()) {
				dropLink();
			} else if (!isConnected()) {
				for (Object scan : leScans(adapter)) {
					((BluetoothAdapter.LeScanCallback) scan).onLeScan(device, -60, advertisement());
				}
			}
			main.postDelayed(this, 300);
		}
	};

	/** A copy of the app's LE scans; the app's scanner may change the set on its own thread meanwhile. */
	private static List<Object> leScans(BluetoothAdapter adapter) {
		Set<?> scans = (Set<?>) call(shadow(adapter), "getLeScanCallbacks");
		while (true) {
			try {
				return new ArrayList<Object>(scans);
			} catch (ConcurrentModificationException e) {
				// changed while copied: copy again
			}
		}
	}

	byte[] advertisement() {
		byte[] text = name.getBytes();
		byte[] adv = new byte[text.length + 5];
		adv[0] = (byte) (text.length + 1);
		adv[1] = 0x09;
		System.arraycopy(text, 0, adv, 2, text.length);
		adv[text.length + 2] = 2;
		adv[text.length + 3] = 0x0a;
		adv[text.length + 4] = mode;
		return adv;
	}

	private void dropLink() {
		if (isConnected()) {
			call(shadow(gatt), "notifyDisconnection", mac);
		}
	}

	private void accept(final BluetoothGatt newGatt) {
		if (!on) {
			return;
		}
		Object shadowGatt = shadow(newGatt);
		app = (BluetoothGattCallback) call(shadowGatt, "getGattCallback");
		if (mode == 1) {
			bootloader = new CoreBootloader();
			call(shadowGatt, "addDiscoverableService", bootloader.service());
			call(shadowGatt, "allowCharacteristicNotification", bootloader.response());
			call(shadowGatt, "setGattCallback", bootloader.wrap(newGatt, app));
		} else {
			addService(shadowGatt, AT_SERVICE, AT_CHARACTERISTIC, UUID.fromString("00000002-0000-1000-8000-00805f9b34fb"));
			addService(shadowGatt, BT_SERVICE, BT_CHARACTERISTIC);
			addService(shadowGatt, UPGRADE_SERVICE, UUID.fromString("00000005-0000-1000-8000-00805f9b34fb"),
					UUID.fromString("00000006-0000-1000-8000-00805f9b34fb"), UUID.fromString("00000008-0000-1000-8000-00805f9b34fb"));
			call(shadowGatt, "setGattCallback", new Wire());
		}
		gatt = newGatt;
		main.post(new Runnable() {
			@Override
			public void run() {
				if (on && gatt == newGatt) {
					call(shadow(newGatt), "notifyConnection", mac);
				}
			}
		});
	}

	private void addService(Object shadowGatt, UUID serviceUuid, UUID... characteristics) {
		BluetoothGattService service = new BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
		for (UUID uuid : characteristics) {
			BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid,
					BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_READ,
					BluetoothGattCharacteristic.PERMISSION_WRITE | BluetoothGattCharacteristic.PERMISSION_READ);
			characteristic.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_WRITE | BluetoothGattDescriptor.PERMISSION_READ));
			service.addCharacteristic(characteristic);
			call(shadowGatt, "allowCharacteristicNotification", characteristic);
		}
		call(shadowGatt, "addDiscoverableService", service);
	}

	/** Collects a chunk the app writes on the AT or BT characteristic; returns the lines it completes. */
	private List<String> receive(BluetoothGattCharacteristic characteristic, byte[] chunk) {
		UUID uuid = characteristic.getUuid();
		List<String> lines = new ArrayList<>();
		if (UPGRADE_PACKET.equals(uuid) && mode == 2) {
			firmware.write(chunk, 0, chunk.length);
		} else if (UPGRADE_CONTROL.equals(uuid) && mode == 2 && chunk.length > 0 && chunk[0] == 0x05) {
			restartSoonIn((byte) 0);
		} else if (UPGRADE_PACKET.equals(uuid)) {
			frame.write(chunk, 0, chunk.length);
			byte[] taken = frame.toByteArray();
			if (taken.length >= 3 && taken.length >= 3 + (taken[2] & 0xff)) {
				notifications.add(taken);
				frame.reset();
				lines.add("ancs");
			}
		}
		if (!AT_CHARACTERISTIC.equals(uuid) && !BT_CHARACTERISTIC.equals(uuid)) {
			return lines;
		}
		synchronized (received) {
			StringBuilder text = received.get(uuid);
			if (text == null) {
				received.put(uuid, text = new StringBuilder());
			}
			text.append(new String(chunk));
			int end;
			while ((end = text.indexOf("\r\n")) >= 0) {
				lines.add(text.substring(0, end));
				text.delete(0, end + 2);
			}
		}
		return lines;
	}

	/** Records each line and answers it on the characteristic it came on. */
	private void onLines(BluetoothGattCharacteristic characteristic, List<String> lines) {
		for (String line : lines) {
			commands.add(line);
			String answer = answer(line);
			if (answer != null) {
				notifyApp(characteristic, answer);
			}
			if ("BT+UPGA".equals(line)) {
				restartSoonIn((byte) 2);
			}
		}
	}

	String answer(String line) {
		int eq = line.indexOf('=');
		String key = eq < 0 ? line : line.substring(0, eq);
		if (silent.contains(key)) {
			return null;
		}
		String value;
		if ("AT+DATA".equals(key)) {
			int n = Integer.parseInt(line.substring(eq + 1).trim());
			value = n < blocks.size() ? blocks.get(n) : "";
		} else if (eq >= 0) {
			settings.put(key, line.substring(eq + 1));
			value = "OK";
		} else if ("AT+VER".equals(key)) {
			value = coreVersion;
		} else if ("BT+VER".equals(key)) {
			value = nordicVersion;
		} else if ("AT+BATT".equals(key)) {
			value = String.valueOf(battery);
		} else if ("AT+CALDC".equals(key)) {
			value = sensorCalibrates ? "OK" : "FAIL";
		} else {
			value = settings.containsKey(key) ? settings.get(key) : "OK";
		}
		return key + ":" + value + "\r\n";
	}

	private void notifyApp(BluetoothGattCharacteristic characteristic, String text) {
		byte[] bytes = text.getBytes();
		for (int start = 0; start < bytes.length; start += 20) {
			byte[] chunk = new byte[Math.min(20, bytes.length - start)];
			System.arraycopy(bytes, start, chunk, 0, chunk.length);
			characteristic.setValue(chunk);
			app.onCharacteristicChanged(gatt, characteristic);
		}
	}

	/** Sits between the shadow gatt and the app's callback to see each chunk written. */
	private class Wire extends BluetoothGattCallback {
		@Override
		public void onConnectionStateChange(final BluetoothGatt g, final int status, final int newState) {
			// The radio reports a change of the link later, never inside the app's own call.
			main.post(new Runnable() {
				@Override
				public void run() {
					app.onConnectionStateChange(g, status, newState);
				}
			});
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt g, int status) {
			app.onServicesDiscovered(g, status);
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
			if (!on) {
				return;
			}
			// The band takes the chunk before the app hears the write went through, and so
			// before the app writes the next chunk (the shadow acknowledges at once); it answers
			// a line once its last chunk is acknowledged.
			List<String> lines = receive(characteristic, characteristic.getValue().clone());
			app.onCharacteristicWrite(g, characteristic, status);
			onLines(characteristic, lines);
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
			app.onCharacteristicRead(g, characteristic, status);
		}

		@Override
		public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
			app.onDescriptorWrite(g, descriptor, status);
		}

		@Override
		public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
			app.onReadRemoteRssi(g, rssi, status);
		}
	}

	static Class<?> type(String name) {
		try {
			return Class.forName(name, true, BandStandIn.class.getClassLoader());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException("the band stand-in runs under Robolectric", e);
		}
	}

	static Object shadow(Object real) {
		return call(type("org.robolectric.shadow.api.Shadow"), "extract", real);
	}

	/** Calls the public method of that name and argument count; a Class target means static. */
	static Object call(Object target, String method, Object... args) {
		Class<?> owner = target instanceof Class ? (Class<?>) target : target.getClass();
		for (Method m : owner.getMethods()) {
			if (m.getName().equals(method) && m.getParameterTypes().length == args.length) {
				try {
					return m.invoke(target instanceof Class ? null : target, args);
				} catch (Exception e) {
					throw new IllegalStateException(method, e);
				}
			}
		}
		throw new IllegalStateException("no " + method + " on " + owner);
	}
}
