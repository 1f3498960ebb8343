/*
 * Sums the stepCount of the user's Sport rows whose startTime falls from startTime up to, but not
 * including, endTime, and returns the total. The total is logged with the calendar's date, and a
 * null user gives 0.
 */
package com.ixdevia.iwan2.common.server.sync;

import android.content.Context;

import com.ixdevia.fitband.android.commons.log.LogUtil;
import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.Sport;
import com.ixdevia.iwan2.common.db.entity.User;
import com.j256.ormlite.dao.GenericRawResults;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import org.apache.commons.lang3.time.DateFormatUtils;

/**
 * 当天总步数
 */
class QueryDaySteps extends SqliteDaoTemplate {

    final BaseMonitor owner;
    final User user;
    final Date startTime;
    final Date endTime;
    /**
     * Used only to format the logged day.
     */
    final Calendar calendar;

    QueryDaySteps(BaseMonitor monitor, Context context, User user, Date startTime, Date endTime,
            Calendar calendar) {
        super(context);
        owner = monitor;
        this.user = user;
        this.startTime = startTime;
        this.endTime = endTime;
        this.calendar = calendar;
    }

    @Override
    protected Object run(Context context, DatabaseHelper helper, Object[] args)
            throws SQLException {
        return querySteps(context, helper, (Void[]) args);
    }

    protected Integer querySteps(Context context, DatabaseHelper helper, Void... params)
            throws SQLException {
        Integer daySumSteps = 0; // 统计的当天总步数
        if (user != null) {
            // Times are bound as millisecond strings from Date.getTime. The end bound is
            // exclusive, so back-to-back days do not both count a row on the boundary.
            String sql = "select sum(stepCount) from " + Sport.TABLE
                    + " where user_id = ? and startTime >= ? and startTime < ?";

            GenericRawResults<Integer> stepCounts = helper.getSportDao().queryRaw(sql,
                    new StepSumRowMapper(this), user.getId(), "" + startTime.getTime(),
                    "" + endTime.getTime());
            if (stepCounts != null) {
                // The aggregate yields one row, mapped by StepSumRowMapper, whose empty sum
                // becomes 0.
                for (Integer dayStepCount : stepCounts) {
                    daySumSteps = daySumSteps + dayStepCount;
                }
            }
        }
        LogUtil.logInfo("app当前今天总步数=" + daySumSteps
                + ";day="+ DateFormatUtils.format(calendar,"yyyy-MM-dd HH:mm"));
        return daySumSteps;
    }
}
