/*
 * After a normal page finishes loading in the web view, calls the owning fragment's
 * reloadOnBleState so the page reflects the current Bluetooth state.
 */
package com.ixdevia.iwan2.module.main;

import android.webkit.WebView;

import com.ixdevia.iwan2.module.web.PageLoadListener;

/**
 * 页面加载完成后的回调处理
 */
class PageFinishedWebClient extends PageLoadListener {
    final MainTabFragment owner;

    PageFinishedWebClient(MainTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onNormalPageLoaded(WebView view, String url) {
        owner.reloadOnBleState();
    }
}
