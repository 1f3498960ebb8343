/*
 * Looks up a single Other value. run uses params[0] as a match template, queries the Other DAO for
 * matching rows, and returns the first match's value, or null when nothing matches.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

/**
 * 查询单个Other值
 *
 */
class QueryOtherValueTask extends SqliteDaoTemplate<Other, String> {

	final CloudSettingsManager owner;

	QueryOtherValueTask(CloudSettingsManager owner, Context context) {
		super(context);
		this.owner = owner;
	}
	
	@Override
	protected String run(Context context, DatabaseHelper dbHelper,
			Other... params) throws SQLException {
		Dao<Other, Integer> dao = dbHelper.getOtherDao();
		List<Other> list = dao.queryForMatching(params[0]);
		// Several rows may match, but only the first row's value is returned.
		if (list != null && list.size() > 0) {
			return list.get(0).getValue();
		} else {
			return null;
		}
	}

}
