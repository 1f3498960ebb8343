/*
 * Shows one day's steps as a chart together with progress towards the user's goals. showDate loads
 * SportDayStats for the date and copies the goals into it from a lazily created SportGoal. It then
 * appends 15-minute bucket entries to the chart's first series and fills the goal texts and bars
 * when the day has steps. Only clearChart empties the series, so calling it between dates keeps an
 * earlier day's entries off the chart.
 */
package com.ixdevia.iwan2.module.sport.chart;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.artfulbits.aiCharts.b.bh;
import com.artfulbits.aiCharts.b.bn;
import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.util.CalendarUtils;
import com.ixdevia.iwan2.util.LogUtils;
import com.ixdevia.iwan2.util.PopupUtils;
import com.ixdevia.iwan2.common.db.entity.Sport;
import com.ixdevia.iwan2.module.sport.SportActivity;
import com.ixdevia.iwan2.module.sport.holder.DaySportHolder;
import com.ixdevia.iwan2.module.sport.stats.SportDayStats;
import com.ixdevia.iwan2.module.sport.stats.SportGoal;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Day sport detail view, shows the chart of a day together with the progress
 * towards the user's goals.
 */
@SuppressLint("NewApi")
public class SportDetailView extends RelativeLayout implements View.OnClickListener {

	private SportActivity activity;
	private DaySportHolder layout;

	public Date selectedDate;
	private SportDayStats server;
	/**
	 * Created on the first showDate and reused until clearChart or release sets it to null, after
	 * which the next showDate builds a new one.
	 */
	private SportGoal summaryServer;

	public SportDetailView(SportActivity target) {
		super(target);

		activity = target;
		layout = new DaySportHolder(target, this);
		layout.actionButton.setOnClickListener(this);
		layout.chartView.setOnClickListener(this);
		layout.separator.setOnClickListener(this);
		layout.goalLayout.setOnClickListener(this);
		layout.detailLayout.setOnClickListener(this);
	}

