/*
 * After a sport upload reply, sets the sync flag on each Sport in the GoldSportCallback's list and
 * updates its row, so UnsyncedSportQuery stops returning it.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.Sport;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

class SportSyncMarkTask extends SqliteDaoTemplate {
    final GoldSportCallback owner;
    /**
     * Holds the GetGolddata list parsed from the reply; it is only tested for null, and its
     * entries are not read.
     */
    final List sports;

    SportSyncMarkTask(GoldSportCallback owner, Context context, List sports) {
        super(context);
        this.owner = owner;
        this.sports = sports;
    }

    protected Void markSportListSynced(Context context, DatabaseHelper dbHelper, Void... waitList) throws SQLException {
        Dao<Sport, Integer> dao = dbHelper.getSportDao();
        // The loop runs over the callback's own list, not this field; when the reply list is null,
        // no row is marked.
        if (sports != null) {
            for (Sport s : (List<Sport>) owner.sports) {
                s.setSync(true);
                dao.update(s);
            }
        }
        return null;
    }

    @Override
    protected Object run(Context context, DatabaseHelper dbHelper, Object[] args) throws SQLException {
        return markSportListSynced(context, dbHelper, ((Void[]) args));
    }
}
