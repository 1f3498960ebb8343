/*
 * Inserts a single SleepMotion, the first argument given to the template. Further arguments are
 * ignored, and an empty argument array throws.
 */
package com.ixdevia.iwan2.common.server.sync;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.SleepMotion;

import java.sql.SQLException;

class SaveSleepMotion extends SqliteDaoTemplate {

    final BaseMonitor owner;

    SaveSleepMotion(BaseMonitor monitor, Context context) {
        super(context);
        owner = monitor;
    }

    @Override
    protected Object run(Context context, DatabaseHelper helper, Object[] args)
            throws SQLException {
        return saveMotion(context, helper, (SleepMotion[]) args);
    }

    protected Void saveMotion(Context context, DatabaseHelper helper, SleepMotion... params)
            throws SQLException {
        // No lookup is made first, so each call adds a new row.
        helper.getSleepMotionDao().create(params[0]);
        return null;
    }
}