	/**
	 * Returns the holder's root view; the goal prompt and icon are shown first and are replaced by
	 * the figures only when the total steps text is not "0".
	 */
	public View showDate(Date date) {
		layout.goalLayout.setVisibility(View.VISIBLE);
		layout.iconView.setBackgroundResource(2130837820);
		this.selectedDate = date;

		server = new SportDayStats(activity, date);
		server.load();

		if (summaryServer == null) {
			summaryServer = new SportGoal(activity);
		}
		// The goals are set on the stats object before any of its text or percent getters below
		// are read.
		server.activeGoal = summaryServer.getMinimumSteps();
		server.stepGoal = summaryServer.getStepAim();
		server.calorieGoal = summaryServer.getCalorieAim();
		server.distanceGoal = summaryServer.getDistanceAim();

		bn serie = (bn) layout.chartView.getSeries().get(0);

		List<Sport> sports = server.getSports();

		Calendar c = Calendar.getInstance();
		c.setTime(server.date);
		CalendarUtils.truncateToDay(c);

		Calendar end = Calendar.getInstance();
		end.setTime(server.date);
		CalendarUtils.truncateToDay(end);
		end.add(Calendar.DATE, 1);
		// With c at midnight the loop covers 96 buckets, each 900000 ms (15 × 60 × 1000) wide, and
		// adds a zero entry where no record starts.
		end.add(Calendar.MILLISECOND, -1);

		// 保证所有BarChartPoint是连续的
		while (c.getTime().compareTo(end.getTime()) <= 0) {
			boolean empty = true;
			for (Sport s : sports) {
				// sport records starting inside this 15-minute bucket
				if (c.getTimeInMillis() <= s.getStartTime().getTime() && c.getTimeInMillis() + 900000 > s.getStartTime().getTime()) {
					// The raw step count is charted without clamping; above 1000 the entry gets
					// the highlight colour (1001 does, 1000 doesn't), and the Sport record is not
					// flagged.
					int step = s.getStepCount();

					bh point = new bh(c.getTimeInMillis(), step);
					point.a(s);

					if (step > 1000) {
						point.a(Integer.valueOf(Color.rgb(26, 255, 215)));
					}
					serie.A().b(point);

					empty = false;
				}
			}

			if (empty) {
				serie.A().a(c.getTimeInMillis(), new double[] { 0.0 });
			}

			c.add(Calendar.MINUTE, 15);
		}

		layout.actionButton.setText(server.formatDate());

		if (!server.getTotalStepsText().equals("0")) {
			SimpleDateFormat f = new SimpleDateFormat("HH:mm");
			layout.goalLayout.setVisibility(View.GONE);
			layout.iconView.setBackground(null);

			// distanceText and caloriesText get getDayStart and getDayEnd as HH:mm, e.g. 07:05 and
			// 22:40; each later text pairs an actual value with its goal, and each bar takes the
			// matching percentage.
			layout.distanceText.setText(f.format(server.getDayStart()));
			layout.caloriesText.setText(f.format(server.getDayEnd()));
			layout.stepsText.setText(server.getStepsPercent() + "%");

			// Steps information
			layout.timeText.setText(server.getTotalStepsText());

			layout.averageText.setText(summaryServer.getStepAim() + "");

			layout.stepsBar.setProgress(server.getStepsPercent());

			layout.minText.setText(server.getActiveStepsText());
			layout.maxText.setText(summaryServer.getMinimumSteps() + "");

			layout.distanceBar.setProgress(server.getActivePercent());

			// Calories information
			layout.speedText.setText(server.getCaloriesText());
			layout.paceText.setText(server.getCalorieGoalText() + "");

			layout.caloriesBar.setProgress(server.getCaloriePercent());

			// Distance information
			layout.countText.setText(server.getDistanceKm());
			layout.durationText.setText(server.getDistanceText() + "");

			layout.timeBar.setProgress(server.getDistancePercent());
		}

		return layout.root;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// Only real size or position changes reach the listener, and nothing happens while none is
		// set.
		if (changed && layoutListener != null) {
			layoutListener.onLayoutChanged();
		}
	}

	public SportDayStats getServer() {
		return server;
	}

	/**
	 * The chart, separator and detail root ask for landscape, while the goal root logs the
	 * selected date as yyyyMMddHHmm with the view height and shows the evaluation text in a popup
	 * at that view.
	 */
	@Override
	public void onClick(View view) {
		if (R.id.day_action_button == view.getId()) {
			activity.pressBack();
		} else if (R.id.day_chart == view.getId() || R.id.day_look_separator == view.getId() || R.id.sport_detail_root == view.getId()) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (R.id.sport_goal_root == view.getId()) {

			String str = new SimpleDateFormat("yyyyMMddHHmm").format(selectedDate);
			LogUtils.log("shdkfjsdhk = " + str + " ; v.getY() = " + view.getHeight(), LogUtils.getCallerInfo());
			PopupUtils.showToast(view.getContext(), view, getResources().getString(R.string.sport_evaluation_array));
		}
	}

	/**
	 * LayoutListener to notify layout changing event.
	 */
	private DayChangeListener layoutListener;

	public void setOnLayoutChangeListener(DayChangeListener listener) {
		layoutListener = listener;
	}

	/**
	 * Empties the first series and drops both stats objects, so the next showDate starts from an
	 * empty chart and a new SportGoal; the goal prompt stays hidden until then.
	 */
	public void clearChart() {
		bn serie = (bn) layout.chartView.getSeries().get(0);
		serie.A().clear();

		server = null;
		summaryServer = null;

		layout.goalLayout.setVisibility(View.GONE);
		layout.iconView.setBackground(null);
	}

	public void release() {
		activity = null;
		server = null;
		summaryServer = null;
		selectedDate = null;
		layout.iconView.setBackground(null);
		layout.goalLayout.destroyDrawingCache();
		this.destroyDrawingCache();
	}
}
