/*
 * Default callback for the MAC upload. On success it marks the given device record synced and
 * saves that flag with BtDevUpdate, which stops later uploadMac calls from resending the record.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.api.http.entity.handler.ResponseHandler;
import com.ixdevia.iwan2.common.db.entity.BtDev;

class MacCommitCallback extends ResponseHandler {

	final BtDevServer owner;
	final BtDev dev;

	MacCommitCallback(BtDevServer owner, Context context, BtDev dev) {
		super(context);
		this.owner = owner;
		this.dev = dev;
	}

	@Override
	public void onDataReceived(Context context, String str) {
		dev.setSync(true);
		new BtDevUpdate(this, context).execute(new Void[0]);
	}

}
