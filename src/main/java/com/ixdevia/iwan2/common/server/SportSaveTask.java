/*
 * Writes one Sport through createOrUpdate, inserting it when its id has no row and updating it
 * otherwise. saveSportList calls it once for each downloaded record.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.Sport;

import java.sql.SQLException;

class SportSaveTask extends SqliteDaoTemplate {
    final SportUploader owner;

    SportSaveTask(SportUploader owner, Context context) {
        super(context);
        this.owner = owner;
    }

    protected Void saveSport(Context context, DatabaseHelper dbHelper, Sport... sports) throws SQLException {
        // Only the first element of the argument array is saved; SportUploader passes a
        // one-element array.
        dbHelper.getSportDao().createOrUpdate(sports[0]);
        return null;
    }

    @Override
    protected Object run(Context context, DatabaseHelper dbHelper, Object[] args) throws SQLException {
        return saveSport(context, dbHelper, ((Sport[]) args));
    }
}
