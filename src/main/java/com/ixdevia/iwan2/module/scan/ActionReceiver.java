/*
 * Handles the connection-result broadcast for the band scan screen by updating the owning
 * BleScanFragment's shared fields and views. The outcome code comes from the intent's
 * "FRAGMENT_PARAM_KEY_1" int extra. Any pending connect timeout task on the fragment is cancelled
 * and cleared first, so that timeout cannot fire after a result has arrived. Code 1 closes GATT
 * and then joins the code 3 failure path, and code 2 is success. Any other code, including the
 * default 0 when the extra is missing, only cancels the timeout.
 */
package com.ixdevia.iwan2.module.scan;

import android.content.Context;
import android.content.Intent;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.util.GattUtils;
import com.ixdevia.iwan2.common.app.broadcastreceiver.SafeBroadcastReceiver;
import com.ixdevia.iwan2.common.db.entity.BtDev;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.BtDevServer;

import org.apache.commons.lang3.StringUtils;

class ActionReceiver extends SafeBroadcastReceiver {
    final BleScanFragment owner;

    ActionReceiver(BleScanFragment fragment) {
        owner = fragment;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onReceiveIntent(Context context, Intent intent) {
        String action = intent.getAction();
        if (BleScanFragment.ACTION_BROADCAST.equals(action)) {
            if (owner.connectTask != null) {
                owner.connectTask.cancel();
            }
            owner.connectTask = null;
            switch (intent.getIntExtra("FRAGMENT_PARAM_KEY_1", 0)) {
                case 1:
                    GattUtils.closeGatt(owner.activity, null);
                    // falls through to the failure handling
                case 3:
                    // The failure path returns with the UI untouched when less than 1 ms has
                    // passed since owner.startTime, or when scanToken reports a scan in progress
                    // through isScan.
                    if (System.currentTimeMillis() - owner.startTime < 1) return;
                    if (owner.scanToken != null && owner.scanToken.isScan) return;
                    owner.keepConnection = false;
                    owner.activity.setMatteVisible(false);
                    owner.primaryButton.setEnabled(true);
                    owner.loader.showMessage(R.string.connect_band_failed);
                    break;
                case 2:
                    owner.keepConnection = true;
                    owner.activity.setMatteVisible(false);
                    owner.primaryButton.setEnabled(true);
                    owner.viewSwitcher.setDisplayedChild(1);
                    owner.loader.showMessage(R.string.btn_matte_connect_succeed);
                    // On success, the stored device gets the chosen band type when StringUtils.isBlank returns
                    // true for its type code.
                    BtDevServer server = new BtDevServer(context);
                    BtDev btDev = server.queryBtDev((User) null);
                    if (StringUtils.isBlank(btDev.getTypeCode())) {
                        btDev.setTypeCode(owner.deviceType.name());
                        server.saveBtDev(null, btDev);
                    }
                    break;
            }
        }
    }
}
