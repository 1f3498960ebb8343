package com.ixdevia.iwan2.module.userinfo;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.api.http.HttpApi;
import com.ixdevia.iwan2.common.api.http.entity.request.Register;
import com.ixdevia.iwan2.common.api.http.entity.response.UserInfodata;
import com.ixdevia.iwan2.common.app.activity.BaseMatteActivity;
import com.ixdevia.iwan2.common.app.fragment.BaseFragment;
import com.ixdevia.iwan2.common.server.AccountPrefs;
import com.ixdevia.iwan2.common.server.Credentials;
import com.ixdevia.iwan2.module.launch.MainLauncher;
import com.ixdevia.iwan2.util.PasswordEncoder;

import dolphin.tools.util.StringUtil;

/**
 * Account and password sign-in against the cloud; LoginResponseHandler stores what the reply
 * holds and then opens the main screen, which imports the account's history. The register link
 * opens RegisterFragment above it.
 */
public class LoginFragment extends BaseFragment implements View.OnClickListener {

	Context context;
	Handler handler;
	AccountPrefs accountPrefs;
	/** The account and the encoded password of the running sign-in. */
	String account, password;
	private EditText accountInput, passwordInput;

	@Override
	protected View onCreateView1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		handler = new UserInfoMessageHandler(this);
		accountPrefs = new AccountPrefs(context);
		View view = inflater.inflate(R.layout.fragment_login, null);
		accountInput = (EditText) view.findViewById(R.id.et_account);
		passwordInput = (EditText) view.findViewById(R.id.et_password);
		view.findViewById(R.id.btn_login).setOnClickListener(this);
		view.findViewById(R.id.tv_register).setOnClickListener(this);
		Credentials credentials = accountPrefs.loadCredentials();
		if (credentials != null && credentials.getAccount() != null) {
			accountInput.setText(credentials.getAccount());
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		if (R.id.tv_register == v.getId()) {
			getActivity().getSupportFragmentManager().beginTransaction()
					.replace(R.id.fl_container, new RegisterFragment()).addToBackStack(null).commit();
		} else if (R.id.btn_login == v.getId()) {
			login();
		}
	}

	/** Empty fields give the handler's toasts 9 and 10; otherwise the sign-in request goes out. */
	void login() {
		account = accountInput.getText().toString().trim();
		String plain = passwordInput.getText().toString().trim();
		if (StringUtil.isEmpty(account)) {
			handler.sendEmptyMessage(9);
		} else if (StringUtil.isEmpty(plain)) {
			handler.sendEmptyMessage(10);
		} else {
			try {
				password = PasswordEncoder.encode(plain);
				Register request = new Register();
				request.setUsername(account);
				request.setPasswd(password);
				((BaseMatteActivity) getActivity()).setMatteVisible(true);
				HttpApi.login(context, request, new LoginResponseHandler(this, context, getDbHelper().getUserDao()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** True when the reply holds nothing to sign in with; the handler then stops. */
	boolean checkData(String data) {
		if (StringUtil.isEmpty(data)) {
			((BaseMatteActivity) getActivity()).setMatteVisible(false);
			return true;
		}
		return false;
	}

	/** True when the server's profile lacks height, weight or birthday, so it counts as empty. */
	boolean checkUserInfo(UserInfodata info) {
		return info.getHeight() <= 0 || info.getWeight() <= 0 || StringUtil.isEmpty(info.getBirthday());
	}

	void onLoginSuccess() {
		handler.post(new HandlerPoster(this));
	}

	void openMain() {
		((BaseMatteActivity) getActivity()).setMatteVisible(false);
		MainLauncher.launchMain(context, true);
		getActivity().finish();
	}
}
