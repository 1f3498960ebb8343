/*
 * Looks up the first and last activity day for a user through DateRangeQueryTask.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.db.entity.User;

import java.util.Date;

public class ActivityDateRange {

    private Context context;

    public ActivityDateRange(Context context) {
        this.context = context;
    }

    public Date[] getDateRange(User user) {
        // A null user falls back to UserLoader; null is returned only when that also yields no
        // user.
        if (user == null) user = new UserLoader(context).loadUser();
        if (user == null) return null;
        return new DateRangeQueryTask(this, context).execute(new User[]{user});
    }
}
