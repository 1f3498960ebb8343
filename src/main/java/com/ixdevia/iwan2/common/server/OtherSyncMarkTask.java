/*
 * Writes back an Other row whose sync flag CloudSettingsManager.syncOther has just set. It uses
 * createOrUpdate on the first element of the parameter array, so the flag change reaches the
 * database.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.Other;

import java.sql.SQLException;

class OtherSyncMarkTask extends SqliteDaoTemplate {
	final CloudSettingsManager manager;

	OtherSyncMarkTask(CloudSettingsManager manager, Context context) {
		super(context);
		this.manager = manager;
	}

	@Override
	protected Object run(Context context, DatabaseHelper helper, Object[] params) throws SQLException {
		return markSynced(context, helper, (Other[]) params);
	}

	protected Void markSynced(Context context, DatabaseHelper helper, Other... params) throws SQLException {
		helper.getOtherDao().createOrUpdate(params[0]);
		return null;
	}
}
