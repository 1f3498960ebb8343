/*
 * Stores one whole-day heart rate sample for a user and time. If a row for that user, type and
 * time already exists, it is updated rather than a second row added.
 */
package com.ixdevia.iwan2.common.server.sync;

import android.content.Context;

import com.ixdevia.iwan2.common.config.SyncType;
import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.HeartRate;
import com.ixdevia.iwan2.common.db.entity.User;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

class SaveDailyHeartRate extends SqliteDaoTemplate {

    final BaseMonitor owner;
    final User user;
    final Date time;
    final ParsedRecord record;

    SaveDailyHeartRate(BaseMonitor monitor, Context context, User user, Date time,
            ParsedRecord record) {
        super(context);
        owner = monitor;
        this.user = user;
        this.time = time;
        this.record = record;
    }

    @Override
    protected Object run(Context context, DatabaseHelper helper, Object[] args)
            throws SQLException {
        return saveHeartRate(context, helper, (Void[]) args);
    }

    protected Void saveHeartRate(Context context, DatabaseHelper helper, Void... params)
            throws SQLException {
        Dao<HeartRate, Integer> dao = helper.getHeartRateDao();
        HeartRate value = new HeartRate();
        value.setUser(user);
        value.setTypeCode(SyncType.wholeDay.value);
        value.setTime(time);
        // queryForMatching filters on the fields set so far: user, type code and time. The value
        // is set only afterwards, so a changed reading still finds the old row.
        List<HeartRate> rates = dao.queryForMatching(value);
        if (rates.size() > 0)
            value.setId(rates.get(0).getId());
        value.setValue(record.code);
        dao.createOrUpdate(value);
        return null;
    }

}
