/*
 * Hosts a BandSettingsView for the band settings screen. The screen is opened through launch,
 * which puts the current ConnectionState into the argument bundle under "FRAGMENT_PARAM_KEY_1". On
 * view creation the view is registered, given its back listener and checked against that initial
 * state, and then the fragment subscribes to EventBus. Connection state events can arrive on any
 * thread and are passed to the view on the UI thread. On teardown the fragment unsubscribes before
 * the view does.
 */
package com.ixdevia.iwan2.module.scan;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdevia.blebiz.events.ConnectionState;
import com.ixdevia.iwan2.common.app.activity.CommonPortraitActivity;
import com.ixdevia.iwan2.common.app.fragment.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BandSettingsFragment extends BaseFragment {
    BandSettingsView settingsView;

    @Override
    protected View onCreateView1(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        settingsView = new BandSettingsView(getActivity());
        settingsView.register();
        // The return listener must be set before updateState, because a state other than ready
        // makes the view click its back icon at once.
        settingsView.setReturnEvent(new SettingsBackListener(this));
        Bundle arguments = getArguments();
        // Relies on the bundle built by launch; without arguments getArguments returns null and
        // this line throws.
        ConnectionState state = (ConnectionState) arguments.getSerializable("FRAGMENT_PARAM_KEY_1");
        settingsView.updateState(state);
        EventBus.getDefault().register(this);
        return settingsView;
    }

    @Override
    protected void onDestroyView1() {
        EventBus.getDefault().unregister(this);
        settingsView.unregister();
        super.onDestroyView1();
    }

    @Override
    public boolean onKeyUpWithTopFragment(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Settings are saved only for the back key, and before the base class handles the key.
            settingsView.saveSettings();
        }
        return super.onKeyUpWithTopFragment(keyCode, event);
    }

    @Subscribe
    public void onBleConnectStateChanged(final ConnectionState state) {
        FragmentActivity activity = getActivity();
        // Events arriving after the fragment has detached find no activity and are dropped.
        if (null == activity) return;
        activity.runOnUiThread(new ConnectStateRunnable(this, state));
    }

    public static void launch(Context context, ConnectionState connectionState) {
        Bundle params = new Bundle();
        params.putSerializable("FRAGMENT_PARAM_KEY_1", connectionState);
        CommonPortraitActivity.launch(context, BandSettingsFragment.class.getName(), params);
    }
}
