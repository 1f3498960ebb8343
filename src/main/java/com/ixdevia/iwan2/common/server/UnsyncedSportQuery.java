/*
 * Returns the given user's Sport rows whose sync flag is false, newest start first, for
 * uploadSportData to send.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.Sport;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

class UnsyncedSportQuery extends SqliteDaoTemplate {
    final SportUploader owner;

    UnsyncedSportQuery(SportUploader owner, Context context) {
        super(context);
        this.owner = owner;
    }

    protected List<Sport> queryUnsyncedSports(Context context, DatabaseHelper dbHelper, String... uid) throws SQLException {
        Dao<Sport, Integer> dao = dbHelper.getSportDao();
        // orderBy with false sorts descending; the uploader's day grouping relies on the rows of
        // one day being adjacent, which ordering by startTime gives.
        QueryBuilder<Sport, Integer> qb = dao.queryBuilder().orderBy("startTime", false);
        Where where = qb.where();
        where = where.eq("user_id", uid[0]).and();
        where.eq("sync", false);
        return dao.query(qb.prepare());
    }

    @Override
    protected Object run(Context context, DatabaseHelper dbHelper, Object[] args) throws SQLException {
        return queryUnsyncedSports(context, dbHelper, ((String[]) args));
    }
}
