package com.ixdevia.fitband.dfu;

/**
 * 应用中所有layout,id,img,string,array等一系列常量
 */
public final class R$drawable {

	/**
	 * Drawable IDs share the 0x7f02 prefix and are not contiguous. Each value must match the
	 * packaged resource table, or lookups return a different drawable or fail.
	 */
	public static final int dfu_progress = 0x7f02007f;
	public static final int fynn_prompt_dialog_bg_normal = 0x7f020086;
	public static final int fynn_prompt_dialog_btn_center_normal = 0x7f020087;
	public static final int fynn_prompt_dialog_btn_center_pressed = 0x7f020088;
	public static final int fynn_prompt_dialog_btn_center_selector = 0x7f020089;
	public static final int fynn_prompt_dialog_btn_left_normal = 0x7f02008a;
	public static final int fynn_prompt_dialog_btn_left_pressed = 0x7f02008b;
	public static final int fynn_prompt_dialog_btn_left_selector = 0x7f02008c;
	public static final int fynn_prompt_dialog_btn_right_normal = 0x7f02008d;
	public static final int fynn_prompt_dialog_btn_right_pressed = 0x7f02008e;
	public static final int fynn_prompt_dialog_btn_right_selector = 0x7f02008f;
	public static final int fynn_prompt_dialog_btn_single_normal = 0x7f020090;
	public static final int fynn_prompt_dialog_btn_single_pressed = 0x7f020091;
	public static final int fynn_prompt_dialog_btn_single_selector = 0x7f020092;
	public static final int fynn_prompt_dialog_title_bar_bg_skyblue = 0x7f020093;
	public static final int ic_action_notify_cancel = 0x7f02009f;
	public static final int ic_stat_notify_dfu = 0x7f0200bb;
	public static final int progress_bar = 0x7f020120;
	public static final int progress_bar_bg = 0x7f020121;

}
