/*
 * Shows step history in four tabs, day, week, month and year, that share one header of title,
 * subtitle and level label. onCreateView1 builds the three loaders from the "key1" date, reads the
 * step goal, wires the tab buttons and sets up the day pager. A checked tab button switches the
 * TabHost, and onTabChanged then reloads and draws the chosen view. Week and month charts get one
 * entry per day and the year chart one per month, with 0 for gaps and a marker where the count
 * reaches sportAim. The adapter and listeners in this package read and write its package-private
 * fields.
 */
package com.ixdevia.iwan2.module.sport.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.artfulbits.aiCharts.b.bh;
import com.artfulbits.aiCharts.b.bn;
import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.app.activity.BaseMatteActivity;
import com.ixdevia.iwan2.common.app.fragment.BaseFragment;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.server.ActivityDateRange;
import com.ixdevia.iwan2.common.server.OtherStore;
import com.ixdevia.iwan2.module.sport.SportActivity;
import com.ixdevia.iwan2.module.sport.chart.SportDayView;
import com.ixdevia.iwan2.module.sport.holder.SportTabsHolder;
import com.ixdevia.iwan2.module.sport.stats.DailySportLoader;
import com.ixdevia.iwan2.module.sport.stats.DailySteps;
import com.ixdevia.iwan2.module.sport.stats.MonthlySportLoader;
import com.ixdevia.iwan2.module.sport.stats.SportHistoryLoader;
import com.ixdevia.iwan2.util.LogUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 手表运动信息历史记录
 */
@SuppressWarnings({"deprecation", "rawtypes", "unchecked"})
public class SportHistoryFragment extends BaseFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, TabHost.OnTabChangeListener {
    BaseMatteActivity activity;
    // Holds the stored sportAim value, or 10000 if none is stored. A day or month whose count is
    // at least this gets the iwan_dot_100 marker.
    private Long sportAim; // 运动目标

    SportTabsHolder views; // 日、周、月、年 4个页面的 Views 容器

    // After setupDayPager, [0] and [1] are the first and last day of the day pager, and both are
    // set. The adapter and page listener derive each page's date from [0].
    Date[] dateRange;
    private LayoutInflater inflater;
    DailySportLoader weekData;
    SportHistoryLoader monthData;
    private MonthlySportLoader yearData;
    // Holds the position last given to selectPage; the adapter compares each page it builds
    // against it.
    int currentPage;
    // True from onCreateView1 until the adapter writes the header from the page at currentPage, so
    // only that first build does it.
    boolean pendingInitialDisplay;

    // The day tab loads nothing and only refreshes the header from the pager's current page. Week,
    // month and year reload and redraw each time they are chosen.
    @Override
    @SuppressWarnings("deprecation")
    public void onTabChanged(String tabId) {
        if ("day".equals(tabId)) {
            selectPage(views.pager.getCurrentItem());
        } else if ("week".equals(tabId)) {
            showWeek();
        } else if ("month".equals(tabId)) {
            showMonth();
        } else if ("year".equals(tabId)) {
            showYear();
        }
    }

