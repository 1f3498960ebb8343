/*
 * Reruns the contact sync on its service whenever the observed content reports a change, whatever
 * the self-change flag says.
 */
package com.ixdevia.iwan2.common.app.service;

import android.database.ContentObserver;
import android.os.Handler;

class ContactsObserver extends ContentObserver {

	ContactsObserver(SyncContractsService synccontractsservice, Handler handler) {
		super(handler);
		service  = synccontractsservice;
	}

	public void onChange(boolean flag) {
		service.syncContacts();
	}

	final SyncContractsService service;
}
