/*
 * Finds the user's stored Sport2 whose time span touches a given window. A raw SQL query over id,
 * startTime and endTime is mapped by Sport2RowMapper, and the id of the first hit is used to
 * reload the full entity through the DAO.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.Sport2;
import com.ixdevia.iwan2.common.db.entity.User;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import dolphin.tools.util.Logger2;

class Sport2RangeQuery extends SqliteDaoTemplate {
    final User user;
    final Date startDate;
    final Date endDate;
    final RealtimeSportUploader owner;

    Sport2RangeQuery(RealtimeSportUploader owner, Context context, User user, Date startDate, Date endDate) {
        super(context);
        this.user = user;
        this.startDate = startDate;
        this.endDate = endDate;
        this.owner = owner;
    }

    protected Sport2 querySportInRange(Context context, DatabaseHelper dbHelper, Void... args) throws SQLException {
        SimpleDateFormat sdfSort = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Times are stored as epoch milliseconds. The query turns them into local "yyyy-MM-dd
        // HH:mm" strings and formats the window bounds the same way, so string comparison follows
        // time order at minute precision.
        StringBuilder query = new StringBuilder("select id,startTime,endTime");
        query.append(" from ").append(Sport2.TABLE);
        query.append(" where user_id = ?");
        // A record matches if its end falls inside the window, or if the window's end lies inside
        // the record. For a window of 10:00-10:30, a record from 09:50 to 10:20 matches by its
        // end. A record from 10:25 to 10:40 matches because 10:30 lies within it.
        query.append(" and ((strftime('%Y-%m-%d %H:%M',endTime/1000,'unixepoch','localtime') between ? and ?)");
        query.append(" or (")
                .append("? between strftime('%Y-%m-%d %H:%M',startTime/1000,'unixepoch','localtime')")
                .append(" and strftime('%Y-%m-%d %H:%M',endTime/1000,'unixepoch','localtime')")
                .append("))");
        Logger2.verbose("getByRange = " + query.toString());
        Dao<Sport2, Integer> dao = dbHelper.getSport2Dao();
        // Parameters bind in order: user id, window start, window end, then window end again for
        // the second clause.
        GenericRawResults<Sport2> rawResult = dao.queryRaw(query.toString(), new Sport2RowMapper(this), new String[]{user.getId(), sdfSort.format(new Date(startDate.getTime())), sdfSort.format(new Date(endDate.getTime())), sdfSort.format(new Date(endDate.getTime()))});
        Iterator it = rawResult.iterator();
        if (it.hasNext()) {
            // Only the first row is used, in whatever order the database returns the rows.
            return dao.queryForId(((Sport2) it.next()).getId());
        } else {
            return null;
        }
    }

    @Override
    protected Object run(Context context, DatabaseHelper dbHelper, Object[] args) throws SQLException {
        return querySportInRange(context, dbHelper, ((Void[]) args));
    }
}
