/*
 * Reads, writes and deletes setting rows (Other), each identified by a user and a type, by running
 * one task per call. Lookups and saves given a null user fall back to the user from UserLoader,
 * and return null if there is still no user. The ByType variants ignore the user and take the
 * first row of a type. Values are plain strings; getValueAs parses one as JSON into a given class.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.db.entity.User;
import dolphin.tools.util.StringUtil;
import org.apache.commons.lang3.StringUtils;

public class OtherStore {
	private Context context;

	public OtherStore(Context context) {
		this.context = context;
	}

	/**
	 * 保存一般类型的值到数据库
	 */
	public Other saveValue(User user, Other.Type type, String value) {
		return saveValue(user, type, value, false);
	}

	/**
	 * 保存一般类型的值到数据库
	 */
	public Other saveValue(User user, Other.Type type, String value, boolean sync) {
		// A null user is replaced by the loaded one; if loading also yields null, nothing is saved
		// and null is returned.
		if (user == null) {
			user = new UserLoader(context).loadUser();
		}
		if (user == null) {
			return null;
		}

		// look up the Other object by the user and type
		Other other = findOther(user, type);
		if (other == null) {
			other = new Other();
			other.setUser(user);
			other.setType(type);
		}

		// save the data
		other.setSync(sync);
		other.setValue(value);
		other = (Other) new OtherSaveTask(this, context).execute(new Other[]{other});
		return other;
	}

	/**
	 * 保存一般类型的值到数据库
	 */
	public void saveOther(Other other) {
		new OtherPersistTask(this, context).execute(new Other[]{other});
	}

	/**
	 * 保存一般类型的值到数据库
	 */
	public Other saveTypeValue(Other.Type type, String value) {
		return (Other) new OtherSaveValueTask(this, context, type, value).execute(new Void[0]);
	}

	/**
	 * 删除一般类型的值
	 */
	public void removeOther(User user, Other.Type type) {
		// Deletion takes two tasks, a lookup and then a delete of the row found; when nothing is
		// found, nothing is deleted.
		Other other = findOther(user, type);
		if (other != null) {
			deleteOther(other);
		}
	}

	/**
	 * 删除一般类型的值
	 */
	public int deleteOther(Other other) {
		Integer rc = (Integer) new OtherDeleteTask(this, context).execute(new Other[]{other});
		// A null task result is reported as 0 rows, and updateOther does the same.
		return rc != null ? rc : 0;
	}

	/**
	 * 修改一般类型的值
	 */
	public int updateOther(Other other) {
		Integer rc = (Integer) new OtherUpdateTask(this, context).execute(new Other[]{other});
		return rc != null ? rc : 0;
	}

	/**
	 * 查询一般类型的值
	 */
	public Other findOther(User user, Other.Type type) {
		if (user == null) {
			user = new UserLoader(context).loadUser();
		}
		if (user == null) {
			return null;
		}

		Other other = new Other();
		other.setUser(user);
		other.setType(type);
		other = (Other) new OtherLookupTask(this, context).execute(new Other[]{other});
		return other;
	}

	/**
	 * 查询本地某一类型的值
	 */
	public Other findOtherByType(Other.Type type) {
		Other other = new Other();
		other.setType(type);
		return (Other) new OtherFindFirstTask(this, context).execute(new Other[]{other});
	}

	/**
	 * 获取目标本地一般类型的值
	 */
	public String getOtherValue(User user, Other.Type type) {
		Other other = findOther(user, type);
		// Blank values, such as an empty or whitespace-only string, count as absent and yield
		// null.
		if (other != null && !StringUtils.isBlank(other.getValue())) {
			return other.getValue();
		} else {
			return null;
		}
	}

	/**
	 * 获取目标本地一般类型的值
	 */
	public String getValueByType(Other.Type type) {
		Other other = findOtherByType(type);
		if (other != null && !StringUtil.isEmpty(other.getValue())) {
			return other.getValue();
		} else {
			return null;
		}
	}

	/**
	 * 获取json形式的字符串中保存的本地数据对象
	 */
	public <T> T getValueAs(Other.Type type, Class<T> clazz) {
		// A missing value returns null without parsing; otherwise fastjson parses the string, and
		// malformed JSON makes parseObject throw.
		String jsonString = getValueByType(type);
		if (!StringUtil.isEmpty(jsonString)) {
			return JSON.parseObject(jsonString, clazz);
		} else {
			return null;
		}
	}
}
