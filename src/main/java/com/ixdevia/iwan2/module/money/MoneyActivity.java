/*
 * Hosts the day-by-day gains pager. The date to open arrives in the intent extra "key1", which
 * MoneyPageFragment reads from the activity's extras, and the same key is written back on save.
 * Callers start it through launch with that date.
 */
package com.ixdevia.iwan2.module.money;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.app.activity.BaseMatteActivity;

import java.util.Date;

public class MoneyActivity extends BaseMatteActivity {
	
	private Date date;
	
	@Override
	protected void onInit(Bundle savedInstanceState)  throws ClassNotFoundException, IllegalAccessException, InstantiationException {
		super.onInit(savedInstanceState);
		date= (Date) extras.getSerializable("key1");
		MoneyPageFragment f = new MoneyPageFragment();
		// replace keeps a single fragment in fragment_content even if onInit runs again.
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, f).commit();

		 
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		 
		outState.putSerializable("key1", date);
		super.onSaveInstanceState(outState);
	}
	public static void launch(Context context,Date date){
		 
		Intent i=new Intent(context, MoneyActivity.class);
		i.putExtra("key1", date);
		context.startActivity(i);
	}
}
