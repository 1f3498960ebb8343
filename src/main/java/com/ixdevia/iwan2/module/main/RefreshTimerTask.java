/*
 * Timer task that clears the fragment's refreshTask slot, then posts a RefreshRunnable to the UI
 * thread to reload the web view.
 */
package com.ixdevia.iwan2.module.main;

import com.ixdevia.iwan2.module.web.BizWebView;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {
    final AppEventReceiver owner;
    final BizWebView view;

    RefreshTimerTask(AppEventReceiver owner, BizWebView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        owner.fragment.refreshTask = null;
        owner.fragment.getActivity().runOnUiThread(new RefreshRunnable(this));
    }
}
