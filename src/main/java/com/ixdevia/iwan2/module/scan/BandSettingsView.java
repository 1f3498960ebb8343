/*
 * Custom settings layout for the connected band. It inflates view_band_settings, binds the row and
 * text click listeners, and toggles two dividers according to the band type returned by
 * BandManager. register loads settings through an UpgradeCheckTask and subscribes to EventBus, so
 * it must be paired with unregister. Each connection state event starts a SleepTimeTask.
 * saveSettings stores the three switch values in OtherStore for the loaded user, sends them to the
 * band through AtCommands and then starts a NoticeUploadTask. It does this only once
 * onCheckedChanged has set the changed flag.
 */
package com.ixdevia.iwan2.module.scan;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdevia.blebiz.events.ConnectionState;
import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.api.ble.AtCommands;
import com.ixdevia.iwan2.common.app.activity.BaseMatteActivity;
import com.ixdevia.iwan2.common.config.BandType;
import com.ixdevia.iwan2.common.config.TimeUtils;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.OtherStore;
import com.ixdevia.iwan2.common.server.UserLoader;
import com.ixdevia.iwan2.common.server.sync.BandManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BandSettingsView extends RelativeLayout implements CompoundButton.OnCheckedChangeListener {
    BaseMatteActivity activity;
    private com.litesuits.common.a.b bleHelper;

    private View wholeDayDivider;
    private View switchLightDivider;
    TextView titleView;
    ImageView iconView;

    private RelativeLayout handsUpRow;
    CheckBox handsUpCheck;
    private RelativeLayout switchLightRow;
    CheckBox switchLightCheck;
    private TextView statusView;
    private TextView hintView;

    TextView valueView;
    TextView stepView;
    TextView heartRateView;

    private RelativeLayout wholeDayRow;
    CheckBox wholeDayCheck;

    /**
     * Set to true by onCheckedChanged and never reset in this class. While it stays false,
     * saveSettings does nothing.
     */
    private boolean changed = false;

    public void register() {
        refreshSettings();
        EventBus.getDefault().register(this);
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    public BandSettingsView(Context context) {
        super(context);
        // The context must be a BaseMatteActivity, otherwise this cast throws ClassCastException.
        activity = (BaseMatteActivity) context;
        bleHelper = new com.litesuits.common.a.b(activity);
        setup();
    }

    private void setup() {
        // findViews must run before bindListeners, because the listeners are attached to the
        // fields it fills.
        findViews();
        bindListeners();
        BandType bt = new BandManager().getBandType(activity);
        // Only the dividers are toggled here. The switch-light divider is shown only for FITBANDF4
        // and the whole-day divider only for FITBAND2; every other type hides both.
        switchLightDivider.setVisibility(BandType.FITBANDF4 == bt ? View.VISIBLE : View.GONE);
        wholeDayDivider.setVisibility(BandType.FITBAND2 == bt ? View.VISIBLE : View.GONE);
    }

    public void refreshSettings() {
        new UpgradeCheckTask(this).executeOnExecutor(TimeUtils.EXECUTOR);
    }

    private void findViews() {
        // Inflating with this view as the parent attaches the layout, so the findViewById calls
        // below search inside it.
        View.inflate(activity, R.layout.view_band_settings, this);
        iconView = (ImageView) findViewById(R.id.btn_activity_back);
        titleView = (TextView) findViewById(R.id.txt_band_setting_title);
        handsUpRow = (RelativeLayout) findViewById(R.id.layout_hands_up);
        handsUpCheck = (CheckBox) findViewById(R.id.switch_hands_up);
        switchLightRow = (RelativeLayout) findViewById(R.id.layout_switch_light);
        switchLightDivider = findViewById(R.id.divider_switch_light);
        switchLightCheck = (CheckBox) findViewById(R.id.switch_switch_light);
        statusView = (TextView) findViewById(R.id.txt_update_status);
        hintView = (TextView) findViewById(R.id.txt_update_hint);
        valueView = (TextView) findViewById(R.id.txt_band_version);
        heartRateView = (TextView) findViewById(R.id.txt_notice_heartrate);
        stepView = (TextView) findViewById(R.id.txt_notice_step);
        wholeDayDivider = findViewById(R.id.divider_whole_day_heart);
        wholeDayRow = (RelativeLayout) findViewById(R.id.layout_whole_day_heart);
        wholeDayCheck = (CheckBox) findViewById(R.id.switch_whole_day_heart);
    }

    private void bindListeners() {
        titleView.setOnClickListener(new OpenGuideClickListener(this));
        handsUpRow.setOnClickListener(new ToggleFirstCheckListener(this));
        switchLightRow.setOnClickListener(new ToggleSecondCheckListener(this));
        statusView.setOnClickListener(new AlertClickListener(this));
        hintView.setOnClickListener(new OpenSettingsClickListener(this));
        heartRateView.setOnClickListener(new NoticeUpdateClickListener(this));
        wholeDayRow.setOnClickListener(new ToggleThirdCheckListener(this));
    }

    public void setReturnEvent(OnClickListener listener){
        iconView.setOnClickListener(listener);
    }

    public void updateState(ConnectionState cs) {
        // Any state other than ready, including null, clicks the back icon so that the listener
        // given to setReturnEvent runs.
        if (ConnectionState.ready != cs) {
            iconView.performClick();
        }
    }

    @Subscribe
    public void onBleConnectStateChanged(ConnectionState event) {
        // Runs on every connection event, whatever the state value.
        new SleepTimeTask(this).executeOnExecutor(TimeUtils.EXECUTOR);
    }

    public void saveSettings() {
        if (changed) {
            BaseMatteActivity context = activity;
            OtherStore store = new OtherStore(context);
            User user = new UserLoader(context).loadUser();
            String value;
            // Hands-up on is stored and sent as "2", while the other two switches use "1"; off is
            // "0" for all three.
            value = handsUpCheck.isChecked() ? "2" : "0";
            store.saveValue(user, Other.Type.handsUp, value);
            AtCommands.setHandsUp(context, value);
            value = switchLightCheck.isChecked() ? "1" : "0";
            store.saveValue(user, Other.Type.switchLight, value);
            AtCommands.setTpCount(context, value);
            value = wholeDayCheck.isChecked() ? "1" : "0";
            store.saveValue(user, Other.Type.toggleWholeDayHeart, value);
            AtCommands.setHbk(context, value);
            // The upload starts only after all three values have been stored and sent.
            new NoticeUploadTask(this).executeOnExecutor(TimeUtils.EXECUTOR);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        changed = true;
    }
}
