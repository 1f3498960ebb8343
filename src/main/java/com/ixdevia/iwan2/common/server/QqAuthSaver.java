package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.ixdevia.iwan2.common.api.http.entity.request.ThirdBinddata;
import com.ixdevia.iwan2.common.api.http.entity.response.QqLoginResponse;
import com.ixdevia.iwan2.util.AppPrefs;
import com.tencent.tauth.Tencent;

import dolphin.tools.util.StringUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

/**
 * The bound QQ account: its sign-in session (open id, access token, expiry) and the profile
 * fetched after it, kept as one QqLoginResponse in the app's shared preferences.
 */
public class QqAuthSaver {
	private static final String SP_TAG_QQ = "qqLogin";
	private Context context;

	public QqAuthSaver(Context context) {
		this.context = context;
	}

	/**
	 * Null when no QQ account is bound.
	 */
	public QqLoginResponse loadLoginResponse() {
		String json = AppPrefs.getPreferences(context).getString(SP_TAG_QQ, null);
		return StringUtil.isEmpty(json) ? null : JSON.parseObject(json, QqLoginResponse.class);
	}

	/**
	 * Stores a new session; any profile stored before is dropped.
	 */
	public void save(String openId, String accessToken, String expiresIn) {
		QqLoginResponse response = new QqLoginResponse();
		response.setOpenid(openId);
		response.setAccess_token(accessToken);
		response.setExpires_in(expiresIn);
		saveResponse(JSON.toJSONString(response));
	}

	/**
	 * A null response unbinds the account.
	 */
	public void saveResponse(String response) {
		AppPrefs.getPreferences(context).edit().putString(SP_TAG_QQ, response).commit();
	}

	public String getOpenId() {
		QqLoginResponse response = loadLoginResponse();
		return response == null ? null : response.getOpenid();
	}

	/**
	 * expiresIn: seconds from now.
	 */
	public Tencent createTencent(String openId, String accessToken, String expiresIn) {
		// The QQ app id the app is registered under isn't part of its code; the package name stands for it.
		Tencent tencent = Tencent.createInstance(context.getPackageName(), context);
		tencent.setOpenId(openId);
		tencent.setAccessToken(accessToken, expiresIn);
		return tencent;
	}

	/**
	 * The SDK entry for the stored session, or a signed-out one when none is stored.
	 */
	public Tencent getTencent() throws IOException, XmlPullParserException {
		QqLoginResponse response = loadLoginResponse();
		if (response == null) {
			return Tencent.createInstance(context.getPackageName(), context);
		}
		return createTencent(response.getOpenid(), response.getAccess_token(), response.getExpires_in());
	}

	/**
	 * The bound account as the uploads send it, or null when none is bound.
	 */
	public ThirdBinddata getBindData() {
		QqLoginResponse response = loadLoginResponse();
		if (response == null) {
			return null;
		}
		ThirdBinddata data = new ThirdBinddata();
		data.setType("qq");
		data.setOpenid(response.getOpenid());
		data.setToken(response.getAccess_token());
		return data;
	}
}
