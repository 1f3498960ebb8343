/*
 * Processes a successful login reply: it stores the typed account and password with auto-login on,
 * and merges the returned profile into the local User row. It then records any returned device MAC
 * address and BLE connection parameters, and finally calls the fragment's onLoginSuccess. An
 * exception anywhere in that sequence, a transport failure, or a server message each hide the
 * activity's matte overlay instead of reaching onLoginSuccess. The handler reads account, password
 * and the check helpers from the fragment passed in, so that fragment must hold the values that
 * were sent.
 */
package com.ixdevia.iwan2.module.userinfo;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.ixdevia.iwan2.common.api.http.entity.handler.ResponseHandler;
import com.ixdevia.iwan2.common.api.http.entity.response.BleParams;
import com.ixdevia.iwan2.common.api.http.entity.response.Logindata;
import com.ixdevia.iwan2.common.api.http.entity.response.UserInfodata;
import com.ixdevia.iwan2.common.app.activity.BaseMatteActivity;
import com.ixdevia.iwan2.common.config.Gender;
import com.ixdevia.iwan2.common.db.entity.BtDev;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.BtDevServer;
import com.ixdevia.iwan2.common.server.OtherStore;
import com.j256.ormlite.dao.Dao;

import java.util.List;

import dolphin.tools.util.StringUtil;

import org.apache.http.Header;

/**
 * 登陆的回调逻辑
 */
class LoginResponseHandler extends ResponseHandler {
	/**
	 * Dao for User rows; queried by the "id" column, which holds the login account.
	 */
	final Dao userDao;
	final LoginFragment fragment;


	LoginResponseHandler(LoginFragment fragment, Context context, Dao dao) {
		super(context);
		this.fragment = fragment;
		userDao = dao;
	}

	@Override
	public void onDataReceived(Context context, String data) {
		// 缓存登陆输入的账号和密码
		fragment.accountPrefs.setAutoLogin(true);
		fragment.accountPrefs.saveCredentials(fragment.account,
				fragment.password);
		try {
			User user = null;
			// An existing row for the account is reused so createOrUpdate overwrites it; otherwise
			// a fresh User keyed by the account is built.
			List<User> users = userDao.queryForEq("id", fragment.account);
			if (users == null || users.size() == 0) {
				user = new User();
				user.setId(fragment.account);
			} else {
				user = users.get(0);
			}
			// This check runs after the credentials are saved and the row is looked up, so when it
			// returns true those effects remain but no profile, device or parameters are written
			// and onLoginSuccess is not called.
			if (fragment.checkData(data)) {
				return;
			}
			Logindata value = (Logindata) JSON.parseObject(data,
					Logindata.class);
			UserInfodata info = value.getInfo();
			// Stays true when the reply has no info block; with info present it becomes false only
			// if checkUserInfo(info) returns false.
			boolean isEmpty = true;
			if (info != null) {
				user.setPortraitUrl(info.getPortraitUrl());
				user.setAddress(info.getAddress());
				user.setBirthday(info.getBirthday());
				// A blank sex code leaves gender null, and setSex(null) then overwrites any sex
				// already stored on the row.
				Gender gender = null;
				if (!StringUtil.isEmpty(info.getSexCode())) {
					gender = Gender.fromCode(info.getSexCode());
				}
				user.setSex(gender);
				user.setHeight(info.getHeight());
				user.setWeight(info.getWeight());
				if (!fragment.checkUserInfo(info)) {
					isEmpty = false;
				}
			}
			user.setIsEmpty(isEmpty);
			userDao.createOrUpdate(user);

			// Only a non-empty MAC updates the device record; an empty or missing one leaves any
			// stored device untouched.
			String macadd = value.getMac();
			if (!StringUtil.isEmpty(macadd)) {
				BtDevServer btDevServer = new BtDevServer(context);
				// 得到对应的设备，如果存在则更新，不存在则新增
				BtDev btDev = btDevServer.queryBtDev(user);
				if (btDev == null) {
					btDev = new BtDev();
				}
				// The stored device gets the new MAC with sync set and its type code and both
				// version fields cleared.
				btDev.setSync(true);
				btDev.setMac(macadd);
				btDev.setTypeCode(null);
				btDev.setNordicVersion(null);
				btDev.setCoreVersion(null);
				btDevServer.saveBtDev(user, btDev);
			}
			BleParams bleParams = value.getBleparams();
			// Connection parameters are saved only when the block exists and its string is
			// non-empty; otherwise the previously stored value is kept.
			if (bleParams != null
					&& !StringUtil.isEmpty(bleParams
							.getConnparams())) {
				OtherStore otherStore = new OtherStore(context);
				otherStore.saveTypeValue(Other.Type.bleConnectParam,
						bleParams.getConnparams());
			}
			fragment.onLoginSuccess();
		} catch (Exception e) {
			e.printStackTrace();
			if (fragment.getActivity() != null) {
				((BaseMatteActivity) fragment.getActivity()).setMatteVisible(false);
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
		// getActivity is null once the fragment is detached, so the overlay is touched only while
		// it is attached.
		if (fragment.getActivity() != null) {
			((BaseMatteActivity) fragment.getActivity()).setMatteVisible(false);
		}
	}

	@Override
	public void showMessage(Context mContext, String msgCode, String errDesc) {
		super.showMessage(mContext, msgCode, errDesc);
		if (fragment.getActivity() != null) {
			((BaseMatteActivity) fragment.getActivity()).setMatteVisible(false);
		}
	}
}
