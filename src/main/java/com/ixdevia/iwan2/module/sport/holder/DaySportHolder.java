/*
 * Inflates the day sport layout and keeps its buttons, texts, progress bars, chart and containers
 * in public fields for the code that fills them. The constructor does all lookups once, so every
 * id it names must exist under the root it searches.
 */
package com.ixdevia.iwan2.module.sport.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.artfulbits.aiCharts.ChartView;
import com.ixdevia.iwan2.R;

public class DaySportHolder {
	/**
	 * LayoutInflater.inflate with a non-null container attaches the layout to it and returns the
	 * container itself, so root is then the container and the lookups below search its whole
	 * subtree, earlier children included. With a null container, root is the inflated layout.
	 */
	public View root;
	public View separator;
	public Button actionButton;
	public TextView stepsText, distanceText, caloriesText, dateText;
	public ProgressBar stepsBar, distanceBar, caloriesBar, timeBar;
	public ChartView chartView;

	public TextView timeText, averageText;
	public LinearLayout detailLayout;
	public TextView minText, maxText;
	public TextView speedText, paceText, countText, durationText;
	public RelativeLayout goalLayout;
	public ImageView iconView;

	/**
	 * container is the parent the layout is inflated into; passing one already holding views with
	 * the same ids makes findViewById return whichever match it reaches first.
	 */
	public DaySportHolder(Activity activity, ViewGroup container) {
		root = activity.getLayoutInflater().inflate(R.layout.chart_day_view,container);
		actionButton = (Button) root.findViewById(R.id.day_action_button);
		separator = root.findViewById(R.id.day_look_separator);
		dateText = (TextView) root.findViewById(R.id.day_date);

		stepsText = (TextView) root.findViewById(R.id.sport_day_steps_text);
		distanceText = (TextView) root.findViewById(R.id.sport_calorie_value);
		caloriesText = (TextView) root.findViewById(R.id.sport_calories_text);
		chartView = (ChartView) root.findViewById(R.id.day_chart);
		// The chart's setup call runs right after the lookup, before any other field is bound, so
		// the chart is configured as soon as the holder exists.
		chartView.getChart().a(0);

		// The detail and goal section follows: text values, their enclosing layouts, and four
		// progress bars further down, each bound by its own id.
		timeText = (TextView) root.findViewById(R.id.sport_duration_text);
		averageText = (TextView) root.findViewById(R.id.sport_day_average_text);
		detailLayout = (LinearLayout) root.findViewById(R.id.sport_detail_root);
		minText = (TextView) root.findViewById(R.id.sport_day_min_text);
		maxText = (TextView) root.findViewById(R.id.sport_day_max_text);
		speedText = (TextView) root.findViewById(R.id.sport_day_speed_text);
		paceText = (TextView) root.findViewById(R.id.sport_day_pace_text);
		countText = (TextView) root.findViewById(R.id.sport_step_lengthen_text);
		durationText = (TextView) root.findViewById(R.id.sport_mild_value);
		goalLayout = (RelativeLayout) root.findViewById(R.id.sport_goal_root);
		stepsBar = (ProgressBar) root.findViewById(R.id.step_progress);
		distanceBar = (ProgressBar) root.findViewById(R.id.calorie_progress);
		caloriesBar = (ProgressBar) root.findViewById(R.id.mild_progress);
		timeBar = (ProgressBar) root.findViewById(R.id.duration_progress);
		iconView = (ImageView) root.findViewById(R.id.sport_comment_icon);
	}
}
