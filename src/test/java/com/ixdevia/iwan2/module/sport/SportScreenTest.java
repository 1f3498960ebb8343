/*
 * Stores step records for March 3 and 5 and opens the sport screen on March 5 through the "key1"
 * extra. It checks the portrait day pages and swiping, the switch to the landscape charts and
 * back, and the landscape week chart. save() writes one Sport row per call through
 * SignedInUser.withDb. open() sets the controller that close() destroys after each test.
 */
package com.ixdevia.iwan2.module.sport;

import static com.ixdevia.iwan2.common.server.SignedInUser.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.artfulbits.aiCharts.b.bh;
import com.artfulbits.aiCharts.b.bn;
import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.entity.Sport;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.SignedInUser;
import com.ixdevia.iwan2.module.sport.chart.SportDetailView;
import com.ixdevia.iwan2.module.sport.widget.SportChartView2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class SportScreenTest {
	private Context context;
	private User user;
	private final Date day = at(2024, Calendar.MARCH, 5, 0, 0).getTime();

	/**
	 * Derives the other fields from steps in integer math: 3000 steps give 3000 × 7 / 10 = 2100
	 * distance and 3000 / 20 = 150.0 calories.
	 */
	private void save(final Calendar start, final int steps) throws SQLException {
		SignedInUser.withDb(context, new SignedInUser.DbWork<Object>() {
			public Object run(DatabaseHelper helper) throws SQLException {
				Sport sport = new Sport();
				sport.setUser(user);
				sport.setStartTime(start.getTime());
				sport.setStepCount(steps);
				sport.setDistance(steps * 7 / 10);
				sport.setCalorie(steps / 20f);
				return helper.getSportDao().create(sport);
			}
		});
	}

	@Before
	public void saveDays() throws SQLException {
		context = RuntimeEnvironment.getApplication();
		user = SignedInUser.signIn(context, "alice");
		// March 3 and 5 have steps, March 4 none.
		save(at(2024, Calendar.MARCH, 3, 9, 0), 3000);
		// The two March 5 records add up to 1400 + 5600 = 7000 steps.
		save(at(2024, Calendar.MARCH, 5, 8, 0), 1400);
		save(at(2024, Calendar.MARCH, 5, 9, 0), 5600);
	}

	private ActivityController<SportActivity> controller;

	/**
	 * Idling the main looper lets the pages load before the test reads them.
	 */
	private SportActivity open() {
		Intent intent = new Intent(context, SportActivity.class).putExtra("key1", day);
		controller = Robolectric.buildActivity(SportActivity.class, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get();
	}

	/** Closing the screen releases its database helper, so the next test starts on a new database. */
	@After
	public void close() {
		controller.pause().stop().destroy();
	}

	/** The page showing the given day of March 2024. */
	private static View page(ViewPager pager, int march) {
		// Each child is cast to SportDetailView and matched by selectedDate; a day not among the
		// created pages ends in the AssertionError.
		for (int i = 0; i < pager.getChildCount(); i++) {
			SportDetailView child = (SportDetailView) pager.getChildAt(i);
			if (child.selectedDate.equals(at(2024, Calendar.MARCH, march, 0, 0).getTime())) {
				return child;
			}
		}
		throw new AssertionError("no page for March " + march);
	}

	@Test
	public void dayPageShowsTheDaysTotalsAndSwipingChangesTheDay() {
		SportActivity activity = open();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.sport_day_view_pager);
		// Pages run from March 3 to March 5.
		assertEquals(3, pager.getAdapter().getCount());
		// Item 2 is the last of the three pages, March 5.
		assertEquals(2, pager.getCurrentItem());
		View today = page(pager, 5);
		// The view named sport_duration_text shows March 5's summed 7000 steps.
		assertEquals("7000", ((TextView) today.findViewById(R.id.sport_duration_text)).getText().toString());
		assertEquals(View.GONE, today.findViewById(R.id.sport_goal_root).getVisibility());
		// 70 agrees with 7000 steps against a 10000-step goal: 7000 × 100 / 10000 = 70.
		assertEquals(70, ((android.widget.ProgressBar) today.findViewById(R.id.step_progress)).getProgress());

		// Item 1 is March 4; selecting it writes that date into the activity's extras.
		pager.setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(at(2024, Calendar.MARCH, 4, 0, 0).getTime(), activity.extras.getSerializable("key1"));
		// March 4 has no records: the goal layout stays and no totals are written.
		View empty = page(pager, 4);
		assertEquals(View.VISIBLE, empty.findViewById(R.id.sport_goal_root).getVisibility());
		assertEquals("", ((TextView) empty.findViewById(R.id.sport_duration_text)).getText().toString());
	}

	@Test
	public void chartClickTurnsToTheHistoryChartsAndBackTurnsBack() {
		SportActivity activity = open();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.sport_day_view_pager);
		page(pager, 5).findViewById(R.id.day_chart).performClick();
		// Clicking the chart only requests landscape. The test then applies a landscape
		// configuration itself through the controller.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

		Configuration land = new Configuration(activity.getResources().getConfiguration());
		land.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(land);
		shadowOf(Looper.getMainLooper()).idle();
		// The week title shows the selected day as date and short weekday.
		assertEquals("2024-03-05 Tue", ((TextView) activity.findViewById(R.id.sport_week_title)).getText().toString());

		activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Back while in landscape requests portrait again.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeWeekChartHasOneBarPerStoredDay() {
		SportActivity activity = open();
		RadioButton week = (RadioButton) activity.findViewById(R.id.sport_week);
		week.setChecked(true);
		// Switching away and back refills the chart without repeating days.
		((RadioButton) activity.findViewById(R.id.sport_month)).setChecked(true);
		week.setChecked(true);
		shadowOf(Looper.getMainLooper()).idle();

		bn series = ((SportChartView2) activity.findViewById(R.id.week_day_chart)).getMainSeries();
		// fifth counts the points at March 5, each of which must be 7000. third and fourth start
		// at -1, so a missing day cannot pass as a stored value.
		int fifth = 0;
		double third = -1, fourth = -1;
		for (bh point : series.A()) {
			if (point.x == day.getTime()) {
				fifth++;
				assertEquals(7000, point.y[0], 0);
			} else if (point.x == at(2024, Calendar.MARCH, 3, 0, 0).getTimeInMillis()) {
				third = point.y[0];
			} else if (point.x == at(2024, Calendar.MARCH, 4, 0, 0).getTimeInMillis()) {
				fourth = point.y[0];
			}
		}
		assertEquals(1, fifth);
		assertEquals(3000, third, 0);
		// March 4 has no records yet still gets a point, with 0 steps.
		assertEquals(0, fourth, 0);
		// The header averages the visible week.
		assertTrue(((TextView) activity.findViewById(R.id.sport_week_subtitle)).getText().toString()
				.endsWith(String.valueOf(10000 / 7)));
	}
}
