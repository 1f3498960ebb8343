package com.ixdevia.iwan2.module.main;

import android.support.v4.app.FragmentActivity;

import com.ixdevia.iwan2.common.db.entity.BtDev;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.BtDevServer;

import rx.d_2;

class DevLoader implements d_2<BtDev> {
    final MainTabFragment owner;

    DevLoader(MainTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(rx.j<? super BtDev> subscriber) {
        // getActivity() is null once the fragment is detached; the query is then skipped, but
        // subscriber.a() still runs.
        FragmentActivity activity = owner.getActivity();

        if (activity != null) {
            subscriber.a(new BtDevServer(activity).queryBtDev((User) null));
        }

        subscriber.a();
    }
}
