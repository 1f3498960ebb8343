/*
 * Produces the current user for UserInfoView.loadUser. It sets the display locale, runs
 * UserInfoQuery and takes its returned user, emits that one result and completes.
 */
package com.ixdevia.iwan2.module.home;

import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.util.LocaleUtils;

import java.util.Locale;

import rx.Observable;
import rx.Subscriber;

class UserInfoLoader implements Observable.OnSubscribe<User> {

	final UserInfoView userInfoView;

	UserInfoLoader(UserInfoView userInfoView) {
		this.userInfoView = userInfoView;
	}

	@Override
	public void call(Subscriber<? super User> subscriber) {

		// UserInfoBinder later loads city names with this locale.
		userInfoView.locale = (LocaleUtils.isChineseLocale(userInfoView.activity) ? Locale.SIMPLIFIED_CHINESE
				: Locale.ENGLISH);
		User user = new UserInfoQuery(this, userInfoView.activity).execute();
		subscriber.onNext(user);
		subscriber.onCompleted();
	}
}
