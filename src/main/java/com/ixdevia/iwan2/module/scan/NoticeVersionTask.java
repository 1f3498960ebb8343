/*
 * Database task, started by NoticeUpdateClickListener, that clears a stored notice version and
 * asks the band for its version again. It reads the heart-rate view's tag through the listener's
 * owner. Tag 1 removes the coreNoticeVer record and calls AtCommands.queryVersion, and tag 2
 * removes blueNoticeVer and calls DeviceQueryApi.queryVersion; both then click the icon view.
 */
package com.ixdevia.iwan2.module.scan;

import android.content.Context;

import com.ixdevia.iwan2.common.api.ble.AtCommands;
import com.ixdevia.iwan2.common.api.ble.DeviceQueryApi;
import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.server.OtherStore;

class NoticeVersionTask extends SqliteDaoTemplate {

	final NoticeUpdateClickListener owner;
	NoticeVersionTask(NoticeUpdateClickListener owner, Context ct) {
		super(ct);
		this.owner = owner;
	}

	@Override
	public Object run(Context ct, DatabaseHelper dbHelper, Object[] params) {
		return updateNoticeVersion(ct, dbHelper, (Void[]) params);
	}

	public Void updateNoticeVersion(Context ct, DatabaseHelper dbHelper, Void... params) {
		OtherStore otherStore = new OtherStore(ct);
			// The tag must be an Integer because it is cast and unboxed; any value other than 1 or
			// 2 changes nothing.
			if (1 == ((Integer) owner.owner.heartRateView.getTag())) {
				otherStore.removeOther(null,Other.Type.coreNoticeVer);
				AtCommands.queryVersion(ct);
				owner.owner.iconView.performClick();
			} else if (2 == ((Integer) owner.owner.heartRateView.getTag())) {
				otherStore.removeOther(null,Other.Type.blueNoticeVer);
				DeviceQueryApi.queryVersion(ct);
				owner.owner.iconView.performClick();
			}

		return null;
	}
}
