/*
 * Database task that loads the current user's stored sleep time and writes it into the owning
 * SleepTimeTask's sleepRange field instead of returning it.
 */
package com.ixdevia.iwan2.module.scan;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.OtherStore;
import com.ixdevia.iwan2.common.server.UserLoader;

class SleepTimeLoader extends SqliteDaoTemplate {

	final SleepTimeTask owner;

	SleepTimeLoader(SleepTimeTask owner, Context ct) {
		super(ct);
		this.owner = owner;
	}

	@Override
	public Object run(Context ct, DatabaseHelper dbHelper, Object[] params) {
		return loadSleepTime(ct, dbHelper, (Void[]) params);
	}

	public Void loadSleepTime(Context ct, DatabaseHelper dbHelper, Void... params) {
		User user = new UserLoader(ct).loadUser();
		Other sleepTime = new OtherStore(ct).findOther(user,Other.Type.SlpTime);
		// With no stored SlpTime record, it falls back to the literal "1,2230,0730"; run always
		// returns null, so callers must read owner.sleepRange.
		owner.sleepRange = sleepTime== null ? "1,2230,0730" : sleepTime.getValue();
		return null;
	}
}
