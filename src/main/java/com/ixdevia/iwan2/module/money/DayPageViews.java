/*
 * Inflates the day page once and looks up each child view, so DayView can fill the texts and lists
 * without further lookups. The root is inflated against dayView for its layout parameters but is
 * not attached, so the caller must add rootView itself. The two check rows are built in code
 * rather than in the layout. The gain rows are rebuilt from the adapter each time GainList.refresh
 * runs.
 */
package com.ixdevia.iwan2.module.money;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.app.activity.BaseMatteActivity;

/**
 * The views of one day's coin page (R.layout.view_gain_day) that DayView fills: the date and
 * exchange buttons, the day's totals, the gain list and the week's step and login checks.
 */
class DayPageViews {
	final View rootView;
	final TextView backText;
	final View exchangeButton;
	final View headerLayout;
	final View gainsPanel;
	final TextView emptyStateText;
	final TextView emptyGainsText;
	final TextView currentGainsText;
	final TextView usedGainsText;
	final TextView rangeText;
	final TextView summaryText;
	final GainList gainList;
	/**
	 * Seven slots per row, one per day of the week. addChecks fills them, so they are null only
	 * until the constructor reaches that call.
	 */
	final CompoundButton[] stepChecks = new CompoundButton[7];
	final CompoundButton[] loginChecks = new CompoundButton[7];
	final TextView stepRewardText;
	final TextView loginRewardText;

	DayPageViews(BaseMatteActivity activity, DayView dayView) {
		rootView = LayoutInflater.from(activity).inflate(R.layout.view_gain_day, dayView, false);
		backText = (TextView) rootView.findViewById(R.id.back);
		exchangeButton = rootView.findViewById(R.id.exchange);
		headerLayout = rootView.findViewById(R.id.gain_header);
		gainsPanel = rootView.findViewById(R.id.gain_panel);
		emptyStateText = (TextView) rootView.findViewById(R.id.gain_empty_state);
		emptyGainsText = (TextView) rootView.findViewById(R.id.gain_empty_total);
		currentGainsText = (TextView) rootView.findViewById(R.id.gain_current);
		usedGainsText = (TextView) rootView.findViewById(R.id.gain_used);
		rangeText = (TextView) rootView.findViewById(R.id.gain_range);
		summaryText = (TextView) rootView.findViewById(R.id.gain_summary);
		stepRewardText = (TextView) rootView.findViewById(R.id.gain_step_reward);
		loginRewardText = (TextView) rootView.findViewById(R.id.gain_login_reward);
		// The adapter reads gains through the activity's database helper. The list shows nothing
		// until refresh is called.
		gainList = new GainList((LinearLayout) rootView.findViewById(R.id.gain_list),
				new GainListAdapter(activity, activity.getDatabaseHelper()));
		addChecks(activity, (ViewGroup) rootView.findViewById(R.id.gain_step_checks), stepChecks);
		addChecks(activity, (ViewGroup) rootView.findViewById(R.id.gain_login_checks), loginChecks);
	}

	private static void addChecks(BaseMatteActivity activity, ViewGroup row, CompoundButton[] checks) {
		for (int i = 0; i < checks.length; i++) {
			checks[i] = new CheckBox(activity);
			// The boxes are not clickable, so only the page's code sets these checks and a tap
			// cannot change them.
			checks[i].setClickable(false);
			// Width 0 with weight 1 splits the row evenly, so each of the seven boxes gets a
			// seventh of it.
			row.addView(checks[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
	}

	/**
	 * State 0: no coins that day; 1: no network to fetch them.
	 */
	void showEmptyState(int state) {
		emptyStateText.setVisibility(View.VISIBLE);
		// Any state other than 0 shows the network tip. Nothing else on the page is hidden here.
		emptyStateText.setText(state == 0 ? R.string.gain_day_empty : R.string.tips_9);
	}

	/**
	 * The day's gains, one row per adapter item, inside the scrolling page.
	 */
	static class GainList {
		final LinearLayout container;
		final GainListAdapter adapter;

		GainList(LinearLayout container, GainListAdapter adapter) {
			this.container = container;
			this.adapter = adapter;
		}

		GainListAdapter getAdapter() {
			return adapter;
		}

		void refresh() {
			// Removing every row first keeps the container matched to the adapter when refresh
			// runs more than once.
			container.removeAllViews();
			for (int i = 0; i < adapter.getCount(); i++) {
				// A null convert view means each row is built anew, and an empty adapter leaves
				// the container empty.
				container.addView(adapter.getView(i, null, container));
			}
		}
	}
}
