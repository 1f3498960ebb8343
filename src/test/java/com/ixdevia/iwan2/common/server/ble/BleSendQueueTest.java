package com.ixdevia.iwan2.common.server.ble;

import android.content.Context;

import com.ixdevia.iwan2.common.api.ble.AtCommands;
import com.ixdevia.iwan2.common.api.ble.BleCallbackAdapter;
import com.ixdevia.iwan2.common.api.ble.BleSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import bandstub.BandStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The send queue with the band connected: a command the band leaves unanswered is written again
 * after its timeout, then handed back without a value, and the queue goes on to the next one,
 * whose reply it matches.
 */
@RunWith(RobolectricTestRunner.class)
public class BleSendQueueTest {
	private final Context context = RuntimeEnvironment.getApplication();

	static class Results extends BleCallbackAdapter {
		final List<BlePacket> packets = new CopyOnWriteArrayList<>();

		@Override
		public void onResult(BlePacket packet) {
			packets.add(packet);
		}
	}

	@Test
	public void unansweredCommandTimesOutAndIsRetried() throws Exception {
		final BandStandIn band = BandRig.linkedBand("queue@example.com", "C0:FF:EE:00:00:04");
		band.silent.add("AT+BATT");
		final Results results = new Results();
		// Priority 500, a 300 ms timeout, one retry.
		BleSender.send(context, AtCommands.SERVICE_UUID, AtCommands.CHARACTERISTIC_UUID, "AT+BATT\r\n", 500, 300, 1, results);
		AtCommands.queryVersion(context, results);
		BandRig.waitFor("both results", 10000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return results.packets.size() == 2;
			}
		});
		assertEquals(2, Collections.frequency(band.commands, "AT+BATT"));
		assertNull(results.packets.get(0).value);
		assertEquals(band.coreVersion, results.packets.get(1).value);
	}
}
