/*
 * Saves, replaces or removes a single Other setting. run looks up rows that match the other
 * template. A non-empty value updates the first match, or saves the template itself when nothing
 * matches; both use the given sync flag. A null or empty value deletes the first match, if there
 * is one.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

/**
 * 保存单个Other值
 *
 */
class SaveOtherValueTask extends SqliteDaoTemplate<Void, Void> {

	final CloudSettingsManager owner;
	final Other other;
	final String value;
	final boolean sync;
	
	SaveOtherValueTask(CloudSettingsManager owner, Context context, Other other, String value, boolean sync) {
		super(context);
		this.owner = owner;
		this.other = other;
		this.value = value;
		this.sync = sync;
	}

	@Override
	protected Void run(Context context, DatabaseHelper dbHelper,
			Void... params) throws SQLException {
		Dao<Other, Integer> dao = dbHelper.getOtherDao();
		final List<Other> list = dao.queryForMatching(other);
		if (value != null && !"".equals(value)) {
			if (list != null && list.size() > 0) { // update
				// This local shadows the field, which is why the insert branch writes through
				// this.other.
				Other other = list.get(0);
				other.setValue(value);
				other.setSync(sync);
				dao.createOrUpdate(other);
			} else { // insert
				this.other.setValue(value);
				this.other.setSync(sync);
				dao.createOrUpdate(this.other);
			}
		} else { // delete
			if (list != null && list.size() > 0) {
				dao.delete(list.get(0));
			}
		}
		return null;
	}

}
