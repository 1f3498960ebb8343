/*
 * Sends the locally stored watchNc value to the server when its row is not yet synced, using the
 * owning user's id as the username; NcUploadCallback marks the row synced once the server replies.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.api.http.HttpApi;
import com.ixdevia.iwan2.common.api.http.entity.request.CommitNc;
import com.ixdevia.iwan2.common.db.entity.Other;

public class NcUploader {
	private Context context;

	public NcUploader(Context context) {
		this.context = context;
	}

	public void uploadNc() {
		OtherStore store = new OtherStore(context);
		Other other = store.findOther(null, Other.Type.watchNc);
		if (other != null && !other.getSync()) {
			CommitNc request = new CommitNc();
			request.setUsername(other.getUser().getId());
			request.setNc(other.getValue());
			HttpApi.commitNc(context, request, new NcUploadCallback(this, context, other, store));
		}
	}
}
