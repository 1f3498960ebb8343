/*
 * Applies a picked birthday to UserInfoView: the user is marked unsynced, the date is stored on
 * the user as yyyyMMdd, e.g. 19900517, and birthText shows it as yyyy-MM-dd, e.g. 1990-05-17.
 */
package com.ixdevia.iwan2.module.home;

import com.bigkoo.pickerview.d_2;

import java.util.Date;
import org.apache.commons.lang3.time.DateFormatUtils;

class BirthdayPickListener implements d_2 {

    final BirthdayClickListener parent;

    BirthdayPickListener(BirthdayClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(Date date) {
        parent.fragment.user.setSync(false);
        String sDate = DateFormatUtils.format(date, "yyyy-MM-dd");
        parent.fragment.user.setBirthday(DateFormatUtils.format(date, "yyyyMMdd"));
        parent.fragment.birthText.setText(sDate);
    }

}
