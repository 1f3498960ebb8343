package com.ixdevia.fitband.dfu;

/**
 * 应用中所有layout,id,img,string,array等一系列常量
 */
public final class R$layout {

	/**
	 * Layout IDs passed to inflaters; each must match a layout in the packaged resources.
	 */
	public static final int dfu_progress_dialog = 0x7f03002c;
	public static final int fynn_prompt_dialog_buttom_yellow = 0x7f030036;
	public static final int fynn_prompt_dialog_normal = 0x7f030037;
	public static final int fynn_prompt_dialog_titlebar = 0x7f030038;
	public static final int fynn_prompt_dialog_titlebar_skyblue = 0x7f030039;
	public static final int template_activity = 0x7f030083;

}
