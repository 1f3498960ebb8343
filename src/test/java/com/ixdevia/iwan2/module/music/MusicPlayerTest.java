/*
 * Drives the music player screen and its service through one session: listing, play, pause,
 * resume, skip and a call interruption. Files are created in the shadow music folder and
 * registered with ShadowMediaPlayer, so the shadow player can load them. Robolectric only records
 * the screen's startService calls, so deliverStartedService hands each recorded intent to a
 * service the test built, then idles the looper.
 */
package com.ixdevia.iwan2.module.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ixdevia.iwan2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/**
 * The player screen over the phone's music folder, with the service it starts.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {

	@Test
	public void listsThePhonesSongsPlaysPausesSkipsAndPausesForACall() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
		new File(music, "albums").mkdirs();
		// Three audio files, one of them in a subfolder, plus a text file; the list is expected to
		// hold only the three audio files, sorted by name and shown without their extensions.
		for (String name : new String[] { "b song.mp3", "albums/c song.ogg", "a song.mp3", "notes.txt" }) {
			File file = new File(music, name);
			file.createNewFile();
			// Each file gets a 180000 ms duration and a preparation delay of 0.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()),
					new ShadowMediaPlayer.MediaInfo(180000, 0));
		}

		MusicMain screen = Robolectric.buildActivity(MusicMain.class).setup().get();
		screen.findViewById(R.id.music_list).performClick();
		ListAdapter list = screen.listView.getAdapter();
		assertEquals(3, list.getCount());
		assertEquals("a song", text(list, 0));
		assertEquals("b song", text(list, 1));
		assertEquals("c song", text(list, 2));

		screen.findViewById(R.id.music_play).performClick();
		// The service is created by the test; each delivery below passes it the screen's latest
		// start intent.
		ServiceController<MusicService> controller = Robolectric.buildService(MusicService.class).create();
		MusicService service = controller.get();
		deliverStartedService(app, controller);
		assertTrue(service.mediaPlayer.isPlaying());
		assertEquals("a song", screen.titleText.getText().toString());
		assertEquals(screen.getString(R.string.music_pause), screen.playButton.getText().toString());

		// The play button toggles: the second press pauses, the third resumes, and the button text
		// follows each state.
		screen.findViewById(R.id.music_play).performClick();
		deliverStartedService(app, controller);
		assertFalse(service.mediaPlayer.isPlaying());
		assertEquals(screen.getString(R.string.music_play), screen.playButton.getText().toString());
		screen.findViewById(R.id.music_play).performClick();
		deliverStartedService(app, controller);
		assertTrue(service.mediaPlayer.isPlaying());

		// No start intent is delivered for the skip; only the looper is idled.
		screen.findViewById(R.id.music_next).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("b song", screen.titleText.getText().toString());
		assertTrue(service.mediaPlayer.isPlaying());

		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// A ringing call state, broadcast as a phone state change, pauses playback, and a later
		// return to idle resumes it.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(service.mediaPlayer.isPlaying());
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(service.mediaPlayer.isPlaying());
		controller.destroy();
	}

	private static String text(ListAdapter list, int position) {
		// Reads the name view of the row the adapter builds at that position.
		return ((TextView) list.getView(position, null, null).findViewById(R.id.music_name)).getText().toString();
	}

	/** Robolectric records startService; this hands the intent to the running service. */
	private static void deliverStartedService(Application app, ServiceController<MusicService> controller) {
		Intent intent = shadowOf(app).getNextStartedService();
		// Delivers the intent with flags 0 and start id 1; idling afterwards lets work posted by
		// the command run.
		controller.withIntent(intent).startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
