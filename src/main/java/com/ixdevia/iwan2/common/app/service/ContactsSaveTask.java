/*
 * Replaces the stored contacts with the rows of a cursor. The table is cleared first, then each
 * remaining row becomes one Contacts record, with column 0 as the display name and column 1 as the
 * phone number.
 */
package com.ixdevia.iwan2.common.app.service;

import android.content.Context;
import android.database.Cursor;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.Contacts;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * 清空联系人表，并将游标中的联系人保存到数据库
 *
 */
class ContactsSaveTask extends SqliteDaoTemplate {

	final SyncContractsService service;
	final Cursor cursor;

	ContactsSaveTask(SyncContractsService synccontractsservice,
			Context context, Cursor cursor1) {
		super(context);
		service = synccontractsservice;
		cursor = cursor1;

	}

	@Override
	protected Object run(Context context, DatabaseHelper databasehelper,
			Object... params) throws SQLException {
		// The params are cast to Void[], and saveContacts never reads them.
		return saveContacts(context, databasehelper, (Void[]) params);
	}

	protected Void saveContacts(Context context, DatabaseHelper helper,
			Void... params) throws SQLException {
		// Clearing runs even when the cursor is null, so a null cursor leaves the table empty.
		TableUtils.clearTable(helper.getConnectionSource(), Contacts.class);
		if (cursor != null) {
			Dao<Contacts, Integer> dao = helper.getContactsDao();
			do {
				// Reading starts after the cursor's current position and stops at the first failed
				// moveToNext, so an empty cursor adds nothing.
				if (!cursor.moveToNext())
					break;
				Contacts model = new Contacts();
				model.setDisplayName(cursor.getString(0));
				model.setPhoneNumber(cursor.getString(1));
				dao.create(model);
			} while (true);
		}
		return null;

	}

}
