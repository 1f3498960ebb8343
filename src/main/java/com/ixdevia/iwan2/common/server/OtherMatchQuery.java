/*
 * Finds the first Other row that matches others[0]. ORMLite queryForMatching ANDs together each
 * field of the probe that is not at its default value, and this method returns null when nothing
 * matches.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

class OtherMatchQuery extends SqliteDaoTemplate {

	final AimSync owner;

	OtherMatchQuery(AimSync owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected Object run(Context context, DatabaseHelper helper, Object[] params) throws SQLException {
		return queryMatchingOther(context, helper, (Other[]) params);
	}

	protected Other queryMatchingOther(Context context, DatabaseHelper helper, Other... others) throws SQLException {
		Dao<Other, Integer> dao = helper.getOtherDao();
		List<Other> list = dao.queryForMatching(others[0]);
		// Only the first match is returned, and no ordering is requested.
		return list != null && list.size() > 0 ? list.get(0) : null;
	}

}
