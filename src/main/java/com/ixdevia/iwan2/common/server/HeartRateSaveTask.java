/*
 * Inserts one heart rate reading, given as the first Integer argument, for the current user. The
 * row gets the intel sync type and the current time. The sync flag is not set here.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.config.SyncType;
import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.HeartRate;
import com.ixdevia.iwan2.common.db.entity.User;

import java.sql.SQLException;
import java.util.Date;

class HeartRateSaveTask extends SqliteDaoTemplate  {
    final HeartRateManager owner;

    HeartRateSaveTask(HeartRateManager owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected Object run(Context context, DatabaseHelper helper, Object[] args) throws SQLException  {
        // Callers must pass an Integer[] array for this cast to succeed, as recordHeartRate does.
        return saveHeartRate(context, helper, (Integer[])args);
    }

    protected Void saveHeartRate(Context context, DatabaseHelper helper, Integer... args) throws SQLException  {
        User user = new UserLoader(context).loadUser();
        // When no user can be loaded, the reading is dropped without an error.
        if(user != null) {
            HeartRate rate = new HeartRate();
            rate.setUser(user);
            rate.setTypeCode(SyncType.intel.value);
            // The timestamp is taken at save time, not at the moment the value was measured.
            rate.setTime(new Date());
            rate.setValue(args[0]);
            helper.getHeartRateDao().create(rate);
        }
        return null;
    }
}
