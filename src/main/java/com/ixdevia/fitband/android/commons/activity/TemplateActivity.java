/*
 * Sets a fixed content layout on creation and keeps an extras Bundle that survives recreation. On
 * first launch extras come from the launching intent; a recreated instance takes the whole
 * saved-state bundle. onSaveInstanceState copies extras back into the outgoing state, so on
 * recreation extras also holds whatever the superclass saved.
 */
package com.ixdevia.fitband.android.commons.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.ixdevia.fitband.android.commons.R$layout;

/**
 * activiti 模板
 *
 */
public class TemplateActivity extends BaseActivity {

    /**
     * Null when the intent carried no extras; otherwise the intent extras or the restored bundle.
     */
    public Bundle extras;

    public TemplateActivity() {}

    /**
    * 初始化数据
    */
    @Override
    protected void initData(Bundle savedInstanceState) throws ClassNotFoundException, IllegalAccessException, InstantiationException {

        super.initData(savedInstanceState);
        setContentView(R$layout.template_activity);

        if (null == savedInstanceState) {
            extras = getIntent().getExtras();
        } else {
            extras = savedInstanceState;
        }
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Skipped when extras is null, so nothing extra is saved.
        if (null != extras) {
            outState.putAll(extras);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode , event);
    }
}
