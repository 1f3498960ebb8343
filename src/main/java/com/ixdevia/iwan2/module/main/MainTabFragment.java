/*
 * Hosts the four-tab main screen: the home, sport and game tabs each create a BizWebView for a
 * region-adjusted page on their first visit, and the more tab adds a HomeView the same way.
 * onCreateView1 sets up the timer, the scheduler, the EventBus subscription and the local
 * receiver, and onDestroyView1 tears them down together with every tab view, so the two must stay
 * paired. Band connection events from EventBus update bleState and start a background reload,
 * while AppEventReceiver drives the upgrade and notification dialogs kept in package-private
 * fields here. Static helpers send the local broadcasts those dialogs react to.
 */
package com.ixdevia.iwan2.module.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import com.ixdevia.blebiz.events.ConnectionState;
import com.ixdevia.download.DownloadTaskService;
import com.ixdevia.iwan2.common.app.activity.CommonPortraitActivity;
import com.ixdevia.fitband.android.commons.log.LogUtil;
import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.api.http.entity.response.QqLoginResponse;
import com.ixdevia.iwan2.common.app.fragment.BaseFragment;
import com.ixdevia.iwan2.common.config.AppConfig;
import com.ixdevia.iwan2.common.config.TimeUtils;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.server.AccountPrefs;
import com.ixdevia.iwan2.common.server.Credentials;
import com.ixdevia.iwan2.common.server.QqAuthSaver;
import com.ixdevia.iwan2.common.server.SportUploader;
import com.ixdevia.iwan2.common.server.SyncTask;
import com.ixdevia.iwan2.module.home.HomeView;
import com.ixdevia.iwan2.module.summary.MainActivity;
import com.ixdevia.iwan2.module.summary.widget.NotificationDialog;
import com.ixdevia.iwan2.module.web.BizWebView;
import com.ixdevia.iwan2.util.LocaleUtils;
import com.tencent.tauth.Tencent;

import dolphin.tools.util.ConnectivityUtil;
import fynn.app.CustomDialog;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.apache.commons.lang3.time.DateFormatUtils;

/**
 * 主界面的布局Fragment
 */
