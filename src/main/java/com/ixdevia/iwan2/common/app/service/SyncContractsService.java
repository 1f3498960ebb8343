/*
 * Keeps the local Contacts table in step with the phone's contact numbers. onCreate runs one sync
 * and registers a ContactsObserver on the Phone content URI, including its descendants, and
 * onDestroy unregisters it. Each sync queries the name and number columns and hands the cursor to
 * a ContactsSaveTask.
 */
package com.ixdevia.iwan2.common.app.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.IBinder;
import android.provider.ContactsContract;

import dolphin.tools.util.Logger2;

/**
 * 监听系统通讯录变化，并同步到本地数据库
 *
 */
public class SyncContractsService extends Service {
	private ContentObserver contactsObserver;

	public SyncContractsService() {
		// new Handler() binds to the looper of the thread that constructs the service, and the
		// observer's callbacks run there.
		contactsObserver = new ContactsObserver(this, new Handler());
	}

	public IBinder onBind(Intent intent) {
		return null;
	}

	public void onCreate() {
		super.onCreate();
		Logger2.log("SyncContractService onCreate");
		syncContacts();
		getContentResolver().registerContentObserver(
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI, true,
				contactsObserver);
	}

	public void onDestroy() {
		super.onDestroy();
		Logger2.log("SyncContractService onDestroy");
		getContentResolver().unregisterContentObserver(contactsObserver);
	}

	public int onStartCommand(Intent intent, int flags, int startId) {
		// The value 1 is START_STICKY, so the system recreates the service after it is killed.
		return 1;
	}

	public static final void launch(Context context) {
		context.startService(new Intent(context, SyncContractsService.class));
	}

	public void syncContacts() {
		Logger2.log("sync phone1 contacts");
		// In the Phone table, data1 holds the number, which ContactsSaveTask reads as column 1.
		String query[] = { "display_name", "data1" };
		Cursor cursor = getContentResolver().query(
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI, query,
				null, null, null);
		ContactsSaveTask contactssavetask = new ContactsSaveTask(this, this,
				cursor);
		contactssavetask.execute(new Void[0]);
		if (cursor != null)
			cursor.close();
	}

}
