/*
 * Inflates the sport tab screen without attaching it and binds its period radio buttons, titles
 * and tab host. It also binds the day pager and the three chart holders for week, month and year.
 * The tab host gets four tabs, labelled day, week, month and year, whose contents are views
 * already in the layout. The chart holders search the same root, so their ids must be present
 * there.
 */
package com.ixdevia.iwan2.module.sport.holder;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.ixdevia.iwan2.R;

public class SportTabsHolder {
	public View root;
	public RadioGroup periodGroup;
	public RadioButton dayButton, weekButton, monthButton, yearButton;
	public TextView title, subtitle;
	public TabHost tabHost;
	public ViewPager pager;
	public WeekdayChartHolder weekdayHolder;
	public DayOfMonthChartHolder dayOfMonthHolder;
	public MonthNameChartHolder monthNameHolder;

	public SportTabsHolder(Activity activity, LayoutInflater inflater) {
		// A null parent means the view is not attached; the caller has to add root to a parent
		// itself.
		root = inflater.inflate(R.layout.fragment_sport_tabs, null);
		title = (TextView) root.findViewById(R.id.sport_week_title);
		subtitle = (TextView) root.findViewById(R.id.sport_week_subtitle);
		periodGroup = (RadioGroup) root.findViewById(R.id.sport_period_group);
		dayButton = (RadioButton) root.findViewById(R.id.sport_day);
		weekButton = (RadioButton) root.findViewById(R.id.sport_week);
		monthButton = (RadioButton) root.findViewById(R.id.sport_month);
		yearButton = (RadioButton) root.findViewById(R.id.sport_year);

		tabHost = (TabHost) root.findViewById(android.R.id.tabhost);
		// setup must run before addTab when the TabHost is not hosted by a TabActivity, or adding
		// tabs fails.
		tabHost.setup();
		tabHost.addTab(tabHost
				.newTabSpec("day")
				.setIndicator("日")
				.setContent(R.id.sport_day_viewpager));
		tabHost.addTab(tabHost.newTabSpec("week").setIndicator("周")
				.setContent(R.id.sport_week_root));
		tabHost.addTab(tabHost.newTabSpec("month").setIndicator("月")
				.setContent(R.id.sport_month_root));
		tabHost.addTab(tabHost.newTabSpec("year").setIndicator("年")
				.setContent(R.id.sport_year_root));

		// The same view id serves as the day tab's content and as the pager, so the day tab shows
		// the pager directly.
		pager = (ViewPager) root.findViewById(R.id.sport_day_viewpager);
		weekdayHolder = new WeekdayChartHolder(activity, root);
		dayOfMonthHolder = new DayOfMonthChartHolder(activity, root);
		monthNameHolder = new MonthNameChartHolder(activity, root);
	}

}
