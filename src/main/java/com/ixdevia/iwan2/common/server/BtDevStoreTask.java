/*
 * Saves a single BtDev given as the first argument, inserting or updating it through the BtDev
 * DAO.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.BtDev;

import java.sql.SQLException;

class BtDevStoreTask extends SqliteDaoTemplate {
    final BtDevServer manager;
    BtDevStoreTask(BtDevServer manager, Context context) {
        super(context);
        this.manager = manager;
    }

    @Override
    protected Object run(Context context, DatabaseHelper helper, Object[] args) throws SQLException{
        // Callers must pass a BtDev[] array, or this cast throws ClassCastException.
        return saveBtDev(context, helper, (BtDev[])args);
    }

    protected Void saveBtDev(Context context, DatabaseHelper helper, BtDev...args) throws SQLException{
        BtDev dev = args[0];
        // An existing row with the same id has its columns overwritten; otherwise a new row is
        // created.
        helper.getBtDevDao().createOrUpdate(dev);
        return null;
    }


}
