/*
 * Inserts a single SleepHeartRate, the first argument given to the template. Further arguments are
 * ignored, and an empty argument array throws.
 */
package com.ixdevia.iwan2.common.server.sync;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.SleepHeartRate;

import java.sql.SQLException;

class SaveSleepHeartRate extends SqliteDaoTemplate {

    final BaseMonitor owner;

    SaveSleepHeartRate(BaseMonitor monitor, Context context) {
        super(context);
        owner = monitor;
    }

    @Override
    protected Object run(Context context, DatabaseHelper helper, Object[] args)
            throws SQLException {
        return saveHeartRate(context, helper, (SleepHeartRate[]) args);
    }

    protected Void saveHeartRate(Context context, DatabaseHelper helper,
            SleepHeartRate... params) throws SQLException {
        // No lookup is made first, so each call adds a new row.
        helper.getSleepHeartRateDao().create(params[0]);
        return null;
    }
}
