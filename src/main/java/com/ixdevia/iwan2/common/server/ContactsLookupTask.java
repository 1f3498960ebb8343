/*
 * Runs one raw-where query through SqliteDaoTemplate and returns the matching Contacts rows; the
 * template calls run with the values it is given.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.Contacts;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.List;

/**
 * The mirrored contacts whose number, spaces removed, matches the given LIKE pattern.
 */
class ContactsLookupTask extends SqliteDaoTemplate<String, List<Contacts>> {
    final CallReminder owner;

    ContactsLookupTask(CallReminder owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected List<Contacts> run(Context context, DatabaseHelper helper, String... numbers) throws SQLException {
        // Only numbers[0] is read, and it must be present. It is bound as a parameter, so
        // wildcards such as % must be inside it. A stored "12 34" matches the pattern "1234".
        return helper.getContactsDao().queryBuilder().where()
                .raw("replace(phoneNumber,' ','') like ?",
                        new SelectArg(SqlType.STRING, numbers[0]))
                .query();
    }
}
