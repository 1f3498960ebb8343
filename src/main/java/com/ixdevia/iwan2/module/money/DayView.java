/*
 * Builds the detail page for one day. A GainSummary loads that day's gains and totals,
 * DayPageViews supplies the widgets, and the constructor fills them in one pass before adding the
 * root view to itself. The week strip comes from the shared GainRangeInfo, which is asked for each
 * day whether the gain threshold was met and whether a login event exists. The adapter calls
 * clearSummary when a page leaves the pager, and the fragment calls destroy at teardown, after
 * which the view's fields are null.
 */
package com.ixdevia.iwan2.module.money;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.app.activity.BaseMatteActivity;
import com.ixdevia.iwan2.common.db.entity.Gain;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.OtherStore;
import com.ixdevia.iwan2.common.server.UserLoader;
import com.ixdevia.iwan2.module.web.BizWebView;
import com.ixdevia.iwan2.module.web.WebActivity;
import com.ixdevia.iwan2.util.CalendarUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import dolphin.tools.util.ConnectivityUtil;

/**
 * 每日获取的积分详细页
 */
public class DayView extends LinearLayout implements View.OnClickListener {

	private BaseMatteActivity activity;
	private User user = null;

	LayoutInflater inflater;
	private GainSummary summary;
	DayPageViews views;
	/**
	 * The fixed day this page shows; the adapter compares it to decide whether a recycled page can
	 * serve a position.
	 */
	final Date date;

	public DayView(BaseMatteActivity activity, Date date, GainRangeInfo rangeInfo) {
		super(activity);

		this.activity = activity;
		this.date = date;

		
		summary = new GainSummary(activity, date);
		// Must run before any getter on summary, since the totals and the list are filled here.
		summary.loadGains();

		inflater = activity.getLayoutInflater();

		summary.getCouponCount();
		views = new DayPageViews(activity, this);

		views.backText.setOnClickListener(this);
		views.backText.setText(summary.getDateText());

		views.exchangeButton.setOnClickListener(this);

		// Spaces pad the number on both sides in whichever text view it lands in.
		String currentGains = " " + getCurGains() + " ";
		// With no gains used that day, the empty state replaces the gains panel: state 0 when a
		// network is available and 1 when not. The current total then moves into the empty text.
		if (summary.getUsedGains() == 0) {
			if (ConnectivityUtil
					.isNetworkAvailable(getContext()))
				views.showEmptyState(0);
			else
				views.showEmptyState(1);
			views.headerLayout.setBackgroundColor(Color.WHITE);
			views.gainsPanel.setVisibility(View.GONE);
			views.emptyGainsText.setText(currentGains);
		} else {
			views.currentGainsText.setText(currentGains);
		}

		views.usedGainsText.setText(summary.getUsedGains() + "");
		views.rangeText.setText(rangeInfo.getRangeText());
		views.summaryText.setText(activity.getString(R.string.gain_day_used)
				+ summary.getUsedGains()
				+ activity.getString(R.string.gain_day_remaining)
				+ summary.getRemainingGains()
				+ activity.getString(R.string.gain_day_postfix));

		List<Gain> gains = summary.getGainList();
		// gains stays null when no user is logged in, and in that case the list is left empty.
		if (gains != null) {
			((GainListAdapter) views.gainList.getAdapter()).addGains(gains);
			views.gainList.refresh();
		}

		Calendar today = Calendar.getInstance();
		Calendar c = Calendar.getInstance();
		CalendarUtils.truncateToDay(today);

		UserLoader ul = new UserLoader(activity);
		user = ul.loadUser();
		if (user != null) {
			c.setTime(rangeInfo.range[0]);
			int weekGain = 0, weekDeeper = 0, index = 0;
			// Walks the week day by day from range[0] through range[1], using index as the slot in
			// stepChecks and loginChecks. Each day spans from its start to 24 hours minus one
			// millisecond later.
			while (c.getTimeInMillis() <= rangeInfo.range[1].getTime()) {
				Date begTime = c.getTime();
				Date endTime = new Date(begTime.getTime() + 24 * 3600 * 1000 - 1);
				if(rangeInfo.hasEnoughGains(user, begTime, endTime)){
					views.stepChecks[index].setChecked(true);
					weekGain++;
				}else{
					// A day that misses is unchecked if it is today or earlier, and gets the
					// pending frame instead if it is still ahead.
					if (begTime.compareTo(today.getTime()) <= 0)
						views.stepChecks[index].setChecked(false);
					else
						views.stepChecks[index].setBackgroundResource(R.drawable.frame_push_hdpi);
				}
				if(rangeInfo.hasLoginEvent(user, begTime, endTime)){
					views.loginChecks[index].setChecked(true);
					weekDeeper++;
				}else{
					if (begTime.compareTo(today.getTime()) <= 0)
						views.loginChecks[index].setChecked(false);
					else
						views.loginChecks[index].setBackgroundResource(R.drawable.frame_push_hdpi);
				}
				index++;
				c.add(Calendar.DATE, 1);
			}
			
			int rgb=Color.rgb(239, 178, 15);
			// Five or more qualifying days in the week highlight the reward text with the gift
			// background and gold text.
			if (weekGain >= 5) {
				views.stepRewardText.setBackgroundResource(R.drawable.gift);
				views.stepRewardText.setTextColor(rgb);
			}

			if (weekDeeper >= 5) {
				views.loginRewardText.setBackgroundResource(R.drawable.gift);
				views.loginRewardText.setTextColor(rgb);
			}
		}
			

		// Wakes any thread waiting on rootView's monitor once every widget is filled.
		synchronized (views.rootView) {
			views.rootView.notifyAll();
		}
		addView(views.rootView);
	}

	String getCurGains() {
		Other o = new OtherStore(activity).findOther(null, Other.Type.currentGain);
		// Falls back to "0" when no current-gain record is stored.
		return (o != null) ? o.getValue() : "0";
	}

	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			activity.pressBack();
		} else if (v.getId() == R.id.exchange) {
			// The gift page URL carries the user id, or an empty username when no user was loaded.
			String url = BizWebView.getRegionPath(activity, "/app/gift.html?username="+((user!=null)?user.getId():""));
			WebActivity.launch(activity, url, false);
		}
	}
	
	public void clearSummary(){
		summary = null;
	}
	
	/**
	 * After this call the view holds no activity, views or summary, so nothing else may be called
	 * on it.
	 */
	public void destroy() {
		destroyDrawingCache();
		summary = null;
		views = null;
		activity = null;
		inflater = null;
	}
}
