/*
 * Upserts one Other row. The first row that matches the probe gets the new value and sync flag and
 * is saved; otherwise the probe itself is stored with them.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

class OtherSaver extends SqliteDaoTemplate {

	final AimSync owner;
	final Other other;
	final String value;
	final boolean sync;

	OtherSaver(AimSync owner, Context context, Other other,
			String value, boolean sync) {
		super(context);
		this.owner = owner;
		this.other = other;
		this.value = value;
		this.sync = sync;
	}

	@Override
	protected Object run(Context context, DatabaseHelper helper,
			Object[] params) throws SQLException {
		return saveOther(context, helper, (Void[]) params);
	}

	protected Void saveOther(Context context, DatabaseHelper helper,
			Void... voids) throws SQLException {
		Dao<Other, Integer> dao = helper.getOtherDao();
		// The probe's current value and sync take part in the match as well, because they are set
		// only afterwards; a false sync is its default and is not matched.
		List<Other> list = dao.queryForMatching(other);
		if (list != null && list.size() > 0) {
			Other other = list.get(0);
			other.setValue(value);
			other.setSync(sync);
			dao.createOrUpdate(other);
		} else {
			other.setValue(value);
			other.setSync(sync);
			dao.createOrUpdate(other);
		}
		return null;
	}

}