public class MainTabFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener,
		TabHost.OnTabChangeListener {

	/**
	 * Each action embeds the class name, and all but BATTERY_ACTION also share one prefix;
	 * UPGRADE_ACTION, NORDIC_ALERT_ACTION and BAND_ALERT_ACTION serve as download request codes
	 * rather than registered intent actions.
	 */
	public static final String UPGRADE_TIPS_ACTION = "fitbnad1." + MainTabFragment.class.getName()
			+ ".ACTION.upgrade_app_tips";
	public static final String UPGRADE_ACTION = "fitbnad1." + MainTabFragment.class.getName() + ".ACTION.upgrade_app";
	public static final String NORDIC_ALERT_ACTION = "fitbnad1." + MainTabFragment.class.getName()
			+ ".ACTION.upgrade_nordic_alert";
	public static final String BAND_ALERT_ACTION = "fitbnad1." + MainTabFragment.class.getName()
			+ ".ACTION.upgrade_band_alert";
	public static final String UPGRADE_DIALOG_ACTION = "fitbnad1." + MainTabFragment.class.getName()
			+ ".ACTION.upgrade_dialog";
	public static final String BATTERY_ACTION = MainTabFragment.class.getName() + ".ACTION_BATTERY";
	public static final String NOTIFICATION_ACTION = "fitbnad1." + MainTabFragment.class.getName() + ".action.notification";

	/**
	 * LocalBroadcastManager delivers only inside this process; the fragment's receiver shows msg
	 * in the notification dialog.
	 */
	public static final void sendNotificationMessage(Context context, String msg) {
		Intent intent = new Intent(NOTIFICATION_ACTION);
		intent.putExtra("msg", msg);
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);	
	}
	
	/**
	 * The AppConfig goes in as a serializable extra and is read back as whichDfuModel by
	 * AppEventReceiver's upgrade-dialog branch.
	 */
	public static final void sendUpgradeDfuBroadcast(Context context, AppConfig whichDfuModel) {
		Intent intent = new Intent(MainTabFragment.UPGRADE_DIALOG_ACTION);
		intent.putExtra("whichDfuModel", whichDfuModel);
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	private TabHost tabHost;
	/**
	 * Each container holds at most one child, the page for its tab; findWebView and the more-tab
	 * code read only child 0.
	 */
	ViewGroup homeContainer; // Home_page
	private ViewGroup sportContainer; // Sport_page
	private ViewGroup gameContainer; // Game_page
	ViewGroup moreContainer; // More_page

	private RadioButton homeRadio;
	private RadioButton sportRadio;
	private RadioButton gameRadio;
	private RadioButton moreRadio;

	private final String homeTag = "home";
	private final String sportTag = "sport";
	private final String gameTag = "game";
	private final String moreTag = "more";

	/**
	 * Shared with AppEventReceiver, which builds and shows these dialogs and checks the others
	 * before showing one.
	 */
	Dialog nordicUpgradeDialog;
	Dialog efmUpgradeDialog;
	Dialog appUpgradeDialog;

	/**
	 * Milliseconds of the last app-download confirm; 0 until the first confirm.
	 */
	long lastDialogShownTime;

	NotificationDialog notificationDialog;

	CustomDialog customDialog;

	/** Band状态*/
	ConnectionState bleState;

	/**
	 * Created in onCreateView1, then cancelled and nulled in onDestroyView1; it runs the delayed
	 * home refresh.
	 */
	Timer timer;

	private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(5);



	com.litesuits.common.a.b toaster;

	@Override
	protected View onCreateView1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final Activity activity = getActivity();
		timer = new Timer();
		// shutdownNow in onDestroyView1 leaves the executor unable to take tasks, so a recreated
		// view needs a fresh one.
		if (scheduler.isShutdown()) {
			scheduler = Executors.newScheduledThreadPool(5);
		}
		toaster = new com.litesuits.common.a.b(activity);
		// Pairs with the unregister at the start of onDestroyView1; band state and
		// notification-toggle events arrive through this subscription.
		EventBus.getDefault().register(this);

		IntentFilter intentFilter = new IntentFilter(MainActivity.ACTION);
		intentFilter.addAction(DownloadTaskService.ACTION);
		intentFilter.addAction(UPGRADE_TIPS_ACTION);
		intentFilter.addAction(UPGRADE_DIALOG_ACTION);
		intentFilter.addAction(BATTERY_ACTION);
		intentFilter.addAction(SyncTask.SYNC_ACTION);
		intentFilter.addAction(NOTIFICATION_ACTION);

		// Uses the receiver field, so the same instance is unregistered later.
		mLocalBroadcastManager.registerReceiver(receiver, intentFilter);

		View view = inflater.inflate(R.layout.fragment_tab, null);

		return view;
	}

	@Override
	protected void onDestroyView1() {
		// Events and timers stop first, so no event or refresh touches the views removed below.
		EventBus.getDefault().unregister(this);
		timer.cancel();
		timer = null;
		scheduler.shutdownNow();
		// Clearing it lets the next view's SYNC_ACTION schedule a fresh refresh.
		refreshTask = null;
		BizWebView home = findWebView(homeContainer);
		// Each web tab's view is released and destroyed before its container is emptied, because
		// removing a WebView from its parent does not destroy it.
		if (null != home) {
			home.release();
			home.destroyWebView();
		}
		homeContainer.removeAllViews();
		BizWebView sport = findWebView(sportContainer);
		if (null != sport) {
			sport.release();
			sport.destroyWebView();
		}
		sportContainer.removeAllViews();
		BizWebView game = findWebView(gameContainer);
		if (null != game) {
			game.release();
			game.destroyWebView();
		}
		gameContainer.removeAllViews();

		// The more tab holds a HomeView only once it has been opened; this unregister matches the
		// register in addMoreView.
		View more = moreContainer.getChildAt(0);
		if (null != more && more instanceof HomeView) {
			HomeView view = (HomeView) more;
			view.unregister();
		}
		moreContainer.removeAllViews();

		getActivity();
		mLocalBroadcastManager.unregisterReceiver(receiver);
		super.onDestroyView1();
	}

	/**
	 * Must run before setupTabs and onResume, which use these fields.
	 */
	private void bindViews(View view) {
		tabHost = (TabHost) view.findViewById(android.R.id.tabhost);
		homeContainer = (RelativeLayout) view.findViewById(R.id.layout_home);
		sportContainer = (RelativeLayout) view.findViewById(R.id.layout_sport);
		gameContainer = (RelativeLayout) view.findViewById(R.id.layout_game);
		moreContainer = (RelativeLayout) view.findViewById(R.id.layout_more);

		homeRadio = (RadioButton) view.findViewById(R.id.rb_home);
		sportRadio = (RadioButton) view.findViewById(R.id.rb_sport);
		gameRadio = (RadioButton) view.findViewById(R.id.rb_game);
		moreRadio = (RadioButton) view.findViewById(R.id.rb_more);
	}

	@Override
	protected void onViewCreated1(View view, @Nullable Bundle savedInstanceState) {
		bindViews(view);
		// setupTabs loads the home page at once through onTabChanged.
		setupTabs();
		checkQqSession();

		Activity ctx = getActivity();
		if (ConnectivityUtil.isNetworkAvailable(ctx)) {// 网络可用
			// Today's date in UTC as yyyyMMdd is passed as both start and end, so only that day is
			// requested; this is skipped when offline.
			String now = DateFormatUtils.formatUTC(System.currentTimeMillis(), "yyyyMMdd");
			new SportUploader(ctx).loadSportData(now, now, null);// 加载网上的运动数据
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The sport tab is shown only for a Chinese locale, and the game tab is always hidden.
		boolean enable = LocaleUtils.isChineseLocale(getActivity());
		sportRadio.setVisibility(enable ? View.VISIBLE : View.GONE);
		gameRadio.setVisibility(View.GONE);

		// Reloads band state two seconds after each resume, on a scheduler thread.
		scheduler.schedule(new DelayedRefreshTask(this), 2, TimeUnit.SECONDS);

		// An existing more view refreshes its user info on every resume.
		View more = moreContainer.getChildAt(0);
		if (null != more && more instanceof HomeView) {
			HomeView view = (HomeView) more;
			view.loadUserInfo();
		}
	}

	private void checkQqSession() {
		final Activity ctx = getActivity();
		// When this check returns false, NotificationToggleTask runs on TimeUtils.EXECUTOR; the QQ
		// check below runs either way.
		boolean enabled = com.litesuits.common.c.a.b(ctx);
		if (!enabled) {
			new NotificationToggleTask(this, ctx).executeOnExecutor(TimeUtils.EXECUTOR);
		}
		// Exceptions from reading the saved login or from logging in are printed and swallowed, so
		// view setup goes on.
		try {// 查询和登录qq
			QqAuthSaver saver = new QqAuthSaver(ctx);
			QqLoginResponse entity = saver.loadLoginResponse();
			if (null != entity) {
				// Rebuilds a Tencent session from the saved openid, token and expiry; only an
				// invalid session starts a fresh login with scope "all", whose result goes to
				// QqLoginListener.
				Tencent t = saver.createTencent(entity.getOpenid(), entity.getAccess_token(), entity.getExpires_in());
				LogUtil.logWithCaller("qq isSessionValid = " + t.isSessionValid(), LogUtil.getCallerInfo());
				if (!t.isSessionValid()) {
					try {
						loginQq(saver, t);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loginQq(QqAuthSaver saver, Tencent t) {
		t.login(this, "all", new QqLoginListener(this, saver));
	}


	/**
	 * 初始化标签和监听
	 */
	private void setupTabs() {
		// setup() is required before addTab on a TabHost looked up by id.
		tabHost.setup();
		Activity ctx = getActivity();
		tabHost.addTab(tabHost.newTabSpec(homeTag).setIndicator(ctx.getString(R.string.ui_2_0_footer_home_page))
				.setContent(R.id.layout_home));
		tabHost.addTab(tabHost.newTabSpec(sportTag).setIndicator(ctx.getString(R.string.ui_2_0_footer_sport_page))
				.setContent(R.id.layout_sport));
		tabHost.addTab(tabHost.newTabSpec(gameTag).setIndicator(ctx.getString(R.string.ui_2_0_footer_game_page))
				.setContent(R.id.layout_game));
		tabHost.addTab(tabHost.newTabSpec(moreTag).setIndicator(ctx.getString(R.string.ui_2_0_footer_more_page))
				.setContent(R.id.layout_more));
		// The listener is attached after the tabs are added, so the home page is loaded by the
		// direct onTabChanged call below.
		tabHost.setOnTabChangedListener(this);
		onTabChanged(homeTag);

		// Each radio listener is attached before checking, so setChecked(true) goes through
		// onCheckedChanged.
		homeRadio.setOnCheckedChangeListener(this);
		homeRadio.setChecked(true);

		sportRadio.setOnCheckedChangeListener(this);
		gameRadio.setOnCheckedChangeListener(this);
		moreRadio.setOnCheckedChangeListener(this);
	}

	@Override
	public void onTabChanged(String tag) {
		Credentials user = new AccountPrefs(getActivity()).loadCredentials();
		Activity ctx = getActivity();
		// For account "u1" in a Chinese locale with version 3, the home path is
		// "/app/GMThome.html?username=u1&version=3"; other locales get "/app/en/GMThome.html?...",
		// and getRegionPath then adjusts it for the region.
		if (homeTag.equals(tag)) {
			// 区分国内还是国外版本
			String home_online_url = "/app" + (LocaleUtils.isChineseLocale(ctx) ? "" : "/en") + "/GMThome.html?"
					+ "username=" + user.getAccount() + "&version=" + getResources().getInteger(R.integer.version_app_server);
			home_online_url = BizWebView.getRegionPath(ctx, home_online_url);
			// loadWebView loads this URL only when it creates the view; on later visits it returns
			// the existing page without reloading it.
			BizWebView home = loadWebView(homeContainer, home_online_url);
			home.setOnLoadCompleteListenner(new PageFinishedWebClient(this));

			LogUtil.logWithCaller("layout_home weakRef = " + home, LogUtil.getCallerInfo());
		} else if (sportTag.equals(tag)) {
			String sport_online_url = "/app/body_home.html?username=" + user.getAccount();
			sport_online_url = BizWebView.getRegionPath(ctx, sport_online_url);
			BizWebView sport = loadWebView(sportContainer, sport_online_url);

			LogUtil.logWithCaller("layout_sport weakRef = " + sport, LogUtil.getCallerInfo());
		} else if (gameTag.equals(tag)) {
			String game_online_url = "/app/game_home.html?username=" + user.getAccount();
			game_online_url = BizWebView.getRegionPath(ctx, game_online_url);
			BizWebView game = loadWebView(gameContainer, game_online_url);

			LogUtil.logWithCaller("layout_game weakRef = " + game, LogUtil.getCallerInfo());
		} else if (moreTag.equals(tag)) {
			// The more view is created on the first visit; later visits refresh its user info and
			// its band status from the current bleState.
			if (null == moreContainer.getChildAt(0)) {// 未延时加载
				addMoreView();
			} else {
				View child = moreContainer.getChildAt(0);
				if (null != child && child instanceof HomeView) {
					HomeView more = (HomeView) child;
					more.loadUserInfo();
					more.refreshBandStatus(bleState, null);
				}
			}
		}
	}

	private void addMoreView() {
		// Guards against adding a second HomeView.
		if (moreContainer.getChildCount() <= 0) {
			Activity ctx = getActivity();
			HomeView more = new HomeView(ctx);
			// -1 for width and height is MATCH_PARENT.
			moreContainer.addView(more, -1, -1);
			// Pairs with the unregister in onDestroyView1.
			more.register();
			more.setEditUserBtnEvent(new ClickDebounceListener(this, ctx));
			more.setBandManageBtnEvent(new BindClickListener(this));
			more.refreshBandStatus(bleState, null);
		}
	}

	/**
	 * Returns the container's first child as a BizWebView, creating, configuring and loading a new
	 * one only when the container is empty; the cast assumes any existing child is a BizWebView.
	 */
	private BizWebView loadWebView(ViewGroup container, String url) {
		View child1 = container.getChildAt(0);
		BizWebView home = null;
		if (null == child1) {
			Context ctx = getActivity();
			home = new BizWebView(ctx);
			// Ready only if the last band event was ConnectionState.ready; before any event
			// bleState is null and this is false.
			home.setBleReady(ConnectionState.ready == bleState);
			home.setCanErrorPageClose(false);
			container.addView(home, -1, -1);
			home.loadPage(url);
		} else {
			home = (BizWebView) child1;
		}
		return home;
	}

	/**
	 * EventBus calls this for every posted Other.Type; only notificationToggle, while the check
	 * returns false, shows the dialog, posted to the UI thread because EventBus delivers on the
	 * posting thread by default.
	 */
	@Subscribe
	public void showAuthNotificationFetchDialog(Other.Type type) {// 弹窗打开授权
		Activity ctx = getActivity();
		if (!com.litesuits.common.c.a.b(ctx) && Other.Type.notificationToggle == type) {
			Activity act = getActivity();
			act.runOnUiThread(new ShowDialogRunnable(this, act));
		}
	}

	/**
	 * Created with the fragment, so the same instance is registered in onCreateView1 and
	 * unregistered in onDestroyView1.
	 */
	private AppEventReceiver receiver = new AppEventReceiver(this);;

	/**
	 * Stores the state for loadWebView and the more view, then reloads.
	 */
	@Subscribe
	public void onBleConnectStateChanged(ConnectionState state) {
		bleState = state;
		reloadOnBleState();
	}

	/**
	 * DevLoader runs on RxJava's io scheduler and its result goes to DevConnectedConsumer;
	 * DelayedRefreshTask also calls this.
	 */
	final void reloadOnBleState() {
		Observable.create(new DevLoader(this)).subscribeOn(Schedulers.io())
				.observeOn(rx.a.b.a.a())
				.subscribe(new DevConnectedConsumer(this));
	}


	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking a radio is ignored, so each switch changes tabs only once.
		if (isChecked) {
			if (R.id.rb_home == buttonView.getId()) {
				tabHost.setCurrentTabByTag(homeTag);
			} else if (R.id.rb_sport == buttonView.getId()) {
				tabHost.setCurrentTabByTag(sportTag);
			} else if (R.id.rb_game == buttonView.getId()) {
				tabHost.setCurrentTabByTag(gameTag);
			} else if (R.id.rb_more == buttonView.getId()) {
				tabHost.setCurrentTabByTag(moreTag);
			}
		}
	}

	/*** Fragmeng启动*/
	public static void launch(Context context){
		 // Opens this fragment inside CommonPortraitActivity by its class name.
		 CommonPortraitActivity.launch(context, MainTabFragment.class.getName());
	}


	/**
	 * Pending home refresh set by AppEventReceiver; while it is non-null, no other refresh is
	 * scheduled.
	 */
	TimerTask refreshTask;

	/**
	 * Returns null when the container is empty or its first child is not a BizWebView, so callers
	 * must check for null.
	 */
	BizWebView findWebView(ViewGroup container) {
		View child2 = container.getChildAt(0);
		final BizWebView main;
		if (null == child2 || !(child2 instanceof BizWebView)) {
			main = null;
		} else {
			main = (BizWebView) child2;
		}
		return main;
	}

}
