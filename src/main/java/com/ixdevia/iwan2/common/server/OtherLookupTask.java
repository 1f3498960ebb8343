/*
 * Looks up one Other row matching a sample row, on behalf of OtherStore.findOther. That caller
 * fills in both user and type, so the result is that user's row of that type, or null when the
 * list is empty.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.Other;

import java.sql.SQLException;
import java.util.List;

class OtherLookupTask extends SqliteDaoTemplate {
	final OtherStore manager;

	OtherLookupTask(OtherStore manager, Context context) {
		super(context);
		this.manager = manager;
	}

	@Override
	protected Object run(Context context, DatabaseHelper helper, Object[] params) throws SQLException {
		return queryOther(context, helper, (Other[]) params);
	}

	protected Other queryOther(Context context, DatabaseHelper helper, Other... params) throws SQLException {
		List<Other> others = helper.getOtherDao().queryForMatchingArgs(params[0]);
		// If several rows share a user and a type, only the first one returned is used.
		return others.size() > 0 ? others.get(0) : null;
	}
}
