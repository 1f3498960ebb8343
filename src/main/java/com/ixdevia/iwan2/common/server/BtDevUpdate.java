/*
 * A database task that writes the owning MacCommitCallback's device record back with an update,
 * after the callback has set its sync flag. The params are ignored.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;

import java.sql.SQLException;

class BtDevUpdate extends SqliteDaoTemplate {

	final MacCommitCallback owner;

	BtDevUpdate(MacCommitCallback owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected Object run(Context context, DatabaseHelper helper,
			Object[] params) throws SQLException {
		return updateBtDev(context, helper, (Void[]) params);
	}

	/**
	 * Uses update rather than create, so the record must already exist in the table.
	 */
	protected Void updateBtDev(Context context, DatabaseHelper helper,
			Void... voids) throws SQLException {
		helper.getBtDevDao().update(owner.dev);
		return null;
	}

}
