/*
 * Records heart rate readings locally and uploads one reading to the server. recordHeartRate
 * stores a reading through HeartRateSaveTask. syncHeartRates finds the current user's unsynced
 * readings of the intel type and sends the first of them. HeartTestCallback is then given that
 * reading.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.api.http.IntelHttpApi;
import com.ixdevia.iwan2.common.api.http.intelentity.request.CommitHeartTest;
import com.ixdevia.iwan2.common.config.SyncType;
import com.ixdevia.iwan2.common.db.entity.HeartRate;
import com.ixdevia.iwan2.common.db.entity.User;

import dolphin.tools.util.ConnectivityUtil;

import java.text.SimpleDateFormat;
import java.util.List;

public class HeartRateManager {

    Context context;

    public HeartRateManager(Context context) {
        this.context = context;
    }

    public void recordHeartRate(int value) {
        new HeartRateSaveTask(HeartRateManager.this, context).execute(new Integer[]{value});
    }

    public void syncHeartRates() {
        if (!ConnectivityUtil.isNetworkAvailable(context)) {
            // Without a network this only calls PeriodicSyncReceiver.sendAction with code 1 and
            // skips the upload.
            PeriodicSyncReceiver.sendAction(context, 1);
        } else {
            User user = new UserLoader(context).loadUser();
            if(user != null) {
                // The entity serves as a query pattern: type, user and sync set to false select
                // the readings not yet uploaded.
                HeartRate entity = new HeartRate();
                entity.setTypeCode(SyncType.intel.value);
                entity.setUser(user);
                entity.setSync(false);
                List<HeartRate> list = (List<HeartRate>) new HeartRateQueryTask(HeartRateManager.this, context).execute(new HeartRate[]{entity});
                CommitHeartTest msg = new CommitHeartTest();
                msg.setUsername(user.getId());
                HeartRate rate = null;
                // With no unsynced reading a message holding only the username is still sent, and
                // the callback receives a null rate.
                if(!list.isEmpty()) {
                    rate = list.get(0);
                    // The time is formatted in the device's default zone as yyyyMMddHHmmss.
                    String dateStr = new SimpleDateFormat("yyyyMMddHHmmss").format(rate.getTime());
                    msg.setTime(dateStr);
                    msg.setValue(rate.getValue());
                }
                IntelHttpApi.send(context,
                        msg, new HeartTestCallback(HeartRateManager.this, rate));
            }
        }
    }
}
