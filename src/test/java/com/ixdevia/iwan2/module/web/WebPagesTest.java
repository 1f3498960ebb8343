/*
 * Opens WebActivity through WebActivity.launch, with a CloudServer serving pages on a loopback
 * port, and checks how BizWebViewClient and BizWebView react. load replays onPageStarted,
 * onReceivedError and onPageFinished by hand. loaded reads the last URL the view was told to load,
 * which is also where javascript: calls to the page show. Pages are fetched with HttpURLConnection
 * to collect their links, and each command link is checked by calling shouldOverrideUrlLoading.
 * Every WebActivity built is kept in opened, so stop can destroy it before the server goes down.
 */
package com.ixdevia.iwan2.module.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.WebView;

import com.ixdevia.blebiz.events.ConnectionState;
import com.ixdevia.download.DownloadEvent;
import com.ixdevia.download.DownloadTaskService;
import com.ixdevia.iwan2.common.app.activity.CommonPortraitActivity;
import com.ixdevia.iwan2.common.config.StoragePaths;
import com.ixdevia.iwan2.common.jsinterface.DownloadJsInterface;
import com.ixdevia.iwan2.module.scan.BandTypeFragment;

import com.ixdevia.iwan2.common.server.SignedInUser;
import com.ixdevia.iwan2.common.server.ble.BandRig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import bandstub.BandStandIn;
import cloudstub.CloudServer;

