/*
 * Exercises the app's upload and import jobs against a CloudServer on the loopback address. Before
 * each test the server starts, HttpApi is pointed at it, ann is registered there, her credentials
 * are stored on the phone and her user is saved, and the database helper is opened. After each
 * test this is undone in reverse. Each test starts a job, waits with await until the local rows or
 * the server's account record change, then checks both.
 */
package com.ixdevia.iwan2.common.server;

import static com.ixdevia.iwan2.common.api.http.HttpApiTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixdevia.iwan2.common.api.http.HttpApi;
import com.ixdevia.iwan2.common.api.http.HttpApiTest;
import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.entity.BtDev;
import com.ixdevia.iwan2.common.db.entity.Sleep;
import com.ixdevia.iwan2.common.db.entity.SleepHeartRate;
import com.ixdevia.iwan2.common.db.entity.SleepMotion;
import com.ixdevia.iwan2.common.db.entity.SleepState;
import com.ixdevia.iwan2.common.db.entity.Sport;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.module.summary.MainActivity;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import cloudstub.CloudServer;

/**
 * The uploads and loads of the app's cloud jobs, against the local cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudJobsTest {

	/**
	 * Per-test state, set in signIn and released in stopCloud.
	 */
	private CloudServer cloud;
	private Context context;
	private User user;
	private DatabaseHelper db;

	@Before
	public void signIn() throws Exception {
		// Started on port 0; the base URL is built from getPort, not from a fixed port.
		cloud = new CloudServer(0, new File(".")).start();
		HttpApi.setBaseUrl("http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + cloud.getPort());
		context = RuntimeEnvironment.getApplication();
		// The server gets the account; AccountPrefs gets the same name and password on the phone.
		HttpApiTest.register(context, "ann", "pw1");
		new AccountPrefs(context).saveCredentials("ann", "pw1");
		user = new User();
		user.setId("ann");
		new UserLoader(context).saveUser(user);
		// Released through OpenHelperManager.releaseHelper in stopCloud.
		db = DatabaseHelper.getDataBaseHelper2(context);
	}

	@After
	public void stopCloud() {
		// The base URL is static in HttpApi, so it is reset after each test.
		HttpApi.setBaseUrl(null);
		cloud.stop();
		OpenHelperManager.releaseHelper();
	}

	@Test
	public void uploadedSportIsMarkedSyncedAndAMonthImportBringsItBack() throws Exception {
		final Dao<Sport, Integer> sports = db.getSportDao();
		// Parsed in the default time zone, unlike the GMT format in the sleep test.
		SimpleDateFormat local = new SimpleDateFormat("yyyyMMddHHmm");
		// 4200 and 3100 steps make the 7300 checked after the import.
		sports.create(sport(local.parse("202603100800"), 4200));
		sports.create(sport(local.parse("202603121900"), 3100));

		// The upload runs asynchronously; await polls until no sport row is left with sync false.
		new SportUploader(context).uploadSportData(null);
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				return sports.queryForEq("sync", false).isEmpty();
			}
		});

		// The data page's import of March, as the main screen's receiver takes it.
		sports.delete(sports.queryForAll());
		new AccountPrefs(context).setAutoLogin(true);
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		// Asks for 20260301 to 20260331, which covers both stored days, 10 and 12 March.
		MainActivity.broadcastSyncRequest(context, true, false, true, "20260301", "20260331");
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				return sports.queryForAll().size() == 2;
			}
		});
		int steps = 0;
		for (Sport sport : sports.queryForAll()) {
			steps += sport.getStepCount();
			assertTrue(sport.getSync());
		}
		// 4200 + 3100 = 7300, so both sessions came back whole.
		assertEquals(7300, steps);
		// Runs the activity through the rest of its lifecycle so it does not outlive the test.
		main.pause().stop().destroy();
	}

	@Test
	public void goalChangeReachesTheCloudAndIsMarkedSynced() throws Exception {
		final AimSync aims = new AimSync(context);
		// The second argument, "12000", is the value later read back from the server as sportAim.
		aims.uploadAims("480", "12000", false);
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return aims.getSportAim().getSync() && aims.getSleepAim().getSync();
			}
		});
		assertEquals("12000", cloud.account("ann").getJSONObject("aims").getString("sportAim"));
	}

	@Test
	public void uploadedSleepGetsTheCloudsStages() throws Exception {
		// The server keys this night by its end time in this GMT form, 202603110700.
		SimpleDateFormat gmt = new SimpleDateFormat("yyyyMMddHHmm");
		gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
		final Sleep sleep = new Sleep();
		sleep.setUser(user);
		sleep.setStartTime(gmt.parse("202603102300"));
		sleep.setEndTime(gmt.parse("202603110700"));
		sleep.setSync(false);
		db.getSleepDao().create(sleep);
		// Motion per sample: wake, shallow, deep, deep, shallow, wake.
		int[] motion = {30, 10, 0, 0, 12, 40};
		// The motion times are the hour string plus 10 + i * 5, so i = 0 gives minute 10 and i = 5
		// gives "202603102335".
		for (int i = 0; i < motion.length; i++) {
			SleepMotion sample = new SleepMotion();
			sample.setSleep(sleep);
			sample.setTime(gmt.parse("2026031023" + (10 + i * 5)));
			sample.setValue(motion[i]);
			db.getSleepMotionDao().create(sample);
		}
		// One heart sample in the first hour and one at 03:42 the next morning, both 58.
		for (String minute : new String[]{"202603102312", "202603110342"}) {
			SleepHeartRate heart = new SleepHeartRate();
			heart.setSleep(sleep);
			heart.setTime(gmt.parse(minute));
			heart.setValue(58);
			db.getSleepHeartRateDao().create(heart);
		}

		// await reloads the sleep by id until the upload marks it synced.
		new SleepUploader(context).uploadSleep(null);
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				return db.getSleepDao().queryForId(sleep.getId()).getSync();
			}
		});
		List<SleepState> states = db.getSleepStateDao().queryForAll();
		assertEquals(5, states.size());
		assertEquals(SleepState.State.wake, states.get(0).getState());
		assertEquals(SleepState.State.deep, states.get(2).getState());
		// The stored start has moved from 23:00 to 23:10, the time of the first motion sample.
		assertEquals(gmt.parse("202603102310"), db.getSleepDao().queryForId(sleep.getId()).getStartTime());
		// The stored night goes on to the intel side with each heart sample at its minute.
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				return cloud.account("ann").getJSONObject("sleeps").getJSONObject("202603110700").containsKey("heartRates");
			}
		});
		String hearts = cloud.account("ann").getJSONObject("sleeps").getJSONObject("202603110700")
				.getString("heartRates");
		// Each heart sample's minute must appear as a gt value in GMT yyyyMMddHHmm form; the
		// message argument prints the whole string if it fails.
		assertTrue(hearts, hearts.contains("\"gt\":\"202603102312\"") && hearts.contains("\"gt\":\"202603110342\""));
	}

	/**
	 * Distance is steps * 7 / 10 in integer math and calorie is steps / 25, so 4200 steps give
	 * 2940 and 168.0. Sync starts false so the upload includes the row.
	 */
	private Sport sport(Date start, int steps) {
		Sport sport = new Sport();
		sport.setUser(user);
		sport.setStartTime(start);
		sport.setStepCount(steps);
		sport.setDistance(steps * 7 / 10);
		sport.setCalorie(steps / 25f);
		sport.setAerobics(false);
		sport.setTypeCode(0);
		sport.setMode(0);
		sport.setSync(false);
		return sport;
	}
}
