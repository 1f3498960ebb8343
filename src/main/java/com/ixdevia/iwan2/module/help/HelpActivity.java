/*
 * Hosts the native help screen by placing a HelpFragment in the activity's container. The static
 * launch path skips this activity and opens the page built by BizWebView.getRegionPath in
 * WebActivity instead.
 */
package com.ixdevia.iwan2.module.help;

import android.content.Context;
import android.os.Bundle;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.app.activity.BaseMatteActivity;
import com.ixdevia.iwan2.module.help.fragment.HelpFragment;
import com.ixdevia.iwan2.module.web.BizWebView;
import com.ixdevia.iwan2.module.web.WebActivity;

/**
 * 帮助页面；{@link #launch} 以网页方式打开帮助。
 */
public class HelpActivity extends BaseMatteActivity {

    @Override
    public void onInit(Bundle savedInstanceState) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        super.onInit(savedInstanceState);
        // replace drops any fragment already in fl_container, so a recreated activity still shows
        // only one HelpFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,new HelpFragment()).commit();
    }

    public static void launch(Context ctx){
        String url = BizWebView.getRegionPath(ctx,"/app/help.html?username=xxx");
        WebActivity.launch(ctx,url,false);
    }

}
