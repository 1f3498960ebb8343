/*
 * Activity base that lays out a shared screen with a MatteLayer overlay, opens the database
 * helper, and keeps the launch extras in a public Bundle that survives recreation. On init it
 * registers ActivityFinishReceiver on the local broadcast manager for the finish action. release
 * undoes that and releases the helper, so the two stay paired. The back key first dismisses a
 * visible matte before normal key handling runs.
 */
package com.ixdevia.iwan2.common.app.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.app.broadcastreceiver.SafeBroadcastReceiver;
import com.ixdevia.iwan2.common.app.widget.MatteLayer;
import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.j256.ormlite.android.apptools.OpenHelperManager;

public class BaseMatteActivity extends BaseActivity {

	protected MatteLayer matteLayer;
	private DatabaseHelper database_helper;
	/**
	 * Created together with this activity. The same instance is registered in onInit and
	 * unregistered in release, which LocalBroadcastManager needs in order to match the two calls.
	 */
	private SafeBroadcastReceiver finishReceiver = new ActivityFinishReceiver(this);
	protected LocalBroadcastManager broadcastManager;

	@Override
	protected void onInit(Bundle savedInstanceState)throws ClassNotFoundException, IllegalAccessException, InstantiationException 
	{
		super.onInit(savedInstanceState);
		setContentView(R.layout.activity_base_matte);
		database_helper = DatabaseHelper.getDataBaseHelper2(this);
		matteLayer = (MatteLayer) this.findViewById(R.id.activity_base_matte_view);
		// A fresh start reads extras from the launch intent. A recreated activity reads the Bundle
		// that onSaveInstanceState filled from extras, so the values carry over.
		if(savedInstanceState==null) {
			extras = getIntent().getExtras();
		}else {
			extras = savedInstanceState;
		}
		
		// 注册广播接收器。
		broadcastManager = LocalBroadcastManager.getInstance(this);
		String action = "fitbnad1.com.ixdevia.fitband.finish";
		IntentFilter finishIntentFilter = new IntentFilter(action);
		broadcastManager.registerReceiver(finishReceiver , finishIntentFilter);
	}

	@Override
	protected void release() {
		super.release();
        broadcastManager.unregisterReceiver(finishReceiver);
		// The field is cleared so getDatabaseHelper returns null after teardown.
		OpenHelperManager.releaseHelper();
		database_helper = null;
	}

	public DatabaseHelper getDatabaseHelper() {
		return database_helper;
	}
	
	public MatteLayer getMatteLayer() {
		return matteLayer;
	}
	
	public void setMatteVisible(boolean isVisible) {
		matteLayer.show(isVisible);
	}
	
	public void setMatteVisible(boolean isVisible, String tips) {
		matteLayer.show(isVisible, tips);
	}
	
	public int setMatteProgress(boolean isVisible, int progress) {
		return matteLayer.showProgress(isVisible, progress);
	}
	
	public int setMatteProgress(boolean isVisible, int progress, String tips) {
		return matteLayer.showProgress(isVisible, progress, tips);
	}
	
	public int getMatteProgress() {
		return matteLayer.getProgressBarProgress();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		// Only extras are written into the state Bundle; with no extras nothing is saved.
		if (extras != null) {
			savedInstanceState.putAll(extras);
		}
	}
	
	public void pressBack()
	{
		// Sends a down event and then an up event, so the press reaches onKeyUp, where the matte
		// or the default back handling acts on it.
		this.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		this.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean processed = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
        	// A visible matte consumes back: the matte is hidden, its progress is hidden and set
        	// to 0, and the activity stays open.
        	if (matteLayer.isShown())
			{
				matteLayer.show(false);
				matteLayer.showProgress(false, 0);
				processed = true;
			}
			break;
		}
		
		return processed ? processed : super.onKeyUp(keyCode, event);
	}
                             
    public Bundle extras;
}
