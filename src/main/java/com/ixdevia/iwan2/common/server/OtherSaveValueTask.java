/*
 * Stores a value for a setting type without using a user as key, on behalf of
 * OtherStore.saveTypeValue. It reuses the first row of that type found through findOtherByType, or
 * creates a row with only the type set. It then marks the row unsynced, sets the value and writes
 * the row with createOrUpdate.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.Other;

import java.sql.SQLException;

class OtherSaveValueTask extends SqliteDaoTemplate {
	final OtherStore manager;
	final Other.Type type;
	final String value;

	OtherSaveValueTask(OtherStore manager, Context context, Other.Type type, String value) {
		super(context);
		this.manager = manager;
		this.type = type;
		this.value = value;
	}

	@Override
	protected Object run(Context context, DatabaseHelper helper, Object[] params) throws SQLException {
		return saveTypeValue(context, helper, (Void[]) params);
	}

	protected Other saveTypeValue(Context context, DatabaseHelper helper, Void... params) throws SQLException {
		// The lookup runs its own task through OtherStore while this task is still running.
		Other other = manager.findOtherByType(type);
		if (other == null) {
			other = new Other();
			other.setType(type);
		}

		// The row is marked unsynced on every save here, whatever its earlier state.
		other.setSync(false);
		other.setValue(value);
		helper.getOtherDao().createOrUpdate(other);
		return other;
	}
}
