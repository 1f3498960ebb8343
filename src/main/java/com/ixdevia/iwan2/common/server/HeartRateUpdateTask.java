/*
 * Database task that writes the HeartRate held by its HeartTestCallback back to its row, after the
 * callback has marked it synced.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;

import java.sql.SQLException;

class HeartRateUpdateTask extends SqliteDaoTemplate<Void,Void>{
	final HeartTestCallback parent;

	HeartRateUpdateTask(HeartTestCallback parent, Context context) {
		super(context);
		this.parent = parent;
	}

	@Override
	protected Void run(Context context, DatabaseHelper helper, Void... params) throws SQLException {
		return updateRate(context, helper, params);
	}

	/**
	 * ORMLite update finds the row by the object's id and overwrites its columns.
	 */
	protected Void updateRate(Context context, DatabaseHelper helper, Void... params) throws SQLException {
		helper.getHeartRateDao().update(parent.rate);
		return null;
	}
}
