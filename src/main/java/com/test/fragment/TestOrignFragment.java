/*
 * On view creation, logs a marker line with caller info, creates the toastor object and runs a
 * QueryRunnable on the xUtils task executor. query starts a DatabaseExportTask built from this
 * fragment and the current activity. The view itself comes from BaseFragment.
 */
package com.test.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdevia.fitband.android.commons.log.LogUtil;
import com.ixdevia.fitband.commons.obscure.ProguardUnprocess;
import com.ixdevia.iwan2.common.app.fragment.BaseFragment;

import org.xutils.x;

public class TestOrignFragment extends BaseFragment implements ProguardUnprocess {

    com.litesuits.common.a.b toastor;

    @Override
    protected View onCreateView1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.logWithCaller(LogUtil.getCallerInfo(), "Test Orign Data");
        toastor = new com.litesuits.common.a.b(getActivity());

        // The runnable holds this fragment and runs on the xUtils task executor, not inline in
        // onCreateView1.
        x.task().run(new QueryRunnable(this));
        return super.onCreateView1(inflater, container, savedInstanceState);
    }

    /**
     * Package-private and final, so classes in this package, such as QueryRunnable, can call it.
     * The activity is passed twice to the task's constructor.
     */
    final void query() {
        FragmentActivity activity = getActivity();
        new DatabaseExportTask(this, activity, activity).execute();
    }
}
