/*
 * Rx source that emits one BtDev for HomeView and then completes. It first reads the weak
 * reference in HomeView's cachedBtDev. When there is no reference, or its referent is gone, it
 * emits the result of a BtDevServer query made with a null user instead.
 */
package com.ixdevia.iwan2.module.home;

import com.ixdevia.fitband.android.commons.log.LogUtil;
import com.ixdevia.iwan2.common.db.entity.BtDev;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.BtDevServer;

import rx.Observable;
import rx.Subscriber;

class BtDevObservable implements Observable.OnSubscribe<BtDev> {

    final HomeView homeView;

    BtDevObservable(HomeView homeView) {
        this.homeView = homeView;
    }

    @Override
    public void call(Subscriber<? super BtDev> subscriber) {
        BtDev btDev;
        if (homeView.cachedBtDev == null) {
            btDev = null;
        } else {
            btDev = homeView.cachedBtDev.get();
        }
        LogUtil.logWithCaller(LogUtil.getCallerInfo(), "more Observable btDev = " + btDev);
        // A null here covers both a missing reference and one whose referent has been collected.
        if (btDev == null) {
            subscriber.onNext(new BtDevServer(homeView.activity).queryBtDev((User) null));
        } else {
            subscriber.onNext(btDev);
        }
        subscriber.onCompleted();
    }

}
