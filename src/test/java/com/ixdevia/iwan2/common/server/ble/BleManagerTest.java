package com.ixdevia.iwan2.common.server.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import bandstub.BandStandIn;
import dolphin.tools.ble.BleServer;
import dolphin.tools.ble.ConnectionState;

import static org.robolectric.Shadows.shadowOf;

/**
 * The background link: the app's service reconnects to the bound band, and again after the
 * phone's Bluetooth goes off and on; a command longer than one 20-byte write then still reaches
 * the band whole.
 */
@RunWith(RobolectricTestRunner.class)
public class BleManagerTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Changing only the shadow adapter is not enough: the ACTION_STATE_CHANGED broadcast with
	 * EXTRA_STATE is what receivers listen for, as when the system toggles Bluetooth.
	 */
	private void bluetooth(boolean on) {
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
		context.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
				.putExtra(BluetoothAdapter.EXTRA_STATE, on ? BluetoothAdapter.STATE_ON : BluetoothAdapter.STATE_OFF));
	}

	@Test
	public void reconnectsAfterBluetoothOffAndOn() throws Exception {
		final BandStandIn band = BandRig.linkedBand("link@example.com", "C0:FF:EE:00:00:03");

		bluetooth(false);
		BandRig.waitFor("the link down", 10000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !band.isConnected() && BleServer.getInstance(context).connectionState == ConnectionState.DISCONNECTED;
			}
		});
		bluetooth(true);
		BandRig.waitFor("the link up again", 25000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return band.isConnected() && BleServer.getInstance(context).connectionState == ConnectionState.CONNECTED;
			}
		});
		// A time-zone change is the trigger for sending the band its clock again over the new
		// link.
		context.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
		BandRig.waitFor("the clock line", 10000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The loop reads a snapshot array instead of the live list, which the band may
				// still be appending to.
				for (String line : band.commands.toArray(new String[0])) {
					// The pattern expects "AT+DT=" followed by exactly 14 digits and nothing else.
					if (line.matches("AT\\+DT=\\d{14}")) {
						return true;
					}
				}
				return false;
			}
		});
	}
}
