/*
 * Wraps a WebView in a RelativeLayout with a spinning loading overlay, exposes JavaScript bridges
 * to the page, and connects the page to app-wide EventBus events and local broadcasts. The
 * constructor runs setupWebView, which builds the WebView, calls start() to create the handler and
 * register for events and broadcasts, then installs the bridges and clients. Bridge methods and
 * event handlers hand their work to the handler as Runnables, and the most recent bridge task is
 * kept in pendingTask so release() can cancel it. release() undoes start() and sends the stop
 * command for the last reported mode; destroyWebView() then removes and destroys the WebView.
 */
package com.ixdevia.iwan2.module.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.ixdevia.biz.data.DataItem;
import com.ixdevia.blebiz.events.ConnectionState;
import com.ixdevia.download.DownloadTaskService;
import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.api.ble.AtCommands;
import com.ixdevia.iwan2.common.app.broadcastreceiver.SafeBroadcastReceiver;
import com.ixdevia.iwan2.common.jsinterface.CommonsJsInterface;
import com.ixdevia.iwan2.common.jsinterface.DownloadJsInterface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import org.apache.commons.lang3.StringUtils;

/**
 * 封装了Webview的组件
 * 自带广播接收器，eventbus机制 处理各种业务逻辑
 */

public class BizWebView extends RelativeLayout {
    // 显示webview
    WebView webView;
    /**
     * Built from the Class's toString, so the key reads "class " followed by the full class name,
     * unlike ACTION_NAME, which uses the bare name.
     */
    public static final String REQUEST_CODE_KEY = String.valueOf(BizWebView.class) + ".REQUEST_CODE";
    /**
     * Action used by sendBroadcastEvent. start() registers the receiver for it, so only views
     * between start() and release() receive these broadcasts.
     */
    public static final String ACTION_NAME = BizWebView.class.getName() + ".ACTION";
    /**
     * Created in start() on the constructing thread. Bridge methods and event handlers post their
     * work here, so that work runs on that thread.
     */
    Handler handler;
    // 错误页面是否可以关闭
    boolean canErrorPageClose = true;
    boolean started = false;
    boolean bleReady = false;
    // 当前上报的模式，release时用于停止该模式
    int mode = -1;
    boolean urlLoadEnabled = true;
    // 广播接收器
    private SafeBroadcastReceiver broadcastReceiver = new BizWebReceiver(this);
    /**
     * Non-null only between start() and release(). Both methods test it to decide whether
     * registration is done, so each runs its body once per cycle.
     */
    Timer timer;
    TimerTask timerTask;

    com.litesuits.common.a.b contextHelper;
    View.OnClickListener backBtnListener;
    PageLoadListener loadCompleteListener;
    final String errorPageUrl = BizWebView.assetUrl("html/error.html");
    String normalUrl = "";
    /**
     * Holds only the most recently posted bridge task, which is the one release() can remove from
     * the handler.
     */
    Runnable pendingTask;

    protected WebViewClient webViewClient = new com.ixdevia.iwan2.module.web.BizWebViewClient(this);
    boolean errorShown = false;

    public BizWebView(Context context) {
        super(context);
        setupWebView(context);
    }