    // The bands are fixed and ignore sportAim: below 6000 gives sport_state3, 6000 to 9999 gives
    // sport_state2, and 10000 and up gives sport_state1. For example, 7500 shows sport_state2.
    final void showLevelText(TextView levelViewContainer, int count) {
        TextView v = levelViewContainer;
        int stepCount = count;

        v.setText(stepCount < 6000 ? activity.getString(R.string.sport_state3)
                : stepCount < 10000 ? activity.getString(R.string.sport_state2) : activity
                .getString(R.string.sport_state1));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sport_choose_back:
                back();
                break;
            default:
                break;
        }
    }

    // If reading the stored range throws, both ends start null and then both become the selected
    // date, which gives a single page.
    private void setupDayPager() {
        Date selectedDate = (Date) ((SportActivity) activity).extras.getSerializable("key1");
        // 根据日期范围创建day
        try {
            ActivityDateRange range = new ActivityDateRange(activity);
            dateRange = range.getDateRange(null);
        } catch (Exception e) {
            e.printStackTrace();
            dateRange = new Date[2];
        }

        // A selected date before the start, or with no start at all, becomes the start, and also
        // the end when there is none. A date after the end becomes the end. Both ends are set
        // afterwards, which pageCount needs.
        if (dateRange[0] != null && !selectedDate.before(dateRange[0])) {
            if (dateRange[1] == null || selectedDate.after(dateRange[1])) {
                dateRange[1] = selectedDate;
            }
        } else {
            dateRange[0] = selectedDate;
            if (dateRange[1] == null) {
                dateRange[1] = selectedDate;
            }
        }
        int pageCount = pageCount();

        HistoryPagerAdapter adapter = new HistoryPagerAdapter(this, pageCount);
        // The listener is attached before setAdapter and setCurrentItem so the header follows
        // every later page change.
        views.pager.setOnPageChangeListener(new HistoryPageListener(this));
        views.pager.setAdapter(adapter);
        int pageIndex = indexOfDate(selectedDate);
        views.pager.setCurrentItem(pageIndex);
        // Called directly as well, so currentPage and the header are set even if setCurrentItem
        // reports no page selection, as when the index is already the pager's current item.
        selectPage(pageIndex);
    }

    // Each time is moved by its zone offset into local wall-clock millis, so the whole-day
    // difference counts calendar days. Midnight of the start day to midnight two days later is 2
    // days, which gives 3 pages.
    private int pageCount() {
        int day = 24 * 60 * 60 * 1000;
        long diff = dateRange[1].getTime() - dateRange[1].getTimezoneOffset() * 60 * 1000
                - dateRange[0].getTime() + dateRange[0].getTimezoneOffset() * 60 * 1000;
        int pageSize = (int) (diff / day) + 1;
        LogUtils.log("pageSize = " + pageSize, LogUtils.getCallerInfo());
        return pageSize;
    }

    // Counts whole local days from dateRange[0], truncated toward zero; this is the pager index
    // for date.
    private int indexOfDate(Date date) {
        int day = 24 * 60 * 60 * 1000;
        long diff = date.getTime() - date.getTimezoneOffset() * 60 * 1000 - dateRange[0].getTime()
                + dateRange[0].getTimezoneOffset() * 60 * 1000;
        int index = (int) (diff / day);
        return index;
    }

    // Updates the header only if a page tagged with this position is among the pager's attached
    // children. Otherwise the header is left as is, and on the first display the adapter fills it
    // when that page is built.
    void selectPage(int position) {
        currentPage = position;
        for (int i = 0; i < views.pager.getChildCount(); i++) {
            SportDayView sportDayView = (SportDayView) views.pager.getChildAt(i);
            if (position == (Integer) sportDayView.getTag()) {
                views.title.setText(sportDayView.getServer().formatDate());
                views.subtitle.setText(sportDayView.getServer().getStepsLabel());
            }
        }
    }

    private void showWeek() {

        Calendar calendar = Calendar.getInstance();
        // The fetch covers the 60 days ending 5 days after the selected date, whatever range an
        // earlier scroll left in the loader.
        weekData.range[0].setTime((Date) ((SportActivity) activity).extras.getSerializable("key1"));
        // range[0] is changed in place, so it stays at the selected date plus 5 days.
        // fillWeekChart falls back to it when no records come back.
        weekData.range[0].add(Calendar.DATE, 5);
        calendar.setTime(weekData.range[0].getTime());
        calendar.add(Calendar.DATE, -60);

        List<DailySteps> steps = weekData.loadDailySteps(calendar.getTime(),
                weekData.range[0].getTime());

        // A fresh listener is made on each visit, so its lastStart starts at 0 and the first
        // camera change runs the reload check.
        views.weekdayHolder.chartView.setCameraListener(new WeekChartCameraListener(this));
        fillWeekChart(steps);

        // 显示当前周的 7 天
        calendar = Calendar.getInstance();
        calendar.setTime((Date) ((SportActivity) activity).extras.getSerializable("key1"));
        // The camera starts 6 days before the selected date.
        calendar.add(Calendar.DATE, -6);
        ((com.artfulbits.aiCharts.b.a) views.weekdayHolder.chartView.getAreas().get(0)).b().a()
                .a(calendar.getTimeInMillis(), 5.616E08);
    }

    // Adds one entry per day to the week series. The walk runs from the first record's date, or
    // from 15 days before the last record if that is earlier, through the last record's date. A
    // day gets the record's count, with negatives clamped to 0, only when its Date exactly equals
    // the next unused record's date; otherwise it gets 0. Records must be in ascending order,
    // since i only moves forward. For example, records for the last 3 days give 16 entries, 13 of
    // them 0.
    void fillWeekChart(List<DailySteps> steps) {
        bn dataSet = views.weekdayHolder.series;
        Calendar responseDate = Calendar.getInstance();
        DailySteps baseStep = null;
        if (steps.size() > 0) {
            responseDate.setTime(steps.get(0).date);
            baseStep = steps.get(steps.size() - 1);
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(baseStep.date);
            // 横坐标至少覆盖最后一条数据之前的 15 天
            endCalendar.add(Calendar.DATE, -15);
            if (endCalendar.before(responseDate)) {
                responseDate = endCalendar;
            }
        } else {
            // With no records, the walk runs from the loader's range[0] to its range[1]. If
            // range[1] is earlier, nothing is added.
            responseDate.setTime(weekData.range[0].getTime());
        }
        views.weekdayHolder.chartView.removePoints(responseDate.getTimeInMillis(),
                (baseStep == null ? weekData.range[1].getTime() : baseStep.date).getTime());
        int i = 0;
        while (responseDate.getTime().compareTo(
                baseStep == null ? weekData.range[1].getTime() : baseStep.date) <= 0) {
            DailySteps step = steps.isEmpty() ? null : steps.get(i);
            if (step != null && responseDate.getTime().compareTo(step.date) == 0) {
                long x = responseDate.getTimeInMillis();
                int steps_int = (step.steps < 0 ? 0 : step.steps);
                bh point = new bh(x, steps_int);
                point.a(step);

                // 步数达到Goal后，显示一个小标识
                if (steps_int >= sportAim) {
                    point.a(getResources().getDrawable(R.drawable.iwan_dot_100));
                }

                dataSet.A().b(point);
                // i never passes the last index, so steps.get(i) stays in range after the final
                // record is used.
                if (i < steps.size() - 1) {
                    i++;
                }
            } else {
                bh point = new bh(responseDate.getTimeInMillis(), 0.0);
                dataSet.A().b(point);
            }
            responseDate.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    // Follows the same flow as showWeek on the month loader and chart. range[0] is moved in place
    // to the selected date plus 5 days, and fillMonthChart falls back to it when no records come
    // back.
    private void showMonth() {
        Calendar calendar = Calendar.getInstance();
        monthData.range[0].setTime((Date) ((SportActivity) activity).extras.getSerializable("key1"));
        monthData.range[0].add(Calendar.DATE, 5);
        calendar.setTime(monthData.range[0].getTime());
        // Loads 60 days of history ending 5 days past the selected date.
        calendar.add(Calendar.DATE, -35 - 25);

        List<DailySteps> steps = monthData
                .loadHistory(calendar.getTime(), monthData.range[0].getTime());

        views.dayOfMonthHolder.chartView.setCameraListener(new MonthChartCameraListener(this));
        fillMonthChart(steps);

        // 显示当前月的 30 天
        calendar = Calendar.getInstance();
        calendar.setTime((Date) ((SportActivity) activity).extras.getSerializable("key1"));
        // The camera starts 29 days before the selected date.
        calendar.add(Calendar.DATE, -29);

        ((com.artfulbits.aiCharts.b.a) views.dayOfMonthHolder.chartView.getAreas().get(0)).b().a()
                .a(calendar.getTimeInMillis(), 2.5488E09);

    }

    // Same day-by-day fill as fillWeekChart, but the span reaches at least 35 days before the last
    // record. A count must reach sportAim to get the marker.
    final void fillMonthChart(List<DailySteps> steps) {
        bn dataSet = views.dayOfMonthHolder.series;
        DailySteps baseStep = null;

        // The whole list is logged as JSON on every fill, including the reloads the camera
        // listener triggers.
        LogUtils.log(JSON.toJSONString(steps), LogUtils.getCallerInfo());
        // 填充数据集
        Calendar responseDate = Calendar.getInstance();
        if (steps.size() > 0) {
            responseDate.setTime(steps.get(0).date);
            baseStep = steps.get(steps.size() - 1);
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(baseStep.date);
            // 横坐标至少覆盖最后一条数据之前的 35 天
            endCalendar.add(Calendar.DATE, -35);
            if (endCalendar.before(responseDate)) {
                responseDate = endCalendar;
            }
        } else {
            // With an empty list, the walk runs from the month loader's range[0] to its range[1]
            // and adds nothing if range[1] is earlier.
            responseDate.setTime(monthData.range[0].getTime());
        }
        views.dayOfMonthHolder.chartView.removePoints(responseDate.getTimeInMillis(),
                (baseStep == null ? monthData.range[1].getTime() : baseStep.date).getTime());
        int i = 0;
        while (responseDate.getTime().compareTo(
                baseStep == null ? monthData.range[1].getTime() : baseStep.date) <= 0) {
            DailySteps step = steps.isEmpty() ? null : steps.get(i);
            if (step != null && responseDate.getTime().compareTo(step.date) == 0) {
                long x = responseDate.getTimeInMillis();
                int steps_int = (step.steps < 0 ? 0 : step.steps);
                bh point = new bh(x, steps_int);
                point.a(step);

                // 步数达到Goal后，显示一个小标识
                if (steps_int >= sportAim) {
                    point.a(getResources().getDrawable(R.drawable.iwan_dot_100));
                }
                dataSet.A().b(point);

                if (i < steps.size() - 1) {
                    i++;
                }
            } else {
                bh point = new bh(responseDate.getTimeInMillis(), 0.0);
                dataSet.A().b(point);
            }
            responseDate.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    // Empties the year series, then adds one entry per month through the last record's date. The
    // walk starts at the first record's month, or at 15 months before the last record's month if
    // that is earlier. The camera then goes to yearData.range[1] with a span of
    // getMaximum(DAY_OF_YEAR) days in millis, which is 366 for a Gregorian calendar.
    private void showYear() {

        List<DailySteps> steps = yearData.loadMonthlySteps();

        views.monthNameHolder.chartView.setCameraListener(new YearChartCameraListener(this));
        // The label gets getUserId() here, and YearChartCameraListener writes the level text over
        // it on each camera change.
        views.monthNameHolder.label.setText(yearData.getUserId());

        bn dataSet = views.monthNameHolder.series;
        dataSet.A().clear();

        Calendar responseDate = Calendar.getInstance();
        DailySteps baseImportDate = null;
        if (steps.size() > 0) {
            responseDate.setTime(steps.get(0).date);
            // Both the walk date and each record's date are moved to day 1 while keeping their
            // time of day. A record therefore matches only when it lies in the walked month at
            // that same time of day.
            responseDate.set(Calendar.DAY_OF_MONTH, 1);

            baseImportDate = steps.get(steps.size() - 1);
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(baseImportDate.date);
            endCalendar.set(Calendar.DAY_OF_MONTH, 1);
            // 横坐标至少覆盖最后一条数据之前的 15 个月
            endCalendar.add(Calendar.MONTH, -15);
            if (endCalendar.before(responseDate)) {
                responseDate = endCalendar;
            }
        } else {
            responseDate.setTime(yearData.range[0].getTime());
        }

        int i = 0;
        Calendar stepDate = Calendar.getInstance();
        while (responseDate.getTime().compareTo(
                baseImportDate == null ? yearData.range[1].getTime() : baseImportDate.date) <= 0) {
            DailySteps step = steps.isEmpty() ? null : steps.get(i);
            if (step != null) {
                stepDate.setTime(step.date);
                stepDate.set(Calendar.DAY_OF_MONTH, 1);
            }
            if (step != null && stepDate.getTimeInMillis() == responseDate.getTimeInMillis()) {
                long x = responseDate.getTimeInMillis();
                int steps_int = (step.steps < 0 ? 0 : step.steps);
                bh point = new bh(x, steps_int);
                point.a(step);

                // 步数达到Goal后，显示一个小标识
                if (steps_int >= sportAim) {
                    point.a(getResources().getDrawable(R.drawable.iwan_dot_100));
                }

                dataSet.A().b(point);
                if (i < steps.size() - 1) {
                    i++;
                }
            } else {
                bh point = new bh(responseDate.getTimeInMillis(), 0.0);
                dataSet.A().b(point);
            }
            responseDate.add(Calendar.MONTH, 1);
        }

        ((com.artfulbits.aiCharts.b.a) views.monthNameHolder.chartView.getAreas().get(0)).b().a()
                .a(yearData.range[1].getTimeInMillis(),
                        responseDate.getMaximum(Calendar.DAY_OF_YEAR) * 1000D * 60D * 60D * 24D);

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the newly checked button acts. Only the underline is changed; other paint flags
        // are kept. The tab switch then reaches onTabChanged.
        if (isChecked) {
            // Each branch underlines its own button and clears the other three, so after any check
            // only the checked button is underlined.
            if (R.id.sport_day == buttonView.getId()) {
                views.dayButton.getPaint().setUnderlineText(true);
                views.weekButton.getPaint().setUnderlineText(false);
                views.monthButton.getPaint().setUnderlineText(false);
                views.yearButton.getPaint().setUnderlineText(false);
                views.tabHost.setCurrentTabByTag("day");
            } else if (R.id.sport_week == buttonView.getId()) {
                views.dayButton.getPaint().setUnderlineText(false);
                views.weekButton.getPaint().setUnderlineText(true);
                views.monthButton.getPaint().setUnderlineText(false);
                views.yearButton.getPaint().setUnderlineText(false);
                views.tabHost.setCurrentTabByTag("week");
            } else if (R.id.sport_month == buttonView.getId()) {
                views.dayButton.getPaint().setUnderlineText(false);
                views.weekButton.getPaint().setUnderlineText(false);
                views.monthButton.getPaint().setUnderlineText(true);
                views.yearButton.getPaint().setUnderlineText(false);
                views.tabHost.setCurrentTabByTag("month");
            } else if (R.id.sport_year == buttonView.getId()) {
                views.dayButton.getPaint().setUnderlineText(false);
                views.weekButton.getPaint().setUnderlineText(false);
                views.monthButton.getPaint().setUnderlineText(false);
                views.yearButton.getPaint().setUnderlineText(true);
                views.tabHost.setCurrentTabByTag("year");
            }
        }
    }

    @Override
    public View onCreateView1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (BaseMatteActivity) this.getActivity();
        this.inflater = inflater;
        // Set before setupDayPager so the adapter fills the header when it first builds the
        // selected page.
        pendingInitialDisplay = true;
        Date selectedDate = (Date) ((SportActivity) activity).extras.getSerializable("key1");
        weekData = new DailySportLoader(activity, selectedDate);
        monthData = new SportHistoryLoader(activity, selectedDate);
        yearData = new MonthlySportLoader(activity, selectedDate);
        // 设置运动目标
        Other other = new OtherStore(activity).findOther(null, Other.Type.sportAim);
        if (other == null) {
            sportAim = 10000L;
        } else {
            // Long.valueOf throws NumberFormatException if the stored value is not a whole number.
            sportAim = Long.valueOf(other.getValue());
        }

        views = new SportTabsHolder(activity, inflater);
        views.dayButton.setOnCheckedChangeListener(this);
        views.weekButton.setOnCheckedChangeListener(this);
        views.monthButton.setOnCheckedChangeListener(this);
        views.yearButton.setOnCheckedChangeListener(this);
        // The TabHost listener is attached only after this check and setupDayPager, so this first
        // switch to "day" never reaches onTabChanged. setupDayPager does the first header fill
        // instead.
        views.dayButton.setChecked(true);
        setupDayPager();
        views.tabHost.setOnTabChangedListener(this);
        return views.root;
    }

}
