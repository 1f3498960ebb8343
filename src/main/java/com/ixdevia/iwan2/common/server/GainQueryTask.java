/*
 * Lists a user's Gain rows whose date falls between two bounds. The user and the bounds are fixed
 * in the constructor, and the run arguments are only cast to Void[] and otherwise ignored.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.Gain;
import com.ixdevia.iwan2.common.db.entity.User;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

class GainQueryTask extends SqliteDaoTemplate {
    final GoldManager owner;
    final User user;
    final Date startDate;
    final Date endDate;
    GainQueryTask(GoldManager owner, Context context, User user, Date startDate, Date endDate) {
        super(context);
        this.owner = owner;
        this.user = user;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    protected Object run(Context context, DatabaseHelper helper, Object[] args) throws SQLException  {
        return queryGains(context, helper, (Void[])args);
    }

    protected List<Gain> queryGains(Context context, DatabaseHelper helper, Void... voids) throws SQLException  {
        // user must be non-null, because its id is read here. between is inclusive at both ends,
        // which is why sumDailyGain passes midnight and 23:59:59 to cover exactly one day.
        return helper.getGainDao().queryBuilder().where()
                .eq("user_id",user.getId()).and()
                .between("date", startDate, endDate)
                .query();
    }
}
