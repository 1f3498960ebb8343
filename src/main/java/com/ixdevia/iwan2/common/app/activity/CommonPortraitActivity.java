/*
 * Generic portrait host that shows one fragment chosen by class name in the extra fragmentName.
 * The static launch and start helpers build the intent. onInit loads the class by reflection,
 * instantiates it with the launch extras as arguments and places it in common_portrait_content.
 * Key and window focus events are then forwarded to the hosted BaseFragment instances, falling
 * back to matte and activity handling when none consume them.
 */
package com.ixdevia.iwan2.common.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.app.fragment.BaseFragment;

import dolphin.tools.util.Logger2;

import java.util.List;

public class CommonPortraitActivity extends BaseMatteActivity {

	@Override
	protected void onInit(Bundle savedInstanceState) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
		super.onInit(savedInstanceState);
		
		// extras is set in BaseMatteActivity.onInit, so after recreation the name is read from
		// saved state. A missing name only logs an error and leaves the container empty.
		String fragmentName = extras.getString("fragmentName");
		if (fragmentName == null)
		{
			Logger2.error("fragmentName is null");
		}
		else
		{
			// Class.forName and newInstance need an accessible no-argument constructor. Any
			// failure or bad cast propagates to BaseActivity.onCreate, which prints it.
			Fragment fragment = (Fragment)Class.forName(fragmentName).newInstance();
			fragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().replace(R.id.common_portrait_content, fragment).commit();
		}
	}
	
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		// Only the first fragment in the manager's list receives the focus change.
		List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
		if (fragmentList != null && fragmentList.size() > 0)
		{
			Fragment fragment = fragmentList.get(0);
			if (fragment instanceof BaseFragment)
			{
				((BaseFragment)fragment).onWindowFocusChanged(hasFocus);
			}
		}
	}
	
	public boolean onKeyUp(int keyCode, KeyEvent event) 
	{
		List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
		if (fragmentList != null && fragmentList.size() > 0)
		{
			boolean processed = false;
			// Every BaseFragment gets onKeyUp, but the last one in the list is first asked
			// onKeyUpWithTopFragment and skips onKeyUp once processed is true. Because processed
			// accumulates, with fragments [A, B] where A.onKeyUp returns true, B still gets
			// onKeyUpWithTopFragment but its onKeyUp is skipped.
			for (int i = 0; i < fragmentList.size(); i++)
			{
				Fragment fragment = fragmentList.get(i);
				if (fragment instanceof BaseFragment)
				{
					if (i == fragmentList.size() - 1)
					{
						processed |= ((BaseFragment)fragment).onKeyUpWithTopFragment(keyCode, event);
						if (processed) continue;
					}
					
					processed |= ((BaseFragment)fragment).onKeyUp(keyCode, event);
				}
			}
			
			if (processed)
			{
				return true;
			}
		}
		
		// When no fragment consumes the key, BaseMatteActivity.onKeyUp handles back for the matte.
		return super.onKeyUp(keyCode, event);
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
		if (fragmentList != null && fragmentList.size() > 0)
		{
			boolean processed = false;
			for (int i = 0; i < fragmentList.size(); i++)
			{
				Fragment fragment = fragmentList.get(i);
				if (fragment instanceof BaseFragment)
				{
					// Here the first fragment in the list, not the last, is asked
					// onKeyDownWithTopFragment. It skips its own onKeyDown when that call returns
					// true.
					if (i == 0)
					{
						processed |= ((BaseFragment)fragment).onKeyDownWithTopFragment(keyCode, event);
						if (processed) continue;
					}
					
					processed |= ((BaseFragment)fragment).onKeyDown(keyCode, event);
				}
			}
			
			if (processed)
			{
				return true;
			}
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	public static void launch(Context activity, String name) {
		Intent intent = new Intent(activity, CommonPortraitActivity.class);
		intent.putExtra("fragmentName", name);
		activity.startActivity(intent);
	}
	
	public static void launch(Context activity, String name, Bundle extras) {
		Intent intent = new Intent(activity, CommonPortraitActivity.class);
		// The name is written into the caller's Bundle before copying, so the passed extras is
		// modified and must not be null.
		extras.putString("fragmentName", name);
		intent.putExtras(extras);
		activity.startActivity(intent);
	}

	/**
	 * Opens the named fragment for a result, which comes back to the given fragment's
	 * onActivityResult under requestCode. extras may be null.
	 */
	public static void start(Context context, Fragment fragment, int requestCode, String name, Bundle extras) {
		Intent intent = new Intent(context, CommonPortraitActivity.class);
		if (extras != null) {
			intent.putExtras(extras);
		}
		// Put after the extras, so it overrides any fragmentName they carry.
		intent.putExtra("fragmentName", name);
		fragment.startActivityForResult(intent, requestCode);
	}
}