    public BizWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupWebView(context);
    }

    /**
     * 获取按地区区分的地址
     */
    public static String getRegionPath(Context context, String suffix) {
        // A null context yields the suffix alone, so suffix "a.html" returns "a.html". Region "10"
        // selects the overseas base; any other value selects the China base.
        String path = "";
        if (context != null) {
            String regionStr = context.getString(R.string.REGION_STR);
            if ("10".equals(regionStr)) {
                path = context.getString(R.string.OVERSEA_IWANLIGHT_REGION);
            } else {
                path = context.getString(R.string.CHINA_IWANLIGHT_REGION);
            }
        }
        return path + suffix;
    }

    /**
     * 获取asset地址
     */
    public static String assetUrl(String suffix) {
        String basePath = "file:///android_asset/";
        return basePath + suffix;
    }


    /**
     * Goes through loadUrlInto, so after destroyWebView has nulled the view this does nothing.
     */
    public void loadPage(String url) {
        loadUrlInto(webView, url);
    }

    @SuppressLint("JavascriptInterface")
    public void addJsInterface(Object obj, String interfaceName) {
        webView.addJavascriptInterface(obj, interfaceName);
    }

    public String getUrl() {
        return webView.getUrl();
    }

    public String getNormalUrl() {
        return normalUrl;
    }


    public static void loadUrlInto(WebView webView, String url) {
        // A null view is ignored. The empty header map adds no extra request headers.
        if (webView != null) {
            webView.loadUrl(url, new HashMap<String, String>());
        }
    }

    /**
     * 发送广播
     */
    public static void sendBroadcastEvent(Context context, int params1, String params2) {
        // The two values travel under PARAM_KEY_1 and PARAM_KEY_2 to every started BizWebView's
        // receiver in this process, through LocalBroadcastManager.
        Intent intent = new Intent(ACTION_NAME);
        intent.putExtra("PARAM_KEY_1", params1);
        intent.putExtra("PARAM_KEY_2", params2);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void start() {
        started = false;
        // Registration happens only while timer is null. A second start() without release()
        // therefore does not register twice with EventBus, which throws for a subscriber that is
        // already registered.
        if (timer == null) {
            // The Handler binds to the calling thread's Looper, so start() must run on a thread
            // that has one, normally the UI thread.
            handler = new Handler();
            EventBus.getDefault().register(this);

            timer = new Timer();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_NAME);
            filter.addAction(DownloadTaskService.ACTION);
            LocalBroadcastManager.getInstance(this.getContext()).registerReceiver(broadcastReceiver, filter);

            showLoadingAnimation(getContext());
        }
    }

    public void setDisplayedChild(int whichChild) {
        // 1 hides the loading overlay; any other value, such as 0, shows it.
        this.findViewById(R.id.loadingView).setVisibility(whichChild == 1 ? View.GONE : View.VISIBLE);
    }

    private void setupWebView(final Context context) {
        contextHelper = new com.litesuits.common.a.b(context);

        // Built with the application context, so the WebView does not hold a reference to the
        // hosting Activity.
        webView = new WebView(context.getApplicationContext());
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Draws the WebView on a software layer using an anti-aliased paint.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);

        // -1 is MATCH_PARENT for both width and height.
        addView(webView, -1, -1);

        // Must run before the bridges below are used, since they post to the handler that start()
        // creates. It also inflates the loading overlay after the WebView was added, so the
        // overlay draws on top of it.
        start();

        // The listener returns true, so long presses are consumed and the WebView's own long-press
        // handling never runs.
        webView.setOnLongClickListener(new WebViewLongClickListener(this));

        // No mode has been reported yet, so release() sends no stop command until a bridge call
        // sets one.
        mode = -1;

        webView.addJavascriptInterface(new CommonsJsInterface(context, webView), "commonsJsInterface");
        // These @JavascriptInterface methods are called on a WebView background thread, not the UI
        // thread. That is why navigation work is posted to the handler.
        webView.addJavascriptInterface(new Object() {

            @JavascriptInterface
            public void cancelPage() {
                pendingTask = new BackClickTask(BizWebView.this);
                handler.post(pendingTask);
            }

            @JavascriptInterface
            public void closeErrorPage() {
                // When closing is disallowed the overlay is left as it is, but the reload of
                // normalUrl below still happens.
                if (BizWebView.this.canErrorPageClose) {
                    setDisplayedChild(0);
                }
                pendingTask = new ReloadTask(BizWebView.this);
                handler.post(pendingTask);
            }

            @JavascriptInterface
            public void reportStatus(int type) {
                // Band commands go out only while bleReady is true, whether it was set by a
                // connection event or by setBleReady.
                if (bleReady) {
                    BizWebView.this.reportStatus(context, true, type);
                }
            }

            @JavascriptInterface
            public void avoidReportStatus(int type) {
                if (bleReady) {
                    BizWebView.this.reportStatus(context, false, type);
                }
            }
        }, "errorJsInterface");

        webView.addJavascriptInterface(new DownloadJsInterface(getContext(), REQUEST_CODE_KEY), "downloadJsInterface");

        // The cache and browser bridges need an Activity. A view created with any other context
        // gets only the three bridges above.
        if (getContext() instanceof Activity) {
            WebConfigurator.registerInterfaces((Activity) getContext(), webView);
        }

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new ProgressChromeClient(BizWebView.this));

        WebConfigurator.configureSettings(webView.getSettings(), getContext());
    }

    public void setCanErrorPageClose(boolean b) {
        canErrorPageClose = b;
    }

    private void showLoadingAnimation(Context ctx) {
        View mCircleView = View.inflate(ctx, R.layout.layout_loading_webview, this).findViewById(R.id.loadingImg);
        mCircleView.clearAnimation();
        Animation rotation = AnimationUtils.loadAnimation(ctx, R.anim.rotate_progress);
        rotation.setInterpolator(new LinearInterpolator());
        mCircleView.startAnimation(rotation);
    }

    /**
     * Maps page modes to band commands. Starting 10 or 11 sets strength to "0" or "1", and
     * starting 20 or 21 sets aerobic to "0" or "1". Stopping resets only 11 and 21 to "0"; other
     * types send nothing. For example, (ctx, true, 21) sends aerobic "1", so release() later sends
     * aerobic "0".
     */
    void reportStatus(Context context, boolean isStart, int type) {
        // mode is stored on every call, including stop calls and types with no matching case.
        this.mode = type;
        if (isStart) {
            switch (type) {
                case 10:
                    AtCommands.setStrength(context, "0");
                    break;
                case 11:
                    AtCommands.setStrength(context, "1");
                    break;
                case 20:
                    AtCommands.setAerobic(context, "0");
                    break;
                case 21:
                    AtCommands.setAerobic(context, "1");
                    break;
                default:
                    break;
            }
        } else {
            switch (type) {
                case 11:
                    AtCommands.setStrength(context, "0");
                    break;
                case 21:
                    AtCommands.setAerobic(context, "0");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 判断url是否带有wds=2参数
     */
    protected boolean isWdsUrl(String url) {
        // Null or blank urls give false. Otherwise any occurrence of the substring counts, so
        // "a.html?x=1&wds=2" gives true.
        return !StringUtils.isBlank(url) && url.contains("wds=2");
    }

    public void setBackBtnEvent(View.OnClickListener backEvent) {
        backBtnListener = backEvent;
    }

    @Subscribe
    public void onBleConnectStateChanged(ConnectionState state) {
        // Any state other than ready clears bleReady, which blocks the report calls from
        // errorJsInterface.
        bleReady = ConnectionState.ready == state;
        // Substring match on the current normal url; only that page gets the delayed load.
        if (normalUrl.contains("GMThome.html")) {
            // Posting moves the work onto the handler's thread, whatever thread EventBus delivered
            // the event on.
            handler.post(new DelayedLoadRunnable(this));
        }
    }

    public void setBleReady(boolean ready) {
        bleReady = ready;
    }

    @Subscribe
    public void onCatchBattery(DataItem battery) {
        handler.post(new DataLoadRunnable(this, battery));
    }

    @Subscribe
    public void executeJs(CommonsJsInterface.CrossExcuteJs event) {
        // event.tag is matched as a substring of normalUrl, so only the targeted page gets the
        // runnable.
        if (normalUrl.contains(event.tag)) {
            handler.post(new LoadUrlRunnable(this, event));
        }
    }

    @Subscribe
    public void reloadMainWeb(PageEvent event) {
        // event.pageName is matched as a substring of normalUrl, so only the matching page is
        // reloaded.
        if (normalUrl.contains(event.pageName)) {
            handler.post(new ReloadRunnable(this));
        }
    }

    @Subscribe
    public void cleanCache(WebPlaceholder event) {
        // Runs on the EventBus delivery thread and loads the error page directly, without going
        // through the handler.
        webView.loadUrl(errorPageUrl);
    }

    public void setOnLoadCompleteListenner(PageLoadListener listener) {
        this.loadCompleteListener = listener;
    }

    public void loadBlankPage() {
        loadPage("about:blank");
    }

    public WebView getWebView(){
        return webView;
    }

    public void destroyWebView(){
        // A second call finds webView null and only assigns null again.
        if (webView!=null){
            removeView(webView);
            webView.destroy();
        }
        webView=null;
    }

    /**
     * Undoes start() step by step: unregister from broadcasts and events, cancel the timer, drop
     * the queued task, blank the page, show the overlay, and send the stop command for the last
     * mode. A null timer makes any repeated call do nothing.
     */
    public void release() {
        started = false;
        if (null != timer) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(broadcastReceiver);
            EventBus.getDefault().unregister(this);
            timer.cancel();
            timer = null;
            if (pendingTask != null) {
                handler.removeCallbacks(pendingTask);
                pendingTask = null;
            }
            loadBlankPage();
            setDisplayedChild(0);

            // With mode -1, or a type that has no stop case, no command is sent.
            reportStatus(this.getContext(), false, mode);
        }
    }
}
