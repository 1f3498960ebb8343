/*
 * Screen for managing a QQ account binding, the paired band and a date-range data sync. QQ
 * credentials arrive as intent extras from launchWithToken, or from the static saved fields, and
 * resumeTasks passes them to startQqLogin. That method binds them, completes at once for the same
 * account, or asks before switching; binding stores them in qqStore and fetches the profile
 * through UserInfoListener. Row taps go through onClick: QQ unbind or login via loginQq, the band
 * screen, or the month-range dialog, whose MonthPickerListener and YearMonthPickerListener read
 * and write this activity's buttons, radios and flags. completeLogin picks the next screen and
 * always ends by finishing.
 */
package com.ixdevia.iwan2.module.data;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.api.http.entity.response.QqLoginResponse;
import com.ixdevia.iwan2.common.app.activity.BaseMatteActivity;
import com.ixdevia.iwan2.common.db.entity.BtDev;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.AccountPrefs;
import com.ixdevia.iwan2.common.server.OtherStore;
import com.ixdevia.iwan2.common.server.QqAuthSaver;
import com.ixdevia.iwan2.common.server.UserLoader;
import com.ixdevia.iwan2.common.server.BtDevServer;
import com.ixdevia.iwan2.module.scan.BandTypeFragment;
import com.ixdevia.iwan2.module.launch.MainLauncher;
import com.ixdevia.iwan2.module.userinfo.LoginActivity;
import com.ixdevia.iwan2.module.userinfo.UserInfoFragment;
import com.ixdevia.iwan2.module.weixinband.WeixinBandActivity;
import com.ixdevia.wheel.widget.WheelView;
import com.ixdevia.wheel.widget.adapters.NumericWheelAdapter;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.Tencent;

import dolphin.tools.util.Logger2;
import dolphin.tools.util.StringUtil;
import dolphin.tools.util.ToastUtil;

import java.io.IOException;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParserException;

/**
 * DataManageActivity
 * 
 * 数据管理界面
 * 
 */
