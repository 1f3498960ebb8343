package com.ixdevia.iwan2.util;

import java.util.Calendar;
import java.util.Date;

public class CalendarUtils {

    /** Sets the calendar in place to 00:00:00.000 of its day, in its own zone, and returns it. */
    public static Calendar truncateToDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * The week of the calendar's day moved by the given number of weeks: {first day 00:00:00.000,
     * last day 23:59:59.999}, the week starting on the calendar's first day of the week (the same
     * week as Calendar.WEEK_OF_YEAR). The calendar itself is left as it was.
     */
    public static Date[] getWeekRange(Calendar calendar, int weeks) {
        Calendar c = (Calendar) calendar.clone();
        c.add(Calendar.WEEK_OF_YEAR, weeks);
        int back = (c.get(Calendar.DAY_OF_WEEK) - c.getFirstDayOfWeek() + 7) % 7;
        c.add(Calendar.DATE, -back);
        Date start = truncateToDay(c).getTime();
        c.add(Calendar.DATE, 7);
        return new Date[]{start, new Date(c.getTimeInMillis() - 1)};
    }

    /** Minutes as hours and minutes, "07h05'" for 425. */
    public static String formatDuration(int minutes) {
        return String.format("%02dh%02d'", minutes / 60, minutes % 60);
    }
}
