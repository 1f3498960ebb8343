/*
 * Saves the five packet lists built by SyncTask as a single database job. run casts its parameters
 * and calls saveAll, and saveAll hands every list to the monitor reached through the owning
 * SyncTask.
 */
package com.ixdevia.iwan2.common.server.sync;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;

import java.util.ArrayList;

class SaveListsTask extends SqliteDaoTemplate {

	final SyncTask owner;
	final ArrayList sportList;
	final ArrayList realTimeList;
	final ArrayList sleepMotionList;
	final ArrayList sleepHeartList;
	final ArrayList heartList;

	SaveListsTask(SyncTask owner, Context context, ArrayList sportList,
				  ArrayList realTimeList, ArrayList sleepMotionList, ArrayList sleepHeartList, ArrayList heartList) {
		super(context);
		this.owner = owner;
		this.sportList = sportList;
		this.realTimeList = realTimeList;
		this.sleepMotionList = sleepMotionList;
		this.sleepHeartList = sleepHeartList;
		this.heartList = heartList;
	}

	@Override
	protected Object run(Context context, DatabaseHelper helper, Object[] params) {
		// The cast works only when params really is a Void array. SyncTask passes an empty one,
		// and nothing inside it is read.
		return saveAll(context, helper, (Void[]) params);
	}

	protected Void saveAll(Context context, DatabaseHelper helper, Void... params) {
		owner.owner.saveLists(sportList, realTimeList, sleepMotionList, sleepHeartList, heartList);
		return null;
	}
}
