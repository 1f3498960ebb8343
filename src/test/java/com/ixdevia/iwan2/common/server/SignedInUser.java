package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.entity.Sleep;
import com.ixdevia.iwan2.common.db.entity.SleepState;
import com.ixdevia.iwan2.common.db.entity.User;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;
import java.util.Calendar;

/**
 * Test fixture: stores an account as the app's login does and saves its user.
 */
public class SignedInUser {

	public static User signIn(Context context, String account) {
		new AccountPrefs(context).saveCredentials(account, "secret");
		User user = new User();
		user.setId(account);
		user.setHeight(170);
		user.setWeight(60);
		new UserLoader(context).saveUser(user);
		return user;
	}

	/** Runs work with the app's database helper, released afterwards. */
	public static <T> T withDb(Context context, DbWork<T> work) throws SQLException {
		DatabaseHelper helper = DatabaseHelper.getDataBaseHelper2(context);
		try {
			return work.run(helper);
		} finally {
			OpenHelperManager.releaseHelper();
		}
	}

	/** Saves a sleep of user from start to end with the given stages, each a state and its minutes. */
	public static Sleep saveSleep(Context context, final User user, final Calendar start, final Calendar end,
			final float score, final Object[][] stages) throws SQLException {
		return withDb(context, new DbWork<Sleep>() {
			public Sleep run(DatabaseHelper helper) throws SQLException {
				Sleep night = new Sleep();
				night.setUser(user);
				night.setStartTime(start.getTime());
				night.setEndTime(end.getTime());
				night.setTotalDuration((int) ((end.getTimeInMillis() - start.getTimeInMillis()) / 60000));
				night.setScore(score);
				helper.getSleepDao().create(night);
				Calendar t = (Calendar) start.clone();
				for (Object[] stage : stages) {
					SleepState state = new SleepState();
					state.setSleep(night);
					state.setState((SleepState.State) stage[0]);
					state.setStartTime(t.getTime());
					t.add(Calendar.MINUTE, (Integer) stage[1]);
					state.setEndTime(t.getTime());
					helper.getSleepStateDao().create(state);
				}
				return night;
			}
		});
	}

	public interface DbWork<T> {
		T run(DatabaseHelper helper) throws SQLException;
	}

	/** The given local time. */
	public static Calendar at(int year, int month, int day, int hour, int minute) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, month, day, hour, minute);
		return c;
	}
}
