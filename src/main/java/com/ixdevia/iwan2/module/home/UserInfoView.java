/*
 * Shows and edits the user's profile. The constructor inflates the layout and caches its widgets,
 * and loadUser runs UserInfoLoader on the io scheduler and passes the User to UserInfoBinder,
 * which fills the widgets and then calls bindListeners. The loaded User lives in the
 * package-visible user field, which the listener classes, the setters here and saveUser change in
 * place. setLocation and setHead clear its sync flag, and saveUser writes the user through
 * UserLoader only while that flag is false.
 */
package com.ixdevia.iwan2.module.home;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextWatcher;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.bigkoo.pickerview.a_2;
import com.bigkoo.pickerview.c_2;
import com.ixdevia.fitband.android.commons.transform.CircleTransformation;
import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.app.fragment.BaseFragment;
import com.ixdevia.iwan2.common.config.Gender;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.UserLoader;
import com.ixdevia.iwan2.module.userinfo.City;

import java.util.Locale;

import rx.schedulers.Schedulers;
import rx.Observable;
import org.apache.commons.lang3.StringUtils;

/**
 * view of personal information
 */
public class UserInfoView extends RelativeLayout {
	/**
	 * This stays null until UserInfoQuery runs, so updateSex, setLocation, setHead and saveUser
	 * must only be called after a load has reached the query.
	 */
	User user;
	FragmentActivity activity;
	BaseFragment host;
	Dialog sexDialog;
	/**
	 * Set by UserInfoLoader on each load and read by UserInfoBinder for the city lookup.
	 */
	Locale locale;
	/**
	 * These match the display and stored birthday formats that UserInfoBinder writes as literals.
	 */
	private final String displayDatePattern = "yyyy-MM-dd";
	private final String storedDatePattern = "yyyyMMdd";
	a_2 birthPicker;
	a_2 heightPicker;
	c_2 cityPicker;

	// view elements
	private ImageView returnButton;

	private RelativeLayout nicknameLayout;
	private View nicknameDivider;
	private RelativeLayout idLayout;
	private View emailDivider;
	private View sexDivider;
	private RelativeLayout sexLayout;
	private RelativeLayout birthLayout;
	private View birthDivider;
	private RelativeLayout heightLayout;
	private View heightDivider;
	private RelativeLayout weightLayout;
	private View weightDivider;
	private RelativeLayout cityLayout;
	private View cityDivider;
	private TextView sexLabel;

	ImageView headImage;
	EditText nicknameEdit;
	TextView idText;
	TextView emailText;
	TextView birthText;
	TextView heightText;
	TextView weightText;
	TextView cityText;
	LinearLayout sexGroup;
	private TextView maleText;
	private TextView femaleText;
	private TextWatcher nicknameWatcher;

	public UserInfoView(Context context, BaseFragment host) {
		super(context);
		// The context must be a FragmentActivity, otherwise this cast throws ClassCastException.
		this.activity = (FragmentActivity) context;
		this.host = host;

		initViews(context);
	}

	public void refresh() {
		loadUser();
	}

	public void release() {

	}

	private void initViews(Context context) {
		inflate(context, R.layout.settings_personal_info, this);

		returnButton = (ImageView) findViewById(R.id.iv_back);

		headImage = (ImageView) findViewById(R.id.iv_head);
		nicknameEdit = (EditText) findViewById(R.id.et_username);
		nicknameLayout = (RelativeLayout) findViewById(R.id.rl_username);
		nicknameDivider = findViewById(R.id.v_item_line_username);
		idText = (TextView) findViewById(R.id.tv_user_id);
		idLayout = (RelativeLayout) findViewById(R.id.rl_user_id);
		emailDivider = findViewById(R.id.v_item_line_email);
		emailText = (TextView) findViewById(R.id.tv_email);
		sexDivider = findViewById(R.id.view_divider);
		sexGroup = (LinearLayout) findViewById(R.id.group_sex);
		sexLayout = (RelativeLayout) findViewById(R.id.rl_sex);
		sexLabel = (TextView) findViewById(R.id.tv_sex);
		maleText = (TextView) findViewById(R.id.tv_male);
		femaleText = (TextView) findViewById(R.id.tv_female);
		birthLayout = (RelativeLayout) findViewById(R.id.rl_birthdate);
		birthDivider = findViewById(R.id.v_item_line_birth);
		birthText = (TextView) findViewById(R.id.tv_birthdate);
		heightLayout = (RelativeLayout) findViewById(R.id.rl_height);
		heightDivider = findViewById(R.id.v_item_line_height);
		heightText = (TextView) findViewById(R.id.tv_height);
		weightLayout = (RelativeLayout) findViewById(R.id.rl_weight);
		weightDivider = findViewById(R.id.v_item_line_weight);
		weightText = (TextView) findViewById(R.id.tv_weight);
		cityLayout = (RelativeLayout) findViewById(R.id.rl_address);
		cityDivider = findViewById(R.id.v_item_line_address);
		cityText = (TextView) findViewById(R.id.tv_address);
	}

