/*
 * Builds the landscape sleep charts behind four tabs: a pager of daily SleepDayView pages, and
 * week, month and year charts filled from DailySleepProvider, SleepRangeModel and
 * MonthlySleepProvider. onCreateView1 makes the three data sources from the "key1" date in the
 * activity extras, wires the radio buttons and the tab host, and sets up the pager. Checking a
 * radio button switches the tab; the tab change then loads that tab's data, clears its series and
 * refills it with one point per day or month, padding gaps with zero points. The week and month
 * camera listeners call fillDayChart and fillMonthChart again to prepend older days as the chart
 * scrolls, which is why these methods and several fields are package-visible.
 */
package com.ixdevia.iwan2.module.sleep.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TabHost;

import com.artfulbits.aiCharts.b.bh;
import com.artfulbits.aiCharts.b.bn;
import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.app.activity.BaseMatteActivity;
import com.ixdevia.iwan2.common.app.fragment.BaseFragment;
import com.ixdevia.iwan2.common.server.ActivityDateRange;
import com.ixdevia.iwan2.module.sleep.SleepActivity;
import com.ixdevia.iwan2.module.sleep.holder.SleepPeriodHolder;
import com.ixdevia.iwan2.module.sleep.stats.DailySleep;
import com.ixdevia.iwan2.module.sleep.stats.DailySleepProvider;
import com.ixdevia.iwan2.module.sleep.stats.MonthlySleep;
import com.ixdevia.iwan2.module.sleep.stats.MonthlySleepProvider;
import com.ixdevia.iwan2.module.sleep.stats.SleepRangeModel;
import com.ixdevia.iwan2.module.sleep.ui.SleepDayView;
import com.ixdevia.iwan2.util.LogUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 横屏睡眠图表，包含日、周、月、年四个标签。
 */
public class SleepChartFragment extends BaseFragment implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener, TabHost.OnTabChangeListener {
    /**
     * Day-level source for the week tab; loadWeek moves its range[0] calendar, and
     * WeekChartListener queries it on scroll.
     */
    DailySleepProvider weekData;
    /**
     * Day-level source for the month tab, also queried by MonthChartListener.
     */
    SleepRangeModel monthData;
    private MonthlySleepProvider yearData;

    /**
     * First and last day of the pager; page i shows range[0] plus i days.
     */
    Date[] range;

    SleepPeriodHolder views;
    BaseMatteActivity activity;
    private LayoutInflater inflater;
    /**
     * True until the adapter builds the page at currentPage and fills the header from it.
     */
    boolean pendingInit;
    /**
     * The last page passed to updateHeader, read by the adapter for the first header fill.
     */
    int currentPage;

