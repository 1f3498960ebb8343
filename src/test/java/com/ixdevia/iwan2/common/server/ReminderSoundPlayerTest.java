/*
 * Starts a ReminderSoundPlayer, sends a reminder and idles the paused main looper so the delivery
 * runs. The SoundPool's shadow must then show the reminder sound played. After stop, the played
 * record is cleared and a second reminder must not play.
 */
package com.ixdevia.iwan2.common.server;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.SoundPool;
import android.os.Looper;

import com.ixdevia.iwan2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The reminder sound: played for each reminder sent while the player runs, not after it stops.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderSoundPlayerTest {

	@Test
	public void playsTheReminderWhileStarted() {
		Context context = RuntimeEnvironment.getApplication();
		ReminderSoundPlayer player = new ReminderSoundPlayer(context);
		player.start();
		ReminderSoundPlayer.sendReminder(context);
		// The reminder is handled on the main looper, which Robolectric holds until it is idled.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(player.soundPool).wasResourcePlayed(R.raw.reminder));

		// Kept in a local so the checks after stop look at the same pool the player held.
		SoundPool pool = player.soundPool;
		player.stop();
		// Forgets the earlier play, so the next check sees only what happens after stop.
		shadowOf(pool).clearPlayed();
		ReminderSoundPlayer.sendReminder(context);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.reminder));
	}
}
