/*
 * Updates one existing Other row by its id on behalf of OtherStore.updateOther. It returns the
 * DAO's count of updated rows, which is 0 when no row has that id.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.Other;

import java.sql.SQLException;

class OtherUpdateTask extends SqliteDaoTemplate {
	final OtherStore manager;

	OtherUpdateTask(OtherStore manager, Context context) {
		super(context);
		this.manager = manager;
	}

	@Override
	protected Object run(Context context, DatabaseHelper helper, Object[] params) throws SQLException {
		return updateOther(context, helper, (Other[]) params);
	}

	protected Integer updateOther(Context context, DatabaseHelper helper, Other... params) throws SQLException {
		return helper.getOtherDao().update(params[0]);
	}
}
