/*
 * Lists every reminder row that belongs to one user, on behalf of PushRemindStore.listReminders. A
 * blank PushRemind with only its user set is passed to queryForMatching, which uses the set fields
 * as conditions, so all of that user's reminders come back.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.PushRemind;
import com.ixdevia.iwan2.common.db.entity.User;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

class PushRemindListQueryTask extends SqliteDaoTemplate {
	final PushRemindStore manager;

	PushRemindListQueryTask(PushRemindStore manager, Context context) {
		super(context);
		this.manager = manager;
	}

	@Override
	protected Object run(Context context, DatabaseHelper helper, Object[] params) throws SQLException {
		return queryReminders(context, helper, (User[]) params);
	}

	protected List<PushRemind> queryReminders(Context context, DatabaseHelper helper, User... params) throws SQLException {
		Dao<PushRemind, Integer> dao = helper.getPushRemindDao();
		PushRemind arg = new PushRemind();
		// Only the first user in the array is used; further entries are ignored.
		arg.setUser(params[0]);
		return dao.queryForMatching(arg);
	}
}
