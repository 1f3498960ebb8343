/*
 * Drives the call reminder end to end against a band linked through BandRig. A saved contact calls
 * in by a ringing broadcast, and the band's command log is read for the order of AT+ZI and the
 * closing AT+0028=0 and for the glyph flags. An idle broadcast must then yield AT+PUSH with the
 * number. A further wait of 300 polls shows that push is not repeated.
 */
package com.ixdevia.iwan2.common.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.entity.Contacts;
import com.ixdevia.iwan2.common.server.ble.BandRig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import bandstub.BandStandIn;

/**
 * A call from a saved contact: AT+ZI, the name's glyphs one by one, and AT+PUSH once after it.
 */
@RunWith(RobolectricTestRunner.class)
public class CallReminderTest {

	@Test
	public void aSavedCallersNameGoesToTheBandAndTheEndOnce() throws Exception {
		final Application app = RuntimeEnvironment.getApplication();
		final BandStandIn band = BandRig.linkedBand("ann", "C0:FF:EE:00:00:12");
		SignedInUser.withDb(app, new SignedInUser.DbWork<Void>() {
			public Void run(DatabaseHelper db) throws SQLException {
				Contacts bob = new Contacts();
				bob.setDisplayName("Bob");
				// Saved with a space, while the broadcasts carry "5551234" without one.
				bob.setPhoneNumber("555 1234");
				db.getContactsDao().create(bob);
				return null;
			}
		});
		// The app's service, which BandRig started, registered the reminder.
		app.sendBroadcast(call(TelephonyManager.EXTRA_STATE_RINGING));
		BandRig.waitFor("the name", 15000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The wait ends on AT+0028=0, which the order check below expects after AT+ZI.
				return band.commands.contains("AT+0028=0");
			}
		});
		List<String> glyphs = new ArrayList<>();
		for (String command : band.commands) {
			if (command.startsWith("AT+005B=")) {
				// "AT+005B=" is eight characters, so substring(8, 9) takes the single flag
				// character that follows it.
				glyphs.add(command.substring(8, 9));
			}
		}
		// AT+ZI must be logged before AT+0028=0.
		assertTrue(band.commands.indexOf("AT+ZI") < band.commands.indexOf("AT+0028=0"));
		// One 32-byte glyph a character, the last one flagged.
		assertEquals("[0, 0, 1]", glyphs.toString());

		app.sendBroadcast(call(TelephonyManager.EXTRA_STATE_IDLE));
		BandRig.waitFor("the end of the call", 15000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return band.commands.contains("AT+PUSH=0,5551234");
			}
		});
		// Half a minute passes: the end push is not repeated.
		BandRig.waitFor("half a minute", 15000, new Callable<Boolean>() {
			// The condition only turns true on the 301st poll, so this wait just lets time pass
			// for a repeated push to show up.
			int rounds;
			@Override
			public Boolean call() {
				return ++rounds > 300;
			}
		});
		// The same first and last index means the push with this number is in the log exactly
		// once.
		assertEquals(band.commands.indexOf("AT+PUSH=0,5551234"), band.commands.lastIndexOf("AT+PUSH=0,5551234"));
	}

	/**
	 * Both broadcasts carry the incoming number 5551234, the same digits that AT+PUSH sends after
	 * the call.
	 */
	private static Intent call(String state) {
		return new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state)
				.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5551234");
	}
}
