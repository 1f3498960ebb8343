/*
 * Database task started by GainRangeInfo.load with the stored credentials. It queries the user
 * table for rows whose id equals the credentials' account, and run returns null.
 */
package com.ixdevia.iwan2.module.money;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.server.Credentials;

import java.sql.SQLException;

class UserLookupTask extends SqliteDaoTemplate {
	 
	final GainRangeInfo owner;
	UserLookupTask(GainRangeInfo owner, Context context) {
		super(context);
		this.owner=owner;
	}

	@Override
	protected Object run(Context context, DatabaseHelper helper, Object[] os) throws SQLException {
		return queryUser(context, helper, (Credentials[])os);
	}

	protected Void queryUser(Context context, DatabaseHelper helper, Credentials... arg0) throws SQLException {
		// Only the first credentials element is read.
		helper.getUserDao().queryBuilder().where().eq("id", arg0[0].getAccount()).query();
 
		return null;
	}
	
 
}
