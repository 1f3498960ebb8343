/*
 * Checks the export screen end to end. It signs a user in, stores one band and one record of each
 * kind, and opens CommonPortraitActivity on TestOrignFragment. It then waits for the toast that
 * reports the file and reads that file for one line per stored item. The export runs off the main
 * thread, so the test polls the main looper until the toast appears.
 */
package com.test.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ixdevia.iwan2.common.app.activity.CommonPortraitActivity;
import com.ixdevia.iwan2.common.config.StoragePaths;
import com.ixdevia.iwan2.common.db.entity.BtDev;
import com.ixdevia.iwan2.common.db.entity.HeartRate;
import com.ixdevia.iwan2.common.db.entity.Sleep;
import com.ixdevia.iwan2.common.db.entity.SleepState;
import com.ixdevia.iwan2.common.db.entity.Sport;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.SignedInUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class TestOrignFragmentTest {

	/** The menu's export link: the screen writes the user, the band and the stored records. */
	@Test
	public void exportListsUserBandAndRecords() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		final User user = SignedInUser.signIn(context, "alice");
		// withDb hands the lambda a database helper and returns its result. Each row is tied to
		// the signed-in user, and the sleep state is tied to its sleep record.
		SignedInUser.withDb(context, helper -> {
			BtDev dev = new BtDev();
			dev.setUser(user);
			dev.setMac("AA:BB:CC:DD:EE:FF");
			dev.setTypeCode("004");
			helper.getBtDevDao().create(dev);
			Sport sport = new Sport();
			sport.setUser(user);
			// The month argument 11 shows up as 12 in the expected text below, so at() counts
			// months from zero.
			sport.setStartTime(SignedInUser.at(2026, 11, 16, 8, 0).getTime());
			sport.setStepCount(1234);
			helper.getSportDao().create(sport);
			HeartRate heartRate = new HeartRate();
			heartRate.setUser(user);
			heartRate.setTime(SignedInUser.at(2026, 11, 16, 9, 0).getTime());
			heartRate.setValue(72);
			helper.getHeartRateDao().create(heartRate);
			Sleep sleep = new Sleep();
			sleep.setUser(user);
			sleep.setEndTime(SignedInUser.at(2026, 11, 16, 7, 0).getTime());
			helper.getSleepDao().create(sleep);
			SleepState state = new SleepState();
			state.setSleep(sleep);
			state.setStartTime(SignedInUser.at(2026, 11, 16, 1, 0).getTime());
			state.setEndTime(SignedInUser.at(2026, 11, 16, 2, 0).getTime());
			state.setState(SleepState.State.deep);
			return helper.getSleepStateDao().create(state);
		});
		// The file the export is expected to write, in the app's storage directory.
		File file = new File(StoragePaths.getStorageDir(context), "aaaaa.txt");

		Intent intent = new Intent(context, CommonPortraitActivity.class)
				.putExtra("fragmentName", TestOrignFragment.class.getName());
		ActivityController<CommonPortraitActivity> screen =
				Robolectric.buildActivity(CommonPortraitActivity.class, intent).setup();
		// The export runs on the xutils task thread and reports back through the main looper.
		for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
			// Up to 100 rounds of 50 ms, about 5 s. The sleep gives the worker thread time, and
			// idle runs whatever it posted back, including the toast.
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The screen is destroyed before the file is read. If no toast came, the test still goes
		// on and then fails on the toast assertion.
		screen.destroy(); // gives the database helper back

		assertEquals("生成文件 path = " + file.getPath(), ShadowToast.getTextOfLatestToast());
		// Read as UTF-8 because the export holds non-ASCII labels; each assert passes the whole
		// text as its message, so a failure shows the file.
		String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		assertTrue(text, text.contains("用户  = alice"));
		assertTrue(text, text.contains("mac = AA:BB:CC:DD:EE:FF : type = 004"));
		assertTrue(text, text.contains("aaaaaa  time =2026-12-16 08:00:00 ; value = 1234"));
		assertTrue(text, text.contains("hhhhhh  time =2026-12-16 09:00:00 ; value = 72"));
		assertTrue(text, text.contains("dddddd  time = 2026-12-16 01:00:00 ~ 2026-12-16 02:00:00 ; value = deep"));
	}
}
