/*
 * Home screen layout. It inflates layout_home_content, looks up its views and binds a separate
 * listener class to each entry; each listener holds this view to reach its activity and fields.
 * The user name, avatar and stored challenge are loaded in LoadUserTask. Challenge figures arrive
 * as LoadChallenge, from EventBus or from that task, and are rendered by ChallengeStatsTask.
 * showBandStatus draws the band state and tags bandStatusView "1" or "0", which
 * ManageClickListener reads. Each register must be paired with unregister to balance the EventBus
 * subscription.
 */
package com.ixdevia.iwan2.module.home;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdevia.blebiz.events.ConnectionState;
import com.ixdevia.fitband.android.commons.log.LogUtil;
import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.api.http.entity.response.LoadChallenge;
import com.ixdevia.iwan2.common.config.BandType;
import com.ixdevia.iwan2.common.config.TimeUtils;
import com.ixdevia.iwan2.common.db.entity.BtDev;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.BtDevServer;

import org.apache.commons.lang3.StringUtils;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeView extends RelativeLayout {

    /**
     * avatarView and nameView are package-private so LoadUserTask can fill them.
     */
    ImageView avatarView;
    TextView nameView;
    private ImageView editUserView;

    private TextView stepsView;
    private LinearLayout bandLayout;
    private ImageView bandImage;
    /**
     * Its tag, set in showBandStatus, is read by ManageClickListener.
     */
    TextView bandStatusView;
    private TextView musicView;
    private TextView purposeView;
    private TextView dataView;
    private TextView moneyView;
    private TextView clearCacheView;
    private TextView helpView;
    private TextView settingsView;
    private TextView supportView;
    private Button logoutButton;

    /**
     * Null until setBandManageBtnEvent is called; ManageClickListener invokes it only while the
     * band tag is "1".
     */
    View.OnClickListener bandManageListener;//点击手环管理响应函数

    /**
     * Holds the constructor's context cast to FragmentActivity, so this view must be created with
     * a FragmentActivity; listeners and tasks use it for launches and stores.
     */
    FragmentActivity activity;
    /**
     * Weak reference to the BtDev last queried in refreshBandStatus. BtDevObservable reads it and
     * BtDevResultAction clears it; being weak, it can be emptied by the garbage collector before
     * it is read.
     */
    WeakReference<BtDev> cachedBtDev;

    public HomeView(Context context) {
        super(context);
        activity = (FragmentActivity) context;
        initViews(context);
    }

    /**
     * Reloads the user info on every call, then subscribes this view so onUpdateChallenge receives
     * posted LoadChallenge events.
     */
    public void register() {
        loadUserInfo();
        EventBus.getDefault().register(this);
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private void initViews(Context context) {
        View.inflate(context, R.layout.layout_home_content, this);
        avatarView = (ImageView) findViewById(R.id.iv_head_view);
        nameView = (TextView) findViewById(R.id.tv_name);
        editUserView = (ImageView) findViewById(R.id.iv_edit_btn);
        stepsView = (TextView) findViewById(R.id.tv_step);
        bandLayout = (LinearLayout) findViewById(R.id.ll_equipment_info);
        bandImage = (ImageView) findViewById(R.id.iv_equipment);
        bandStatusView = (TextView) findViewById(R.id.tv_equipment_info);
        musicView = (TextView) findViewById(R.id.tv_music_select);
        purposeView = (TextView) findViewById(R.id.tv_purpose);
        dataView = (TextView) findViewById(R.id.tv_data_import);
        moneyView = (TextView) findViewById(R.id.tv_money);
        moneyView.setVisibility(GONE);
        clearCacheView = (TextView) findViewById(R.id.tv_clear_cache);
        helpView = (TextView) findViewById(R.id.tv_help);
        settingsView = (TextView) findViewById(R.id.tv_about);
        logoutButton = (Button) findViewById(R.id.btn_logout);
        supportView = (TextView) findViewById(R.id.tv_support);
        // An exception while reading the build value is only printed, and supportView keeps its
        // inflated visibility.
        try {
            // the support entry is only shown for the build values "10" and "11"
            String buildUtcTime = getResources().getString(R.string.build_utc_time);
            if ("10".equals(buildUtcTime) || "11".equals(buildUtcTime)) {
                supportView.setVisibility(VISIBLE);
            } else {
                supportView.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        bindListeners();
    }

    public void loadUserInfo() {
        // Runs on TimeUtils.EXECUTOR. The name, avatar and any stored challenge are applied
        // when the task finishes.
        new LoadUserTask(this).executeOnExecutor(TimeUtils.EXECUTOR);
    }

    private void bindListeners() {
        bandLayout.setOnClickListener(new ManageClickListener(this));
        musicView.setOnClickListener(new MusicClickListener(this));
        purposeView.setOnClickListener(new PurposeClickListener(this));
        dataView.setOnClickListener(new DataClickListener(this));
        moneyView.setOnClickListener(new MoneyClickListener(this));
        clearCacheView.setOnClickListener(new ClearCacheClickListener(this));
        helpView.setOnClickListener(new HelpClickListener(this));
        settingsView.setOnClickListener(new SettingsClickListener(this));
        logoutButton.setOnClickListener(new LogoutClickListener(this));
        try {
            supportView.setOnClickListener(new SupportClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setEditUserBtnEvent(OnClickListener listener) {
        editUserView.setOnClickListener(listener);
    }

    /**
     * Only stores the listener; nothing is bound to a view here.
     */
    public void setBandManageBtnEvent(OnClickListener listener) {
        bandManageListener = listener;
    }

    /**
     * Takes LoadChallenge events from EventBus after register, and direct calls from LoadUserTask
     * with a stored challenge; the work runs in ChallengeStatsTask on TimeUtils.EXECUTOR.
     */
    @Subscribe
    public void onUpdateChallenge(LoadChallenge event) {
        new ChallengeStatsTask(this).executeOnExecutor(TimeUtils.EXECUTOR, event);
    }

    /**
     * With a known BtDev, the status is drawn at once. With null, BtDevObservable starts on the io
     * scheduler, BtDevServer is also queried on the calling thread, and any result is cached
     * weakly and drawn. The status can therefore be drawn a second time by BtDevResultAction.
     */
    public void refreshBandStatus(final ConnectionState event, BtDev btDev) {
        LogUtil.logWithCaller(LogUtil.getCallerInfo(), "more 连接状态 event = " + event + " ; btDev = " + btDev);
        if (btDev == null) {
            Observable.create(new BtDevObservable(this)).subscribeOn(Schedulers.io()).observeOn(rx.a.b.a.a()).subscribe(new BtDevResultAction(this, event));
            btDev = new BtDevServer(activity).queryBtDev((User) null);
            if (btDev != null) {
                cachedBtDev = new WeakReference<>(btDev);
            }
        }
        showBandStatus(event, btDev);
    }

    /**
     * A null device or a blank MAC shows the add-band prompt with tag "0". Otherwise the text is
     * HTML: the my_device label, a line break, then in grey the type's display name and either
     * connection or no_connect, depending on whether event is ready. A null type code gives an
     * empty name and the m_f2 image.
     */
    final void showBandStatus(ConnectionState event, BtDev btDev) {
        LogUtil.logWithCaller(LogUtil.getCallerInfo(), "moreview btDev = " + (btDev == null ? null : (btDev.getMac() + " ; typeCode = " + btDev.getTypeCode())));
        if (btDev == null || StringUtils.isBlank(btDev.getMac())) {
            bandStatusView.setText(R.string.band_equipment_info);
            bandImage.setImageResource(R.mipmap.badge_add_normal);
            bandStatusView.setTag("0");
        } else {
            String deviceName;
            int deviceImage;
            if (btDev.getTypeCode() == null) {
                deviceName = "";
                deviceImage = R.mipmap.m_f2;
            } else {
                // The type code must equal a BandType constant name, because Enum.valueOf throws
                // IllegalArgumentException otherwise. FITBAND and FITBANDC share one image, and
                // unlisted types use m_f2.
                BandType type = BandType.valueOf(btDev.getTypeCode());
                deviceName = type.getDisplayName();
                deviceName += "\n";
                switch (type) {
                    case FITBAND:
                    case FITBANDC:
                        deviceImage = R.mipmap.m_f;
                        break;
                    case FITBANDF4:
                        deviceImage = R.mipmap.m_f4;
                        break;
                    case FITBAND2:
                        deviceImage = R.mipmap.m_f2;
                        break;
                    default:
                        deviceImage = R.mipmap.m_f2;
                        break;
                }
            }
            bandStatusView.setText(Html.fromHtml(getResources().getString(R.string.my_device) + "<br><font color=\"#9ea7aa\">" + deviceName + " " + (ConnectionState.ready == event ? getResources().getString(R.string.connection) : getResources().getString(R.string.no_connect)) + "</font>"));
            bandImage.setImageResource(deviceImage);
            // tag "1" marks a connected band
            bandStatusView.setTag(ConnectionState.ready == event ? "1" : "0");
        }
    }
}
