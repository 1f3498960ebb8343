/*
 * Turns an encoded response body into a ResponseEntity and routes it by state code. The body is
 * Base64-decoded, passed through CipherUtil.decrypt, Java-unescaped, then parsed with fastjson.
 * Two state codes send the entity's data to onDataReceived, which subclasses override. Any other
 * code goes to showMessage, which posts a ShowMessageTask toast on the UI thread when the context
 * is an Activity. The four-argument override only logs.
 */
package com.ixdevia.iwan2.common.api.http.entity.handler;

import android.app.Activity;
import android.content.Context;

import com.a.a.a.m;
import com.alibaba.fastjson.JSON;
import com.ixdevia.iwan2.common.api.http.entity.response.ResponseEntity;

import dolphin.tools.util.CipherUtil;
import dolphin.tools.util.Logger2;
import dolphin.tools.util.StringUtil;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.http.Header;

public class ResponseHandler extends m {

	/**
	 * Passed to both hooks; only an Activity context lets showMessage reach the UI thread.
	 */
	private Context context;

	/**
	 * 构造
	 */
	public ResponseHandler(Context context) {
		this.context = context;
	}

	@Override
	public void a(int statusCode, Header[] headers, String responseString) {

		try {
			Logger2.e("接收数据(http) url="+a());
			// A body that StringUtil.isEmpty rejects skips decoding and both hooks, but the
			// superclass call below still runs.
			if (!StringUtil.isEmpty(responseString)) {
				String descrypted = new String(StringEscapeUtils.unescapeJava(new String(CipherUtil.decrypt(Base64.decodeBase64(responseString.getBytes())))));
				Logger2.e(descrypted);
				ResponseEntity responseEntity = JSON.parseObject(
						descrypted, ResponseEntity.class);
				if ("001".equals(responseEntity.getStateCode())||"01".equals(responseEntity.getStateCode())) {
					onDataReceived(context, responseEntity.getData());
				} else {
					showMessage(context, responseEntity.getStateCode(), responseEntity.getMsg());
				}
			}
		} catch (Exception e) {
			// Any decode, decrypt or parse failure, or an exception thrown from onDataReceived or
			// showMessage, is printed and swallowed, so the superclass call still runs.
			e.printStackTrace();
		}
		super.a(statusCode, headers, responseString);
	}

	/**
	 * 成功后的数据处理
	 */
	public void onDataReceived(Context context, String data) {

	}

	/**
	 * 显示提示消息
	 */
	public void showMessage(Context context,String stateCode, String msg) {
		// Any other kind of context, such as an application context, gets no message at all.
		if (context instanceof Activity) {
			((Activity) context).runOnUiThread(new ShowMessageTask(context, msg));
		}
	}

	@Override
	public void a(int statusCode, Header[] headers, String responseString,
				  Throwable error) {
		super.a(statusCode, headers, responseString, error);
		Logger2.e("接收数据(http) url="+a());
		if (error!=null&&error.getMessage()!=null) {
			Logger2.e(error.getMessage());
		}else {
			Logger2.e("http exception");
		}
		if (context instanceof Activity) {
			if (context instanceof Activity) {
			}
		}
	}

}
