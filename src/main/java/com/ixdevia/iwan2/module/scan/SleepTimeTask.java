/*
 * Refreshes the sleep-time row of BandSettingsView. The background step only starts a
 * SleepTimeLoader and passes it this task. onPostExecute then formats sleepRange into the owner's
 * value view.
 */
package com.ixdevia.iwan2.module.scan;

import android.os.AsyncTask;

import com.ixdevia.iwan2.R;

class SleepTimeTask extends AsyncTask<Void, Void, Void> {

	final BandSettingsView owner;
	SleepTimeTask(BandSettingsView bandSettingsView) {
		owner = bandSettingsView;
	}
	String sleepRange;
	@Override
	protected Void doInBackground(Void... params) {
		new SleepTimeLoader(this, owner.activity).execute(new Void[0]);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// The expected form is flag,HHMM,HHMM. For example, 1,2230,0730 shows 22:30~07:30. A first
		// field other than 1 shows the closed text. A value with no comma leaves the view as it
		// was.
		if(sleepRange.indexOf(",") != -1){
			String[] split = sleepRange.split(",");
			if("1".equals(split[0])){
				String sleepStartHour = split[1].substring(0, 2);
				String sleepStartMinute = split[1].substring(2, 4);
				String sleepEndHour = split[2].substring(0, 2);
				String sleepEndMiunte = split[2].substring(2, 4);
				owner.valueView.setText(sleepStartHour + ":" + sleepStartMinute + "~" + sleepEndHour + ":" + sleepEndMiunte);
			}else {
				owner.valueView.setText(R.string.app_close);
			}
		}
		super.onPostExecute(result);
	}
}
