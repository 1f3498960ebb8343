/*
 * Gives access to stored reminder rows, one per user and app package, by running one query or save
 * task per call. saveReminder builds a key from the reminder's user and package, so an existing
 * row for that pair is updated rather than duplicated.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.db.entity.PushRemind;
import com.ixdevia.iwan2.common.db.entity.User;

import java.util.List;

/**
 * 保存本地提醒信息
 */
public class PushRemindStore {
	private Context context;

	public PushRemindStore(Context context) {
		this.context = context;
	}

	/**
	 * 列出目标用户的所有提醒信息
	 */
	public List<PushRemind> listReminders(User user) {
		// When no current user can be loaded, the result is null rather than an empty list, so
		// callers must check for null.
		if (user == null) {
			user = new UserLoader(context).loadUser();
		}
		if (user == null) {
			return null;
		}
		return (List<PushRemind>) new PushRemindListQueryTask(this, context).execute(new User[]{user});
	}

	/**
	 * 查询目标用户的某个消息提醒信息
	 */
	public PushRemind findReminder(User user, String pkg) {
		// Unlike listReminders, this method does not fall back to the loaded user; a null user is
		// simply left out of the match conditions.
		PushRemind reminder = new PushRemind();
		reminder.setUser(user);
		reminder.setPkg(pkg);
		return (PushRemind) new PushRemindQueryTask(this, context).execute(new PushRemind[]{reminder});
	}

	/**
	 * 保存目标用户的某个提醒信息
	 */
	public void saveReminder(PushRemind remind) {
		PushRemind key = new PushRemind();
		key.setUser(remind.getUser());
		key.setPkg(remind.getPkg());
		new PushRemindSaveTask(this, context, remind).execute(new PushRemind[]{key});
	}
}
