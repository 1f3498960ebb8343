/*
 * Fills the personal-info widgets from a loaded User, then wires the edit listeners, acting as the
 * subscriber at the end of UserInfoView.loadUser. It reads userInfoView.locale, which
 * UserInfoLoader set earlier. updateSex writes the sex back into userInfoView.user, the same
 * object UserInfoQuery returned.
 */
package com.ixdevia.iwan2.module.home;

import com.squareup.picasso.Picasso;
import com.ixdevia.fitband.android.commons.transform.CircleTransformation;
import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.config.Gender;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.module.userinfo.AddressResolver;
import com.ixdevia.iwan2.module.userinfo.City;

import java.text.ParseException;
import rx.functions.Action1;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.apache.commons.lang3.StringUtils;

class UserInfoBinder implements Action1<User> {

	final UserInfoView userInfoView;

	UserInfoBinder(UserInfoView userInfoView) {
		this.userInfoView = userInfoView;
	}

	@Override
	public void call(User user) {


		if (StringUtils.isBlank(user.getNickname()))
			user.setNickname("");
		userInfoView.nicknameEdit.setText(user.getNickname());
		userInfoView.nicknameEdit.setEnabled(true);
		if (!StringUtils.isBlank(user.getPortraitUrl())) {
			Picasso.with(userInfoView.activity).load(user.getPortraitUrl())
					.transform(new CircleTransformation()).into(userInfoView.headImage);
		}
		userInfoView.idText.setText(user.getId());
		userInfoView.emailText.setText(user.getEmail());
		try {
			// The stored birthday is yyyyMMdd and is shown as yyyy-MM-dd, so 19900101 becomes
			// 1990-01-01. An unparsable value only logs a stack trace and leaves the field as it
			// was.
			userInfoView.birthText.setText(DateFormatUtils.format(
					DateUtils.parseDate(user.getBirthday(),
							"yyyyMMdd"),
					"yyyy-MM-dd"));
		} catch (ParseException e1) {
			e1.printStackTrace();
		}

		userInfoView.updateSex(Gender.FEMALE == user.getSex());
		// Zero counts as unset and shows as --. Otherwise the number is followed directly by the
		// cm unit string, and weight below works the same way with kg.
		String heightDesc = user.getHeight() == 0 ? "--"
				: user.getHeight()
						+ userInfoView.getResources().getString(
								R.string.report_card_cm);
		userInfoView.heightText.setText(heightDesc);

		String weightDesc = user.getWeight() == 0 ? "--"
				: user.getWeight()
						+ userInfoView.getResources().getString(
								R.string.report_card_kg);
		userInfoView.weightText.setText(weightDesc);

		AddressResolver resolver = new AddressResolver();
		City city = resolver.findCity(resolver.loadCities(userInfoView.activity,
				userInfoView.locale), user.getAddress());
		String cityText = city.name;
		userInfoView.cityText.setText(cityText);

		// This runs last so that the nickname watcher removed in loadUser is not fired by the
		// setText above.
		userInfoView.bindListeners();

	}
}
