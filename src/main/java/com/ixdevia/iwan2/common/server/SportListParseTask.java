/*
 * Parses the downloaded sport list JSON into SportListdata entries and saves each one through the
 * SportUploader reached via the callback's owner. Nothing is saved when no user is loaded.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.ixdevia.iwan2.common.api.http.entity.response.SportListdata;
import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.User;

import java.text.ParseException;
import java.util.List;

class SportListParseTask extends SqliteDaoTemplate {

    final SportListLoadCallback owner;

    SportListParseTask(SportListLoadCallback sportListLoadCallback, Context context) {
        super(context);
        this.owner = sportListLoadCallback;
    }

    protected Void parseAndSaveSports(Context context, DatabaseHelper dbHelper, String... responseData)
            throws ParseException {

        // The JSON string is the first and only argument passed by SportListLoadCallback.
        List<SportListdata> SportArray = JSON.parseArray(responseData[0], SportListdata.class);
        User user = new UserLoader(context).loadUser();

        if (user != null) {
            for (SportListdata sportList : SportArray) {
                // The loaded user is passed in so saveSportList does not load it again. A
                // ParseException from one entry stops the loop, and the later entries are not
                // saved.
                owner.owner.saveSportList(user, sportList);
            }
        }

        return null;
    }

    @Override
    protected Object run(Context context, DatabaseHelper dbHelper, Object[] responseData) throws ParseException {
        return parseAndSaveSports(context, dbHelper, ((String[]) responseData));
    }
}
