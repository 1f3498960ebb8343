/*
 * Returns the given user's Sport2 rows whose sync flag is false, newest start first, for
 * RealtimeSportUploader to upload.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.Sport2;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

class UnsyncedSport2Query extends SqliteDaoTemplate {
    final RealtimeSportUploader owner;

    UnsyncedSport2Query(RealtimeSportUploader owner, Context context) {
        super(context);
        this.owner = owner;
    }

    protected List<Sport2> querySyncPending(Context context, DatabaseHelper dbHelper, String... uid) throws SQLException {
        Dao<Sport2, Integer> dao = dbHelper.getSport2Dao();
        // orderBy with false sorts descending; the uploader relies on the rows of one day being
        // adjacent, which ordering by startTime gives.
        QueryBuilder<Sport2, Integer> qb = dao.queryBuilder().orderBy("startTime", false);
        Where where = qb.where();
        where = where.eq("user_id", uid[0]).and();
        where.eq("sync", false);
        return dao.query(qb.prepare());
    }

    @Override
    protected Object run(Context context, DatabaseHelper dbHelper, Object[] args) throws SQLException {
        return querySyncPending(context, dbHelper, ((String[]) args));
    }
}
