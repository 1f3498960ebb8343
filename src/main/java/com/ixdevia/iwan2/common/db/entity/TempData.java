/*
 * ORMLite entity for a user-owned record with a type code, a generation time kept as a string, and
 * a sync flag.
 */
package com.ixdevia.iwan2.common.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class TempData extends BaseDaoEnabled<TempData, Integer> {
	public static final String TABLE = TempData.class.getSimpleName();
	public static final String ID = "id";
	/** 同步 **/
	public static final String SYNC = "sync";

	/** 主键 **/
	@DatabaseField(generatedId = true)
	private Integer id;

	@DatabaseField
	private String generateTime;
	@DatabaseField(foreign = true)
	private User user;

	@DatabaseField
	private String typeCode;


	/** 0未同步、1已同步 **/
	@DatabaseField( defaultValue = "0")
	private Boolean sync;

}
