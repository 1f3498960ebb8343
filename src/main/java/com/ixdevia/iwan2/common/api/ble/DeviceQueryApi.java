package com.ixdevia.iwan2.common.api.ble;

import android.content.Context;

import java.util.UUID;

/**
 * "BT+" commands to the band's Bluetooth chip, on their own service and characteristic. The band
 * answers each on the same characteristic; BandBleCallback stores the version it reports.
 */
public class DeviceQueryApi {
	public static final UUID SERVICE_UUID = UUID.fromString("0000190b-0000-1000-8000-00805f9b34fb");
	public static final UUID CHARACTERISTIC_UUID = UUID.fromString("00000003-0000-1000-8000-00805f9b34fb");

	private static void sendBtCommand(Context context, String cmd, BleCallback... callbacks) {
		BleSender.send(context, SERVICE_UUID, CHARACTERISTIC_UUID, cmd, null, callbacks);
	}

	/** Asks the Bluetooth chip for its firmware version ("BT+VER:<version>"). */
	public static void queryVersion(Context context, BleCallback... callbacks) {
		sendBtCommand(context, "BT+VER\r\n", callbacks);
	}

	public static void readSportData(Context context, BleCallback... callbacks) {
		sendBtCommand(context, "BT+SPORT\r\n", callbacks);
	}

	public static void readSleepData(Context context, BleCallback... callbacks) {
		sendBtCommand(context, "BT+SLEEP\r\n", callbacks);
	}

	public static void readHeartRate(Context context, BleCallback... callbacks) {
		sendBtCommand(context, "BT+HEART\r\n", callbacks);
	}

	/** Erases the records the band holds. */
	public static void clearDeviceData(Context context, BleCallback... callbacks) {
		sendBtCommand(context, "BT+CLRDATA\r\n", callbacks);
	}

	/** Resets the band to its factory state. */
	public static void clearDevice(Context context, BleCallback... callbacks) {
		sendBtCommand(context, "BT+RESET\r\n", callbacks);
	}
}
