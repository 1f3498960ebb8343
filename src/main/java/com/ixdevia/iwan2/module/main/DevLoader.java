package com.ixdevia.iwan2.module.main;

import android.support.v4.app.FragmentActivity;

import com.ixdevia.iwan2.common.db.entity.BtDev;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.BtDevServer;

import rx.Observable;
import rx.Subscriber;

class DevLoader implements Observable.OnSubscribe<BtDev> {
    final MainTabFragment owner;

    DevLoader(MainTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void call(Subscriber<? super BtDev> subscriber) {
        // getActivity() is null once the fragment is detached; the query is then skipped, but
        // subscriber.onCompleted() still runs.
        FragmentActivity activity = owner.getActivity();

        if (activity != null) {
            subscriber.onNext(new BtDevServer(activity).queryBtDev((User) null));
        }

        subscriber.onCompleted();
    }
}
