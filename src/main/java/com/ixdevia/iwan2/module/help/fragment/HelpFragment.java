/*
 * Supplies the help screen's view from a GuidePage and calls back() when its close button is
 * tapped.
 */
package com.ixdevia.iwan2.module.help.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.app.fragment.BaseFragment;
import com.ixdevia.iwan2.module.help.guide.GuidePage;

public class HelpFragment  extends BaseFragment implements View.OnClickListener{

    private Activity activity;
    private GuidePage helpView;
    @Override
    public View onCreateView1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        helpView = new GuidePage(activity,inflater);
        // Only the close button reports to this fragment, and onClick acts only when that button's
        // id is R.id.back, so the layout must keep that id for closing to work.
        helpView.closeButton.setOnClickListener(this);
        return helpView.root;
    }

    @Override
    public void onClick(View v) {
        // Any click other than the close button (back) is ignored.
        if(R.id.back==v.getId()){
            back();
        }
    }
}
