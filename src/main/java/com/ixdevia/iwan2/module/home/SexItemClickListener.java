package com.ixdevia.iwan2.module.home;

import android.view.View;
import android.widget.AdapterView;

/**
 * A row of the gender dialog: row 0 is male and row 1 female (R.array.gender). The choice is
 * marked unsynced so that saveUser stores it, and the dialog closes.
 */
class SexItemClickListener implements AdapterView.OnItemClickListener {

	final SexClickListener parent;

	SexItemClickListener(SexClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		UserInfoView userInfoView = parent.userInfoView;
		userInfoView.user.setSync(false);
		userInfoView.updateSex(position == 1);
		userInfoView.sexDialog.dismiss();
	}
}
