/*
 * Receives the BtDev emitted for HomeView's band refresh and redraws the band status with it,
 * using the ConnectionState captured when the action was built.
 */
package com.ixdevia.iwan2.module.home;

import com.ixdevia.blebiz.events.ConnectionState;
import com.ixdevia.fitband.android.commons.log.LogUtil;
import com.ixdevia.iwan2.common.db.entity.BtDev;
import rx.functions.Action1;

class BtDevResultAction implements Action1<BtDev> {

    final HomeView homeView;
    final ConnectionState state;

    BtDevResultAction(HomeView homeView, ConnectionState state) {
        this.homeView = homeView;
        this.state = state;
    }

    @Override
    public void call(BtDev btDev) {
        // The cached reference is dropped first, so the next null-device refresh queries again.
        homeView.cachedBtDev = null;
        LogUtil.logWithCaller(LogUtil.getCallerInfo(), "more asyncGet btDev = " + btDev);
        homeView.showBandStatus(state, btDev);
    }

}
