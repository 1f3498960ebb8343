/*
 * Looks up a stored BtDev by example: the first argument is a pattern whose set fields the DAO
 * matches.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.BtDev;

import java.sql.SQLException;
import java.util.List;

class BtDevQueryTask extends SqliteDaoTemplate {

    final BtDevServer manager;
    BtDevQueryTask(BtDevServer manager, Context context) {
        super(context);
        this.manager = manager;
    }

    @Override
    protected Object run(Context context, DatabaseHelper helper, Object[] args) throws SQLException{
        // run casts the argument array to BtDev[], so callers must pass an actual BtDev array; an
        // Object[] would throw ClassCastException.
        return queryBtDev(context, helper, (BtDev[]) args);
    }

    protected BtDev queryBtDev(Context context, DatabaseHelper helper, BtDev... args) throws SQLException{
        // An empty argument array throws here, since args[0] is read without a check.
        BtDev dev = args[0];
        List<BtDev> list = helper.getBtDevDao().queryForMatchingArgs(dev);
        // If several rows match, only the first in list order is returned; if none match, null is
        // returned rather than an exception.
        return list.size() > 0 ? list.get(0) : null;
    }
}