/**
 * The web pages of the cloud stand-in shown in WebActivity's BizWebView: their links reach the
 * app's commands, failed loads end on the error page, the band state and downloads reach the page.
 * Robolectric's WebView fetches nothing, so the tests play the WebView's part through
 * BizWebViewClient's callbacks and read what the view is told to load.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

	/**
	 * The pages whose links the link test walks, each resolved against base.
	 */
	private static final String[] PAGES = {"GMThome.html", "body_home.html", "game_home.html", "help.html", "gift.html"};
	/**
	 * Every controller built, so stop can take each one through pause, stop and destroy after the
	 * test.
	 */
	private final List<ActivityController<WebActivity>> opened = new ArrayList<ActivityController<WebActivity>>();
	private CloudServer cloud;
	private String base;
	private Application app;

	@Before
	public void serve() throws Exception {
		// Each test gives the server its own new temporary folder.
		cloud = new CloudServer(0, Files.createTempDirectory("cloud").toFile()).start();
		// Every page URL is built from base, which ends in /app/.
		base = "http://127.0.0.1:" + cloud.getPort() + "/app/";
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void stop() {
		for (ActivityController<WebActivity> controller : opened) {
			controller.pause().stop().destroy();
		}
		cloud.stop();
	}

	/** Opens url the way the app's screens do, through WebActivity.launch. */
	private WebActivity open(String url) {
		// launch needs an activity to start from, so a plain one is built. The intent it starts is
		// recorded by the shadow application and used to build the WebActivity.
		WebActivity.launch(Robolectric.buildActivity(android.app.Activity.class).setup().get(), url, false);
		ActivityController<WebActivity> controller =
				Robolectric.buildActivity(WebActivity.class, shadowOf(app).getNextStartedActivity()).setup();
		opened.add(controller);
		return controller.get();
	}

	private static BizWebViewClient client(WebActivity activity) {
		return (BizWebViewClient) activity.webView.webViewClient;
	}

	private static String loaded(WebActivity activity) {
		return shadowOf(activity.webView.getWebView()).getLastLoadedUrl();
	}

	private String fetch(String url) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// Fails, with the URL as the message, unless the server answers 200 with an HTML content
		// type.
		assertEquals(url, 200, connection.getResponseCode());
		assertTrue(connection.getContentType().startsWith("text/html"));
		InputStream in = connection.getInputStream();
		String text = new String(in.readAllBytes(), "UTF-8");
		in.close();
		return text;
	}

	private static List<String> links(String page) {
		List<String> links = new ArrayList<String>();
		// Collects each double-quoted href value in page order, and turns &amp; back into & so
		// query strings match the URLs the app receives.
		Matcher m = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
		while (m.find()) {
			links.add(m.group(1).replace("&amp;", "&"));
		}
		return links;
	}

	/** Plays a page load that WebView finishes, or fails first when error is true. */
	private static void load(WebActivity activity, String url, boolean error) {
		WebView view = activity.webView.getWebView();
		// The calls follow WebView's order: started, then an optional error with code -2, then
		// finished, which WebView calls after an error too.
		client(activity).onPageStarted(view, url, null);
		if (error) {
			client(activity).onReceivedError(view, -2, "host lookup", url);
		}
		client(activity).onPageFinished(view, url);
	}

	@Test
	public void everyLinkOfThePagesIsHandledByTheApp() throws Exception {
		WebActivity home = open(base + "GMThome.html?username=u&version=1");
		assertEquals(base + "GMThome.html?username=u&version=1", loaded(home));
		// The copy under en/ must serve the same text as the default page.
		assertEquals(fetch(base + "GMThome.html"), fetch(base + "en/GMThome.html"));
		for (String name : PAGES) {
			for (String link : links(fetch(base + name))) {
				// javascript: links run inside the page and are not navigations, so they are
				// skipped.
				if (link.startsWith("javascript:")) {
					continue;
				}
				if (link.startsWith("http://care.vendor.example/")) {
					// A fresh page is opened for each command link, because commands such as close
					// finish the activity they reach.
					WebActivity page = open(base + name);
					assertTrue(link, client(page).shouldOverrideUrlLoading(page.webView.getWebView(), link));
				} else {
					// Relative links open their own screen: wds=1 WebActivity, wds=2 MediaWebActivity.
					String url = new URL(new URL(base + name), link).toString();
					fetch(url);
					assertTrue(client(home).shouldOverrideUrlLoading(home.webView.getWebView(), url));
					Intent started = shadowOf(app).getNextStartedActivity();
					assertEquals(url, started.getStringExtra("PARAM_01"));
					assertEquals(link.contains("wds=2") ? MediaWebActivity.class.getName() : WebActivity.class.getName(),
							started.getComponent().getClassName());
				}
			}
		}
	}

	@Test
	public void wdsLinkOpensWebActivityWhoseCloseLinkReturns() throws Exception {
		WebActivity home = open(base + "GMThome.html?username=u&version=1");
		// help ends as the last wds=1 link on the home page; base + link treats it as relative to
		// /app/.
		String help = null;
		for (String link : links(fetch(base + "GMThome.html"))) {
			if (link.contains("wds=1")) {
				help = base + link;
			}
		}
		client(home).shouldOverrideUrlLoading(home.webView.getWebView(), help);
		ActivityController<WebActivity> controller =
				Robolectric.buildActivity(WebActivity.class, shadowOf(app).getNextStartedActivity()).setup();
		opened.add(controller);
		WebActivity page = controller.get();
		assertEquals(help, loaded(page));

		assertTrue(links(fetch(help)).contains("http://care.vendor.example/close"));
		// The close command finishes only the page that received it, and home stays open.
		client(page).shouldOverrideUrlLoading(page.webView.getWebView(), "http://care.vendor.example/close");
		assertTrue(page.isFinishing());
		assertFalse(home.isFinishing());
	}

	@Test
	public void bluetLinkOpensBandPairing() {
		WebActivity home = open(base + "GMThome.html");
		// The bluet command opens band pairing: CommonPortraitActivity hosting BandTypeFragment.
		client(home).shouldOverrideUrlLoading(home.webView.getWebView(), "http://care.vendor.example/bluet");
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(CommonPortraitActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(BandTypeFragment.class.getName(), started.getStringExtra("fragmentName"));
	}

	@Test
	public void pageFailingThreeTimesShowsErrorPageWhoseRetryReloads() throws Exception {
		String url = base + "body_home.html?username=u";
		WebActivity page = open(url);
		// The first two failed loads leave the page's URL as the last one loaded; the third
		// replaces it with the bundled error asset.
		load(page, url, true);
		assertEquals(url, loaded(page));
		load(page, url, true);
		assertEquals(url, loaded(page));
		load(page, url, true);
		String errorPage = "file:///android_asset/html/error.html";
		assertEquals(errorPage, loaded(page));
		// The error page's own load is played through without error before its button is pressed.
		load(page, errorPage, false);

		Object bridge = shadowOf(page.webView.getWebView()).getJavascriptInterface("errorJsInterface");
		// closeErrorPage is called by reflection, as the page script would call it through the
		// bridge. The reload it causes shows only after the main looper runs.
		bridge.getClass().getMethod("closeErrorPage").invoke(bridge);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(url, loaded(page));
		// The retry succeeds: the page shows and its spinner goes.
		load(page, url, false);
		// A clean load of the retried URL hides the loading spinner.
		assertEquals(android.view.View.GONE, page.webView.findViewById(com.ixdevia.iwan2.R.id.loadingView).getVisibility());
	}

	@Test
	public void errorPageButtonsAreOpenToThePageScript() throws Exception {
		WebActivity page = open(base + "help.html");
		Object bridge = shadowOf(page.webView.getWebView()).getJavascriptInterface("errorJsInterface");
		String asset = new String(app.getAssets().open("html/error.html").readAllBytes(), "UTF-8");
		// Each errorJsInterface method the asset's script calls must exist with no parameters and
		// carry @JavascriptInterface. Without that annotation, WebView on API 17 and up hides the
		// method from script.
		Matcher calls = Pattern.compile("errorJsInterface\\.(\\w+)\\(").matcher(asset);
		while (calls.find()) {
			assertTrue(calls.group(1), bridge.getClass().getMethod(calls.group(1))
					.isAnnotationPresent(android.webkit.JavascriptInterface.class));
		}
	}

	@Test
	public void bandStateReachesTheHomePage() {
		String url = base + "GMThome.html?username=u&version=1";
		WebActivity home = open(url);
		load(home, url, false);

		// Band state posts reach the page as javascript calls once the main looper runs: ready
		// becomes bluets() and disconnected becomes bluetf().
		ConnectionState.post(ConnectionState.ready);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("javascript:bluets()", loaded(home));
		ConnectionState.post(ConnectionState.disconnected);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("javascript:bluetf()", loaded(home));
	}

	@Test
	public void bandeleWithoutStoredBandAnswersMinusOne() {
		WebActivity home = open(base + "GMThome.html");
		// With no band stored, the bandele command answers -1 straight away.
		client(home).shouldOverrideUrlLoading(home.webView.getWebView(), "http://care.vendor.example/bandele");
		assertEquals("javascript:bandele(-1)", loaded(home));
	}

	@Test
	public void bandeleOfAReadyF4BandAnswersItsBattery() throws Exception {
		// A signed-in user and a phone set up through BandRig, then a FITBANDF4 band set to report
		// 57 as its battery.
		SignedInUser.signIn(app, "ann");
		BandRig.phone();
		BandStandIn band = new BandStandIn("FITBANDF4", (byte) 0, "C0:FF:EE:00:00:04");
		band.battery = 57;
		final WebActivity home = open(base + "GMThome.html");
		BandRig.connectBound(band);
		// bandele is asked only after the view reports the band ready. The answer arrives later,
		// so each step is polled for up to 10 seconds.
		BandRig.waitFor("the band ready", 10000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return home.webView.bleReady;
			}
		});
		client(home).shouldOverrideUrlLoading(home.webView.getWebView(), "http://care.vendor.example/bandele");
		BandRig.waitFor("the battery", 10000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "javascript:bandele(57)".equals(loaded(home));
			}
		});
		// The value came from the band itself, because AT+BATT was sent to it.
		assertTrue(band.commands.contains("AT+BATT"));
	}

	@Test
	public void downloadLinkFetchesTheFileAndThePageHearsItDone() throws Exception {
		String url = base + "game_home.html?username=u";
		WebActivity game = open(url);
		load(game, url, false);
		String page = fetch(url);
		// The game page's script downloads gift.html through the bridge using its own host, so the
		// test calls the bridge with the same URL.
		assertTrue(page.contains("downloadJsInterface.download(location.protocol + \"//\" + location.host + \"/app/gift.html\")"));

		DownloadJsInterface bridge = (DownloadJsInterface) shadowOf(game.webView.getWebView())
				.getJavascriptInterface("downloadJsInterface");
		bridge.download(base + "gift.html");
		// download starts DownloadTaskService tagged with BizWebView's request code. The test runs
		// the service's work itself with handleIntent.
		Intent request = shadowOf(app).getNextStartedService();
		assertEquals(BizWebView.REQUEST_CODE_KEY, request.getStringExtra("PARAM_REQUEST_CODE"));
		Robolectric.buildIntentService(DownloadTaskService.class, request).create().handleIntent();
		long end = System.currentTimeMillis() + 10000;
		// The main looper is run every 10 ms until the page is told downloadok() or 10 seconds
		// pass.
		while (!"javascript:downloadok()".equals(loaded(game)) && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertEquals("javascript:downloadok()", loaded(game));
		File file = new File(StoragePaths.getDownloadDir(app), "gift.html");
		// The saved file must hold the same text the server serves.
		assertEquals(fetch(base + "gift.html"), new String(Files.readAllBytes(file.toPath()), "UTF-8"));
	}

	@Test
	public void downloadProgressReachesOnlyPagesOfTheWebRequestCode() {
		WebActivity game = open(base + "game_home.html");
		progress(BizWebView.REQUEST_CODE_KEY, 512, 2048);
		// Progress reaches the page as a whole percentage: 512 of 2048 gives 25.
		assertEquals("javascript:downloadprogress(25)", loaded(game));
		// Progress sent before the length is known has a total of 0.
		progress(BizWebView.REQUEST_CODE_KEY, 512, 0);
		assertEquals("javascript:downloadprogress(0)", loaded(game));
		// A different request code such as UPGRADE leaves the page at its last value, 0 here.
		progress("UPGRADE", 2048, 2048);
		assertEquals("javascript:downloadprogress(0)", loaded(game));
	}

	private void progress(String requestCode, int current, int total) {
		// Sends the progress broadcast in the form DownloadTaskService uses. The main looper is
		// run so receivers handle it before the method returns.
		Intent intent = new Intent(DownloadTaskService.ACTION);
		intent.putExtra("PARAM_REQUEST_CODE", requestCode);
		intent.putExtra("PARAM_CASE", DownloadEvent.progress);
		intent.putExtra("PARAM_CURRENT_SIZE", current);
		intent.putExtra("PARAM_TOTAL_SIZE", total);
		LocalBroadcastManager.getInstance(app).sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
