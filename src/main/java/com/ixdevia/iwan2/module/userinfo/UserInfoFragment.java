/*
 * Hosts the user info screen: it builds a UserInfoView, refreshes it, and wires its back and city
 * buttons to listeners that call back into this fragment. The back key saves the user from the
 * view. A non-empty user opens the main screen and closes the host activity; otherwise auto-login
 * is switched off and the key goes on to default handling. Activity results feed the view: request
 * 1 carries a picked City, request 2 is handed to a crop, and REQUEST_CROP sets the head image.
 */
package com.ixdevia.iwan2.module.userinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.ixdevia.fitband.android.commons.log.LogUtil;
import com.ixdevia.iwan2.photo.PhotoHelper;
import com.ixdevia.iwan2.common.app.activity.BaseMatteActivity;
import com.ixdevia.iwan2.common.app.activity.CommonPortraitActivity;
import com.ixdevia.iwan2.common.app.fragment.BaseFragment;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.AccountPrefs;
import com.ixdevia.iwan2.module.launch.MainLauncher;
import com.ixdevia.iwan2.module.home.UserInfoView;

public class UserInfoFragment extends BaseFragment {

	private UserInfoView view;
	/**
	 * Set in onCreateView1, before the listeners are created. OpenCityPickerListener uses it as
	 * the Intent context, and the back key and result paths use it too.
	 */
	BaseMatteActivity activity;

	@Override
	public View onCreateView1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = (BaseMatteActivity) getActivity();
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		view = new UserInfoView(getActivity(), this);
		view.refresh();
		return view;
	}

	@Override
	protected void onViewCreated1(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated1(view, savedInstanceState);
		// Both listeners keep this fragment, so the view's buttons call back into it. They are set
		// here because this.view exists only after onCreateView1.
		this.view.setReturnEvent(new BackClickListener(this));
		this.view.setCityEvent(new OpenCityPickerListener(this));
	}

	@Override
	protected void onDestroyView1() {
		// The view is released before the base class tears down the fragment's view.
		view.release();
		super.onDestroyView1();
	}

	@Override
	public boolean onKeyUpWithTopFragment(int keyCode, KeyEvent event) {
		boolean isBackHandled = true;
		boolean back = KeyEvent.KEYCODE_BACK == keyCode;
		LogUtil.logWithCaller(LogUtil.getCallerInfo(), "back = " + back);
		if (back) {
			User user = view.saveUser();
			boolean isEmpty = user == null ? true : user.getIsEmpty();
			LogUtil.logWithCaller(LogUtil.getCallerInfo(), "user = " + user + " ; user.getIsEmpty() = " + isEmpty);
			// A null or empty user only turns off auto-login and then falls through to the default
			// back handling below.
			if (user == null || user.getIsEmpty()) {
				AccountPrefs accountPrefs = new AccountPrefs(activity);
				accountPrefs.setAutoLogin(false);
			}
			else {
				// A filled-in user opens the main screen, finishes the host activity and consumes
				// the key, so the super call is skipped.
				MainLauncher.launchMain(activity, false);
				activity.finish();
				return true;
			}
		}
		isBackHandled = super.onKeyUpWithTopFragment(keyCode, event);
		return isBackHandled;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.logWithCaller(LogUtil.getCallerInfo(), "requestCode = " + requestCode + " ; resultCode = " + resultCode);
		// Any other result code is ignored entirely, including the call to super.
		if (Activity.RESULT_OK == resultCode) {
			try {
				switch (requestCode) {
					// The crop result (request 3) uses the returned URI, or PhotoHelper.getCameraUri when the data
					// or its URI is null.
					case PhotoHelper.REQUEST_CROP: {
						Uri uri;
						if (data == null || data.getData() == null) {
							uri = PhotoHelper.getCameraUri(activity);
						}
						else {
							uri = data.getData();
						}
						view.setHead(uri);
						break;
					}
					// Request 2 takes the returned image URI, or PhotoHelper.getCropUri when data
					// has none, and passes it to PhotoHelper.startCrop with this fragment.
					case 2: {
						Uri outputUri;
						if ((data != null) && (data.getData() != null)) {
							outputUri = data.getData();
						}
						else {
							outputUri = PhotoHelper.getCropUri(activity);
						}
						PhotoHelper.startCrop(activity, this, outputUri);
						break;
					}
					// Request 1 comes from OpenCityPickerListener. The City is read from the
					// "updatecity" extra set by ChooseCityActivity.returnResult.
					case 1: {
						City city = (City) data.getSerializableExtra("updatecity");
						view.setLocation(city);
						break;
					}
				}
			}
			catch (Exception ex) {
				// Exceptions from any case, such as a null data on request 1, are only printed;
				// super.onActivityResult still runs afterwards.
				ex.printStackTrace();
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Shows this fragment by passing its class name to CommonPortraitActivity.launch.
	 */
	public static void start(Context context) {
		CommonPortraitActivity.launch(context, UserInfoFragment.class.getName());
	}
}
