/*
 * Saves one night with five states for a signed-in user and reads it back for March 5 through the
 * day and week query classes. The day test checks the record and its states, the deep percentage
 * and the stage texts, and that March 6 finds nothing. The week test adds a nap without states and
 * expects only the night in the list.
 */
package com.ixdevia.iwan2.module.sleep.stats;

import static com.ixdevia.iwan2.common.server.SignedInUser.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixdevia.iwan2.common.db.entity.Sleep;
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
	private User user;
	private Sleep sleep;
	/**
	 * Midnight of March 5, the day on which the saved night ends.
	 */
	private Date day = at(2024, Calendar.MARCH, 5, 0, 0).getTime();

	/**
	 * Every record here gets the score 80.4; each stage row pairs a state with its minutes.
	 */
	private Sleep saveSleep(Calendar start, Calendar end, Object[][] stages) throws SQLException {
		return SignedInUser.saveSleep(context, user, start, end, 80.4f, stages);
	}

	@Before
	public void saveNight() throws SQLException {
		context = RuntimeEnvironment.getApplication();
		user = SignedInUser.signIn(context, "alice");
		// 23:00 to 06:00: 60 min deep, 290 shallow, 40 dream, 20 wake, 10 falling asleep.
		sleep = saveSleep(at(2024, Calendar.MARCH, 4, 23, 0), at(2024, Calendar.MARCH, 5, 6, 0),
				new Object[][] { { State.insleep, 10 }, { State.shallow, 290 }, { State.deep, 60 },
						{ State.dream, 40 }, { State.wake, 20 } });
	}

	@Test
	public void dayQueryReadsTheNightAndItsStates() {
		SleepDayData data = new SleepDayData(context, day);
		Sleep found = data.querySleep();

		assertEquals(sleep.getId(), found.getId());
		assertEquals(5, found.getSleepStates().size());
		// The states add up to 10 + 290 + 60 + 40 + 20 = 420 minutes; 60 deep minutes of 420 is
		// 14.3, shown as "14%".
		assertEquals("14%", data.getPercentText());
		assertTrue(data.getDreamText().endsWith(CalendarUtils.formatDuration(40)));
		// The wake state is 20 minutes, yet the awake text ends with 30: the 10 falling-asleep
		// minutes are counted as awake, 20 + 10 = 30.
		assertTrue(data.getAwakeText().endsWith(CalendarUtils.formatDuration(30)));
		// A day on which no night ends gives null rather than an empty record.
		assertNull(new SleepDayData(context, at(2024, Calendar.MARCH, 6, 0, 0).getTime()).querySleep());
	}

	@Test
	public void weekQueryListsOnlyNightsWithStates() throws SQLException {
		// A nap without states ends the same day; its states sum to nothing, so it is not listed.
		saveSleep(at(2024, Calendar.MARCH, 5, 13, 0), at(2024, Calendar.MARCH, 5, 14, 0), new Object[0][]);
		SleepWeekData data = new SleepWeekData(context, day);
		List<SleepItem> items = data.querySleepList();

		assertEquals(1, items.size());
		// querySleepList also sets the sleep field, read here to see that the listed night is the
		// saved one.
		assertEquals(sleep.getId(), data.sleep.getId());
	}
}
