/*
 * Loads the stored user through UserLoader as the run step of SqliteDaoTemplate, publishes it on
 * UserInfoView.user and fills missing fields with defaults. Each default clears the sync flag,
 * which makes UserInfoView.saveUser write the user back later. A user with none of these fields
 * missing keeps its sync flag.
 */
package com.ixdevia.iwan2.module.home;

import android.content.Context;

import com.ixdevia.fitband.android.commons.log.LogUtil;
import com.ixdevia.iwan2.common.config.Gender;
import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.UserLoader;
import org.apache.commons.lang3.StringUtils;

class UserInfoQuery extends SqliteDaoTemplate<Void, User> {

	final UserInfoLoader subscriber;

	UserInfoQuery(UserInfoLoader subscriber, Context activity) {
		super(activity);
		this.subscriber = subscriber;
	}

	@Override
	protected User run(Context context, DatabaseHelper dbHelper, Void... p_v) {

		UserLoader userLoader = new UserLoader(context);

		subscriber.userInfoView.user = userLoader.loadUser();

		LogUtil.logWithCaller(
				LogUtil.getCallerInfo(),
				"userinfoView user = "
						+ (subscriber.userInfoView.user == null ? null : subscriber.userInfoView.user.getId()));

		// With no stored user a fresh User is used, so the binder receives an object rather than
		// null.
		if (subscriber.userInfoView.user == null) {
			subscriber.userInfoView.user = new User();
		}
		if (subscriber.userInfoView.user.getSex() == null) {
			subscriber.userInfoView.user.setSync(false);
			subscriber.userInfoView.user.setSex(Gender.MALE);
		}
		// A zero height or weight counts as missing and becomes 160 or 50. A blank birthday
		// becomes 19900101, which the binder shows as 1990-01-01.
		if (subscriber.userInfoView.user.getHeight() == 0) {
			subscriber.userInfoView.user.setSync(false);
			subscriber.userInfoView.user.setHeight(160);
		}
		if (subscriber.userInfoView.user.getWeight() == 0) {
			subscriber.userInfoView.user.setSync(false);
			subscriber.userInfoView.user.setWeight(50);
		}
		if (StringUtils.isBlank(subscriber.userInfoView.user.getBirthday())) {
			subscriber.userInfoView.user.setSync(false);
			subscriber.userInfoView.user.setBirthday("19900101");
		}
		if (StringUtils.isBlank(subscriber.userInfoView.user.getAddress())) {
			subscriber.userInfoView.user.setSync(false);
			subscriber.userInfoView.user.setAddress("CN_Beijing");
		}
		return subscriber.userInfoView.user;
	}
}
