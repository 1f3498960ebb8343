/*
 * Handles a successful whole-day heart upload. It lets the base handler run, then deletes exactly
 * the heart-rate rows given at construction, which are the rows that were sent, and continues the
 * sync chain.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.api.http.entity.handler.ResponseHandler;

import java.util.List;

class HeartCommitCallback extends ResponseHandler {

	final WholeDayHeartServer owner;
	final List rates;

	HeartCommitCallback(WholeDayHeartServer owner, Context context,
			List rates) {
		super(context);
		this.owner = owner;
		this.rates = rates;
	}

	@Override
	public void onDataReceived(Context context, String str) {
		super.onDataReceived(context, str);
		new HeartRateDelete(this, context).execute(new Void[0]);
		SyncTask.continueSync(context);
	}

}
