/*
 * Holds one row per app package for a user: pkg identifies the package, name is stored beside it,
 * and toggle says whether that package's notifications go to the band. In the table, sync defaults
 * to false.
 */
package com.ixdevia.iwan2.common.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Whether notifications of one app package are forwarded to the band.
 */
@DatabaseTable
public class PushRemind {
	public static final String TABLE = PushRemind.class.getSimpleName();

	@DatabaseField(generatedId = true)
	private Integer id;

	@DatabaseField(foreign = true)
	private User user;

	@DatabaseField
	private String pkg;

	@DatabaseField
	private String name;

	/**
	 * This is boxed and has no default value. A row saved without a toggle therefore holds null,
	 * not false, and callers must handle that case.
	 */
	@DatabaseField
	private Boolean toggle;

	@DatabaseField(defaultValue = "0")
	private Boolean sync;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public String getPkg() {
		return pkg;
	}

	public void setPkg(String pkg) {
		this.pkg = pkg;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Boolean getToggle() {
		return toggle;
	}

	public void setToggle(Boolean toggle) {
		this.toggle = toggle;
	}

	public Boolean getSync() {
		return sync;
	}

	public void setSync(Boolean sync) {
		this.sync = sync;
	}
}
