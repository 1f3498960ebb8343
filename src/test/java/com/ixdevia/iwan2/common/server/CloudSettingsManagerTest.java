/*
 * Follows the alarm setting through CloudSettingsManager and OtherStore for a signed-in user. A
 * second value replaces the first, syncOther marks the stored row synced, and an empty value makes
 * the alarm read back as null.
 */
package com.ixdevia.iwan2.common.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.db.entity.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CloudSettingsManagerTest {

	@Test
	public void settingIsSavedMarkedSyncedAndClearedByAnEmptyValue() {
		Context context = RuntimeEnvironment.getApplication();
		User user = SignedInUser.signIn(context, "alice");
		CloudSettingsManager settings = new CloudSettingsManager(context);
		OtherStore store = new OtherStore(context);
		// The second call replaces the first value rather than adding one; getAlarm returns
		// "0800,1".
		settings.setAlarm("0730,1", false);
		settings.setAlarm("0800,1", false);
		assertEquals("0800,1", settings.getAlarm());

		Other alarm = store.findOther(user, Other.Type.alarm);
		// Saved with false as the second argument, the row starts unsynced.
		assertFalse(alarm.getSync());
		settings.syncOther(alarm);
		assertTrue(store.findOther(user, Other.Type.alarm).getSync());

		// An empty string clears the alarm: it reads back as null, not "".
		settings.setAlarm("", false);
		assertNull(settings.getAlarm());
	}
}
