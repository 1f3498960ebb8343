/*
 * Writes one Other row with createOrUpdate on behalf of OtherStore.saveOther: the row is inserted
 * when no row with its id exists and updated otherwise. Only the first element of the parameters
 * is used, and nothing is returned.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.Other;

import java.sql.SQLException;

class OtherPersistTask extends SqliteDaoTemplate {
	final OtherStore manager;

	OtherPersistTask(OtherStore manager, Context context) {
		super(context);
		this.manager = manager;
	}

	@Override
	protected Object run(Context context, DatabaseHelper helper, Object[] params) throws SQLException {
		return persistOther(context, helper, (Other[]) params);
	}

	protected Void persistOther(Context context, DatabaseHelper helper, Other... params) throws SQLException {
		Other other = params[0];
		helper.getOtherDao().createOrUpdate(other);
		return null;
	}
}
