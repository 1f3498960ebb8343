/*
 * Saves a finished series of real-time motion details under one Sport2 and rewrites that Sport2's
 * totals from them.
 */
package com.ixdevia.iwan2.common.server.sync;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.RtMotionDetail;
import com.ixdevia.iwan2.common.db.entity.Sport2;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.module.sport.stats.SportGoal;
import com.j256.ormlite.dao.Dao;

import dolphin.tools.util.Logger2;

import java.sql.SQLException;
import java.util.ArrayList;

class SaveRtMotionTask extends SqliteDaoTemplate {

    final MonitorDataHandler monitor;
    /**
     * Raw list, so each element is cast to RtMotionDetail when saved.
     */
    final ArrayList details;
    /**
     * Must be non-null, because the trace line reads the id of each detail's sport.
     */
    final Sport2 sport;
    final User user;

    SaveRtMotionTask(MonitorDataHandler monitor, Context context, ArrayList details, Sport2 sport,
            User user) {
        super(context);
        this.monitor = monitor;
        this.details = details;
        this.sport = sport;
        this.user = user;
    }

    @Override
    protected Object run(Context context, DatabaseHelper helper, Object[] args)
            throws SQLException {
        return saveDetails(context, helper, (Void[]) args);
    }

    protected Void saveDetails(Context context, DatabaseHelper helper, Void... params)
            throws SQLException {
        Dao<RtMotionDetail, Integer> detailDao = helper.getHeartRate2Dao();
        int stepCount = 0;
        // Each detail is linked to the sport and inserted, and its steps are added to the total.
        for (Object element : details) {
            RtMotionDetail item = (RtMotionDetail) element;
            item.setSport(sport);
            stepCount += item.getStep();
            detailDao.create(item);
            Logger2.trace("time=" + item.getTime() + " ; value=" + item.getValue() + " ; sport2Id="
                    + item.getSport().getId() + " ; date=" + item.getSport().getStartTime());
        }
        // The totals replace what the Sport2 held rather than adding to it: a reused Sport2 with
        // 500 steps, saved with details summing 120, ends at 120. Distance comes from the steps,
        // truncated to int, and calories come from that distance.
        sport.setStepCount(stepCount);
        sport.setDistance((int) SportGoal.distanceFor(stepCount, user));
        sport.setCalorie(SportGoal.calorieForDistance((float) sport.getDistance().intValue(), user));
        helper.getSport2Dao().update(sport);
        return null;
    }

}
