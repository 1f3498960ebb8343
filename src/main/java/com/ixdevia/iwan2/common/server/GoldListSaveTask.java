/*
 * Parses a gold list JSON reply with fastjson and stores it for the current user. The total goes
 * into OtherStore as currentGain. Each per-day entry is handed to GoldManager.saveGolddata through
 * the owning callback's manager. GoldSyncCallback starts it with executeInTransaction.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.ixdevia.iwan2.common.api.http.entity.response.GetGolddata;
import com.ixdevia.iwan2.common.api.http.entity.response.GoldListdata;
import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.db.entity.User;

import java.text.ParseException;

class GoldListSaveTask extends SqliteDaoTemplate {
    final GoldSyncCallback owner;

    GoldListSaveTask(GoldSyncCallback syncCallback, Context context) {
        super(context);
        this.owner = syncCallback;
    }
    @Override
    protected Object run(Context context, DatabaseHelper helper, Object[] args) throws ParseException {
        return saveGoldList(context,helper,(String[]) args);
    }

    protected Void saveGoldList(Context context, DatabaseHelper helper, String... args) throws ParseException{
        String resp = args[0];
        GoldListdata goldlist = JSON.parseObject(resp, GoldListdata.class);
        User user = new UserLoader(context).loadUser();
        // If no user can be loaded, the parsed reply is dropped and nothing is written.
        if(user != null){
            //save total
            new OtherStore(context).saveValue(user, Other.Type.currentGain, ""+goldlist.getTotal());
            for (GetGolddata golddata : goldlist.getEvery()){
                // saveGolddata throws ParseException on a malformed day string, and that exception
                // leaves run, stopping the remaining days.
                owner.manager.saveGolddata(user,golddata);
            }
        }

        return null;
    }
}
