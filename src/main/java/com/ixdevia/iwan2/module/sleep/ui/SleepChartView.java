/*
 * Shows sleep data for a date as a list, a four-series stage chart and summary texts, all read
 * from a fresh SleepWeekData built in showDate. A click either goes back through the activity or
 * switches it to landscape. clear3 empties the chart and blanks the placeholder, and release drops
 * the activity, data and date.
 */
package com.ixdevia.iwan2.module.sleep.ui;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.RelativeLayout;

import com.artfulbits.aiCharts.b.bn;
import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.db.entity.SleepState;
import com.ixdevia.iwan2.module.sleep.SleepActivity;
import com.ixdevia.iwan2.module.sleep.SleepIconHelper;
import com.ixdevia.iwan2.module.sleep.holder.SleepListHolder;
import com.ixdevia.iwan2.module.sleep.stats.SleepWeekData;

import java.util.Calendar;
import java.util.Date;

/**
 * setBackground(null), used below, needs API 16, and lint's NewApi check is suppressed for the
 * whole class.
 */
@SuppressLint("NewApi")
public class SleepChartView extends RelativeLayout implements View.OnClickListener {

	private SleepActivity activity;

	public Date date; //当前日期

	private SleepListHolder views;

	private SleepWeekData provider;

	public SleepChartView(SleepActivity act) {
		super(act);
		activity = act;

		views = new SleepListHolder(act, this);
		views.titleText.setOnClickListener(this);
		views.chartView.setOnClickListener(this);
		views.button.setOnClickListener(this);
		views.emptyView.setOnClickListener(this);
	}

	public void showDate(Date date) {
		// The placeholder is shown first and hidden only once states exist, so the early return
		// leaves it up.
		views.emptyView.setVisibility(View.VISIBLE); //显示空布局
		views.emptyView.setBackgroundResource(R.drawable.sport_no_data_hd);
		
		this.date = date;

		provider = new SleepWeekData(activity, date);
		// 先加载表头
		views.titleText.setText(provider.getDateText());
		// 加载睡眠数据
		views.listAdapter.setRecords(provider.querySleepList()); //加载列表

		// All four series are cleared before the empty check, so a day without data never keeps
		// the previous day's points.
		bn shallowSeries = (bn) views.chartView.getSeries().a("shallow");
		shallowSeries.A().clear();
		bn deepSeries = (bn) views.chartView.getSeries().a("deep");
		deepSeries.A().clear();
		bn dreamSeries = (bn) views.chartView.getSeries().a("dream");
		dreamSeries.A().clear();
		bn wakeSeries = (bn) views.chartView.getSeries().a("wakeup");
		wakeSeries.A().clear();

		Calendar cal = Calendar.getInstance(), end = Calendar.getInstance();
		//加载数据
		if(provider.sleep == null || provider.sleep.getSleepStates() == null
				|| provider.sleep.getSleepStates().size() == 0){
			return;
		}
		views.emptyView.setVisibility(View.GONE);
		views.emptyView.setBackground(null);
		for (SleepState state : provider.sleep.getSleepStates()) {
			cal.setTime(state.getStartTime());
			end.setTime(state.getEndTime());
			// Adds one point per minute from the state's start up to, but not including, its end:
			// 23:00 to 23:03 adds 23:00, 23:01 and 23:02 to every series. The matching series gets
			// its value (deep 1, shallow 2, dream 3, anything else 4 on wakeup), and the other
			// three get 0.
			while(cal.before(end)){
				switch (state.getState()) {
				case dream:
					dreamSeries.A().a(cal, (double) 3);
					wakeSeries.A().a(cal, (double) 0);
					deepSeries.A().a(cal, (double) 0);
					shallowSeries.A().a(cal, (double) 0);
					break;
				case shallow:
					shallowSeries.A().a(cal, (double) 2);
					wakeSeries.A().a(cal, (double) 0);
					dreamSeries.A().a(cal, (double) 0);
					deepSeries.A().a(cal, (double) 0);
					break;
				case deep:
					deepSeries.A().a(cal, (double) 1);
					wakeSeries.A().a(cal, (double) 0);
					dreamSeries.A().a(cal, (double) 0);
					shallowSeries.A().a(cal, (double) 0);
					break;
				default:
					wakeSeries.A().a(cal, (double) 4);
					dreamSeries.A().a(cal, (double) 0);
					deepSeries.A().a(cal, (double) 0);
					shallowSeries.A().a(cal, (double) 0);
					break;
				}
				
				cal.add(Calendar.MINUTE, 1);
			}
		}

		((com.artfulbits.aiCharts.b.a) views.chartView.getAreas().get(0)).b().a()
				.b(provider.sleep.getStartTime().getTime(), provider.sleep.getEndTime().getTime());
		views.startText.setText(provider.getStartText());
		views.endText.setText(provider.getEndText());
		views.durationText.setText(provider.getTotalText());
		// The same score text feeds both the level icon and the score label.
		views.levelText.setText(SleepIconHelper.iconForLevel(provider.getScoreText()));
		views.scoreText.setText(provider.getScoreText());
	}

	@Override
	public void onClick(View v) {
		// The branches compare view ids, and a click on any other id does nothing.
		if(R.id.listTitleText == v.getId()){
			activity.pressBack();
		}else if(R.id.aimButton == v.getId() || R.id.emptyView == v.getId()
				|| R.id.listChartView == v.getId()){
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
	}

	/**
	 * Unlike showDate, this hides the placeholder and drops its background, leaving the view
	 * blank; date is kept.
	 */
	public void clear3() {
		((bn) views.chartView.getSeries().a("shallow")).A().clear();
		((bn) views.chartView.getSeries().a("deep")).A().clear();
		((bn) views.chartView.getSeries().a("dream")).A().clear();
		((bn) views.chartView.getSeries().a("wakeup")).A().clear();
		provider = null;
		
		views.emptyView.setVisibility(View.GONE);
		views.emptyView.setBackground(null);
	}
	
	/**
	 * onClick calls methods on activity, so no click may reach this view after release.
	 */
	public void release() {
		activity = null;
		provider = null;
		date = null;
		views.emptyView.setBackground(null);
		views.emptyView.destroyDrawingCache();
		destroyDrawingCache();
	}
}
