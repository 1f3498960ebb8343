package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for the picker library (com.bigkoo.pickerview): the time picker, a DatePicker for
 * the e_2.YEAR_MONTH_DAY type. OK hands the chosen day to its d_2.
 */
public class c_2 extends PickerDialog {

    final e_2 type;
    private final DatePicker picker;
    private d_2 listener;

    public c_2(Context context, e_2 type) {
        super(context);
        this.type = type;
        picker = new DatePicker(context);
        picker.setCalendarViewShown(false);
        body.addView(picker);
    }

    /** setTitle */
    public void a(String title) {
        titleView.setText(title);
    }

    /** setRange: the first and the last year that can be chosen. */
    public void a(int startYear, int endYear) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(endYear + 1, Calendar.JANUARY, 1);
        picker.setMaxDate(c.getTimeInMillis() - 1);
        c.set(startYear, Calendar.JANUARY, 1);
        picker.setMinDate(c.getTimeInMillis());
    }

    /** setCyclic: a DatePicker's fields do not wrap, so this has no effect here. */
    public void b(boolean cyclic) {
    }

    /** setOnTimeSelectListener */
    public void a(d_2 listener) {
        this.listener = listener;
    }

    /** setTime: the day shown first; null shows today. */
    public void a(Date date) {
        Calendar c = Calendar.getInstance();
        if (date != null) {
            c.setTime(date);
        }
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    void confirm() {
        if (listener != null) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            listener.a(c.getTime());
        }
    }
}
