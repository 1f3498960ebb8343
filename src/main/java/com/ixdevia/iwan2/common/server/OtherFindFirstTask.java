/*
 * Finds the first Other row that matches a sample row, on behalf of OtherStore.findOtherByType.
 * queryForMatchingArgs uses the sample's set fields as conditions, so a sample that holds only a
 * type matches that type for any user. Null is returned when nothing matches.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.Other;

import java.sql.SQLException;
import java.util.List;

class OtherFindFirstTask extends SqliteDaoTemplate {
	final OtherStore manager;

	OtherFindFirstTask(OtherStore manager, Context context) {
		super(context);
		this.manager = manager;
	}

	@Override
	protected Object run(Context context, DatabaseHelper helper, Object[] params) throws SQLException {
		return queryOther(context, helper, (Other[]) params);
	}

	protected Other queryOther(Context context, DatabaseHelper helper, Other... params) throws SQLException {
		List<Other> result = helper.getOtherDao().queryForMatchingArgs(params[0]);
		// With several matches, the first one the DAO returns wins; the query sets no order.
		return result.size() > 0 ? result.get(0) : null;
	}
}
