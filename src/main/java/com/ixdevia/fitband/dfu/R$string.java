package com.ixdevia.fitband.dfu;

/**
 * 应用中所有layout,id,img,string,array等一系列常量
 */
public final class R$string {

	/**
	 * String IDs, looked up at runtime in the active language. The dfu_status entries come in
	 * pairs: a short status and a longer _msg text. Values must match the packaged resource table,
	 * or the wrong text is shown.
	 */
	public static final int app_name = 0x7f070155;
	public static final int dfu_action_abort = 0x7f0701ac;
	public static final int dfu_alert = 0x7f0701ad;
	public static final int dfu_status_aborted = 0x7f0701ba;
	public static final int dfu_status_aborted_msg = 0x7f0701bb;
	public static final int dfu_status_aborting = 0x7f0701bc;
	public static final int dfu_status_completed = 0x7f0701bd;
	public static final int dfu_status_completed_msg = 0x7f0701be;
	public static final int dfu_status_connecting = 0x7f0701bf;
	public static final int dfu_status_connecting_msg = 0x7f0701c0;
	public static final int dfu_status_disconnecting = 0x7f0701c1;
	public static final int dfu_status_disconnecting_msg = 0x7f0701c2;
	public static final int dfu_status_error = 0x7f0701c3;
	public static final int dfu_status_error_msg = 0x7f0701c4;
	public static final int dfu_status_initializing = 0x7f0701c5;
	public static final int dfu_status_starting = 0x7f0701c6;
	public static final int dfu_status_starting_msg = 0x7f0701c7;
	public static final int dfu_status_switching_to_dfu = 0x7f0701c8;
	public static final int dfu_status_switching_to_dfu_msg = 0x7f0701c9;
	public static final int dfu_status_uploading = 0x7f0701ca;
	public static final int dfu_status_uploading_components_msg = 0x7f0701cb;
	public static final int dfu_status_uploading_msg = 0x7f0701cc;
	public static final int dfu_status_uploading_part = 0x7f0701cd;
	public static final int dfu_status_validating = 0x7f0701ce;
	public static final int dfu_status_validating_msg = 0x7f0701cf;
	public static final int dfu_transfer = 0x7f0701d2;
	public static final int dfu_unknown_name = 0x7f0701d3;
	public static final int dfu_upgrading = 0x7f0701d4;

}
