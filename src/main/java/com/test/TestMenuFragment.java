/*
 * Shows a test menu as a local HTML page from the app's assets inside a BizWebView, and exposes a
 * RedirectJsInterface to the page's script under the name "redirectJsInterface". launch opens it
 * inside CommonPortraitActivity, which receives only this class's name.
 */
package com.test;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdevia.iwan2.common.app.activity.BaseMatteActivity;
import com.ixdevia.iwan2.common.app.activity.CommonPortraitActivity;
import com.ixdevia.iwan2.common.app.fragment.BaseFragment;
import com.ixdevia.iwan2.common.jsinterface.RedirectJsInterface;
import com.ixdevia.iwan2.module.web.BizWebView;

/**
 * 测试菜单
 */
public class TestMenuFragment extends BaseFragment {

    private Activity activity;

    private BizWebView webView;
    @Override
    protected View onCreateView1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        webView = new BizWebView(activity);
        // The cast requires the host activity to be a BaseMatteActivity; any other host throws
        // ClassCastException when the view is built.
        webView.addJsInterface(new RedirectJsInterface((BaseMatteActivity)activity,2131624176), "redirectJsInterface");
        String url = "file:///android_asset/html/test_menu.html";
        webView.loadPage(url);
        return webView;
    }

    @Override
    protected void onDestroyView1() {
        // Releases the web view built in onCreateView1 before the base class tears the view down.
        webView.release();
        super.onDestroyView1();
    }

    public static void launch(Context context){
        CommonPortraitActivity.launch(context, TestMenuFragment.class.getName());
    }
}
