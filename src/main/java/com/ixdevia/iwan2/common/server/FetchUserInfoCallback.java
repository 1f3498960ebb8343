package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.ixdevia.iwan2.common.api.http.entity.handler.ResponseHandler;
import com.ixdevia.iwan2.common.api.http.entity.request.CommitAim;

import dolphin.tools.util.StringUtil;

/**
 * Stores the goals the server holds as synced local goals.
 */
class FetchUserInfoCallback extends ResponseHandler {

	final AimSync owner;

	FetchUserInfoCallback(AimSync owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public void onDataReceived(Context context, String data) {
		// An empty reply changes nothing; a goal the server lacks is left as it is.
		if (!StringUtil.isEmpty(data)) {
			CommitAim aims = JSON.parseObject(data, CommitAim.class);
			owner.uploadAims(aims.getSleepAim(), aims.getSportAim(), true);
		}
	}
}
