/*
 * Refreshes two views of the owning fragment with a loaded band device. If the first child of
 * moreContainer is a HomeView, that view gets the device and the connection state. The web page in
 * homeContainer gets one of three Bluetooth scripts, chosen from the device and the state.
 */
package com.ixdevia.iwan2.module.main;

import android.view.View;

import com.ixdevia.blebiz.events.ConnectionState;
import com.ixdevia.iwan2.common.api.webjs.WebViewScripts;
import com.ixdevia.iwan2.common.db.entity.BtDev;
import com.ixdevia.iwan2.module.home.HomeView;
import com.ixdevia.iwan2.module.web.BizWebView;

import org.apache.commons.lang3.StringUtils;
import rx.functions.Action1;

class DevConnectedConsumer implements Action1<BtDev> {
    final MainTabFragment owner;

    DevConnectedConsumer(MainTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void call(BtDev dev) {
        View container = owner.moreContainer.getChildAt(0);

        // getChildAt(0) returns null for an empty container, and the instanceof test also skips
        // any other view type.
        if (container != null && container instanceof HomeView) {
            HomeView homeView = (HomeView) container;
            homeView.refreshBandStatus(owner.bleState, dev);
        }

        BizWebView view = owner.findWebView(owner.homeContainer);

        if (view != null) {
            // A null device, or a MAC that StringUtils.isBlank accepts, sends sendBluetoothOn.
            if ((dev == null || StringUtils.isBlank(dev.getMac()))) {
                WebViewScripts.sendBluetoothOn(view.getWebView());
            } else {
                // With a device present, the ready state sends sendBluetoothOff and any other
                // state sends sendBluetoothFailed.
                if (ConnectionState.ready == owner.bleState) {
                    WebViewScripts.sendBluetoothOff(view.getWebView());
                } else {
                    WebViewScripts.sendBluetoothFailed(view.getWebView());
                }
            }
        }
    }
}
