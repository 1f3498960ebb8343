package com.ixdevia.iwan2.module.sleep.stats;

import static com.ixdevia.iwan2.common.server.SignedInUser.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.entity.Sleep;
import com.ixdevia.iwan2.common.db.entity.SleepState;
import com.ixdevia.iwan2.common.db.entity.SleepState.State;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.SignedInUser;
import com.ixdevia.iwan2.module.sleep.adapter.SleepItem;
import com.ixdevia.iwan2.util.CalendarUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SleepStatsTest {
	private Context context;
	private Sleep sleep;
	private Date day = at(2024, Calendar.MARCH, 5, 0, 0).getTime();

	@Before
	public void saveNight() throws SQLException {
		context = RuntimeEnvironment.getApplication();
		final User user = SignedInUser.signIn(context, "alice");
		// 23:00 to 06:00: 60 min deep, 290 shallow, 40 dream, 20 wake, 10 falling asleep.
		sleep = SignedInUser.withDb(context, new SignedInUser.DbWork<Sleep>() {
			public Sleep run(DatabaseHelper helper) throws SQLException {
				Sleep night = new Sleep();
				night.setUser(user);
				night.setStartTime(at(2024, Calendar.MARCH, 4, 23, 0).getTime());
				night.setEndTime(at(2024, Calendar.MARCH, 5, 6, 0).getTime());
				night.setTotalDuration(420);
				night.setScore(80.4f);
				helper.getSleepDao().create(night);
				Calendar t = at(2024, Calendar.MARCH, 4, 23, 0);
				Object[][] stages = { { State.insleep, 10 }, { State.shallow, 290 }, { State.deep, 60 },
						{ State.dream, 40 }, { State.wake, 20 } };
				for (Object[] stage : stages) {
					SleepState state = new SleepState();
					state.setSleep(night);
					state.setState((State) stage[0]);
					state.setStartTime(t.getTime());
					t.add(Calendar.MINUTE, (Integer) stage[1]);
					state.setEndTime(t.getTime());
					helper.getSleepStateDao().create(state);
				}
				return night;
			}
		});
	}

	@Test
	public void dayQueryReadsTheNightAndItsStates() {
		SleepDayData data = new SleepDayData(context, day);
		Sleep found = data.querySleep();

		assertEquals(sleep.getId(), found.getId());
		assertEquals(5, found.getSleepStates().size());
		assertEquals("14%", data.getPercentText());
		assertTrue(data.getDreamText().endsWith(CalendarUtils.formatDuration(40)));
		assertTrue(data.getAwakeText().endsWith(CalendarUtils.formatDuration(30)));
		assertNull(new SleepDayData(context, at(2024, Calendar.MARCH, 6, 0, 0).getTime()).querySleep());
	}

	@Test
	public void weekQueryListsOnlyNightsWithStates() throws SQLException {
		// A nap without states ends the same day; its states sum to nothing, so it is not listed.
		final User user = sleep.getUser();
		SignedInUser.withDb(context, new SignedInUser.DbWork<Sleep>() {
			public Sleep run(DatabaseHelper helper) throws SQLException {
				Sleep nap = new Sleep();
				nap.setUser(user);
				nap.setStartTime(at(2024, Calendar.MARCH, 5, 13, 0).getTime());
				nap.setEndTime(at(2024, Calendar.MARCH, 5, 14, 0).getTime());
				nap.setTotalDuration(60);
				helper.getSleepDao().create(nap);
				return nap;
			}
		});
		SleepWeekData data = new SleepWeekData(context, day);
		List<SleepItem> items = data.querySleepList();

		assertEquals(1, items.size());
		assertEquals(sleep.getId(), data.sleep.getId());
	}
}
