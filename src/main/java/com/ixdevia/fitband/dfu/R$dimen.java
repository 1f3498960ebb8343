package com.ixdevia.fitband.dfu;

/**
 * 应用中所有layout,id,img,string,array等一系列常量
 */
public final class R$dimen {

	/**
	 * Android resource IDs: 0x7f is the app package, the next byte the type, and the low 16 bits
	 * the entry. A changed value points at another resource.
	 */
	public static final int dfu_dimen_01 = 0x7f08010c;
	public static final int dfu_dimen_02 = 0x7f08010d;
	public static final int dfu_dimen_03 = 0x7f08010e;
	public static final int font_size_01 = 0x7f08010f;
	public static final int font_size_02 = 0x7f080110;
	public static final int font_size_03 = 0x7f080111;
	public static final int font_size_04 = 0x7f080112;
	public static final int font_size_05 = 0x7f080113;
	public static final int font_size_06 = 0x7f080114;

}
