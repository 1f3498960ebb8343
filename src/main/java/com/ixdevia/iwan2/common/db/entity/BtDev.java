/*
 * Maps the band bound to a user as an ORMLite table. A row holds a generated id, a foreign key to
 * the User, the band's MAC, its type name, the core and Nordic firmware versions, and a sync flag.
 * TABLE holds the simple class name for use in queries.
 */
package com.ixdevia.iwan2.common.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The band bound to a user.
 */
@DatabaseTable
public class BtDev {
	public static final String TABLE = BtDev.class.getSimpleName();

	@DatabaseField(generatedId = true)
	private Integer id;

	/**
	 * With foreign = true only the User's id is stored in this row. A BtDev that has been read
	 * carries a User with just its id filled until that User is refreshed.
	 */
	@DatabaseField(foreign = true)
	private User user;

	@DatabaseField
	private String mac;

	/** A BandType name. */
	@DatabaseField
	private String typeCode;

	@DatabaseField
	private String coreVersion;

	@DatabaseField
	private String nordicVersion;

	/**
	 * The column defaults to 0, that is false, so a new row counts as not yet synced until sync is
	 * set to true.
	 */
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

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public String getCoreVersion() {
		return coreVersion;
	}

	public void setCoreVersion(String coreVersion) {
		this.coreVersion = coreVersion;
	}

	public String getNordicVersion() {
		return nordicVersion;
	}

	public void setNordicVersion(String nordicVersion) {
		this.nordicVersion = nordicVersion;
	}

	public Boolean getSync() {
		return sync;
	}

	public void setSync(Boolean sync) {
		this.sync = sync;
	}
}
