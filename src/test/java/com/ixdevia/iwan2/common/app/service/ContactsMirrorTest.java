/*
 * Registers PhoneContacts under the contacts authority, so queries for the phone's contacts read
 * the static PHONE rows. The test starts mirroring as a boot broadcast would, creates the service
 * itself from the intent the receiver started, and reads the Contacts table back through
 * SignedInUser.withDb. A row is then added and a change on the Phone content URI is notified; once
 * the main looper idles, the table must match again.
 */
package com.ixdevia.iwan2.common.app.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.ixdevia.iwan2.common.app.broadcastreceiver.SyncContaractsBroadcastReceiver;
import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.entity.Contacts;
import com.ixdevia.iwan2.common.server.SignedInUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's contacts mirrored into the Contacts table, again after each change.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsMirrorTest {
	/**
	 * Static because Robolectric builds the provider itself; the test clears and refills it before
	 * any query, since it outlives each test.
	 */
	static final List<String[]> PHONE = new ArrayList<>();

	/** The phone's contacts: name and number rows. */
	public static class PhoneContacts extends ContentProvider {
		@Override public boolean onCreate() { return true; }
		/**
		 * Ignores uri, selection and order and returns every row in the columns asked for. addRow
		 * throws unless exactly two columns are requested, filled with name then number.
		 */
		@Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(columns);
			for (String[] row : PHONE) {
				cursor.addRow(row);
			}
			return cursor;
		}
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void addedContactsAppearInTheTable() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Registered before anything queries contacts, under the authority that ContactsContract's
		// URIs use.
		Robolectric.setupContentProvider(PhoneContacts.class, "com.android.contacts");
		PHONE.clear();
		PHONE.add(new String[]{"Bob", "555 1234"});

		new SyncContaractsBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		// The receiver only starts the service, and getNextStartedService hands back the intent it
		// sent.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(SyncContractsService.class.getName(), started.getComponent().getClassName());
		// create() alone must produce the first mirror, so the copy happens while the service is
		// created.
		Robolectric.buildService(SyncContractsService.class, started).create();
		assertEquals("[Bob 555 1234]", mirrored(app));

		PHONE.add(new String[]{"Ann", "555 9876"});
		// The change notification must reach whatever the service registered, and its work runs
		// when the main looper idles.
		app.getContentResolver().notifyChange(Phone.CONTENT_URI, null);
		ShadowLooper.idleMainLooper();
		// Bob appears once, so the resync doesn't append the whole list again.
		assertEquals("[Bob 555 1234, Ann 555 9876]", mirrored(app));
	}

	/**
	 * Formats every Contacts row as "name number" in list form, for example [Bob 555 1234], read
	 * through the signed-in user's database.
	 */
	private static String mirrored(Application app) throws SQLException {
		return SignedInUser.withDb(app, new SignedInUser.DbWork<String>() {
			public String run(DatabaseHelper db) throws SQLException {
				List<String> rows = new ArrayList<>();
				for (Contacts c : db.getContactsDao().queryForAll()) {
					rows.add(c.getDisplayName() + " " + c.getPhoneNumber());
				}
				return rows.toString();
			}
		});
	}
}
