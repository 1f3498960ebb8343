package com.ixdevia.iwan2.module.home;

import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.util.LocaleUtils;

import java.util.Locale;

import rx.d_2;

class UserInfoLoader implements d_2<User> {

	final UserInfoView userInfoView;

	UserInfoLoader(UserInfoView userInfoView) {
		this.userInfoView = userInfoView;
	}

	@Override
	public void a(rx.j<? super User> subscriber) {

		// The locale is set before the query so the binder resolves cities in the matching
		// language. Emits exactly one user, then completes.
		userInfoView.locale = (LocaleUtils.isChineseLocale(userInfoView.activity) ? Locale.SIMPLIFIED_CHINESE
				: Locale.ENGLISH);
		User user = new UserInfoQuery(this, userInfoView.activity).execute();
		subscriber.a(user);
		subscriber.a();
	}
}
