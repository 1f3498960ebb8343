/*
 * Maps integer resource names to ids of the form 0x7f0b00NN. List order differs from id order,
 * since abc_max_action_buttons holds index 0.
 */
package com.ixlelio.kw50;

public final class R$integer {
    public static final int abc_config_activityDefaultDur=0x7f0b0001;
    public static final int abc_config_activityShortDur=0x7f0b0002;
    public static final int abc_max_action_buttons=0x7f0b0000;
    public static final int animation_default_duration=0x7f0b0003;
    public static final int cancel_button_image_alpha=0x7f0b0004;
    public static final int status_bar_notification_info_maxnum=0x7f0b0005;
    public static final int web_version=0x7f0b0006;
}
