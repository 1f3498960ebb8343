/*
 * Returns the first Other row that matches the non-default fields of the probe others[0], using
 * ORMLite queryForMatching, or null when no row matches. The owner is held but not read.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

class OtherQuery extends SqliteDaoTemplate {

	final AimSync owner;

	OtherQuery(AimSync owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected Object run(Context context, DatabaseHelper helper,
			Object[] params) throws SQLException {
		return queryOther(context, helper, (Other[]) params);
	}

	protected Other queryOther(Context context, DatabaseHelper helper,
			Other... others) throws SQLException {
		Dao<Other, Integer> dao = helper.getOtherDao();
		List<Other> list = dao.queryForMatching(others[0]);
		return list != null && list.size() > 0 ? list.get(0) : null;
	}

}
