/*
 * Looks up a user's Sport row with exactly the given startTime and returns the first match or
 * null. saveSportList uses it to reuse an existing row when a downloaded record has the same
 * start, so repeat downloads update that row instead of adding another.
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
import java.util.Date;

class SportByStartQuery extends SqliteDaoTemplate {
    final Date startTime;
    final SportUploader owner;

    SportByStartQuery(SportUploader owner, Context context, Date startTime) {
        super(context);
        this.owner = owner;
        this.startTime = startTime;
    }

    protected Sport querySportByStart(Context context, DatabaseHelper dbHelper, String... uid) throws SQLException {
        Dao<Sport, Integer> dao = dbHelper.getSportDao();
        QueryBuilder<Sport, Integer> qb = dao.queryBuilder();
        Where<Sport, Integer> where = qb.where();
        where = where.eq("user_id", uid[0]).and();
        where.eq("startTime", startTime);
        return dao.queryForFirst(qb.prepare());
    }

    @Override
    protected Object run(Context context, DatabaseHelper dbHelper, Object[] args) throws SQLException {
        return querySportByStart(context, dbHelper, ((String[]) args));
    }
}
