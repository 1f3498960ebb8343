/*
 * Saves four reminders for two users and checks that saving the same user and package again
 * replaces the earlier reminder. Other users' rows stay separate. listReminders(null) returns only
 * the signed-in user's reminders, alice's two out of the three rows kept.
 */
package com.ixdevia.iwan2.common.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.ixdevia.iwan2.common.db.entity.PushRemind;
import com.ixdevia.iwan2.common.db.entity.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushRemindStoreTest {

	/**
	 * Builds an unsaved reminder whose name equals its package.
	 */
	private PushRemind reminder(User user, String pkg, boolean on) {
		PushRemind remind = new PushRemind();
		remind.setUser(user);
		remind.setPkg(pkg);
		remind.setName(pkg);
		remind.setToggle(on);
		return remind;
	}

	@Test
	public void oneReminderIsKeptPerUserAndPackage() {
		Context context = RuntimeEnvironment.getApplication();
		User bob = SignedInUser.signIn(context, "bob");
		// alice signs in last, so she is the current user when listReminders(null) runs.
		User alice = SignedInUser.signIn(context, "alice");
		PushRemindStore store = new PushRemindStore(context);
		store.saveReminder(reminder(alice, "com.chat", true));
		store.saveReminder(reminder(alice, "phoneCaller", true));
		store.saveReminder(reminder(bob, "com.chat", true));
		// Same user and package as the first save, so it replaces that reminder, with the toggle
		// now false.
		store.saveReminder(reminder(alice, "com.chat", false));

		assertEquals(2, store.listReminders(null).size());
		assertFalse(store.findReminder(alice, "com.chat").getToggle());
		// bob's reminder for the same package is not changed by alice's save.
		assertEquals(Boolean.TRUE, store.findReminder(bob, "com.chat").getToggle());
		// phoneCaller was saved only for alice.
		assertNull(store.findReminder(bob, "phoneCaller"));
	}
}
