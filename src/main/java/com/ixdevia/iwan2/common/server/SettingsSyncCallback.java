/*
 * Merges downloaded cloud settings into local storage. onDataReceived parses the body as
 * ParamSetdata and, for a loaded user, visits each setting in turn. The server value wins when no
 * local row exists or the local row is marked synced; a row with unsynced local edits is left
 * alone. Five settings go through the owner's setters and three are written straight through
 * OtherStore. The smart reminder JSON supplies a notification toggle plus per-app reminder
 * switches. An empty body or a missing user changes nothing.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdevia.iwan2.common.api.http.entity.handler.ResponseHandler;
import com.ixdevia.iwan2.common.api.http.entity.response.ParamSetdata;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.db.entity.Other.Type;
import com.ixdevia.iwan2.common.db.entity.PushRemind;
import com.ixdevia.iwan2.common.db.entity.User;
import dolphin.tools.util.StringUtil;
import org.greenrobot.eventbus.EventBus;
import org.apache.commons.lang3.StringUtils;

class SettingsSyncCallback extends ResponseHandler {
	
	final CloudSettingsManager owner;

	SettingsSyncCallback(CloudSettingsManager owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public void onDataReceived(Context context, String data) {
		if (!StringUtil.isEmpty(data)) {
			ParamSetdata paramSetdata = JSON.parseObject(data,
					ParamSetdata.class);
			OtherStore otherDao = new OtherStore(context);
			User user = new UserLoader(context).loadUser();
			if (user != null) {
				Other other;
				String value;
				other = otherDao.findOther(user, Type.alarm);
				// A row with sync false holds a local change that has not been uploaded yet, so it
				// must not be overwritten.
				if(other == null || other.getSync()) {// 无修改时才更新
					value = paramSetdata.getAlarm();
					// Passing true marks the stored value as already matching the server.
					owner.setAlarm(value, true);
				}
				other = otherDao.findOther(user, Type.music);
				if(other == null || other.getSync()) {// 无修改时更新
					value = paramSetdata.getMusic();
					owner.setMusic(value, true);
				}
				other = otherDao.findOther(user, Type.caller);
				if(other == null || other.getSync()) {// 无修改时更新
					value = paramSetdata.getCaller();
					owner.setCaller(value, true);
				}
				other = otherDao.findOther(user, Type.sedentary);
				if(other == null || other.getSync()) {// 无修改时更新
					value = paramSetdata.getSedentary();
					owner.setSedentary(value, true);
				}
				other = otherDao.findOther(user, Type.SlpTime);
				if(other == null || other.getSync()) {// 无修改时更新
					value = paramSetdata.getSleep();
					owner.setSleep(value, true);
				}
				user = new UserLoader(context).loadUser();
				other = otherDao.findOther(user, Type.toggleWholeDayHeart);
				if(other == null || other.getSync()) {// 无修改时更新
					value = paramSetdata.getHeartRateMonitor();
					// When no row exists yet, a new one is saved as synced; otherwise the existing
					// row takes the value and is saved again.
					if(other == null)
						otherDao.saveValue(user, Type.toggleWholeDayHeart, value, true);
					else {
						other.setValue(value);
						otherDao.saveOther(other);
					}
				}
				other = otherDao.findOther(user, Type.switchLight);
				if(other == null || other.getSync()) {// 无修改时更新
					value = paramSetdata.getThreeSlide();
					if(other == null)
						otherDao.saveValue(user, Type.switchLight, value, true);
					else {
						other.setValue(value);
						otherDao.saveOther(other);
					}
				}
				other = otherDao.findOther(user, Type.handsUp);
				if(other == null || other.getSync()) {// 无修改时更新
					value = paramSetdata.getWearHabit();
					// Any wear habit other than "0,0" is stored as "2". For example "1,0" becomes
					// "2", and so does a null value, while "0,0" is kept.
					if (!"0,0".equals(value))
						value = "2";
					if(other == null)
						otherDao.saveValue(user, Type.handsUp, value, true);
					else {
						other.setValue(value);
						otherDao.saveOther(other);
					}
				}
				String smartReminder = paramSetdata.getSmartReminder();
				if (!StringUtils.isBlank(smartReminder)) {
					JSONObject jsonObj = JSON.parseObject(smartReminder);
					if (jsonObj.containsKey("toggle")) {
						value = jsonObj.getString("toggle");
						// toggle is removed so that every key left in the object names an app
						// reminder.
						jsonObj.remove("toggle");
						other = new OtherStore(context).findOther(user, Type.notificationToggle);
						if(other == null || other.getSync()) {// 无修改时更新
							if (other == null)
								otherDao.saveValue(user, Type.notificationToggle, value,
										true);
							else {
								other.setValue(value);
								otherDao.saveOther(other);
							}
							// Subscribers are told only when the server value switches the toggle
							// on.
							if ("1".equals(value)) { // 开启时发送事件
								EventBus.getDefault().post(Type.notificationToggle);
							}
						}
					}
					PushRemindStore dao = new PushRemindStore(context);
					// Each key is mapped to a package. A missing reminder is created as synced.
					// Unlike the Other settings, an existing reminder's toggle is overwritten
					// without checking its sync flag.
					for (String key : jsonObj.keySet()) {
						String pkg = CloudSettingsManager.keyToPackage(context, key);
						PushRemind remind = dao.findReminder(user, pkg);
						if(remind == null) {
							remind = new PushRemind();
							remind.setUser(user);
							remind.setSync(true); // 无修改时更新
							remind.setPkg(pkg);
						}
						remind.setToggle(jsonObj.getBooleanValue(key));
						dao.saveReminder(remind);
					}
				}
			}
		}
	}

}