public class DataManageActivity extends BaseMatteActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Self reference set in onInit; the listener classes use it as a Context.
	 */
	Activity activity = null;
	/**
	 * Month buttons of the range dialog that is currently open, replaced each time
	 * showMonthRangeDialog runs; their text has the form 'yyyy / M'.
	 */
	Button startMonthButton = null;
	Button endMonthButton = null;

	/**
	 * Set by showMonthRangeDialog; MonthPickerListener reads allDataRadio to choose between a full
	 * sync and a ranged sync.
	 */
	RadioButton allDataRadio = null;
	RadioButton rangeRadio = null;

	/**
	 * Set by MonthPickerListener when the start month is later than the end month, and reset by it
	 * after each confirm.
	 */
	boolean invalidRange = false;
	/**
	 * Set by MonthPickerListener before it opens the year-month picker, so that
	 * showYearMonthPicker can switch the header text for the end month.
	 */
	boolean pickingEndMonth = false;

	private LinearLayout qqLayout, bandLayout, dateLayout;
	// 标题
	private TextView titleView;
	TextView nicknameView = null;

	String nickname = null;
	
	/**
	 * Static fallback credentials used by resumeTasks when the intent lacks them; finish clears
	 * all three, so they do not outlive this screen.
	 */
	public static String savedOpenId;
	public static String savedAccessToken;
	public static String savedExpireTime;

	/**
	 * Created in initViews; holds the stored QQ credentials and login response that the listener
	 * classes share.
	 */
	QqAuthSaver qqStore = null;

	/**
	 * Kept so that startQqLogin does not stack a second switch-account dialog while one is already
	 * showing.
	 */
	private AlertDialog confirmLoginDialog = null;

	@Override
	protected void onInit(Bundle savedInstanceState)
			throws ClassNotFoundException, IllegalAccessException,
			InstantiationException {
		super.onInit(savedInstanceState);
		setContentView(R.layout.activity_datamanage);
		activity = this;
		initViews();

		// Device type "3" hides the date-range row; INVISIBLE keeps the row's space in the layout.
		if ("3".equals(MainLauncher.getDeviceType(activity))) {
			findViewById(R.id.rl_contact_data_manage).setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 登录QQ
	 */
	@Override
	protected void resumeTasks() throws IOException, XmlPullParserException {
		// Reads the extras put by launchWithToken. All three must be non-empty, otherwise the
		// static saved values are used; if those are incomplete too, no login is attempted.
		Intent intent = getIntent();
		String openId = intent.getStringExtra("openid");
		String accessToken = intent.getStringExtra("accesstoken");
		String expireTime = intent.getStringExtra("accesstokenexpiretime");
		Logger2.log("openid = " + openId + " ; accessTokenExpireTime = " + expireTime);
		if(StringUtil.isEmpty(openId) || StringUtil.isEmpty(accessToken) || StringUtil.isEmpty(expireTime) ){
			if(StringUtil.isEmpty(savedOpenId) || StringUtil.isEmpty(savedAccessToken) || StringUtil.isEmpty(savedExpireTime)){
				return;
			}
			openId = savedOpenId;
			accessToken = savedAccessToken;
			expireTime = savedExpireTime;
		}
		startQqLogin(openId, accessToken, expireTime);
	}
	
	@Override
	public void finish(){
		savedExpireTime = null;
		savedAccessToken = null;
		savedOpenId = null;
		super.finish();
	}

	private void startQqLogin(String openId, String accessToken, String expireTime)
			throws IOException, XmlPullParserException {
		Logger2.log("QQ拉起测试 10");

		// 没有绑定QQ时绑定
		if (StringUtil.isEmpty(qqStore.getOpenId())) {
			Tencent tencent = qqStore.createTencent(openId, accessToken,
					expireTime);
			bindQqUser(tencent, openId, accessToken, expireTime);
			// completeLogin runs right after the asynchronous profile request is issued, without
			// waiting for UserInfoListener.
			completeLogin();
		}

		// 同一QQ再次拉起登录，直接完成
		else if (openId.equalsIgnoreCase(qqStore.getOpenId())) {
			completeLogin();
		}

		// 已经绑定QQ，但准备绑定其他QQ时提示是否继续
		else {
			if (confirmLoginDialog != null && confirmLoginDialog.isShowing()) {
				return;
			}
			// The dialog is not cancelable, so only its buttons close it: confirm rebinds to the
			// new account, and cancel completes with the current binding.
			confirmLoginDialog = new AlertDialog.Builder(activity)
					.setCancelable(false)
					.setMessage(R.string.data_confcel_current_qq)
					.setPositiveButton(R.string.sure,
							new ConfirmLoginListener(this, openId, accessToken,
									expireTime))
					.setNegativeButton(R.string.cancel,
							new CancelLoginListener(this)).create();
			confirmLoginDialog.show();

		}
	}

	void bindQqUser(Tencent tencent, String openId, String accessToken,
			String expireTime) {
		// The credentials are stored before the asynchronous profile request; UserInfoListener
		// later reloads the stored login response and attaches the returned profile to it.
		qqStore.save(openId, accessToken, expireTime);

		new UserInfo(activity, tencent.getQQToken())
				.getUserInfo(new UserInfoListener(this));
	}

	/**
	 * 初始化方法
	 */
	private void initViews() {
		// titlebar
		titleView = (TextView) this.findViewById(R.id.top_tv_title);
		titleView.setText(getString(R.string.data_manage_title));
		this.findViewById(R.id.top_iv_back).setOnClickListener(this);
		// 查询所有绑定
		qqLayout = (LinearLayout) this.findViewById(R.id.rl_qq_data_manage);
		bandLayout = (LinearLayout) this.findViewById(R.id.rl_band_data_manage);
		dateLayout = (LinearLayout) this
				.findViewById(R.id.rl_contact_data_manage);
		qqLayout.setOnClickListener(this);
		bandLayout.setOnClickListener(this);
		dateLayout.setOnClickListener(this);

		nicknameView = (TextView) this.findViewById(R.id.tv_qq_nickname);

		// 获取保存的QQ信息
		qqStore = new QqAuthSaver(this);
		QqLoginResponse qqInfo = qqStore.loadLoginResponse();
		Logger2.log("QQ信息  qqInfo==" + qqInfo);
		// The nickname text doubles as the binding state: onClick treats any non-empty text as a
		// bound account. With a stored response but no profile, the data_undefined string is
		// shown; with no stored response, the layout's text stays.
		if (qqInfo != null) {
			if (qqInfo.getUserInfo() != null) {
				nickname = qqInfo.getUserInfo().getNickname();
				Logger2.log("QQ信息  nickname==" + nickname);
				nicknameView.setText(StringUtil.isEmpty(nickname) ? "" : nickname);
			} else {
				nicknameView.setText(R.string.data_undefined);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// 返回
		if (R.id.top_iv_back == v.getId()) {

			pressBack();

			// QQ账号
		} else if (R.id.rl_qq_data_manage == v.getId()) {

			// 已经绑定QQ，则取消绑定
			if (!StringUtil.isEmpty(nicknameView.getText().toString())) {
				// Unbinding clears the stored response and logs the SDK session out. Failures of
				// getTencent are only printed, and the cleared text makes the next tap start a
				// login.
				qqStore.saveResponse(null);
				try {
					qqStore.getTencent().logout(this);
				} catch (IOException e) {
					e.printStackTrace();
				} catch (XmlPullParserException e) {
					e.printStackTrace();
				}
				nicknameView.setText("");
				ToastUtil.show(this, getString(R.string.data_unbind_qq));
			} else {
				// 没有绑定则拉起登录
				try {
					loginQq();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// 腕带
		} else if (R.id.rl_band_data_manage == v.getId()) {

			// Passes null as the user to queryBtDev. The band screen opens only when a device with
			// a MAC address is found; a missing device and a missing MAC show the same toast.
			BtDevServer btDevServer = new BtDevServer(activity);
			final BtDev btDev = btDevServer.queryBtDev(null);
			if (btDev != null) {
				if (btDev.getMac() != null) {
					WeixinBandActivity.start(activity);
				} else {
					ToastUtil.show(this, getString(R.string.data_qq_not_bind));
				}
			} else {
				ToastUtil.show(this, getString(R.string.data_qq_not_bind));
			}

			// 日期范围
		} else if (R.id.rl_contact_data_manage == v.getId()) {

			showMonthRangeDialog(activity);

		}
	}

	/**
	 * QQ 登录验证
	 * 
	 */
	private void loginQq() throws IOException, XmlPullParserException {
		// Uses its own QqAuthSaver rather than qqStore to get the Tencent object.
		QqAuthSaver magr = new QqAuthSaver(this);
		Tencent mTencent = magr.getTencent();

		// 如果session无效，开启登录
		if (!mTencent.isSessionValid()) {
			// With no valid session, the SDK login runs with scope "all" and QqLoginListener
			// receives the result. A valid session is bound directly with its current token, and
			// the expiry is turned into a string by concatenation.
			mTencent.login(this, "all", new QqLoginListener(this, mTencent));
		}

		else {
			bindQqUser(mTencent, mTencent.getOpenId(),
					mTencent.getAccessToken(), mTencent.getExpiresIn() + "");
		}

	}

	/**
	 * 选择日期范围
	 * 
	 * @param context
	 */
	private void showMonthRangeDialog(Context context) {
		try {
			AlertDialog dlg = new AlertDialog.Builder(context).create();
			if (!dlg.isShowing()) {
				dlg.show();

				// 绑定dialog layout
				View view = LayoutInflater.from(context).inflate(
						R.layout.dialog_month_range_select, null);

				// The content view is set after show(), so the inflated layout replaces the
				// dialog's default one.
				dlg.getWindow().setContentView(view);

				Button sureBtn = (Button) view.findViewById(R.id.btn_sure);
				Button cancelBtn = (Button) view.findViewById(R.id.btn_cacel);
				startMonthButton = (Button) view
						.findViewById(R.id.wv_month_start);
				endMonthButton = (Button) view.findViewById(R.id.wv_month_end);
				RadioButton allDataRadio = (RadioButton) view
						.findViewById(R.id.rb_alldata_select_on_manager);
				RadioButton rangeRadio = (RadioButton) view
						.findViewById(R.id.rb_range_select_on_manage);
				allDataRadio.setOnCheckedChangeListener(this);
				rangeRadio.setOnCheckedChangeListener(this);

				// Stored in fields because onCheckedChanged and MonthPickerListener read them
				// after this method returns.
				this.allDataRadio = allDataRadio;
				this.rangeRadio = rangeRadio;

				Calendar cal = Calendar.getInstance();
				int year = cal.get(Calendar.YEAR);
				int monthOfYear = cal.get(Calendar.MONTH);
				// Days in the current month, e.g. 30 when opened in April.
				int lastDay = cal.getActualMaximum(Calendar.DATE);

				// Calendar.MONTH is zero-based, so April (3) shows as 'yyyy / 4'; both buttons
				// start at the current month.
				endMonthButton.setText(year + " / " + (monthOfYear + 1));
				startMonthButton.setText(year + " / " + (monthOfYear + 1));

				MonthPickerListener listener = new MonthPickerListener(this,
						context, lastDay, dlg);
				sureBtn.setOnClickListener(listener);
				cancelBtn.setOnClickListener(listener);
				startMonthButton.setOnClickListener(listener);
				endMonthButton.setOnClickListener(listener);
			}
		} catch (Exception e) {
		}

	}

	/**
	 * 清洗时间串
	 * 
	 * @param text
	 * @return
	 */
	String formatYearMonth(String text) {
		// Keeps only the digits, then takes the first four as the year and the rest as the month,
		// zero-padded to two digits. For example, 'yyyy / 4' gives yyyy04 and 'yyyy / 11' gives
		// yyyy11. The text must contain at least four digits, with the year first.
		Pattern p = Pattern.compile("[^0-9]");
		Matcher m = p.matcher(text);
		String string = m.replaceAll("").trim();
		String year = string.substring(0, 4);
		String month = string.substring(4, string.length());
		if (month.length() == 1) {
			month = "0" + month;
		}
		return year + month;
	}

	/**
	 * 选择年份和月份
	 * 
	 * @param context
	 * @param textView
	 */
	void showYearMonthPicker(Context context, final TextView textView) {
		try {
			AlertDialog dlg = new AlertDialog.Builder(context).create();
			if (!dlg.isShowing()) {
				dlg.show();
				// 绑定dialog layout
				View view = LayoutInflater.from(context).inflate(
						R.layout.dialog_date_select, null);
				dlg.getWindow().setContentView(view);

				if (pickingEndMonth) {
					TextView dialogHeader = (TextView) view
							.findViewById(R.id.tv_dialog_top);
					dialogHeader.setText(R.string.data_select_end_month);
				}

				Calendar cal = Calendar.getInstance();
				final int year = cal.get(Calendar.YEAR);
				int monthOfYear = cal.get(Calendar.MONTH);

				// 年月 滚轮
				WheelView wv_year = (WheelView) view.findViewById(R.id.wv_year);
				WheelView wv_month = (WheelView) view
						.findViewById(R.id.wv_month);

				// The year wheel holds three items, year-2 to year, so a text year maps to index 2
				// - (year - textYear): the current year is index 2, and the year before is index
				// 1.
				wv_year.setViewAdapter(new NumericWheelAdapter(context, year - 2, year, null,
						""));
				wv_month.setViewAdapter(new NumericWheelAdapter(context, 1, 12, "%02d", ""));

				String time = formatYearMonth(textView.getText().toString());
				Logger2.log("time==" + time);
				int textViewYear = Integer.parseInt(time.substring(0, 4));
				// formatYearMonth always pads the month to two digits, so characters 4 to 6 hold
				// the month; the month wheel's index is month - 1.
				int textViewMonth = Integer.parseInt(time.substring(4, 6));

				wv_year.setCurrentItem(2 - (year - textViewYear));
				Logger2.log("textViewYear==" + textViewYear);
				Logger2.log("currentYear==" + year);
				Logger2.log("year.setCurrentItem==" + (2 - (year - textViewYear)));

				wv_month.setCurrentItem(textViewMonth - 1);
				Logger2.log("month.setCurrentItem==" + (textViewMonth - 1));

				Button sure = (Button) view.findViewById(R.id.btn_date_sure);
				Button cancel = (Button) view.findViewById(R.id.btn_date_cacel);

				// The listener writes the chosen year and month back into textView, which is one
				// of the range dialog's month buttons.
				YearMonthPickerListener listener = new YearMonthPickerListener(
						this, dlg, year, wv_year, wv_month, textView);
				sure.setOnClickListener(listener);
				cancel.setOnClickListener(listener);
			}

		} catch (Exception e) {

		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only the newly checked radio matters: choosing all data disables both month buttons, and
		// choosing a range enables them.
		if (isChecked) {
			if (R.id.rb_alldata_select_on_manager == (buttonView.getId())) {
				startMonthButton.setEnabled(false);
				endMonthButton.setEnabled(false);
			} else if (R.id.rb_range_select_on_manage == (buttonView.getId())) {
				startMonthButton.setEnabled(true);
				endMonthButton.setEnabled(true);
			}
		}
	}

	/**
	 * 启动界面
	 * 
	 * @param context
	 */
	public static void launchWithToken(Activity context, String openId,
			String accessToken, String accessTokenExpireTime) {
		// These extra keys must match the ones read in resumeTasks.
		Intent it = new Intent(context, DataManageActivity.class);
		it.putExtra("openid", openId);
		it.putExtra("accesstoken", accessToken);
		it.putExtra("accesstokenexpiretime", accessTokenExpireTime);
		Logger2.log("a2 openid = " + openId
				+ " ; accessTokenExpireTime = " + accessTokenExpireTime);
		context.startActivity(it);
	}

	public static void launch(Context context) {
		Intent it = new Intent(context, DataManageActivity.class);
		context.startActivity(it);
	}

	/**
	 * 完成资料登录或修改，完成后请调用该方法以返回主界面
	 */
	final void completeLogin() {

		// Without auto login, the login screen opens. With it, a missing or empty profile (isEmpty
		// null or true) opens profile entry. Otherwise the main screen opens through
		// setFirstRunFlag. When no isFirst value is stored for the user, "0" is stored, and band
		// selection opens if the user has no device.
		AccountPrefs as = new AccountPrefs(this);
		UserLoader ul = new UserLoader(this);
		OtherStore os = new OtherStore(this);

		// 自动登录，直接进行下一步
		if (as.isAutoLogin()) {
			User user = ul.loadUser();

			// 用户资料为空
			if (user == null || user.getIsEmpty() == null
					|| user.getIsEmpty() == true) {
				UserInfoFragment.start(this);

			}

			// 资料已存在
			else {
				BtDevServer bs = new BtDevServer(this);
				Other other = os.findOther(user, Other.Type.isFirst);

				String firstFlag = null;

				if (other != null) {
					firstFlag = other.getValue();
				}

				// 完成引导
				setFirstRunFlag();

				// 已有首次标志
				if (other != null && firstFlag != null && !"".equals(firstFlag)) {

				}

				// 记录首次标志
				else {
					os.saveValue(user, Other.Type.isFirst, "0");

					// 若无绑定设备，则跳转到手环选择
					if (bs != null) {
						BtDev dev = bs.queryBtDev(user);
						if (dev == null) {
							BandTypeFragment.launch(this);
						}
					}
				}

			}
		}

		// 未保存登录，跳转到登录界面
		else {
			openLogin();
		}
		// Every path ends here, which also clears the static saved credentials.
		finish();

	}

	/**
	 * 打开登录界面
	 */
	protected void openLogin() {
		LoginActivity.start(this, 1);
	}

	/**
	 * 设置首次运行的标志
	 */
	protected void setFirstRunFlag() {
		// Opens the main screen through MainLauncher with false; completeLogin calls it for every
		// user who has a profile.
		MainLauncher.launchMain(DataManageActivity.this, false);
	}

}
