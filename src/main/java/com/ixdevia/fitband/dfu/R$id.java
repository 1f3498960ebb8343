package com.ixdevia.fitband.dfu;

/**
 * 应用中所有layout,id,img,string,array等一系列常量
 */
public final class R$id {

	/**
	 * View IDs for findViewById. The order here does not matter, but each value must be unique and
	 * match the packaged layouts.
	 */
	public static final int btn_divider1 = 0x7f0e00c3;
	public static final int btn_divider2 = 0x7f0e00c5;
	public static final int btn_view = 0x7f0e00c1;
	public static final int button_center = 0x7f0e00c4;
	public static final int button_left = 0x7f0e00c2;
	public static final int button_right = 0x7f0e00c6;
	public static final int dialog = 0x7f0e001d;
	public static final int layout_addview = 0x7f0e00be;
	public static final int message = 0x7f0e00bf;
	public static final int msg_btn_divider = 0x7f0e00c0;
	public static final int title = 0x7f0e0031;
	public static final int title_msg_divider = 0x7f0e00bd;
	public static final int titlebar = 0x7f0e00bc;
	public static final int progressBar1 = 0x7f0e00a0;
	public static final int textView1 = 0x7f0e009f;
	public static final int layout_content = 0x7f0e00f0;

}
