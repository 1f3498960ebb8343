/*
 * Checks that ActivityDateRange returns null when nothing is recorded. It then stores a sport on 1
 * March, a sleep from 4 to 5 March and a gain on 10 March for the signed-in user, all through
 * SignedInUser.withDb. The range it returns must run from 1 March 00:00 to 10 March 00:00. So both
 * ends are cut to the start of their day, and the gain, not the sleep, sets the end.
 */
package com.ixdevia.iwan2.common.server;

import static com.ixdevia.iwan2.common.server.SignedInUser.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.entity.Gain;
import com.ixdevia.iwan2.common.db.entity.Sleep;
import com.ixdevia.iwan2.common.db.entity.Sport;
import com.ixdevia.iwan2.common.db.entity.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ActivityDateRangeTest {

	@Test
	public void rangeRunsFromTheFirstToTheLastRecordedDay() throws SQLException {
		Context context = RuntimeEnvironment.getApplication();
		// No user is signed in and no record exists yet, so there is no range.
		assertNull(new ActivityDateRange(context).getDateRange(null));
		final User user = SignedInUser.signIn(context, "alice");
		SignedInUser.withDb(context, new SignedInUser.DbWork<Void>() {
			public Void run(DatabaseHelper helper) throws SQLException {
				Sport sport = new Sport();
				sport.setUser(user);
				// The earliest record is at 9:30, but the start comes back as midnight of that
				// day.
				sport.setStartTime(at(2024, Calendar.MARCH, 1, 9, 30).getTime());
				helper.getSportDao().create(sport);
				Sleep sleep = new Sleep();
				sleep.setUser(user);
				sleep.setStartTime(at(2024, Calendar.MARCH, 4, 23, 0).getTime());
				sleep.setEndTime(at(2024, Calendar.MARCH, 5, 6, 0).getTime());
				helper.getSleepDao().create(sleep);
				Gain gain = new Gain();
				gain.setUser(user);
				// The gain at 18:00 on 10 March is later than the sleep's end on 5 March, so it
				// sets the end of the range, again at 00:00.
				gain.setDate(at(2024, Calendar.MARCH, 10, 18, 0).getTime());
				helper.getGainDao().create(gain);
				return null;
			}
		});

		Date[] range = new ActivityDateRange(context).getDateRange(null);
		assertEquals(at(2024, Calendar.MARCH, 1, 0, 0).getTime(), range[0]);
		assertEquals(at(2024, Calendar.MARCH, 10, 0, 0).getTime(), range[1]);
	}
}
