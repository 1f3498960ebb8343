/*
 * Checks RealtimeSportUploader.findSportInRange against two Sport2 sessions on 5 March: bob's from
 * 10:00 to 11:00 and alice's from 12:00 to 13:00. A range from 10:20 to 10:30, inside bob's
 * session only, finds nothing for alice. Ranges from 12:50 to 13:10 and from 11:50 to 12:30 each
 * return alice's session, so a session that merely overlaps the range is found. Each session is
 * written through SignedInUser.withDb, which releases the helper afterwards.
 */
package com.ixdevia.iwan2.common.server;

import static com.ixdevia.iwan2.common.server.SignedInUser.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.entity.Sport2;
import com.ixdevia.iwan2.common.db.entity.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.sql.SQLException;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class Sport2RangeQueryTest {

	/**
	 * Stores one session for user from start to end and returns it with the id that create
	 * assigned.
	 */
	private Sport2 store(Context context, final User user, final Calendar start, final Calendar end)
			throws SQLException {
		return SignedInUser.withDb(context, new SignedInUser.DbWork<Sport2>() {
			public Sport2 run(DatabaseHelper helper) throws SQLException {
				Sport2 sport = new Sport2();
				sport.setUser(user);
				sport.setStartTime(start.getTime());
				sport.setEndTime(end.getTime());
				helper.getSport2Dao().create(sport);
				return sport;
			}
		});
	}

	@Test
	public void findsOnlyTheCurrentUsersSession() throws SQLException {
		Context context = RuntimeEnvironment.getApplication();
		User bob = SignedInUser.signIn(context, "bob");
		User alice = SignedInUser.signIn(context, "alice");
		// bob's session, 10:00 to 11:00.
		store(context, bob, at(2024, Calendar.MARCH, 5, 10, 0), at(2024, Calendar.MARCH, 5, 11, 0));
		// alice's session, 12:00 to 13:00; its id is what the queries must return.
		Sport2 mine = store(context, alice, at(2024, Calendar.MARCH, 5, 12, 0), at(2024, Calendar.MARCH, 5, 13, 0));
		RealtimeSportUploader uploader = new RealtimeSportUploader(context);

		// bob's session spans this range, alice has none there.
		assertNull(uploader.findSportInRange(alice,
				at(2024, Calendar.MARCH, 5, 10, 20).getTime(), at(2024, Calendar.MARCH, 5, 10, 30).getTime()));
		// Ends inside the range.
		assertEquals(mine.getId(), uploader.findSportInRange(alice,
				at(2024, Calendar.MARCH, 5, 12, 50).getTime(), at(2024, Calendar.MARCH, 5, 13, 10).getTime()).getId());
		// Spans the end of the range.
		assertEquals(mine.getId(), uploader.findSportInRange(alice,
				at(2024, Calendar.MARCH, 5, 11, 50).getTime(), at(2024, Calendar.MARCH, 5, 12, 30).getTime()).getId());
	}
}
