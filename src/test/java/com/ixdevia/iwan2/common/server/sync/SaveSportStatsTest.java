/*
 * Saves step records through SaveSport for a signed-in user, then reads them back through the day,
 * day-total and monthly loaders. Records with the same start merge into one row. The day loader
 * groups March 5 into 15-minute buckets and leaves other days out. The monthly loader averages
 * daily sums per month up to the given date.
 */
package com.ixdevia.iwan2.common.server.sync;

import static com.ixdevia.iwan2.common.server.SignedInUser.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixdevia.iwan2.common.db.entity.Sport;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.SignedInUser;
import com.ixdevia.iwan2.module.sport.stats.DailySteps;
import com.ixdevia.iwan2.module.sport.stats.DaySportLoader;
import com.ixdevia.iwan2.module.sport.stats.MonthlySportLoader;
import com.ixdevia.iwan2.module.sport.stats.SportDayStats;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SaveSportStatsTest {
	private Context context;
	private User user;

	@Before
	public void signIn() {
		context = RuntimeEnvironment.getApplication();
		user = SignedInUser.signIn(context, "alice");
	}

	/**
	 * Builds one Sport owned by the user and runs a SaveSport task on it directly; the returned
	 * row is the stored one, so a merge shows in its step count.
	 */
	private Sport save(Calendar start, int steps, boolean aerobic) {
		Sport record = new Sport();
		record.setUser(user);
		record.setStartTime(start.getTime());
		return (Sport) new SaveSport(null, context, steps, user, aerobic).execute(new Sport[] { record });
	}

	@Test
	public void savedRecordsAreSummedByTheDayAndMonthQueries() {
		// Two records with one start merge into one row of 1100 steps.
		save(at(2024, Calendar.MARCH, 5, 8, 0), 600, true);
		// Same start as the 600-step save, so the row now holds 600 + 500 = 1100.
		Sport merged = save(at(2024, Calendar.MARCH, 5, 8, 0), 500, true);
		assertEquals(Integer.valueOf(1100), merged.getStepCount());
		save(at(2024, Calendar.MARCH, 5, 8, 5), 300, true);
		save(at(2024, Calendar.MARCH, 5, 9, 0), 200, false);
		save(at(2024, Calendar.MARCH, 6, 0, 0), 1000, false);
		save(at(2024, Calendar.APRIL, 1, 12, 0), 500, false);

		// Day page: 15-minute buckets of March 5 only.
		DaySportLoader day = new DaySportLoader(context, at(2024, Calendar.MARCH, 5, 0, 0).getTime());
		day.load();
		List<Sport> buckets = day.getSports();
		// The 8:00 row (1100) and the 8:05 row (300) share one bucket, giving 1400; 9:00 forms a
		// second bucket of 200. The March 6 and April rows fall outside the day.
		assertEquals(2, buckets.size());
		assertEquals(Integer.valueOf(1400), buckets.get(0).getStepCount());
		assertTrue(buckets.get(0).getAerobics());
		assertEquals(Integer.valueOf(200), buckets.get(1).getStepCount());
		assertFalse(buckets.get(1).getAerobics());

		// Day totals: the 1400-step bucket is active.
		SportDayStats stats = new SportDayStats(context, at(2024, Calendar.MARCH, 5, 0, 0).getTime());
		stats.load();
		// 1400 + 200 = 1600 in total, and only the 1400-step aerobic bucket counts as active.
		assertEquals(1600, stats.totalSteps);
		assertEquals(1400, stats.activeSteps);
		assertTrue(stats.distance > 0);

		// Year page: the average of the daily sums per month.
		List<DailySteps> months = new MonthlySportLoader(context, at(2024, Calendar.APRIL, 30, 0, 0).getTime())
				.loadMonthlySteps();
		assertEquals(2, months.size());
		// March has days of 1600 and 1000, averaging 1300; April has one day of 500.
		assertEquals(1300, months.get(0).steps);
		assertEquals(500, months.get(1).steps);
	}
}
