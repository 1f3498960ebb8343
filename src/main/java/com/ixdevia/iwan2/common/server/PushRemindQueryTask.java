/*
 * Finds one reminder from a sample holding a user and a package name, on behalf of
 * PushRemindStore.findReminder. It returns the first match, or null when there is none.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.PushRemind;

import java.sql.SQLException;
import java.util.List;

class PushRemindQueryTask extends SqliteDaoTemplate {
	final PushRemindStore manager;

	PushRemindQueryTask(PushRemindStore manager, Context context) {
		super(context);
		this.manager = manager;
	}

	@Override
	protected Object run(Context context, DatabaseHelper helper, Object[] params) throws SQLException {
		return queryReminder(context, helper, (PushRemind[]) params);
	}

	protected PushRemind queryReminder(Context context, DatabaseHelper helper, PushRemind... params) throws SQLException {
		List<PushRemind> result = helper.getPushRemindDao().queryForMatching(params[0]);
		// queryForMatching sets no order, so when duplicate rows exist for a user and package, the
		// one returned is whichever the DAO lists first.
		return result.isEmpty() ? null : result.get(0);
	}
}