	public void loadUser() {
		// Removing the watcher first stops the binder's setText from firing it as an edit, and
		// bindListeners adds it back after binding.
		nicknameEdit.removeTextChangedListener(nicknameWatcher);
		// The query runs on the io scheduler and the binder on the scheduler given to observeOn.
		Observable.create(new UserInfoLoader(this)).subscribeOn(Schedulers.io()).observeOn(rx.a.b.a.a())
				.subscribe(new UserInfoBinder(this));
	}

	final void bindListeners() {
		headImage.setOnClickListener(new SexClickListener(this));
		// Removing the previous watcher before adding a new one keeps exactly one watcher attached
		// across repeated loads.
		nicknameEdit.removeTextChangedListener(nicknameWatcher);
		nicknameWatcher = new NicknameTextWatcher(this);
		nicknameEdit.addTextChangedListener(nicknameWatcher);

		sexLayout.setOnClickListener(new SyncToggleListener(this));
		birthLayout.setOnClickListener(new BirthdayClickListener(this));
		heightLayout.setOnClickListener(new HeightClickListener(this));
		weightLayout.setOnClickListener(new WeightClickListener(this));
	}

	void updateSex(boolean isfemale) {
		user.setSex(isfemale ? Gender.FEMALE : Gender.MALE);
		// The tag is true for male and false for female. The selected label turns white while the
		// other takes rgb(72, 89, 98).
		if (isfemale) {
			sexGroup.setTag(false);
			sexGroup.setBackgroundResource(R.drawable.toggle_off);
			maleText.setTextColor(Color.rgb(72, 89, 98));
			femaleText.setTextColor(Color.WHITE);
		} else {
			sexGroup.setTag(true);
			sexGroup.setBackgroundResource(R.drawable.toggle_on);
			maleText.setTextColor(Color.WHITE);
			femaleText.setTextColor(Color.rgb(72, 89, 98));
		}

	}

	public void setLocation(City city) {
		// Clearing sync makes saveUser persist the new address code.
		user.setSync(false);
		user.setAddress(city.code);
		cityText.setText(city.name);
	}

	public void setHead(Uri headUri) {
		user.setSync(false);
		user.setPortraitUrl(headUri.toString());
		// Invalidating first drops Picasso's cached image for this URI, so a new photo saved at
		// the same URI is shown instead of the old one.
		Picasso.with(activity).invalidate(headUri);
		Picasso.with(activity).load(headUri).transform(new CircleTransformation()).into(headImage);
	}

	public User saveUser() {
		// Any exception, such as one from a null user before loading, is printed and swallowed,
		// and the current user is returned anyway.
		try {
			user.setIsEmpty(false);
			// Blank nickname input keeps the stored nickname rather than erasing it.
			if (!StringUtils.isBlank(nicknameEdit.getText()))
				user.setNickname(nicknameEdit.getText().toString());
			if (!user.getSync()) {
				new UserLoader(activity).saveUser(user);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return user;
	}

	public void setReturnEvent(View.OnClickListener returnListener) {
		returnButton.setOnClickListener(returnListener);
	}

	/**
	 * Unlike the rows wired in bindListeners, the city row's click handler is supplied by the
	 * caller.
	 */
	public void setCityEvent(OnClickListener listener) {
		cityLayout.setOnClickListener(listener);
	}
}
