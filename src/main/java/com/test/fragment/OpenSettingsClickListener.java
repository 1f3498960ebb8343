/*
 * Item click handler for a Test7Fragment. Each tap hands the fragment's activity, read at click
 * time rather than at construction, to the main tab screen's launcher.
 */
package com.test.fragment;

import com.ixdevia.iwan2.module.list.item.ItemClickListener;
import com.ixdevia.iwan2.module.main.MainTabFragment;

class OpenSettingsClickListener implements com.ixdevia.iwan2.module.list.item.ItemClickListener {

    final Test7Fragment fragment;

    OpenSettingsClickListener(Test7Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        // Calls MainTabFragment.launch with the fragment's activity as its argument.
        MainTabFragment.launch(fragment.activity);
    }

}
