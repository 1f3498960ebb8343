/*
 * Merges a sport record into the database. Every stored row matching the given Sport is deleted
 * and its steps are folded into this task's count. One new row is then created, with distance and
 * calories worked out from the total and the user's height and weight.
 */
package com.ixdevia.iwan2.common.server.sync;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.Sport;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.module.sport.stats.SportGoal;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

class SaveSport extends SqliteDaoTemplate {

    final BaseMonitor owner;
    final int stepCount;
    final User user;
    final boolean aerobics;

    SaveSport(BaseMonitor monitor, Context context, int stepCount, User user, boolean aerobics) {
        super(context);
        owner = monitor;
        this.stepCount = stepCount;
        this.user = user;
        this.aerobics = aerobics;
    }

    @Override
    protected Object run(Context context, DatabaseHelper helper, Object[] args)
            throws SQLException {
        return saveSport(context, helper, (Sport[]) args);
    }

    protected Sport saveSport(Context context, DatabaseHelper helper, Sport... params)
            throws SQLException {
        Dao<Sport, Integer> sportDao = helper.getSportDao();
        Sport record = params[0];
        // queryForMatching uses the record's non-default fields as the filter, and this happens
        // before typeCode is set to 0.
        List<Sport> records = sportDao.queryForMatching(record);
        // Example: matches with 300 and 200 steps plus a count of 50 give one new row with 550.
        int stepCount = this.stepCount;
        if (records != null) {
            for (Sport sport : records) {
                stepCount += sport.getStepCount();
            }
            sportDao.delete(records);
        }
        record.setTypeCode(0);
        // 身高、体重为0时给默认值
        int height = Integer.valueOf(user.getHeight());
        // A zero height becomes 100 and a zero weight becomes 25, so distance and calories are not
        // worked out from zero.
        if (height == 0) {
            height = 100;
        }
        float distance = SportGoal.distanceForSteps(stepCount, height);
        record.setDistance((int) distance);
        double weight = Double.valueOf(user.getWeight());
        if (weight == 0.0) {
            weight = 25;
        }
        float calorie = SportGoal.caloriesForDistance(weight, distance);
        record.setCalorie(calorie);
        record.setAerobics(aerobics);
        record.setStepCount(stepCount);
        sportDao.create(record);
        return record;
    }

}
