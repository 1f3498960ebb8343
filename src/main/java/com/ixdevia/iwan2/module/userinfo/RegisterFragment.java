/*
 * Registration screen that checks input live and on submit, then sends the request. Text watchers
 * and focus changes call refreshHints, which copies the four inputs into the shared username,
 * password, confirmPassword and email fields and marks each row valid or invalid. On submit,
 * validateForm and then validateAccount run, sending at most one error code to messageHandler for
 * a toast. After both pass, the password is encoded and register() posts the request, whose
 * success handler reads these same fields and cacheStore to save the user.
 */
package com.ixdevia.iwan2.module.userinfo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.api.http.HttpApi;
import com.ixdevia.iwan2.common.api.http.entity.handler.ResponseHandler;
import com.ixdevia.iwan2.common.api.http.entity.request.Register;
import com.ixdevia.iwan2.common.app.fragment.BaseFragment;
import com.ixdevia.iwan2.common.server.AccountPrefs;
import com.ixdevia.iwan2.common.server.Credentials;

import dolphin.tools.util.StringUtil;

public class RegisterFragment extends BaseFragment implements
		View.OnClickListener, View.OnFocusChangeListener {

	/**
	 * Host activity cast in onCreateView1; SaveUserTask also uses it to load the user and to swap
	 * in the next fragment.
	 */
	LoginActivity activity;
	/**
	 * Shared input snapshot: it is rewritten by refreshHints and validateForm, and read by
	 * register() and SaveUserTask.
	 */
	protected String username = "",  
            password = "", confirmPassword = "", email = "";
	private EditText usernameInput, passwordInput, confirmInput;
	RelativeLayout emailRow, confirmRow, passwordRow;
    private ImageView passwordIcon, emailIcon, confirmIcon, usernameIcon;
	private Button registerButton;
	private EditText emailInput;
	TextView usernameHint, emailHint, passwordHint, confirmHint;
	private TextView titleText;

	/**
	 * 缓存用户信息
	 */
	protected AccountPrefs cacheStore = null;

	@Override
	public View onCreateView1(LayoutInflater inflater, ViewGroup container,
							  Bundle savedInstanceState) {
		activity = (LoginActivity) getActivity();
		View view = inflater.inflate(R.layout.fragment_register, null);
		cacheStore = new AccountPrefs(activity);
		bindViews(view);

        return view;
    }

	@Override
	public void onClick(View v) {
		if (R.id.back_iv == v.getId()) { // 返回
			back();
		} else if (R.id.btnRegister == v.getId()) { // 注册
			// The && order matters: validateAccount relies on the fields refreshed by
			// validateForm, and a form error stops it from queuing a second toast.
			if (validateForm() && validateAccount()) {
				try {
					// The password field now holds the encoded value sent to the server and later
					// cached. A repeated tap re-reads the raw text in validateForm, so encoding is
					// not applied twice.
					password = com.ixdevia.iwan2.util.PasswordEncoder
							.encode(password);
					register();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 注册
	 */
	protected void register() {
		try {
			// Request fields come from the snapshot taken during the last validation.
			Register object = new Register();
			object.setUsername(username);
			object.setPasswd(password);
			object.setEmail(email);
			ResponseHandler responseHandler = new RegisterResponseHandler(this, activity);
			HttpApi.register(activity, object, responseHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 绑定控件
	 * 
	 * @param view
	 */
	private void bindViews(View view) {
		titleText = (TextView) view.findViewById(R.id.title_tv);
		
		emailHint = (TextView) view.findViewById(R.id.register_email_hint);
		usernameHint = (TextView) view.findViewById(R.id.register_username_hint);
		passwordHint = (TextView) view.findViewById(R.id.register_password_hint);
		confirmHint = (TextView) view.findViewById(R.id.register_confirm_hint);
		
		usernameInput = (EditText) view.findViewById(R.id.username_et);
		passwordInput = (EditText) view.findViewById(R.id.password_et);
		confirmInput = (EditText) view.findViewById(R.id.confirm_et);
		emailInput = (EditText) view.findViewById(R.id.email_et);
		registerButton = (Button) view.findViewById(R.id.btnRegister);
		emailRow = (RelativeLayout) view.findViewById(R.id.email_row);
		
		emailIcon = (ImageView)view.findViewById(R.id.register_email_icon);
		usernameIcon = (ImageView)view.findViewById(R.id.register_username_icon);
		passwordIcon = (ImageView)view.findViewById(R.id.register_password_icon);
		confirmIcon = (ImageView)view.findViewById(R.id.register_confirm_icon );
		confirmRow = (RelativeLayout) view.findViewById(R.id.confirm_row);
		passwordRow = (RelativeLayout) view.findViewById(R.id.passwd_row);
		
		registerButton.setOnClickListener(this);
		view.findViewById(R.id.back_iv).setOnClickListener(this);// 返回
		
		// 填充已保存的账号
		Credentials credentials = cacheStore.loadCredentials();
		if (credentials != null) {
			String account = credentials.getAccount();
			if (account != null) {
				usernameInput.setText(account);
				passwordInput.setText("");
			}
		}

		titleText.setText(getString(R.string.create_account_tip));
		bindFocusListeners();
	}
	
	/**
	 * 为输入框设置焦点监听和文本变化监听器
	 */
	private void bindFocusListeners() {
		
		// All four inputs share this fragment as focus listener and refresh every hint on each
		// focus change and after each edit.
		usernameInput.setOnFocusChangeListener(this);
		emailInput.setOnFocusChangeListener(this);
		passwordInput.setOnFocusChangeListener(this);
		confirmInput.setOnFocusChangeListener(this);
		
		usernameInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				refreshHints();
			}
		});
		
		emailInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				refreshHints();
			}
		});
		
		passwordInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				refreshHints();
			}
		});
		
		confirmInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				refreshHints();
			}
		});
	}
	
	/**
	 * 刷新各提示项
	 */
	private void refreshHints(){
		// Hint state is always recomputed from the current text of all four boxes, not only the
		// one that changed.
		username = usernameInput.getText().toString().trim();
		password = passwordInput.getText().toString().trim();
		confirmPassword = confirmInput.getText().toString().trim();
		email = emailInput.getText().toString().trim();

		// Each row follows the same rule: empty text shows the hint and hides the icon, and
		// non-empty text hides the hint and shows a checked or wrong icon.
		if(!StringUtil.isEmpty(username)){
			if(InputValidator.isValidUsername(username)){
				usernameIcon.setBackgroundResource(R.drawable.register_checked);
			}else{
				usernameIcon.setBackgroundResource(R.drawable.register_wrong);
			}
			usernameIcon.setVisibility(View.VISIBLE);
			usernameHint.setVisibility(View.GONE);
		}else{
			usernameIcon.setVisibility(View.GONE);
			usernameHint.setVisibility(View.VISIBLE);
		}
		
		if(!StringUtil.isEmpty(email)){
			if(InputValidator.isValidEmail(email)){
				emailIcon.setBackgroundResource(R.drawable.register_checked);
			}else{
				emailIcon.setBackgroundResource(R.drawable.register_wrong);
			}
			emailIcon.setVisibility(View.VISIBLE);
			emailHint.setVisibility(View.GONE);
		}else{
			emailIcon.setVisibility(View.GONE);
			emailHint.setVisibility(View.VISIBLE);
		}
		
		if(!StringUtil.isEmpty(password)){
			if(InputValidator.isValidPassword(password)){
				passwordIcon.setBackgroundResource(R.drawable.register_checked);
			}else{
				passwordIcon.setBackgroundResource(R.drawable.register_wrong);
			}
			passwordIcon.setVisibility(View.VISIBLE);
			passwordHint.setVisibility(View.GONE);
		}else{
			passwordIcon.setVisibility(View.GONE);
			passwordHint.setVisibility(View.VISIBLE);
		}
		
		if(!StringUtil.isEmpty(confirmPassword)){
			// Confirmation is checked only if it is itself a valid password and equals a non-empty
			// password; for example password "abc123" with confirm "abc12" shows the wrong icon.
			if(InputValidator.isValidPassword(confirmPassword) && !StringUtil.isEmpty(password) && (confirmPassword.equals(password))){
				confirmIcon.setBackgroundResource(R.drawable.register_checked);
			}else{
				confirmIcon.setBackgroundResource(R.drawable.register_wrong);
			}
			confirmIcon.setVisibility(View.VISIBLE);
			confirmHint.setVisibility(View.GONE);
		}else{
			confirmIcon.setVisibility(View.GONE);
			confirmHint.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onFocusChange(View view, boolean hasfocus) {
		refreshHints();
	}

	/**
	 * 信息填写是否有效
	 * 
	 * @return 验证结果
	 */
	private boolean validateForm() {
		boolean usernameChecked = false;
		username = usernameInput.getText().toString().trim();
		password = passwordInput.getText().toString().trim();
		confirmPassword = confirmInput.getText().toString().trim();
		email = emailInput.getText().toString().trim();
		// A what of -1 means no error, and such a message is never sent.
		Message message = new Message();
		message.what = -1;
		if ("".equals(username)) {
			// 用户名为空
			message.what = 9;
			usernameInput.requestFocus();
		} else if (emailInput.isShown() && !InputValidator.isValidEmail(email)) {
			// 邮箱不正确
			message.what = 12;
			emailInput.requestFocus();
		} else if ((passwordInput.isShown() && "".equals(password))
				|| (confirmInput.isShown() && "".equals(confirmPassword))) {
			// 密码为空
			message.what = 10;
			// Focus goes to the password box if it is the empty one, otherwise to the confirm box.
			if ("".equals(password)) {
				passwordInput.requestFocus();
			} else {
				confirmInput.requestFocus();
			}
		} else if (confirmInput.isShown() && !password.equals(confirmPassword)) {
			// 两次密码不等
			message.what = 11;
			passwordInput.requestFocus();
		} else {
			usernameChecked = true;

		}
		if (message.what != -1) {
			// The error reaches RegisterFormHandler through the message queue, so the toast shows
			// on a later loop pass, not inside this call.
			messageHandler.sendMessage(message);
		}
		return usernameChecked;
	}

	/**
	 * 输入的用户名和密码是否有效
	 * 
	 * @return 验证结果
	 */
	private boolean validateAccount() {
		boolean valid = false;
		Message message = new Message();
		message.what = -1;
		// Uses the snapshot set by validateForm; the password checked here is still the raw text,
		// before encoding.
		if (!InputValidator.isValidUsername(username)) {
			// 用户名错误
			message.what = 13;
			usernameInput.requestFocus();
		} else if (!InputValidator.isValidPassword(password)) {
			// 密码错误
			message.what = 14;
			// A bad password moves focus to the confirm box, not the password box.
			confirmInput.requestFocus();
		} else {
			valid = true;
		}
		if (message.what != -1) {
			messageHandler.sendMessage(message);
		}
		return valid;
	}


	/**
	 * 消息处理
	 */
	Handler messageHandler = new RegisterFormHandler(this);


}
