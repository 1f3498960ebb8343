/*
 * Saves two nights for a signed-in user and opens the sleep screen on March 5, passed as the
 * "key1" extra. In portrait it reads that night's duration, start, level, list and empty view,
 * then swipes back one page to a day that ends no night. In landscape it checks the stage texts
 * and the week chart, which must have one point per night and a goal marker only where the aim is
 * met. open() sets the controller that close() tears down, so every test must call open().
 */
package com.ixdevia.iwan2.module.sleep;

import static com.ixdevia.iwan2.common.server.SignedInUser.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.artfulbits.aiCharts.b.bh;
import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.db.entity.SleepState.State;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.SignedInUser;
import com.ixdevia.iwan2.module.sleep.ui.SleepChartView;
import com.ixdevia.iwan2.module.sleep.ui.SleepDayView;
import com.ixdevia.iwan2.module.sleep.widget.SleepChartView2;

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
public class SleepScreenTest {
	private Context context;
	private User user;
	private ActivityController<SleepActivity> controller;

	@Before
	public void saveNights() throws SQLException {
		context = RuntimeEnvironment.getApplication();
		user = SignedInUser.signIn(context, "alice");
		// Night to March 3: 6 h. Night to March 5: 7 h, 60 min of it deep. None ends on March 4.
		SignedInUser.saveSleep(context, user, at(2024, Calendar.MARCH, 3, 0, 0), at(2024, Calendar.MARCH, 3, 6, 0), 55,
				new Object[][] { { State.shallow, 360 } });
		// The stages add up to 290 + 60 + 40 + 30 = 420 minutes, the 7 h from 23:00 to 06:00; 82
		// is the night's score.
		SignedInUser.saveSleep(context, user, at(2024, Calendar.MARCH, 4, 23, 0), at(2024, Calendar.MARCH, 5, 6, 0), 82,
				new Object[][] { { State.shallow, 290 },
				{ State.deep, 60 }, { State.dream, 40 }, { State.wake, 30 } });
	}

	@After
	public void close() {
		controller.pause().stop().destroy();
	}

	/**
	 * The day goes in as a Date extra under "key1"; idling the main looper runs the page loading
	 * before anything is read.
	 */
	private SleepActivity open() {
		Date day = at(2024, Calendar.MARCH, 5, 0, 0).getTime();
		controller = Robolectric.buildActivity(SleepActivity.class,
				new Intent(context, SleepActivity.class).putExtra("key1", day)).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get();
	}

	/**
	 * The pager's child order need not match page order, so children are matched by the date each
	 * holds, and only pages already created can be found. A child that is not a SleepChartView is
	 * cast to SleepDayView.
	 */
	private static View page(ViewPager pager, int march) {
		Date day = at(2024, Calendar.MARCH, march, 0, 0).getTime();
		for (int i = 0; i < pager.getChildCount(); i++) {
			View child = pager.getChildAt(i);
			if (child instanceof SleepChartView ? day.equals(((SleepChartView) child).date)
					: day.equals(((SleepDayView) child).getServer().date)) {
				return child;
			}
		}
		throw new AssertionError("no page for March " + march);
	}

	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	@Test
	public void dayPagesShowTheNightAndSwipingMovesTheDate() {
		SleepActivity activity = open();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		View night = page(pager, 5);
		// 420 minutes formatted as "07h00'"; the start is the night's 23:00.
		assertEquals("07h00'", text(night, R.id.durationText));
		assertEquals("23:00", text(night, R.id.startText));
		// Score 82 is a good night.
		assertEquals(activity.getString(R.string.summary_sleep_level_1), text(night, R.id.levelText));
		assertEquals(1, ((ListView) night.findViewById(R.id.listView)).getAdapter().getCount());
		assertEquals(View.GONE, night.findViewById(R.id.emptyView).getVisibility());

		// Swiping one page back selects March 4 and writes it back into the activity's extras
		// under the same key. No night ends on that day, so its empty view shows.
		pager.setCurrentItem(pager.getCurrentItem() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(at(2024, Calendar.MARCH, 4, 0, 0).getTime(), activity.extras.getSerializable("key1"));
		assertEquals(View.VISIBLE, page(pager, 4).findViewById(R.id.emptyView).getVisibility());
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeShowsStagesAndWeekHours() throws SQLException {
		// Night to March 1: 9 h, over the default aim of 8 h that holds while none is stored.
		SignedInUser.saveSleep(context, user, at(2024, Calendar.FEBRUARY, 29, 22, 0), at(2024, Calendar.MARCH, 1, 7, 0), 90,
				new Object[][] { { State.shallow, 540 } });
		SleepActivity activity = open();
		// In landscape the day pages sit in dayFrame, not pager.
		View night = page((ViewPager) activity.findViewById(R.id.dayFrame), 5);
		// "01h00'" is the 60 deep minutes, and the light text "04h50'" is the 290 shallow minutes.
		assertEquals(activity.getString(R.string.text_sleep_deep) + ":01h00'", text(night, R.id.deepText));
		assertEquals(activity.getString(R.string.text_sleep_light) + ":04h50'", text(night, R.id.lightText));

		RadioButton week = (RadioButton) activity.findViewById(R.id.weekRadio);
		// Checking week, then month, then week loads the week chart twice. The count of one at
		// March 5 below then shows the repeat load added no duplicate.
		week.setChecked(true);
		((RadioButton) activity.findViewById(R.id.monthRadio)).setChecked(true);
		week.setChecked(true);
		shadowOf(Looper.getMainLooper()).idle();
		// Points are matched by their x against each day's midnight in milliseconds. The expected
		// 7.0 and 6.0 are 420/60 and 360/60 hours.
		double fifth = 0, third = 0;
		int points = 0;
		bh first = null, last = null;
		for (bh point : ((SleepChartView2) activity.findViewById(R.id.weekChartView)).getMainSeries().A()) {
			if (point.x == at(2024, Calendar.MARCH, 5, 0, 0).getTimeInMillis()) {
				fifth = point.y[0];
				last = point;
				points++;
			} else if (point.x == at(2024, Calendar.MARCH, 3, 0, 0).getTimeInMillis()) {
				third = point.y[0];
			} else if (point.x == at(2024, Calendar.MARCH, 1, 0, 0).getTimeInMillis()) {
				first = point;
			}
		}
		assertEquals(1, points);
		assertEquals(7.0, fifth, 1e-9);
		assertEquals(6.0, third, 1e-9);
		// Only the night that reaches the aim gets the goal marker.
		assertNotNull(first.marker);
		// March 5's 7 h falls short of the 8 h aim, so its point carries no marker.
		assertNull(last.marker);
	}
}
