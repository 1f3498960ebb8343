/*
 * Deletes one Other row through the Other DAO on behalf of OtherStore.deleteOther. Only the first
 * element of the parameter array is used, and run returns the DAO's count of deleted rows.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.Other;

import java.sql.SQLException;

class OtherDeleteTask extends SqliteDaoTemplate {
	final OtherStore manager;

	OtherDeleteTask(OtherStore manager, Context context) {
		super(context);
		this.manager = manager;
	}

	@Override
	protected Object run(Context context, DatabaseHelper helper, Object[] params) throws SQLException {
		return deleteOther(context, helper, (Other[]) params);
	}

	protected Integer deleteOther(Context context, DatabaseHelper helper, Other... params) throws SQLException {
		// params must hold at least one row; any further entries are ignored.
		return helper.getOtherDao().delete(params[0]);
	}
}
