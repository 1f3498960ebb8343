/*
 * Base fragment that wraps each lifecycle callback it overrides in a try/catch and forwards it to
 * a same-named hook ending in 1. Subclasses override these hooks rather than the framework
 * methods. A failure in a view-creation hook prints the error and navigates back; failures in the
 * other hooks are only printed. onCreateView obtains the database helper and a
 * LocalBroadcastManager before its hook, and onDestroyView releases the helper before its hook.
 * The class also passes results to the parent Activity, simulates a back press and looks up views
 * inside the fragment's root view.
 */
package com.ixdevia.iwan2.common.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import dolphin.tools.util.ToastUtil;

import java.io.Serializable;

public class BaseFragment extends Fragment {
	/**
	 * Intent extra keys under which the setResult methods store the returned values.
	 */
	public static final String PARAM_KEY_1 = "FRAGMENT_PARAM_KEY_1";
	public static final String PARAM_KEY_2 = "FRAGMENT_PARAM_KEY_2";
	public static final String PARAM_KEY_3 = "FRAGMENT_PARAM_KEY_3";

	/**
	 * 方法名：setResult
	 * 功能：用于Fragment后退时返回父Activity的结果。
	 * 参数：paramValue 传入值
	 */
	public void setResult(Serializable paramValue) {
		Intent paramIntent = new Intent();
		paramIntent.putExtra(PARAM_KEY_1, paramValue);
		// getActivity() must be non-null here, so call this only while the fragment is attached.
		getActivity().setResult(Activity.RESULT_OK, paramIntent);
	}
	
	/**
	 * 方法名：setResult
	 * 功能：用于Fragment后退时返回父Activity的结果。
	 * 参数：paramValue1 paramValue2 传入的返回值
	 */
	public void setResult(Serializable paramValue1, Serializable paramValue2) {
		Intent paramIntent = new Intent();
		paramIntent.putExtra(PARAM_KEY_1, paramValue1);
		// A null second value is left out, so the result Intent has no PARAM_KEY_2 extra rather
		// than a null one.
		if (paramValue2 != null) {
			paramIntent.putExtra(PARAM_KEY_2, paramValue2);
		}
		getActivity().setResult(Activity.RESULT_OK, paramIntent);
	}
	
	/**
	 * 方法名：back 
	 * 功能：返回上一层。
	 * 参数：无
	 */
	public void back() {
		Activity activity = getActivity();
		try {
			if (activity != null) {
				// A down event followed by an up event for the back key goes through the
				// Activity's normal key dispatch, as if the user pressed Back.
				KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN,
						KeyEvent.KEYCODE_BACK);
				KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP,
						KeyEvent.KEYCODE_BACK);
				activity.dispatchKeyEvent(down);
				activity.dispatchKeyEvent(up);
			}
		} catch (Exception e) {
			// If dispatching throws, finishing the Activity is the fallback.
			if (activity != null) {
				activity.finish();
			}
		}
	}
	
	public void onWindowFocusChanged(boolean hasFocus) {
		
	}
	/**
	 * 方法名：onKeyDownWithTopFragment
	 * 功能：键盘按下事件（有键盘按下时调用）
	 * 参数：keyCode 键值	event 事件
	 */
	public boolean onKeyDownWithTopFragment(int keyCode, KeyEvent event) {
		// All four key hooks default to false, and nothing in this class calls them.
		return false;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}
	
	public boolean onKeyUpWithTopFragment(int keyCode, KeyEvent event) {
		return false;
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	@Deprecated
	private DatabaseHelper dbHelper;
	
	public LocalBroadcastManager mLocalBroadcastManager;
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Both are fetched before the subclass hook, so onCreateView1 can already use
		// getDbHelper() and mLocalBroadcastManager.
		dbHelper = DatabaseHelper.getDataBaseHelper2(getActivity());
		mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
		View view = null;
		try {
			view = onCreateView1(inflater, container, savedInstanceState);
		} catch (Throwable e) {
			// On any Throwable the user sees a toast and the fragment tries to go back. The
			// superclass view is then returned in place of the subclass view.
			e.printStackTrace();
			ToastUtil.show(getActivity(), "error_01");
			back();
			view = super.onCreateView(inflater, container, savedInstanceState);
		}
		return view;
	}
	@Deprecated
	public DatabaseHelper getDbHelper() {
		return dbHelper;
	}
	
	protected View onCreateView1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		try {
			onViewCreated1(view, savedInstanceState);
		} catch (Throwable e) {
			e.printStackTrace();
			back();
		}
	}
	
	protected void onViewCreated1(View view, @Nullable Bundle savedInstanceState) {
		
	}
	@Override
	public final void onDestroyView() {
		// The helper is released and cleared before the subclass hook runs, so getDbHelper()
		// already returns null inside onDestroyView1.
		OpenHelperManager.releaseHelper();
		dbHelper = null;
		try {
			onDestroyView1();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		super.onDestroyView();
	}
	
	protected void onDestroyView1() {
		
	}

    @Override
    public void onPause() {
        // The hook runs before super.onPause; its exceptions are printed and swallowed so the
        // framework call still completes. onResume, onStop and onStart follow the same order.
        try {
	        onPause1();
        } catch (Throwable e) {
            e.printStackTrace();
        }
	    super.onPause();
    }
	public void onPause1() {

	}

	@Override
	public void onResume() {
		try {
			onResume1();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		super.onResume();
	}

	public void onResume1() {

	}

	@Override
	public void onStop() {
		try {
			onStop1();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		super.onStop();
	}
	public void onStop1() {

	}

	@Override
	public void onStart() {
		try {
			onStart1();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		super.onStart();
	}
	public void onStart1() {

	}

	public View findViewById(int id) {
		// Returns null instead of throwing when getView() is null, that is, before the view is
		// created or after it is destroyed.
		View view = getView();
		if (view == null) {
			return null;
		} else {
			return view.findViewById(id);
		}
	}
}
