/*
 * A database task that deletes the owning callback's list of uploaded heart-rate rows. The params
 * passed to execute are ignored.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;

import java.sql.SQLException;

class HeartRateDelete extends SqliteDaoTemplate {

	final HeartCommitCallback owner;

	HeartRateDelete(HeartCommitCallback owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected Object run(Context context, DatabaseHelper helper,
			Object[] params) throws SQLException {
		return deleteHeartRates(context, helper, (Void[]) params);
	}

	protected Void deleteHeartRates(Context context, DatabaseHelper helper,
			Void... voids) throws SQLException {
		// ORMLite deletes each row in the collection by its id, so only rows that came from the
		// database are removed.
		helper.getHeartRateDao().delete(owner.rates);
		return null;
	}

}
