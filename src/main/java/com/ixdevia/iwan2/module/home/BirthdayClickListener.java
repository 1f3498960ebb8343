/*
 * Opens a year-month-day picker for the birthday in UserInfoView. The picker is built once, kept
 * in the fragment's cityPicker field with a BirthdayPickListener attached, and reused on later
 * clicks. Before each showing it is seeded with the date parsed from birthText, or with today when
 * that field is blank.
 */
package com.ixdevia.iwan2.module.home;

import android.view.View;

import com.bigkoo.pickerview.c_2;
import com.bigkoo.pickerview.e_2;
import com.ixdevia.iwan2.R;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

class BirthdayClickListener implements View.OnClickListener {

    final UserInfoView fragment;

    BirthdayClickListener(UserInfoView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.cityPicker == null) {
            fragment.cityPicker = new c_2(fragment.activity, e_2.YEAR_MONTH_DAY);
            fragment.cityPicker.a(fragment.getResources().getString(R.string.select_birthday));
            //设置可以选择的年时间
            fragment.cityPicker.a(1900, Calendar.getInstance().get(Calendar.YEAR) - 1);
            //设置是否循环滚动
            fragment.cityPicker.b(true);
            fragment.cityPicker.a(false);
            fragment.cityPicker.a(new BirthdayPickListener(this));
        }
        Date date;
        try {
            // The text is parsed as yyyy-MM-dd, so "1990-05-17" seeds 17 May 1990.
            date = StringUtils.isBlank(fragment.birthText.getText()) ? new Date() : DateUtils.parseDate(fragment.birthText.getText().toString(), "yyyy-MM-dd");
        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse error the stack trace is printed and null is passed to the picker as the
            // date.
            date = null;
        }
        fragment.cityPicker.a(date);
        fragment.cityPicker.d();
    }

}
