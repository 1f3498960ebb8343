/*
 * Inserts or updates one Other row on behalf of OtherStore.saveValue and returns the same object
 * it was given. That object carries any id the DAO assigned on insert, so later saves update the
 * same row.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.Other;

import java.sql.SQLException;

class OtherSaveTask extends SqliteDaoTemplate {
	final OtherStore manager;

	OtherSaveTask(OtherStore manager, Context context) {
		super(context);
		this.manager = manager;
	}

	@Override
	protected Object run(Context context, DatabaseHelper helper, Object[] params) throws SQLException {
		return saveOther(context, helper, (Other[]) params);
	}

	protected Other saveOther(Context context, DatabaseHelper helper, Other... params) throws SQLException {
		Other other = params[0];
		helper.getOtherDao().createOrUpdate(other);
		return other;
	}
}
