/*
 * Finds the earliest and latest day on which a user has any sleep, sport or gain record, capped at
 * today. queryDateRange runs one raw SQL query. DateRangeRowMapper turns the single result row
 * into two day-truncated dates. The bounds are then clamped so that neither lies after the start
 * of today.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.util.CalendarUtils;
import com.j256.ormlite.dao.GenericRawResults;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

class DateRangeQueryTask extends SqliteDaoTemplate<User, Date[]> {
    final ActivityDateRange owner;
    DateRangeQueryTask(ActivityDateRange owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected Date[] run(Context context, DatabaseHelper helper, User... args) throws SQLException {
        return queryDateRange(context, helper, args);
    }

    protected Date[] queryDateRange(Context context, DatabaseHelper helper, User...args) throws SQLException  {
        User user = args[0];
        // Each inner select yields a latest time (a) and an earliest time (b) for one table. The
        // outer select takes the smallest b and the largest a over all three. The same user id
        // fills all three placeholders.
        String sql = "SELECT min(b), max(a) FROM (\n" +
                " SELECT max(endTime) a, min(startTime) b FROM sleep where user_id=?\n" +
                " UNION\n" +
                " SELECT max(startTime) a, min(startTime) b FROM sport where user_id=?\n" +
                " UNION\n" +
                " SELECT max(date) a, min(date) b FROM gain where user_id=?)";
        GenericRawResults<List<Date>> result = helper.getUserDao().queryRaw(sql, new DateRangeRowMapper(DateRangeQueryTask.this), user.getId(), user.getId(), user.getId());
        // Only the first row is read; closing the results straight after releases the underlying
        // cursor.
        List<Date> dates = result.getFirstResult();
        result.close();
        Calendar calendar = Calendar.getInstance();
        CalendarUtils.truncateToDay(calendar);
        // limitDate is midnight at the start of the current day in the device zone.
        Date limitDate = calendar.getTime();

        Date[] ret = new Date[2];
        if(dates != null && !dates.isEmpty()) {
            // Example: a sport record stamped tomorrow makes the mapped latest date tomorrow, so
            // ret[1] becomes today's midnight; past dates pass through unchanged.
            ret[0] = dates.get(0).after(limitDate) ? limitDate : dates.get(0);
            ret[1] = dates.get(1).after(limitDate) ? limitDate : dates.get(1);
        } else {
            // With no row at all, both bounds collapse to today.
            ret[1] = limitDate;
            ret[0] = limitDate;
        }
        return ret;
    }
}
