/*
 * Inflates the tabbed sleep layout without a parent and sets up four tabs, for day, week, month
 * and year, each showing a frame from the layout. The day frame is itself the ViewPager. The week,
 * total and year chart holders are then built on this same root, and each one finds and
 * initialises its own chart there. The radio group and buttons are only cached, and no listener is
 * attached to them here.
 */
package com.ixdevia.iwan2.module.sleep.holder;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.ixdevia.iwan2.R;

public class SleepPeriodHolder{

	public View rootView;
	public TextView titleText;

	public TextView summaryText;
	

	public RadioGroup periodGroup;

	public RadioButton dayButton;
	public RadioButton weekButton;
	public RadioButton monthButton;
	public RadioButton yearButton;
	
	public TabHost tabHost;
	
	public ViewPager pager;

	public SleepWeekChartHolder weekHolder;
	public SleepTotalChartHolder totalHolder;
	public SleepYearChartHolder yearHolder;

	

	public SleepPeriodHolder(Activity activity, LayoutInflater inflater){
		// A null parent makes rootView the inflated layout itself, not yet attached to any view
		// hierarchy.
		rootView = inflater.inflate(R.layout.fragment_sleep_tabs, null);
		titleText = (TextView)rootView.findViewById(R.id.titleText);

		summaryText = (TextView)rootView.findViewById(R.id.summaryText);
		
		periodGroup = (RadioGroup)rootView.findViewById(R.id.periodGroup);

		dayButton = (RadioButton)rootView.findViewById(R.id.dayRadio);
		weekButton = (RadioButton)rootView.findViewById(R.id.weekRadio);
		monthButton = (RadioButton)rootView.findViewById(R.id.monthRadio);
		yearButton = (RadioButton)rootView.findViewById(R.id.yearRadio);
		
		tabHost = (TabHost) rootView.findViewById(android.R.id.tabhost);
		// setup() must come before addTab when the TabHost is found by id rather than hosted by a
		// TabActivity.
		tabHost.setup();
		tabHost.addTab(tabHost.newTabSpec("day").setIndicator("日").setContent(R.id.dayFrame));
		tabHost.addTab(tabHost.newTabSpec("week").setIndicator("周").setContent(R.id.weekFrame));
		tabHost.addTab(tabHost.newTabSpec("month").setIndicator("月").setContent(R.id.monthFrame));
		tabHost.addTab(tabHost.newTabSpec("year").setIndicator("年").setContent(R.id.yearFrame));

		
		// This is the content view of the "day" tab, so the day tab shows the pager.
		pager = (ViewPager)rootView.findViewById(R.id.dayFrame);
		
		//初始化图表 
		weekHolder = new SleepWeekChartHolder(activity,rootView);
		// Each holder searches rootView for its chart, so all three chart views must exist in this
		// layout.
		totalHolder = new SleepTotalChartHolder(activity,rootView);
		yearHolder = new SleepYearChartHolder(activity,rootView);

	}

}
