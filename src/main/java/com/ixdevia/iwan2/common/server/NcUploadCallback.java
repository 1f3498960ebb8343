/*
 * Completes an NC upload: when the server returns data, the uploaded Other row is marked synced
 * and saved through the same OtherStore, so the next uploadNc finds it synced and skips it.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.api.http.entity.handler.ResponseHandler;
import com.ixdevia.iwan2.common.db.entity.Other;

class NcUploadCallback extends ResponseHandler {
	final NcUploader outer;
	final Other other;
	final OtherStore store;

	NcUploadCallback(NcUploader outer, Context context, Other other, OtherStore store) {
		super(context);
		this.outer = outer;
		this.other = other;
		this.store = store;
	}

	@Override
	public void onDataReceived(Context context, String json) {
		super.onDataReceived(context, json);
		other.setSync(true);
		store.updateOther(other);
	}
}
