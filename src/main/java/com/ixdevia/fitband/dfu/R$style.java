package com.ixdevia.fitband.dfu;

/**
 * 应用中所有layout,id,img,string,array等一系列常量
 */
public final class R$style {

	/** Base application theme. */
	public static final int AppBaseTheme = 0x7f0900a3;
	/** Application theme. */
	public static final int AppTheme = 0x7f0900a4;
	/**
	 * Style ID; the value must match the packaged resource table.
	 */
	public static final int PromptDialogStyle = 0x7f0900dd;

}
