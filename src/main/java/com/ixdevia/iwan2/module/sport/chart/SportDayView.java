/*
 * Fills a day's step chart from a DaySportLoader. showDay loads the day's Sport records and walks
 * the day in 15-minute buckets. Each record that starts in a bucket adds one entry, and a bucket
 * with no record gets a zero entry, so the x-axis has no gaps. Clicking the chart switches the
 * activity to landscape.
 */
package com.ixdevia.iwan2.module.sport.chart;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.artfulbits.aiCharts.b.bh;
import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.util.CalendarUtils;
import com.ixdevia.iwan2.common.app.activity.BaseMatteActivity;
import com.ixdevia.iwan2.common.db.entity.Sport;
import com.ixdevia.iwan2.module.sport.holder.SportChartHolder;
import com.ixdevia.iwan2.module.sport.stats.DaySportLoader;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Day sport chart view, fills the chart with the steps of a day.
 */
public class SportDayView extends RelativeLayout implements View.OnClickListener {

	private BaseMatteActivity activity;
	private SportChartHolder layout;
	/**
	 * Replaced on every showDay call, so getServer returns the loader of the most recent day, or
	 * null before the first call.
	 */
	private DaySportLoader server;
	private Date selectedDate;

	public SportDayView(BaseMatteActivity target) {
		super(target);

		activity = target;
		layout = new SportChartHolder(target, this);
		layout.chartView.setOnClickListener(this);

	}

	/**
	 * The container is shown first and hidden only when the day has records, so a day with no
	 * records leaves it visible and the chart untouched.
	 */
	public void showDay(Date date) {
		layout.container.setVisibility(View.VISIBLE);
		this.selectedDate = date;

		server = new DaySportLoader(activity, date);
		server.load();

		List<Sport> sports = server.getSports();

		if (sports.size() != 0) {
			layout.container.setVisibility(View.GONE);
			layout.series.A().clear();
			Calendar c = Calendar.getInstance();
			c.setTime(server.date);
			CalendarUtils.truncateToDay(c);

			Calendar end = Calendar.getInstance();
			end.setTime(server.date);
			CalendarUtils.truncateToDay(end);
			end.add(Calendar.DATE, 1);
			// end is the last millisecond of the day, so the inclusive loop test stops after the
			// last bucket; starting at midnight on a 24-hour day that gives 96 buckets, 00:00
			// through 23:45.
			end.add(Calendar.MILLISECOND, -1);

			// 保证所有BarChartPoint是连续的
			while (c.getTime().compareTo(end.getTime()) <= 0) {
				boolean empty = true;
				for (Sport s : sports) {
					// sport records starting inside this 15-minute bucket
					if (c.getTimeInMillis() <= s.getStartTime().getTime() && c.getTimeInMillis() + 900000 > s.getStartTime().getTime()) {
						// Negative step counts are charted as 0, and a bucket holding several
						// records gets one entry per record at the same x value.
						int step = s.getStepCount() < 0 ? 0 : s.getStepCount();

						bh serie = new bh(c.getTimeInMillis(), step);
						serie.a(s);

						// more than 1000 steps in a bucket count as aerobic
						if (step > 1000) {
							// The flag is written back onto the loader's Sport objects: 1001 steps
							// sets it and colours the entry, while exactly 1000 clears it and
							// keeps the default colour.
							s.setAerobics(true);
							serie.a(Integer.valueOf(Color.rgb(26, 255, 215)));
						} else {
							s.setAerobics(false);
						}

						layout.series.A().b(serie);

						empty = false;
					}
				}

				if (empty) {
					layout.series.A().a(c.getTimeInMillis(), new double[] { 0.0 });
				}

				c.add(Calendar.MINUTE, 15);
			}

			layout.chartView.setTodayDate(server.date);
		}
	}

	@Override
	public void onClick(View view) {
		if (R.id.title_back_id == view.getId()) {
			activity.pressBack();
		} else if (R.id.chart_holder_id == view.getId() || R.id.matte_bg == view.getId()) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
	}

	public DaySportLoader getServer() {
		return server;
	}
}
