package com.ixdevia.iwan2.common.api.http;

import android.content.Context;

import com.a.a.a.m;
import com.alibaba.fastjson.JSON;
import com.ixdevia.iwan2.common.api.http.entity.handler.ResponseHandler;
import com.ixdevia.iwan2.common.api.http.entity.request.CommitAim;
import com.ixdevia.iwan2.common.api.http.entity.request.CommitMac;
import com.ixdevia.iwan2.common.api.http.entity.request.CommitNc;
import com.ixdevia.iwan2.common.api.http.entity.request.CommitSetting;
import com.ixdevia.iwan2.common.api.http.entity.request.CommitSleep;
import com.ixdevia.iwan2.common.api.http.entity.request.CommitSport2Data;
import com.ixdevia.iwan2.common.api.http.entity.request.CommitSportData;
import com.ixdevia.iwan2.common.api.http.entity.request.CommitWholeDayHeart;
import com.ixdevia.iwan2.common.api.http.entity.request.Common;
import com.ixdevia.iwan2.common.api.http.entity.request.LoadCoin;
import com.ixdevia.iwan2.common.api.http.entity.request.LoadSportData;
import com.ixdevia.iwan2.common.api.http.entity.request.LoadWeixinURL;
import com.ixdevia.iwan2.common.api.http.entity.request.Register;
import com.ixdevia.iwan2.common.config.TimeUtils;
import com.ixdevia.iwan2.module.web.BizWebView;

import org.apache.commons.io.IOUtils;
import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The cloud API: each call posts its entity as JSON to base URL + "/api/" + op on a worker thread
 * and hands the reply to the handler on the main looper. The base URL is the app's region host
 * (BizWebView.getRegionPath, as the web pages use) unless setBaseUrl overrides it.
 */
public class HttpApi {

	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static volatile String baseUrlOverride;

	/**
	 * Points every call at another host (scheme, host and port); null returns to the region host.
	 */
	public static void setBaseUrl(String url) {
		baseUrlOverride = url;
	}

	private static String baseUrl(Context context) {
		if (baseUrlOverride != null) {
			return baseUrlOverride;
		}
		return BizWebView.getRegionPath(context, "");
	}

	public static void register(Context context, Register register, ResponseHandler handler) {
		request(context, "api/register", register, handler);
	}

	/**
	 * Signs in with the name and password of a Register.
	 */
	public static void login(Context context, Register login, ResponseHandler handler) {
		request(context, "api/login", login, handler);
	}

	public static void commitAim(Context context, CommitAim aim, ResponseHandler handler) {
		request(context, "api/commitAim", aim, handler);
	}

	public static void queryAim(Context context, Common common, ResponseHandler handler) {
		request(context, "api/queryAim", common, handler);
	}

	public static void commitNc(Context context, CommitNc nc, ResponseHandler handler) {
		request(context, "api/commitNc", nc, handler);
	}

	public static void commitSleep(Context context, CommitSleep sleep, ResponseHandler handler) {
		request(context, "api/commitSleep", sleep, handler);
	}

	public static void commitSetting(Context context, CommitSetting setting, ResponseHandler handler) {
		request(context, "api/commitSetting", setting, handler);
	}

	public static void getSetting(Context context, Common common, ResponseHandler handler) {
		request(context, "api/getSetting", common, handler);
	}

	/**
	 * The upgrade info on offer: versions, coin rules and the latest notice (Upgradedata), or no
	 * data when nothing is offered.
	 */
	public static void checkUpgrade(Context context, Common common, ResponseHandler handler) {
		request(context, "api/upgrade", common, handler);
	}

	/**
	 * The step challenge of the account (LoadChallenge).
	 */
	public static void loadChallenge(Context context, Common common, ResponseHandler handler) {
		request(context, "api/challenge", common, handler);
	}

	/**
	 * The band connection parameters kept for the account (BleParams).
	 */
	public static void loadBleParams(Context context, Common common, ResponseHandler handler) {
		request(context, "api/bleParams", common, handler);
	}

	public static void post(Context context, LoadSportData load, ResponseHandler handler) {
		request(context, "api/loadSportData", load, handler);
	}

	public static void post(Context context, CommitSportData sport, ResponseHandler handler) {
		request(context, "api/commitSportData", sport, handler);
	}

	public static void post(Context context, CommitSport2Data sport, ResponseHandler handler) {
		request(context, "api/commitSport2Data", sport, handler);
	}

	public static void send(Context context, CommitMac mac, ResponseHandler handler) {
		request(context, "api/commitMac", mac, handler);
	}

	/**
	 * Asks which MAC is bound to the account.
	 */
	public static void send(Context context, Common common, ResponseHandler handler) {
		request(context, "api/queryMac", common, handler);
	}

	public static void send(Context context, LoadCoin coin, ResponseHandler handler) {
		request(context, "api/loadCoin", coin, handler);
	}

	public static void send(Context context, LoadWeixinURL weixin, ResponseHandler handler) {
		request(context, "api/loadWeixinURL", weixin, handler);
	}

	public static void send(Context context, CommitWholeDayHeart heart, ResponseHandler handler) {
		request(context, "api/commitWholeDayHeart", heart, handler);
	}

	/**
	 * Posts the body (JSON text as it is, any other entity as its JSON) to the path under the base
	 * URL. Returns at once; the handler gets the reply, or the failure, on the main looper.
	 */
	public static void request(Context context, String path, Object body, final m handler) {
		final String url = baseUrl(context) + "/" + path;
		final byte[] json = (body instanceof String ? (String) body : JSON.toJSONString(body)).getBytes(UTF8);
		handler.setRequestURI(URI.create(url));
		TimeUtils.EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				exchange(url, json, handler);
			}
		});
	}

	private static void exchange(String url, byte[] json, m handler) {
		int status = 0;
		Header[] headers = null;
		String reply = null;
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(30000);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(json);
			out.close();
			status = connection.getResponseCode();
			headers = headers(connection);
			InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
			reply = in == null ? null : IOUtils.toString(in, UTF8);
			connection.disconnect();
			if (status >= 200 && status < 300) {
				handler.sendSuccessMessage(status, headers, reply);
				return;
			}
			handler.sendFailureMessage(status, headers, reply, new IOException("HTTP " + status + " from " + url));
		} catch (IOException e) {
			handler.sendFailureMessage(status, headers, reply, e);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private static Header[] headers(HttpURLConnection connection) {
		List<Header> headers = new ArrayList<Header>();
		for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
			for (String value : field.getKey() == null ? new ArrayList<String>() : field.getValue()) {
				headers.add(new BasicHeader(field.getKey(), value));
			}
		}
		return headers.toArray(new Header[headers.size()]);
	}
}