    @Override
    public View onCreateView1(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        activity = (BaseMatteActivity) getActivity();
        this.inflater = inflater;
        // Set before setupPager so the adapter's first instantiateItem can fill the header.
        pendingInit = true;

        Date startDate = (Date) ((SleepActivity) activity).extras.getSerializable("key1");

        weekData = new DailySleepProvider(activity, startDate);
        monthData = new SleepRangeModel(activity, startDate);
        yearData = new MonthlySleepProvider(activity, startDate);

        views = new SleepPeriodHolder(activity, inflater);
        views.dayButton.setOnCheckedChangeListener(this);
        // The tab host listener is attached only further down, so this first check underlines the
        // day button and selects the day tab without starting any load.
        views.dayButton.setChecked(true);

        views.weekButton.setOnCheckedChangeListener(this);
        views.monthButton.setOnCheckedChangeListener(this);
        views.yearButton.setOnCheckedChangeListener(this);
        setupPager();

        views.tabHost.setOnTabChangedListener(this);

        return views.rootView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.topbar_view_imgbtn_left == id) {
            back();
        }

    }

    @Override
    public void onTabChanged(String tabId) {
        // Any failure while loading is printed and dropped, so the tab's chart keeps whatever
        // state it reached.
        try {
            if ("day".equals(tabId)) {
                updateHeader(views.pager.getCurrentItem());
            } else if ("week".equals(tabId)) {
                loadWeek();
            } else if ("month".equals(tabId)) {
                loadMonth();
            } else if ("year".equals(tabId)) {
                loadYear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (R.id.dayRadio == buttonView.getId()) {
                // Each branch resets the underline of all four buttons and leaves only the checked
                // one underlined; other paint flags are kept. Uncheck events are ignored.
                views.dayButton.getPaint().setUnderlineText(true); // 下划线
                views.weekButton.getPaint().setUnderlineText(false); // 取消设置的下划线
                views.monthButton.getPaint().setUnderlineText(false); // 取消设置的下划线
                views.yearButton.getPaint().setUnderlineText(false); // 取消设置的下划线
                views.tabHost.setCurrentTabByTag("day");
            } else if (R.id.weekRadio == buttonView.getId()) {
                views.dayButton.getPaint().setUnderlineText(false); // 取消设置的下划线
                views.weekButton.getPaint().setUnderlineText(true); // 下划线
                views.monthButton.getPaint().setUnderlineText(false); // 取消设置的下划线
                views.yearButton.getPaint().setUnderlineText(false); // 取消设置的下划线
                views.tabHost.setCurrentTabByTag("week");
            } else if (R.id.monthRadio == buttonView.getId()) {
                views.dayButton.getPaint().setUnderlineText(false); // 取消设置的下划线
                views.weekButton.getPaint().setUnderlineText(false); // 取消设置的下划线
                views.monthButton.getPaint().setUnderlineText(true); // 下划线
                views.yearButton.getPaint().setUnderlineText(false); // 取消设置的下划线
                views.tabHost.setCurrentTabByTag("month");
            } else if (R.id.yearRadio == buttonView.getId()) {
                views.dayButton.getPaint().setUnderlineText(false); // 取消设置的下划线
                views.weekButton.getPaint().setUnderlineText(false); // 取消设置的下划线
                views.monthButton.getPaint().setUnderlineText(false); // 取消设置的下划线
                views.yearButton.getPaint().setUnderlineText(true); // 下划线
                views.tabHost.setCurrentTabByTag("year");
            }
        }
    }

    private void setupPager() {
        Date startDate = (Date) ((SleepActivity) activity).extras.getSerializable("key1");
        try {
            // On failure both ends fall back to the start date, which gives a single page.
            range = new ActivityDateRange(activity).getDateRange(null);
        } catch (Exception e1) {
            e1.printStackTrace();
            range = new Date[]{startDate, startDate};
        }
        // Widens the range to take in the start date: a missing or later range[0] becomes the
        // start date, and a missing or earlier range[1] becomes it too. Example: range Mar 1 to
        // Mar 10 with start Mar 12 sets range[1] to Mar 12, giving 12 pages.
        if (range[0] != null && !startDate.before(range[0])) {
            if (range[1] == null || startDate.after(range[1])) {
                range[1] = startDate;
            }
        } else {
            range[0] = startDate;
        }

        SleepPagerAdapter adapter = new SleepPagerAdapter(this, getPageCount());
        // The listener goes on before setCurrentItem so the selection below goes through
        // updateHeader.
        views.pager.setOnPageChangeListener(new ChartPageListener(this));
        views.pager.setAdapter(adapter);
        final int page = getPageIndex(startDate);
        views.pager.setCurrentItem(page);
        // If the pager has not created its child views yet, this only records currentPage and the
        // adapter fills the header through pendingInit.
        updateHeader(page);
    }

    private int getPageCount() {
        // 换算到天数，0:00天;24:00不算，本地时间处理
        int pageSize = (int) ((range[1].getTime() - range[1].getTimezoneOffset()
                * 60 * 1000 - range[0].getTime() + range[0].getTimezoneOffset()
                * 60 * 1000) / (24 * 3600 * 1000L)) + 1;
        LogUtils.log("pageSize = " + pageSize, LogUtils.getCallerInfo());
        return pageSize;
    }

    /**
     * 返回显示的索引
     */
    private int getPageIndex(Date currentDate) {
        // Same local-day arithmetic without the +1, so the day of range[0] is page 0 and a date
        // two local days later is page 2.
        return (int) ((currentDate.getTime() - currentDate.getTimezoneOffset()
                * 60 * 1000 - range[0].getTime() + range[0].getTimezoneOffset()
                * 60 * 1000) / (24 * 3600 * 1000L));
    }

    void updateHeader(int page) {
        currentPage = page;
        // Only the pages the pager holds as children are scanned; if the page is not among them
        // the header is left unchanged.
        for (int i = 0; i < views.pager.getChildCount(); i++) {
            SleepDayView view = (SleepDayView) views.pager.getChildAt(i);
            // The tag is the Integer position set by SleepPagerAdapter.instantiateItem.
            if (page == (Integer) view.getTag()) {
                views.titleText.setText(view.getServer().getDateText());
                views.summaryText.setText(view.getServer().getTotalText());
            }
        }

    }

    /**
     * Walks day by day and adds one point per day to the week series: a real point when the next
     * record's date equals the walk day exactly, otherwise a zero point. Records must be sorted
     * ascending and sit on the walk's steps to the millisecond, or they are never matched.
     * Example: records for Mar 10 and Mar 12 only start the walk at Feb 25 (Mar 12 minus 15 days),
     * giving zero points Feb 25 to Mar 9, a real one for Mar 10, zero for Mar 11 and a real one
     * for Mar 12.
     */
    void fillDayChart(List<DailySleep> series) {
        Calendar startTime = Calendar.getInstance();
        DailySleep last = null;
        if (series.size() > 0) {
            startTime.setTime(series.get(0).date);
            last = series.get(series.size() - 1);
            Calendar lastTime = Calendar.getInstance();
            lastTime.setTime(last.date);
            lastTime.add(Calendar.DATE, -15);
            // The walk starts at the earlier of the first record and 15 days before the last, so
            // at least 16 days are drawn when records exist.
            startTime = (lastTime.before(startTime) ? lastTime : startTime);
        } else {
            // With no records the walk spans weekData.range[0] to range[1].
            startTime.setTime(weekData.range[0].getTime());
        }
        // A reload that overlaps days already shown replaces them rather than repeating them.
        views.weekHolder.chartView.removePoints(startTime.getTimeInMillis(),
                (last == null ? weekData.range[1].getTime() : last.date).getTime());

        Calendar currentTime = Calendar.getInstance();
        int i = 0;
        while (startTime.getTime().compareTo(
                ((last == null) ? weekData.range[1].getTime() : last.date)) <= 0) {
            if (i < series.size()) {
                currentTime.setTime(series.get(i).date);
            }
            if (i < series.size() && currentTime.compareTo(startTime) == 0) {
                // totalDuration (minutes) / 60 is the Y value in hours. Example: 450 gives 7.5, which
                // is compared with sleepAimHours, also in hours.
                double hours = series.get(i).totalDuration / 60.0;
                bh point = new bh(currentTime.getTimeInMillis(),
                        hours);
                // The DailySleep rides on the point as its tag, while padding points get Boolean
                // false.
                point.a(series.get(i));
                // 过阈值做标记
                if (hours >= weekData.sleepAimHours) {
                    point.a(getResources().getDrawable(
                            R.drawable.ic_circle_blue));
                }
                views.weekHolder.series.A().b(point);
                i++;
            } else {
                bh point = new bh(startTime.getTimeInMillis(), 0.0);
                point.a((Object) false);
                views.weekHolder.series.A().b(point);
            }
            // Advances one calendar day, so a daylight-saving change keeps the same clock time,
            // matching records stored on that time.
            startTime.add(Calendar.DATE, 1);
        }
    }

    private void loadWeek() {
        Calendar calendar = Calendar.getInstance();

        // The query covers the 60 days ending 5 days after the activity's date, whatever range an
        // earlier scroll left in the provider.
        weekData.range[0].setTime((Date) ((SleepActivity) activity).extras.getSerializable("key1"));
        weekData.range[0].add(Calendar.DATE, 5);
        calendar.setTime(weekData.range[0].getTime());
        calendar.add(Calendar.DATE, -60);
        // Returns 60 days ending at range[0]; fillDayChart then draws from the first returned
        // record.
        List<DailySleep> sleeps = weekData.loadDailySleeps(
                calendar.getTime(), weekData.range[0].getTime());
        /**
         * 添加相机监听，围绕区域范围查询数据
         */
        views.weekHolder.chartView
                .setCameraListener(new WeekChartListener(this));
        /* 第一步：清除现有数据并重新填充 */
        views.weekHolder.series.A().clear();

        fillDayChart(sleeps);

        // Counted from the activity's date, not from weekData.range[0], which was moved 5 days
        // ahead above.
        Calendar beg = Calendar.getInstance();
        beg.setTime((Date) ((SleepActivity) activity).extras.getSerializable("key1"));
        beg.add(Calendar.DATE, -6);
        // 第二步：调整范围到1屏
        ((com.artfulbits.aiCharts.b.a) views.weekHolder.chartView
                .getAreas().get(0)).b().a()
                .a(beg.getTimeInMillis(), 5.616e8);
    }

    /**
     * Same day walk as fillDayChart but for the month series: it looks back 35 days from the last
     * record and falls back to monthData.calendars when the list is empty. MonthChartListener
     * calls it again to prepend older days.
     */
    final void fillMonthChart(List<DailySleep> sleeps) {
        Calendar startTime = Calendar.getInstance();
        DailySleep last = null;
        if (sleeps.size() > 0) {
            // startTime设置成返回的第一条数据的时间
            startTime.setTime(sleeps.get(0).date);
            last = sleeps.get(sleeps.size() - 1);
            Calendar lastTime = Calendar.getInstance();
            lastTime.setTime(last.date);
            lastTime.add(Calendar.DATE, -35);
            // Example: records Mar 20 to Apr 30 give a start of Mar 26 (Apr 30 minus 35 days)
            // falling after Mar 20, so the walk starts at Mar 20.
            startTime = (lastTime.before(startTime) ? lastTime : startTime);
        } else {
            startTime.setTime(monthData.calendars[0].getTime());
        }
        // Clears the span about to be walked, so days already shown are replaced and not added
        // twice.
        views.totalHolder.chartView.removePoints(startTime.getTimeInMillis(),
                (last == null ? monthData.calendars[1].getTime() : last.date).getTime());

        Calendar currentTime = Calendar.getInstance();
        int i = 0;
        while (startTime.getTime().compareTo(
                ((last == null) ? monthData.calendars[1].getTime() : last.date)) <= 0) {
            if (i < sleeps.size()) {
                currentTime.setTime(sleeps.get(i).date);
            }
            if (i < sleeps.size() && currentTime.compareTo(startTime) == 0) {
                double hours = sleeps.get(i).totalDuration / 60.0;
                bh point = new bh(currentTime.getTimeInMillis(),
                        hours);
                point.a(sleeps.get(i));
                // 过阈值做标记
                if (hours >= monthData.aimHours) {
                    point.a(getResources().getDrawable(
                            R.drawable.ic_circle_blue));
                }
                views.totalHolder.series.A().b(point);
                i++;
            } else {
                bh point = new bh(startTime.getTimeInMillis(), 0.0);
                point.a((Object) false);
                views.totalHolder.series.A().b(point);
            }
            startTime.add(Calendar.DATE, 1);
        }
    }

    private void loadMonth() {
        Calendar calendar = Calendar.getInstance();

        // As in loadWeek, 60 days ending 5 days after the activity's date.
        monthData.calendars[0].setTime((Date) ((SleepActivity) activity).extras.getSerializable("key1"));
        monthData.calendars[0].add(Calendar.DATE, 5);
        calendar.setTime(monthData.calendars[0].getTime());
        // Same 60-day window as loadWeek, held in monthData.calendars instead.
        calendar.add(Calendar.DATE, -60);
        List<DailySleep> sleeps = monthData.querySleepRange(
                calendar.getTime(), monthData.calendars[0].getTime());

        /**
         * 添加相机监听，围绕区域范围查询数据
         */
        views.totalHolder.chartView
                .setCameraListener(new MonthChartListener(this));
        /* 第一步：清除现有数据并重新填充 */
        views.totalHolder.series.A().clear();

        fillMonthChart(sleeps);

        Calendar beg = Calendar.getInstance();
        beg.setTime((Date) ((SleepActivity) activity).extras.getSerializable("key1"));
        // The month view is placed from 29 days before the activity's date.
        beg.add(Calendar.DATE, -29);
        // 第二步：调整范围到1屏
        ((com.artfulbits.aiCharts.b.a) views.totalHolder.chartView
                .getAreas().get(0)).b().a()
                .a(beg.getTimeInMillis(), 2.5488e9);
    }

    /**
     * Fills the year series with one point per month: the average duration in hours for months
     * that have data, zero for months that do not. The walk starts at the earlier of the first
     * record's month and 15 months before the last, both on day 1, and ends at the last record's
     * month; with no records it spans yearData.range.
     */
    private void loadYear() {
        List<MonthlySleep> sleeps = yearData.loadMonthlySleeps();

        /**
         * 添加相机监听，围绕区域范围查询数据
         */
        views.yearHolder.chartView
                .setCameraListener(new YearChartListener(this));
        /* 第一步：清除现有数据并重新填充 */
        bn chartItem = views.yearHolder.series;
        chartItem.A().clear();

        Calendar startTime = Calendar.getInstance();
        MonthlySleep last = null;
        if (sleeps.size() > 0) {
            // startTime设置成返回的第一条数据的时间
            startTime.setTime(sleeps.get(0).month);
            // Only the day of month is set to 1; the time of day is kept, so records must share it
            // with the walk to match.
            startTime.set(Calendar.DAY_OF_MONTH, 1);
            last = sleeps.get(sleeps.size() - 1);
            Calendar lastTime = Calendar.getInstance();
            lastTime.setTime(last.month);
            lastTime.set(Calendar.DAY_OF_MONTH, 1);
            lastTime.add(Calendar.MONTH, -15);
            startTime = (lastTime.before(startTime) ? lastTime : startTime);
        } else {
            startTime.setTime(yearData.range[0].getTime());
        }

        Calendar currentTime = Calendar.getInstance();
        int i = 0;
        while (startTime.getTime().compareTo(
                ((last == null) ? yearData.range[1].getTime() : last.month)) <= 0) {
            if (i < sleeps.size()) {
                currentTime.setTime(sleeps.get(i).month);
            }
            // Puts each record's month on day 1 as well, so it can equal the walk step.
            currentTime.set(Calendar.DAY_OF_MONTH, 1);
            if (i < sleeps.size() && currentTime.compareTo(startTime) == 0) {
                MonthlySleep sleep = sleeps.get(i);
                // averageDuration / 60, compared with yearData.sleepAimHours.
                double hours = sleep.averageDuration / 60.0;
                bh point = new bh(
                        startTime.getTimeInMillis(), hours);
                // The MonthlySleep rides on the point as its tag, while padding points get Boolean
                // false.
                point.a(sleep);
                // 过阈值做标记
                if (hours >= yearData.sleepAimHours) {
                    point.a(getResources().getDrawable(
                            R.drawable.ic_circle_blue));
                }
                chartItem.A().b(point);
                i++;
            } else {
                bh point = new bh(startTime.getTimeInMillis(), 0.0);
                point.a((Object) false);
                chartItem.A().b(point);
            }
            // Advances one calendar month per step.
            startTime.add(Calendar.MONTH, 1);
        }

        /* 第二步：调整范围到1屏 */
        ((com.artfulbits.aiCharts.b.a) views.yearHolder.chartView
                .getAreas().get(0)).b().a()
                .a(yearData.range[1].getTimeInMillis(), 3.1536e10);
    }
}
