package com.ixdevia.iwan2.module.sport;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.app.activity.BaseMatteActivity;
import com.ixdevia.iwan2.module.sport.history.SportDayFragment;
import com.ixdevia.iwan2.module.sport.history.SportHistoryFragment;

import java.util.Date;

/**
 * Hosts one sport fragment picked by screen orientation: the day pages in portrait, the
 * day/week/month/year charts in landscape. Fragments read the selected date from extras under
 * "key1".
 */
public class SportActivity extends BaseMatteActivity {
	private Fragment currentFragment;

	@Override
	protected void onInit(Bundle savedInstanceState)
			throws ClassNotFoundException, IllegalAccessException,
			InstantiationException {
		super.onInit(savedInstanceState);
		selectFragment();
	}

	public void setSelectedDate(Date selectedDate) {
		extras.putSerializable("key1", selectedDate);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// In the landscape charts, Back only asks for portrait.
		if (keyCode == KeyEvent.KEYCODE_BACK && currentFragment instanceof SportHistoryFragment) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	private void selectFragment() {
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			currentFragment = new SportHistoryFragment();
		} else {
			currentFragment = new SportDayFragment();
		}
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, currentFragment)
				.commit();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		selectFragment();
	}
}
