/*
 * Loads one day's Sleep through a fresh SleepDayData and draws it. Heart rates go into
 * chartView.f, and each minute of each sleep state becomes a point in one of four chartView
 * fields; the score and stage texts are read back from that SleepDayData. getSleep and getServer
 * expose the last loaded objects, and clear2 empties all five series and drops the SleepDayData.
 */
package com.ixdevia.iwan2.module.sleep.ui;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.RelativeLayout;

import com.artfulbits.aiCharts.b.bh;
import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.db.entity.Sleep;
import com.ixdevia.iwan2.common.db.entity.SleepHeartRate;
import com.ixdevia.iwan2.common.db.entity.SleepState;
import com.ixdevia.iwan2.module.sleep.SleepActivity;
import com.ixdevia.iwan2.module.sleep.SleepIconHelper;
import com.ixdevia.iwan2.module.sleep.holder.SleepDayHolder;
import com.ixdevia.iwan2.module.sleep.stats.SleepDayData;

import dolphin.tools.util.Logger2;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SleepDayView extends RelativeLayout implements View.OnClickListener {
	private SleepActivity activity;
	private SleepDayHolder views;

	private Date date;
	private Sleep sleep;
	private SleepDayData server;

	public SleepDayView(final SleepActivity act) {
		super(act);
		activity = act;
		views = new SleepDayHolder(act, this);
		views.chartView.setOnClickListener(this);
	}

	public void showDate(Date date) {
		views.emptyView.setVisibility(View.VISIBLE);
		this.date = date;
		server = new SleepDayData(activity, date);
		// sleep is replaced even when it has no states, so getSleep then returns null or that
		// empty Sleep.
		this.sleep = server.querySleep();
		if (sleep == null || sleep.getSleepStates() == null
				|| sleep.getSleepStates().size() == 0) {
			// Returning here skips the clears below, so the previous day's points stay in the
			// series while emptyView is shown.
			return;
		} 
		views.emptyView.setVisibility(View.GONE);
		Logger2.log("sleep.getStartTime()=" + sleep.getStartTime());
		// HH:mm is 24-hour, in the default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		views.startText.setText(sdf.format(sleep.getStartTime()));
		views.endText.setText(sdf.format(sleep.getEndTime()));

		// 加载数据
		views.chartView.e.A().clear();
		views.chartView.d.A().clear();
		views.chartView.c.A().clear();
		views.chartView.b.A().clear();
		views.chartView.f.A().clear();

		// 把心率处理了
		for (SleepHeartRate rate : sleep.getHeartRates()) {
			views.chartView.f.A().a(rate.getTime(),
					(double) rate.getValue().intValue());
		}
		Calendar cal = Calendar.getInstance();
		Calendar end = Calendar.getInstance();
		for (SleepState state : sleep.getSleepStates()) {
			cal.setTime(state.getStartTime());
			end.setTime(state.getEndTime());
			
			// Uses the same minute stepping as SleepChartView, with the end excluded: dream puts a
			// bh of 3 into d, shallow 2 into b, deep 1 into c, and anything else 4 into e. The
			// other three of b, c, d and e get 0 at that minute.
			while (cal.before(end)) {
				bh b = null;
				switch (state.getState()) {
				case dream:
					b = new bh(cal.getTimeInMillis(), 3);
					views.chartView.d.A().b(b);
					views.chartView.e.A().a(cal, (double) 0);
					views.chartView.c.A().a(cal, (double) 0);
					views.chartView.b.A().a(cal, (double) 0);
					break;
				case shallow:
					b = new bh(cal.getTimeInMillis(), 2);
					views.chartView.b.A().b(b);
					views.chartView.e.A().a(cal, (double) 0);
					views.chartView.d.A().a(cal, (double) 0);
					views.chartView.c.A().a(cal, (double) 0);
					break;
				case deep:
					b = new bh(cal.getTimeInMillis(), 1);
					views.chartView.c.A().b(b);
					views.chartView.e.A().a(cal, (double) 0);
					views.chartView.d.A().a(cal, (double) 0);
					views.chartView.b.A().a(cal, (double) 0);
					break;
				default:
					b = new bh(cal.getTimeInMillis(), 4);
					views.chartView.e.A().b(b);
					views.chartView.d.A().a(cal, (double) 0);
					views.chartView.c.A().a(cal, (double) 0);
					views.chartView.b.A().a(cal, (double) 0);
					break;
				}
				b.a((Object) Integer.valueOf(1));

				cal.add(Calendar.MINUTE, 1);
			}
		}

		views.chartView.a.b().a().b(
				sleep.getStartTime().getTime(), sleep.getEndTime().getTime());
		
		// The level icon uses the raw score rounded half-even by DecimalFormat("0"), so 84.6 gives
		// "85"; the score label comes from SleepDayData instead.
		views.levelText.setText(SleepIconHelper.iconForLevel(new DecimalFormat("0").format(sleep.getScore())));
		views.scoreText.setText(server.getScoreText());
		views.percentText.setText(server.getPercentText());
		
		views.deepText.setText(server.getDeepText());
		views.lightText.setText(server.getLightText());
		views.dreamText.setText(server.getDreamText());
		views.awakeText.setText(server.getAwakeText());
	}

	@Override
	public void onClick(View v) {
		// A click on any other id does nothing.
		if(R.id.title_right == v.getId() || R.id.chart_container == v.getId()){
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}else if(R.id.title_left == v.getId()){
			activity.pressBack();
		}
	}

	/**
	 * sleep and date are kept, so getSleep still returns the last day while getServer returns
	 * null. emptyView ends up hidden, unlike after a showDate for a day without data.
	 */
	public void clear2() {
		views.chartView.e.A().clear();
		views.chartView.d.A().clear();
		views.chartView.c.A().clear();
		views.chartView.b.A().clear();
		views.chartView.f.A().clear();
		server = null;
		views.emptyView.setVisibility(View.GONE);
	}

	
	public Sleep getSleep() {
		return sleep;
	}
	
	public SleepDayData getServer() {
		return server;
	}
}
