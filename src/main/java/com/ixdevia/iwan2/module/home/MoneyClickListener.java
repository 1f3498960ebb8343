/*
 * Click handler for HomeView's money entry that launches MoneyActivity with a date built from the
 * current moment.
 */
package com.ixdevia.iwan2.module.home;

import android.view.View;

import com.ixdevia.iwan2.module.money.MoneyActivity;
import com.ixdevia.iwan2.util.CalendarUtils;

import java.util.Calendar;

class MoneyClickListener implements View.OnClickListener {

    final HomeView homeView;

    MoneyClickListener(HomeView homeView) {
        this.homeView = homeView;
    }

    @Override
    public void onClick(View v) {
        // Passes the current time after CalendarUtils.truncateToDay. HomeView keeps this entry hidden.
        Calendar calendar = Calendar.getInstance();
        CalendarUtils.truncateToDay(calendar);
        MoneyActivity.launch(homeView.activity, calendar.getTime());
    }

}
