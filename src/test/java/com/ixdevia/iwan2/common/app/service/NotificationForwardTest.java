/*
 * Checks that the notification listener forwards posted notifications to a linked band only for
 * packages whose reminder toggle is on, while the user's notification toggle is stored as "1". The
 * test stores the user, the toggle and two reminders, then builds the service. It posts three
 * notifications by calling onNotificationPosted directly and polls the band's recorded frames
 * until two arrive. Both frames are then compared byte by byte.
 */
package com.ixdevia.iwan2.common.app.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.db.entity.PushRemind;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.OtherStore;
import com.ixdevia.iwan2.common.server.PushRemindStore;
import com.ixdevia.iwan2.common.server.SignedInUser;
import com.ixdevia.iwan2.common.server.ble.BandRig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import bandstub.BandStandIn;

/**
 * A phone notification reaches the band as its AB CD frame, once, only from an app toggled on.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationForwardTest {

	@Test
	public void onlyAToggledOnAppsTextReachesTheBand() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		BandStandIn band = BandRig.linkedBand("ann", "C0:FF:EE:00:00:11");
		User user = SignedInUser.signIn(app, "ann");
		new OtherStore(app).saveValue(user, Other.Type.notificationToggle, "1");
		remind(app, user, "com.chat.on", true);
		remind(app, user, "com.chat.off", false);
		NotificationMonitorService service = Robolectric.buildService(NotificationMonitorService.class).create().get();

		// The muted package is posted first, so if it were forwarded its frame would be the first
		// one recorded and the first byte comparison would fail.
		service.onNotificationPosted(posted("com.chat.off", "muted"));
		service.onNotificationPosted(posted("com.chat.on", "hi"));
		service.onNotificationPosted(posted("com.chat.on", "bye"));
		// A final copy of band for the anonymous Callable below to read.
		final BandStandIn linked = band;
		// Polls until at least two frames are recorded, within the 10000 limit; the size check
		// below then rules out a third.
		BandRig.waitFor("the frames", 10000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return linked.notifications.size() >= 2;
			}
		});

		// AB CD, length, then content "hi", title " " and the (unknown) app's empty name, each
		// after its length; each frame once, as the band answered it; the muted app's text never goes out.
		assertEquals(2, band.notifications.size());
		// The length byte 6 counts the bytes after it: 2, 'h', 'i', 1, ' ', 0 is six bytes.
		assertArrayEquals(new byte[]{(byte) 0xAB, (byte) 0xCD, 6, 2, 'h', 'i', 1, ' ', 0}, band.notifications.get(0));
		// The length is 7 here because "bye" is one byte longer than "hi".
		assertArrayEquals(new byte[]{(byte) 0xAB, (byte) 0xCD, 7, 3, 'b', 'y', 'e', 1, ' ', 0}, band.notifications.get(1));
		assertTrue(band.commands.contains("AT+YO"));
	}

	/**
	 * Stores a reminder whose name equals its package, with sync set to false.
	 */
	private static void remind(Application app, User user, String pkg, boolean on) {
		PushRemind remind = new PushRemind();
		remind.setUser(user);
		remind.setPkg(pkg);
		remind.setName(pkg);
		remind.setToggle(on);
		remind.setSync(false);
		new PushRemindStore(app).saveReminder(remind);
	}

	/**
	 * Builds a notification with only tickerText set, no title, posted as id 1 with a null tag and
	 * this process's uid and user handle.
	 */
	private static StatusBarNotification posted(String pkg, String text) {
		Notification notification = new Notification();
		notification.tickerText = text;
		return new StatusBarNotification(pkg, pkg, 1, null, Process.myUid(), 0, 0, notification, Process.myUserHandle(), 0);
	}
}
