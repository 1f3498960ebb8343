/*
 * Marks the two Other records held by a GoalSubmitCallback as synced and writes them to the
 * database. The callback's original and updated fields are read when the task runs, so they must
 * be set before it executes.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

class OtherSyncTask extends SqliteDaoTemplate {
    final GoalSubmitCallback owner;

    OtherSyncTask(GoalSubmitCallback goalSubmitCallback, Context context) {
        super(context);
        this.owner = goalSubmitCallback;
    }

    protected Void saveOtherSync(Context context, DatabaseHelper dbHelper, Void... nothing) throws SQLException {
        Dao<Other, Integer> dao = dbHelper.getOtherDao();
        // A record that is null or already synced is skipped, so no write happens for it;
        // createOrUpdate inserts a record whose id has no stored row and updates it otherwise.
        if (owner.original != null && !owner.original.getSync()) {
            owner.original.setSync(true);
            dao.createOrUpdate(owner.original);
        }

        if (owner.updated != null && !owner.updated.getSync()) {
            owner.updated.setSync(true);
            dao.createOrUpdate(owner.updated);
        }
        return null;
    }

    @Override
    protected Object run(Context context, DatabaseHelper dbHelper, Object[] args) throws SQLException {
        return saveOtherSync(context, dbHelper, ((Void[]) args));
    }
}
