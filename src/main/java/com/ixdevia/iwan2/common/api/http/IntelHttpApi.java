/*
 * Routes three analysis uploads through HttpApi.request under "intel/" paths, so they share its
 * base URL, override and worker thread; each call returns before any reply arrives.
 */
package com.ixdevia.iwan2.common.api.http;

import android.content.Context;

import com.ixdevia.iwan2.common.api.http.intelentity.handler.IntelResponseHandler;
import com.ixdevia.iwan2.common.api.http.intelentity.request.CommitHeartTest;
import com.ixdevia.iwan2.common.api.http.intelentity.request.CommitSleep;
import com.ixdevia.iwan2.common.api.http.intelentity.request.CommitSportData;

/**
 * The analysis side of the cloud: the same host and transport as HttpApi, under "/intel/", with
 * plain JSON replies.
 */
public class IntelHttpApi {

	/**
	 * The URL becomes base URL plus "/intel/commitSportData"; the handler, passed where request
	 * takes an m, gets success or failure on the main looper.
	 */
	public static void post(Context context, CommitSportData sport, IntelResponseHandler handler) {
		HttpApi.request(context, "intel/commitSportData", sport, handler);
	}

	/**
	 * This CommitSleep is the intelentity one, not the request entity that HttpApi.commitSleep
	 * sends.
	 */
	public static void commitSleep(Context context, CommitSleep sleep, IntelResponseHandler handler) {
		HttpApi.request(context, "intel/commitSleep", sleep, handler);
	}

	public static void send(Context context, CommitHeartTest heart, IntelResponseHandler handler) {
		HttpApi.request(context, "intel/commitHeartTest", heart, handler);
	}
}
