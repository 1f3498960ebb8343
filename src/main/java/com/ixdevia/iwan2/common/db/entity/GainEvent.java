/*
 * Holds the text of one coin event code in two languages, cnMsg and enMsg, so that a Gain's
 * eventCode can be shown as a message. Rows carry no user, so every account shares the table.
 */
package com.ixdevia.iwan2.common.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The message of a coin event code.
 */
@DatabaseTable
public class GainEvent {
	public static final String TABLE = GainEvent.class.getSimpleName();

	@DatabaseField(generatedId = true)
	private Integer id;

	/**
	 * The lookup key for Gain.eventCode. Nothing here makes it unique.
	 */
	@DatabaseField
	private String code;

	@DatabaseField
	private String cnMsg;

	@DatabaseField
	private String enMsg;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCnMsg() {
		return cnMsg;
	}

	public void setCnMsg(String cnMsg) {
		this.cnMsg = cnMsg;
	}

	public String getEnMsg() {
		return enMsg;
	}

	public void setEnMsg(String enMsg) {
		this.enMsg = enMsg;
	}
}
