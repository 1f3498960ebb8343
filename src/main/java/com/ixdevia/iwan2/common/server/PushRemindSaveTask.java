/*
 * Saves a reminder so that each user and package pair keeps a single row. The key sample passed as
 * a parameter is looked up first. When a match exists, its id is copied onto the reminder held in
 * the field, so createOrUpdate updates that row instead of inserting a new one.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.PushRemind;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

class PushRemindSaveTask extends SqliteDaoTemplate {
	final PushRemindStore manager;
	final PushRemind remind;

	PushRemindSaveTask(PushRemindStore manager, Context context, PushRemind remind) {
		super(context);
		this.manager = manager;
		this.remind = remind;
	}

	@Override
	protected Object run(Context context, DatabaseHelper helper, Object[] params) throws SQLException {
		return saveReminder(context, helper, (PushRemind[]) params);
	}

	protected Void saveReminder(Context context, DatabaseHelper helper, PushRemind... params) throws SQLException {
		Dao<PushRemind, Integer> dao = helper.getPushRemindDao();
		List<PushRemind> result = dao.queryForMatching(params[0]);
		if (result.size() > 0) {
			// For example, a stored row with id 7 for the same user and package makes the incoming
			// reminder take id 7 and overwrite that row; with no match, the reminder keeps its own
			// id.
			remind.setId(result.get(0).getId());
		}

		dao.createOrUpdate(remind);
		return null;
	}
}
