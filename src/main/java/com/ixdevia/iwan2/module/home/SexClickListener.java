/*
 * Opens the gender picker dialog for UserInfoView. The dialog is built on the first click and
 * cached on the view, so later clicks reuse the same dialog and list. Item taps are handed to
 * SexItemClickListener, which is given this listener.
 */
package com.ixdevia.iwan2.module.home;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.module.drawables.DrawableLookup;
import com.ixdevia.iwan2.module.userinfo.ImageTextAdapter;

class SexClickListener implements View.OnClickListener {

	final UserInfoView userInfoView;

	SexClickListener(UserInfoView userInfoView) {
		this.userInfoView = userInfoView;
	}

	@Override
	public void onClick(View v) {
		// The dialog is built once per view, and clearing sexDialog forces a rebuild on the next
		// click.
		if (userInfoView.sexDialog == null) {
			View customView = View.inflate(userInfoView.activity,
					R.layout.dialog_with_titlebar_and_listview, null);
			TextView tv = (TextView) customView
					.findViewById(R.id.tv_title_in_actionbar);
			String title = userInfoView.getResources().getString(
					R.string.report_sex);
			tv.setText(title);
			ListView lv = (ListView) customView
					.findViewById(R.id.lv_in_actionbar);
			lv.setAdapter(new ImageTextAdapter(userInfoView.activity,
					userInfoView.getResources().getStringArray(
							R.array.gender),
					DrawableLookup.REPORT));
			lv.setOnItemClickListener(new com.ixdevia.iwan2.module.home.SexItemClickListener(this));

			userInfoView.sexDialog = new AlertDialog.Builder(
					userInfoView.activity).setView(customView).create();
		}
		userInfoView.sexDialog.show();
	}
}
