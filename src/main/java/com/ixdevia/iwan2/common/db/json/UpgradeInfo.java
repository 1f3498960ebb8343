package com.ixdevia.iwan2.common.db.json;

import java.io.Serializable;

/**
 * A firmware upgrade offered by the server, stored as JSON in an Other row. The field names are
 * the JSON keys.
 */
public class UpgradeInfo implements Serializable {
	public int vertion;
	public String downloadUrl;
	public String md5;
	public String explains;
	public String manufCode;
	public String gtype;
	/** The downloaded file. */
	public String filePath;
}
