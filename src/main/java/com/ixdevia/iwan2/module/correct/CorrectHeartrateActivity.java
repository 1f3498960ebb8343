/*
 * Hosts the calibration screen: after the base activity's initialization, it replaces the contents
 * of the container with that numeric view id with a new CorrectFragment.
 */
package com.ixdevia.iwan2.module.correct;

import android.os.Bundle;

import com.ixdevia.iwan2.common.app.activity.BaseMatteActivity;
import com.ixdevia.iwan2.module.correct.fragment.CorrectFragment;

public class CorrectHeartrateActivity extends BaseMatteActivity {

	@Override
	protected void onInit(Bundle savedInstanceState)
			throws ClassNotFoundException, IllegalAccessException,
			InstantiationException {
		super.onInit(savedInstanceState);
		getSupportFragmentManager()
				.beginTransaction()
				.replace(2131624176,
						new CorrectFragment())
				.commit();
	}
}
