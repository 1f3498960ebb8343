/*
 * Checks that the music settings screen shows the stored two-field value and writes a new one when
 * paused. With "1,1" stored, the screen shows the on state and the repeat-one mode. Turning the
 * switch off and choosing list item 2 stores "0,2" on pause.
 */
package com.ixdevia.iwan2.module.music;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.api.http.HttpApiTest;
import com.ixdevia.iwan2.common.server.CloudSettingsManager;
import com.ixdevia.iwan2.common.server.SignedInUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

/**
 * The music settings screen: it shows the stored value and stores a changed one on leaving.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicSetTest {

	@Test
	public void storedSettingIsShownAndAChangeIsStored() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		SignedInUser.signIn(context, "ann");
		CloudSettingsManager settings = new CloudSettingsManager(context);
		// Seeded before the screen is built, so the screen loads this value.
		settings.setMusic("1,1", false);
		ActivityController<MusicSet> screen = Robolectric.buildActivity(MusicSet.class).setup();
		final MusicSet set = screen.get();
		// The stored setting loads later, so the test waits for it before checking the texts.
		HttpApiTest.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return set.savedSetting != null;
			}
		});
		assertEquals(set.getString(R.string.music_mode_set, "Repeat one"), set.modeText.getText().toString());
		assertEquals(set.getString(R.string.music_on), set.stateText.getText().toString());

		set.switchBox.performClick();
		// Picks position 2 with id 2 and no view; the stored value's second field becomes 2.
		set.modeListView.performItemClick(null, 2, 2);
		// Pausing is when the changed value is stored.
		screen.pause();

		assertEquals(set.getString(R.string.music_off), set.stateText.getText().toString());
		assertEquals("0,2", settings.getMusic());
		screen.stop().destroy();
	}
}
