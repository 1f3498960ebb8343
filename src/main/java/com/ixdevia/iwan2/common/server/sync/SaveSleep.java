/*
 * Creates the Sleep record for a time range, or widens an existing one to cover it, and returns
 * it.
 */
package com.ixdevia.iwan2.common.server.sync;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.Sleep;
import com.ixdevia.iwan2.common.db.entity.User;

import java.sql.SQLException;
import java.util.Date;

class SaveSleep extends SqliteDaoTemplate {

    final BaseMonitor owner;
    final User user;
    final Date startTime;
    final Date endTime;

    SaveSleep(BaseMonitor monitor, Context context, User user, Date startTime, Date endTime) {
        super(context);
        owner = monitor;
        this.user = user;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    protected Object run(Context context, DatabaseHelper helper, Object[] args)
            throws SQLException {
        return saveSleep(context, helper, (Sleep[]) args);
    }

    protected Sleep saveSleep(Context context, DatabaseHelper helper, Sleep... params)
            throws SQLException {
        // The single argument is the existing Sleep or null; at least one element must be passed.
        Sleep sleep = params[0];
        // With no Sleep, a new row spanning exactly startTime to endTime is created for the user.
        if (sleep == null) {
            sleep = new Sleep();
            sleep.setUser(user);
            sleep.setStartTime(startTime);
            sleep.setEndTime(endTime);
            helper.getSleepDao().create(sleep);
        } else {
            // An existing Sleep is only widened: a stored span of 23:00-06:00 given a range of
            // 22:30-05:00 becomes 22:30-06:00, which is then written back with update.
            if (sleep.getStartTime().after(startTime))
                sleep.setStartTime(startTime);
            if (sleep.getEndTime().before(endTime))
                sleep.setEndTime(endTime);
            helper.getSleepDao().update(sleep);
        }
        return sleep;
    }

}
