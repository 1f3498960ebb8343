/*
 * Tests the data management page with no band bound, and its month-range import, which sends a
 * sync request as a local broadcast. Setup builds the activity, signs a user in and records each
 * broadcast on the main activity's action in a list. The tests count that list after idling the
 * main looper. importRange opens the range dialog, writes the two month labels into its buttons
 * and confirms.
 */
package com.ixdevia.iwan2.module.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.server.SignedInUser;
import com.ixdevia.iwan2.module.summary.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The data page against the QQ stand-in, without a band, and its month-range import.
 */
@RunWith(RobolectricTestRunner.class)
public class DataManageActivityTest {

	private DataManageActivity activity;
	/**
	 * Filled by the receiver registered in open; it holds each sync request broadcast, in order of
	 * arrival.
	 */
	private final List<Intent> syncRequests = new ArrayList<Intent>();

	@Before
	public void open() {
		activity = Robolectric.buildActivity(DataManageActivity.class).setup().get();
		SignedInUser.signIn(activity, "ann");
		LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				syncRequests.add(intent);
			}
		}, new IntentFilter(MainActivity.ACTION));
	}

	@Test
	public void qqRowFailsToBindAndTheWeChatRowHasNoBand() {
		activity.findViewById(R.id.rl_qq_data_manage).performClick();
		assertEquals("QQ binding failed", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.rl_band_data_manage).performClick();
		assertEquals("Not bound", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pastMonthsImportAsksForTheWholeMonth() {
		// Last month, or an earlier one whose length differs from this month's.
		Calendar month = Calendar.getInstance();
		// For example, in a 31-day month a 30-day previous month is taken at once, while a 31-day
		// one is skipped, so the end-day check cannot pass just by matching the current month.
		do {
			month.add(Calendar.MONTH, -1);
		} while (month.getActualMaximum(Calendar.DATE) == Calendar.getInstance().getActualMaximum(Calendar.DATE));
		// The label uses the "year / month" form with a 1-based month, for example 4 for April.
		String label = month.get(Calendar.YEAR) + " / " + (month.get(Calendar.MONTH) + 1);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_contact_data_manage).getVisibility());
		// The same month as start and end makes a one-month range.
		importRange(label, label);

		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, syncRequests.size());
		Intent request = syncRequests.get(0);
		assertEquals(259, request.getIntExtra("case", 0));
		String yyyyMM = String.format("%04d%02d", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1);
		// The request spans the whole month, from day 01 to the month's last day; for a 30-day
		// month the end ends in 30.
		assertEquals(yyyyMM + "01", request.getStringExtra("startTime"));
		assertEquals(yyyyMM + month.getActualMaximum(Calendar.DATE), request.getStringExtra("endTime"));
		assertEquals(true, request.getBooleanExtra("isLoadHistory", false));
	}

	@Test
	public void rangeEndingBeforeItsStartIsRefused() {
		Calendar now = Calendar.getInstance();
		// The range starts in February of this year and ends in November of last year, so the end
		// comes before the start.
		importRange(now.get(Calendar.YEAR) + " / 2", (now.get(Calendar.YEAR) - 1) + " / 11");

		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("The month range is not valid", ShadowToast.getTextOfLatestToast());
		assertEquals(0, syncRequests.size());
		// Neither a broadcast nor a started screen results.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	/**
	 * The month buttons get their text set directly, so parsing is left to the confirm handler;
	 * the confirm button is found from the buttons' root view.
	 */
	private void importRange(String start, String end) {
		activity.findViewById(R.id.rl_contact_data_manage).performClick();
		activity.startMonthButton.setText(start);
		activity.endMonthButton.setText(end);
		((Button) activity.startMonthButton.getRootView().findViewById(R.id.btn_sure)).performClick();
	}
}
