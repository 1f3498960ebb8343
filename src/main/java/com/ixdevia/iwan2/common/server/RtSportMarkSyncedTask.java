/*
 * Runs after a realtime upload reply. It sets the sync flag on every Sport2 in the callback's list
 * and updates each row, so UnsyncedSport2Query no longer returns them. The list is read from the
 * callback at run time.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.Sport2;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import dolphin.tools.util.Logger2;

class RtSportMarkSyncedTask extends SqliteDaoTemplate {
    final RtSportUploadCallback owner;

    RtSportMarkSyncedTask(RtSportUploadCallback owner, Context context) {
        super(context);
        this.owner = owner;
    }

    protected Void markSportsSynced(Context context, DatabaseHelper dbHelper, Void... nothing) throws SQLException {
        Dao<Sport2, Integer> dao = dbHelper.getSport2Dao();
        // 已提交的数据将更新为最新值
        for (Sport2 s : (List<Sport2>)owner.sports) {
            s.setSync(true);
            dao.update(s);
        }
        Logger2.info("实时运动数据-同步:OK");
        return null;
    }

    @Override
    protected Object run(Context context, DatabaseHelper dbHelper, Object[] args) throws SQLException {
        return markSportsSynced(context, dbHelper, ((Void[]) args));
    }
}
