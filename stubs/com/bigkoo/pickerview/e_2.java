package com.bigkoo.pickerview;

/**
 * Stand-in for the picker library (com.bigkoo.pickerview): the time picker's type, which fields
 * it shows. Only the year-month-day picker is used.
 */
public enum e_2 {
    YEAR_MONTH_DAY
}
