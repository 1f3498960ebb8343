/*
 * Replaces one day's gold detail entries for a user with those from a GetGolddata reply. For each
 * detail it deletes the stored Gain rows that match user, day, time and type, then inserts a fresh
 * row. Because of this, receiving the same day again does not duplicate entries.
 * GoldManager.saveGolddata builds this task with the day already parsed.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.api.http.entity.response.GetGolddata;
import com.ixdevia.iwan2.common.api.http.entity.response.Golddetaildata;
import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.Gain;
import com.ixdevia.iwan2.common.db.entity.User;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

class GoldDetailSaveTask extends SqliteDaoTemplate {
    final GoldManager owner;
    final GetGolddata golddata;
    final User user;
    final Date date;
    GoldDetailSaveTask(GoldManager owner,Context context,GetGolddata golddata,User user,Date date) {
        super(context);
        this.owner = owner;
        this.golddata = golddata;
        this.user = user;
        this.date = date;
    }
    @Override
    protected Object run(Context context, DatabaseHelper helper, Object[] args) throws SQLException {
        return saveGoldDetails(context,helper,(Void[]) args);
    }

    protected Void saveGoldDetails(Context context,DatabaseHelper helper,Void... args) throws SQLException{
        Dao dao = helper.getGainDao();
        for(Golddetaildata golddetaildata : golddata.getDetail()){
            // The match pattern holds only user, date, time and type, so a changed count or event
            // for the same slot still replaces the old row.
            Gain condition = new Gain();
            condition.setUser(user);
            condition.setDate(date);
            condition.setTime(golddetaildata.getGtime());
            condition.setTypeCode(golddetaildata.getGtype());
            List<Gain> list = dao.queryForMatchingArgs(condition);
            // Deleting an empty match list is harmless, so new slots go straight to the insert.
            dao.delete(list);

            Gain gain = new Gain();
            gain.setUser(user);
            gain.setDate(date);
            gain.setCount(golddetaildata.getGold());
            gain.setEventCode(golddetaildata.getGevent());
            gain.setTime(golddetaildata.getGtime());
            gain.setTypeCode(golddetaildata.getGtype());
            // Every row written for the day carries the same day-level getDayGold value as its
            // maxGain.
            gain.setMaxGain(golddata.getDayGold());
            dao.create(gain);
        }
        return null;
    }
}
