/*
 * Band type picker whose two setup buttons start setup for FITBAND or FITBAND2. Starting setup
 * sets BandManager.pendingSetup, closes any GATT connection and sends a reconnect broadcast with
 * false. It then replaces the upper fragment container with a BleScanFragment that gets the chosen
 * type in its arguments under "FRAGMENT_PARAM_KEY_1". The transaction is added to the back stack,
 * so going back returns to this picker. Both hint texts are hidden when the views are built.
 */
package com.ixdevia.iwan2.module.scan;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.util.GattUtils;
import com.ixdevia.iwan2.common.app.activity.BaseMatteActivity;
import com.ixdevia.iwan2.common.app.activity.CommonPortraitActivity;
import com.ixdevia.iwan2.common.app.fragment.BaseFragment;
import com.ixdevia.iwan2.common.config.BandType;
import com.ixdevia.iwan2.common.server.ble.BleManager;
import com.ixdevia.iwan2.common.server.sync.BandManager;

public class BandTypeFragment extends BaseFragment {
    private ImageView backButton;
    private TextView hintOne;
    private TextView hintTwo;
    private TextView bandButton;
    private TextView band2Button;
    private BaseMatteActivity activity;

    @Override
    protected View onCreateView1(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        // Kept as a BaseMatteActivity because startBandSetup needs it for GATT closing, the
        // broadcast and the fragment manager.
        activity = (BaseMatteActivity) getActivity();
        // Inflating with a null parent means the root's layout parameters from the XML are not
        // applied against the container.
        return inflater.inflate(R.layout.fragment_band_type, null);
    }

    @Override
    protected void onViewCreated1(View view, @Nullable Bundle savedInstanceState) {
        initViews(view);
    }

    private void initViews(View view) {
        backButton = (ImageView) view.findViewById(R.id.btn_activity_back);
        backButton.setOnClickListener(new FragmentBackListener(this));
        bandButton = (TextView) view.findViewById(R.id.txt_setup_band);
        bandButton.setOnClickListener(new BandClickListener(this));
        hintOne = (TextView) view.findViewById(R.id.txt_setup_band_hint);
        hintOne.setVisibility(View.GONE);
        band2Button = (TextView) view.findViewById(R.id.txt_setup_band2);
        band2Button.setOnClickListener(new Band2ClickListener(this));
        hintTwo = (TextView) view.findViewById(R.id.txt_setup_band2_hint);
        hintTwo.setVisibility(View.GONE);
    }

    final void onBackClick(View v) { back(); }

    final void onBandClick(View v) { startBandSetup(BandType.FITBAND); }

    final void onBand2Click(View v) { startBandSetup(BandType.FITBAND2); }

    /**
     * For example, tapping band2Button passes FITBAND2, and the new BleScanFragment reads it from
     * its arguments under the same key that is used here.
     */
    private void startBandSetup(BandType bt) {
        BandManager.pendingSetup = true;
        GattUtils.closeGatt(activity, null);
        BleManager.sendReconnectBroadcast(activity, false);
        BleScanFragment fragment = new BleScanFragment();
        Bundle params = new Bundle();
        params.putSerializable("FRAGMENT_PARAM_KEY_1", bt);
        fragment.setArguments(params);
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.fragment_container_up, fragment).addToBackStack(null).commit();
    }

    public static void launch(Context context) {
        CommonPortraitActivity.launch(context, BandTypeFragment.class.getName());
    }
}
