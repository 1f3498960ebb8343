/*
 * Hosts the sleep screen and picks its content fragment by screen orientation: SleepChartFragment
 * in landscape, SleepDatePagerFragment in portrait. The start date travels in the extras under
 * "key1": onInit reads it, setStartDate writes it back, and onSaveInstanceState puts it in the
 * saved state. selectFragment runs at init and again on each configuration change delivered here,
 * so rotating swaps the fragment. Pressing back while the chart is shown asks for portrait instead
 * of passing the key on.
 */
package com.ixdevia.iwan2.module.sleep;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.app.activity.BaseMatteActivity;
import com.ixdevia.iwan2.module.sleep.fragment.SleepChartFragment;
import com.ixdevia.iwan2.module.sleep.fragment.SleepDatePagerFragment;

import java.io.IOException;
import java.util.Date;

import org.xmlpull.v1.XmlPullParserException;

public class SleepActivity extends BaseMatteActivity {
	private Date startDate;
	private Fragment currentFragment;

	@Override
	protected void onInit(Bundle savedInstanceState)
			throws ClassNotFoundException, IllegalAccessException,
			InstantiationException {
		super.onInit(savedInstanceState);
		// extras comes from BaseMatteActivity; this must run before selectFragment because both
		// fragments read the date from the same extras key.
		startDate = (Date) extras.getSerializable("key1");
		selectFragment();
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
		// The fragments read "key1" from extras rather than this field, so the date has to be
		// written into extras as well.
		extras.putSerializable("key1", this.startDate);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putSerializable("key1", startDate);
		super.onSaveInstanceState(outState);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean ret = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// In the chart view back is consumed (ret stays true) and only the orientation is
			// forced; no other handling runs.
			if (null != currentFragment && currentFragment instanceof SleepChartFragment) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				break;
			}
			// falls through to the default handling
		default:
			ret = super.onKeyUp(keyCode, event);
			break;
		}
		return ret;
	}

	@Override
	public void finish() {
		if (null != currentFragment) {
			currentFragment = null;
		}
		super.finish();
	}

	private void selectFragment() {
		FragmentManager mgr = getSupportFragmentManager();
		if (null != mgr) {
			// An orientation that is neither landscape nor portrait leaves currentFragment as it
			// was, and that fragment is placed again.
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				currentFragment = new SleepChartFragment();
			} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				currentFragment = new SleepDatePagerFragment();
			}
			// A new fragment instance is made on each call, so it rebuilds its state from the
			// extras rather than keeping the old view.
			mgr.beginTransaction().replace(R.id.sleep_layout, currentFragment)
					.commit();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		selectFragment();
	}

	@Override
	protected void resumeTasks() throws IOException, XmlPullParserException {
		super.resumeTasks();
	}

}
