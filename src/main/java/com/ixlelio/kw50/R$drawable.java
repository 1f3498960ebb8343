/*
 * Maps each drawable name to a fixed int resource id, so other code can refer to an image, shape
 * or selector by a compile-time constant instead of by a string. Every value has the form
 * 0x7f02NNNN: the top byte 0x7f is the package, the next byte 0x02 is the drawable type, and the
 * low 16 bits are the entry index. The 407 fields use every index from 0x0000 to 0x0196 exactly
 * once, so each name resolves to its own id. Each field is a static final int set to a constant,
 * so the Java compiler copies the value into every class that reads it. A changed id therefore
 * only reaches those readers once they are recompiled as well.
 */
package com.ixlelio.kw50;

/**
 * Declared final and given no methods; it only holds constants that callers read by name, for
 * example R$drawable.icon, which yields 0x7f0200c1.
 */
public final class R$drawable {
    /**
     * The first entry takes index 0: 0x7f020000 splits into package 0x7f, type 0x02 and entry
     * 0x0000. The top byte 0x7f is below 0x80, so every id here is a positive int; this one is
     * 2130837504 in decimal.
     */
    public static final int abc_ab_share_pack_mtrl_alpha=0x7f020000;
    /**
     * No two fields may share a value. Code that compares ids could not tell two such names apart,
     * and a switch that used both as case labels would fail to compile because of the duplicate
     * constant.
     */
    public static final int abc_btn_borderless_material=0x7f020001;
    public static final int abc_btn_check_material=0x7f020002;
    public static final int abc_btn_check_to_on_mtrl_000=0x7f020003;
    public static final int abc_btn_check_to_on_mtrl_015=0x7f020004;
    public static final int abc_btn_default_mtrl_shape=0x7f020005;
    public static final int abc_btn_radio_material=0x7f020006;
    public static final int abc_btn_radio_to_on_mtrl_000=0x7f020007;
    public static final int abc_btn_radio_to_on_mtrl_015=0x7f020008;
    public static final int abc_btn_rating_star_off_mtrl_alpha=0x7f020009;
    public static final int abc_btn_rating_star_on_mtrl_alpha=0x7f02000a;
    public static final int abc_btn_switch_to_on_mtrl_00001=0x7f02000b;
    public static final int abc_btn_switch_to_on_mtrl_00012=0x7f02000c;
    public static final int abc_cab_background_internal_bg=0x7f02000d;
    public static final int abc_cab_background_top_material=0x7f02000e;
    public static final int abc_cab_background_top_mtrl_alpha=0x7f02000f;
    public static final int abc_dialog_material_background_dark=0x7f020010;
    public static final int abc_dialog_material_background_light=0x7f020011;
    public static final int abc_edit_text_material=0x7f020012;
    public static final int abc_ic_ab_back_mtrl_am_alpha=0x7f020013;
    public static final int abc_ic_clear_mtrl_alpha=0x7f020014;
    public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f020015;
    public static final int abc_ic_go_search_api_mtrl_alpha=0x7f020016;
    public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f020017;
    public static final int abc_ic_menu_cut_mtrl_alpha=0x7f020018;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha=0x7f020019;
    public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f02001a;
    public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f02001b;
    public static final int abc_ic_menu_share_mtrl_alpha=0x7f02001c;
    public static final int abc_ic_search_api_mtrl_alpha=0x7f02001d;
    public static final int abc_ic_voice_search_api_mtrl_alpha=0x7f02001e;
    public static final int abc_item_background_holo_dark=0x7f02001f;
    public static final int abc_item_background_holo_light=0x7f020020;
    public static final int abc_list_divider_mtrl_alpha=0x7f020021;
    public static final int abc_list_focused_holo=0x7f020022;
    public static final int abc_list_longpressed_holo=0x7f020023;
    public static final int abc_list_pressed_holo_dark=0x7f020024;
    public static final int abc_list_pressed_holo_light=0x7f020025;
    public static final int abc_list_selector_background_transition_holo_dark=0x7f020026;
    public static final int abc_list_selector_background_transition_holo_light=0x7f020027;
    public static final int abc_list_selector_disabled_holo_dark=0x7f020028;
    public static final int abc_list_selector_disabled_holo_light=0x7f020029;
    public static final int abc_list_selector_holo_dark=0x7f02002a;
    public static final int abc_list_selector_holo_light=0x7f02002b;
    public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f02002c;
    public static final int abc_popup_background_mtrl_mult=0x7f02002d;
    public static final int abc_ratingbar_full_material=0x7f02002e;
    public static final int abc_spinner_mtrl_am_alpha=0x7f02002f;
    public static final int abc_spinner_textfield_background_material=0x7f020030;
    public static final int abc_switch_thumb_material=0x7f020031;
    public static final int abc_switch_track_mtrl_alpha=0x7f020032;
    public static final int abc_tab_indicator_material=0x7f020033;
    public static final int abc_tab_indicator_mtrl_alpha=0x7f020034;
    public static final int abc_text_cursor_mtrl_alpha=0x7f020035;
    public static final int abc_textfield_activated_mtrl_alpha=0x7f020036;
    public static final int abc_textfield_default_mtrl_alpha=0x7f020037;
    public static final int abc_textfield_search_activated_mtrl_alpha=0x7f020038;
    public static final int abc_textfield_search_default_mtrl_alpha=0x7f020039;
    /**
     * This is the last of the 59 entries that share the abc_ prefix. Together they fill indices
     * 0x00 through 0x3a with no gaps, so the next line starts at 0x3b.
     */
    public static final int abc_textfield_search_material=0x7f02003a;
    /**
     * From here on the fields mostly follow alphabetical order, and the id rises by one per line.
     * A name's id can be checked by counting lines from a known anchor: about_bg is 0x3b, and
     * add_band, three lines further on, is 0x3e.
     */
    public static final int about_bg=0x7f02003b;
    public static final int about_title_en=0x7f02003c;
    public static final int about_title_zh=0x7f02003d;
    public static final int add_band=0x7f02003e;
    public static final int alarm_image=0x7f02003f;
    public static final int alert_arrows=0x7f020040;
    public static final int alert_sit_image=0x7f020041;
    public static final int backrepeat=0x7f020042;
    /**
     * The twenty band_ fields take the consecutive ids 0x43 to 0x56. They follow backrepeat at
     * 0x42, and bg_button continues at 0x57.
     */
    public static final int band_add=0x7f020043;
    public static final int band_check=0x7f020044;
    public static final int band_connect_confirm=0x7f020045;
    public static final int band_connect_set=0x7f020046;
    public static final int band_connect_success=0x7f020047;
    public static final int band_no_add=0x7f020048;
    public static final int band_off=0x7f020049;
    public static final int band_shape_round_stroke_blue=0x7f02004a;
    public static final int band_sleep=0x7f02004b;
    public static final int band_sleep_image=0x7f02004c;
    public static final int band_sleep_over_down=0x7f02004d;
    public static final int band_sleep_over_up=0x7f02004e;
    public static final int band_sleep_start_down=0x7f02004f;
    public static final int band_sleep_start_up=0x7f020050;
    public static final int band_up=0x7f020051;
    public static final int band_up_time_image=0x7f020052;
    public static final int band_upgrade=0x7f020053;
    public static final int band_upgrade_err=0x7f020054;
    public static final int band_upgrade_ok=0x7f020055;
    public static final int band_upgrade_title=0x7f020056;
    public static final int bg_button=0x7f020057;
    public static final int bg_progress7=0x7f020058;
    public static final int bg_toast=0x7f020059;
    public static final int btn_back_1=0x7f02005a;
    public static final int btn_back_2=0x7f02005b;
    public static final int btn_bg=0x7f02005c;
    public static final int btn_bg_press=0x7f02005d;
    public static final int btn_landscape=0x7f02005e;
    public static final int btn_return_1=0x7f02005f;
    public static final int btn_return_2=0x7f020060;
    public static final int calibration_bg=0x7f020061;
    public static final int checbox_blue_shadow=0x7f020062;
    public static final int checkbox_a0=0x7f020063;
    public static final int checkbox_a1=0x7f020064;
    public static final int checkbox_music=0x7f020065;
    public static final int checkbox_oval=0x7f020066;
    public static final int checkbox_weekrepeat=0x7f020067;
    /**
     * The paired _a0 and _a1 fields sit on adjacent ids; circle_9patch_a0 is 0x68 and
     * circle_9patch_a1 is 0x69.
     */
    public static final int circle_9patch_a0=0x7f020068;
    public static final int circle_9patch_a1=0x7f020069;
    public static final int circle_button_a=0x7f02006a;
    /**
     * color_selector_1 through color_selector_5 take 0x6b to 0x6f, so selector n has the id
     * 0x7f02006a + n. For example, color_selector_3 is 0x7f02006d.
     */
    public static final int color_selector_1=0x7f02006b;
    public static final int color_selector_2=0x7f02006c;
    public static final int color_selector_3=0x7f02006d;
    public static final int color_selector_4=0x7f02006e;
    public static final int color_selector_5=0x7f02006f;
    public static final int coolband_ic_launcher=0x7f020070;
    public static final int coolbnad_ic_notification=0x7f020071;
    public static final int data_icon_load=0x7f020072;
    public static final int data_icon_qq=0x7f020073;
    public static final int data_icon_wechat=0x7f020074;
    /**
     * Ids follow each field's position in the list, not its name. ixdevia_logo sits between
     * data_icon_wechat (0x74) and dfu_button (0x76), so it takes 0x75, a value that sorting the
     * names would not predict.
     */
    public static final int ixdevia_logo=0x7f020075;
    /**
     * Each dfu_ base name is followed by its _n and _p variants on the next two ids. dfu_button
     * runs from 0x76 to 0x78, dfu_ic_feature_bg from 0x79 to 0x7b, and dfu_ic_feature_small_bg
     * from 0x7c to 0x7e.
     */
    public static final int dfu_button=0x7f020076;
    public static final int dfu_button_n=0x7f020077;
    public static final int dfu_button_p=0x7f020078;
    public static final int dfu_ic_feature_bg=0x7f020079;
    public static final int dfu_ic_feature_bg_n=0x7f02007a;
    public static final int dfu_ic_feature_bg_p=0x7f02007b;
    public static final int dfu_ic_feature_small_bg=0x7f02007c;
    public static final int dfu_ic_feature_small_bg_n=0x7f02007d;
    public static final int dfu_ic_feature_small_bg_p=0x7f02007e;
    public static final int dfu_progress=0x7f02007f;
    public static final int dialog_cancle_selector=0x7f020080;
    public static final int dialog_sure_selector=0x7f020081;
    public static final int download_icon=0x7f020082;
    public static final int edit=0x7f020083;
    public static final int fitband_logo_1=0x7f020084;
    public static final int fortune=0x7f020085;
    /**
     * The twelve button fields after the background form normal, pressed and selector triples for
     * the center, left, right and single positions. Each triple sits on three consecutive ids:
     * center runs from 0x87 to 0x89, and single runs from 0x90 to 0x92 just before the title bar
     * at 0x93.
     */
    public static final int fynn_prompt_dialog_bg_normal=0x7f020086;
    public static final int fynn_prompt_dialog_btn_center_normal=0x7f020087;
    public static final int fynn_prompt_dialog_btn_center_pressed=0x7f020088;
    public static final int fynn_prompt_dialog_btn_center_selector=0x7f020089;
    public static final int fynn_prompt_dialog_btn_left_normal=0x7f02008a;
    public static final int fynn_prompt_dialog_btn_left_pressed=0x7f02008b;
    public static final int fynn_prompt_dialog_btn_left_selector=0x7f02008c;
    public static final int fynn_prompt_dialog_btn_right_normal=0x7f02008d;
    public static final int fynn_prompt_dialog_btn_right_pressed=0x7f02008e;
    public static final int fynn_prompt_dialog_btn_right_selector=0x7f02008f;
    public static final int fynn_prompt_dialog_btn_single_normal=0x7f020090;
    public static final int fynn_prompt_dialog_btn_single_pressed=0x7f020091;
    public static final int fynn_prompt_dialog_btn_single_selector=0x7f020092;
    public static final int fynn_prompt_dialog_title_bar_bg_skyblue=0x7f020093;
    public static final int gold=0x7f020094;
    public static final int green_9patch=0x7f020095;
    public static final int hand=0x7f020096;
    /**
     * head_0 and head_1 are 0x97 and 0x98, directly followed by the help_img_ run.
     */
    public static final int head_0=0x7f020097;
    public static final int head_1=0x7f020098;
    /**
     * help_img_0 through help_img_5 take 0x99 to 0x9e, so help_img_n is 0x7f020099 + n. For
     * example, help_img_4 is 0x7f02009d.
     */
    public static final int help_img_0=0x7f020099;
    public static final int help_img_1=0x7f02009a;
    public static final int help_img_2=0x7f02009b;
    public static final int help_img_3=0x7f02009c;
    public static final int help_img_4=0x7f02009d;
    public static final int help_img_5=0x7f02009e;
    /**
     * The ic_ fields run from 0x9f here to ic_weight at 0xc0. The plain icon field follows at
     * 0xc1.
     */
    public static final int ic_action_notify_cancel=0x7f02009f;
    public static final int ic_add=0x7f0200a0;
    public static final int ic_aim=0x7f0200a1;
    public static final int ic_alert=0x7f0200a2;
    public static final int ic_birthday=0x7f0200a3;
    public static final int ic_distance=0x7f0200a4;
    public static final int ic_email=0x7f0200a5;
    public static final int ic_enter=0x7f0200a6;
    /**
     * Each ic_f base name and its _1 to _3 variants take four consecutive ids. ic_f1 is 0xa7 and
     * ic_f1_3 is 0xaa, ic_f2 runs from 0xab to 0xae, and ic_f4 runs from 0xaf to 0xb2.
     */
    public static final int ic_f1=0x7f0200a7;
    public static final int ic_f1_1=0x7f0200a8;
    public static final int ic_f1_2=0x7f0200a9;
    public static final int ic_f1_3=0x7f0200aa;
    public static final int ic_f2=0x7f0200ab;
    public static final int ic_f2_1=0x7f0200ac;
    public static final int ic_f2_2=0x7f0200ad;
    public static final int ic_f2_3=0x7f0200ae;
    public static final int ic_f4=0x7f0200af;
    public static final int ic_f4_1=0x7f0200b0;
    public static final int ic_f4_2=0x7f0200b1;
    public static final int ic_f4_3=0x7f0200b2;
    public static final int ic_flip=0x7f0200b3;
    public static final int ic_heart=0x7f0200b4;
    public static final int ic_height=0x7f0200b5;
    public static final int ic_location=0x7f0200b6;
    public static final int ic_refresh=0x7f0200b7;
    public static final int ic_return=0x7f0200b8;
    public static final int ic_sex=0x7f0200b9;
    public static final int ic_sleep=0x7f0200ba;
    public static final int ic_stat_notify_dfu=0x7f0200bb;
    public static final int ic_step=0x7f0200bc;
    public static final int ic_up=0x7f0200bd;
    public static final int ic_upgrade=0x7f0200be;
    public static final int ic_user=0x7f0200bf;
    public static final int ic_weight=0x7f0200c0;
    /**
     * Worked through the layout, 0x7f0200c1 is package 0x7f, type 0x02 and entry 0x00c1. That
     * entry is decimal 193, the 194th index when counting from 0.
     */
    public static final int icon=0x7f0200c1;
    public static final int index_point=0x7f0200c2;
    public static final int item_bg_1=0x7f0200c3;
    public static final int loadding=0x7f0200c4;
    /**
     * The twelve login_ fields fill the ids 0xc5 through 0xd0.
     */
    public static final int login_album=0x7f0200c5;
    public static final int login_arrow_right=0x7f0200c6;
    public static final int login_arrow_wrong=0x7f0200c7;
    public static final int login_bg_list=0x7f0200c8;
    public static final int login_btn_selector=0x7f0200c9;
    public static final int login_camera=0x7f0200ca;
    public static final int login_icon_female=0x7f0200cb;
    public static final int login_icon_male=0x7f0200cc;
    public static final int login_image=0x7f0200cd;
    public static final int login_info_bg=0x7f0200ce;
    public static final int login_info_btn_selector=0x7f0200cf;
    public static final int login_info_save=0x7f0200d0;
    /**
     * The seventeen main_ fields take the ids 0xd1 through 0xe1.
     */
    public static final int main_back=0x7f0200d1;
    public static final int main_bt_back=0x7f0200d2;
    public static final int main_calorie=0x7f0200d3;
    public static final int main_card_bg1=0x7f0200d4;
    public static final int main_conn_add=0x7f0200d5;
    public static final int main_conn_cut=0x7f0200d6;
    public static final int main_conn_tween=0x7f0200d7;
    public static final int main_conn_tween_bg=0x7f0200d8;
    public static final int main_connect_press=0x7f0200d9;
    public static final int main_connected=0x7f0200da;
    public static final int main_gold_bg=0x7f0200db;
    public static final int main_gold_bg2=0x7f0200dc;
    public static final int main_left=0x7f0200dd;
    public static final int main_menu=0x7f0200de;
    public static final int main_right=0x7f0200df;
    public static final int main_selector_connect=0x7f0200e0;
    public static final int main_share=0x7f0200e1;
    /**
     * The sixteen menu_ fields take the ids 0xe2 to 0xf1, directly after main_share at 0xe1.
     */
    public static final int menu_activity=0x7f0200e2;
    public static final int menu_alert=0x7f0200e3;
    public static final int menu_back_select=0x7f0200e4;
    public static final int menu_challenge=0x7f0200e5;
    public static final int menu_clear=0x7f0200e6;
    public static final int menu_data=0x7f0200e7;
    public static final int menu_head_default=0x7f0200e8;
    public static final int menu_help=0x7f0200e9;
    public static final int menu_info_back=0x7f0200ea;
    public static final int menu_list_bg=0x7f0200eb;
    public static final int menu_loop=0x7f0200ec;
    public static final int menu_music=0x7f0200ed;
    public static final int menu_project=0x7f0200ee;
    public static final int menu_purpose=0x7f0200ef;
    public static final int menu_setting=0x7f0200f0;
    public static final int menu_us=0x7f0200f1;
    /**
     * The money_ fields run from 0xf2 to 0xf8, and the five shape_round_stroke colours take 0xf4
     * to 0xf8 in alphabetical order.
     */
    public static final int money_empty=0x7f0200f2;
    public static final int money_head_bg=0x7f0200f3;
    public static final int money_shape_round_stroke_blue=0x7f0200f4;
    public static final int money_shape_round_stroke_gold=0x7f0200f5;
    public static final int money_shape_round_stroke_gray=0x7f0200f6;
    public static final int money_shape_round_stroke_green=0x7f0200f7;
    public static final int money_shape_round_stroke_pink=0x7f0200f8;
    public static final int msg_bg=0x7f0200f9;
    public static final int music=0x7f0200fa;
    public static final int music_bg=0x7f0200fb;
    public static final int music_bg_button=0x7f0200fc;
    public static final int music_check=0x7f0200fd;
    public static final int music_list=0x7f0200fe;
    /**
     * The entry index reaches 0xff here and continues at 0x100 on the next line. The entry field
     * is 16 bits wide, so 0x7f020100 is simply the next index, and the type byte stays 0x02.
     */
    public static final int music_list_pressed=0x7f0200ff;
    public static final int music_list_rect_selector=0x7f020100;
    public static final int music_next=0x7f020101;
    public static final int music_next_pressed=0x7f020102;
    public static final int music_nocheck=0x7f020103;
    public static final int music_pause=0x7f020104;
    public static final int music_pause_press=0x7f020105;
    public static final int music_play=0x7f020106;
    public static final int music_play_press=0x7f020107;
    public static final int music_player_progress_bg=0x7f020108;
    public static final int music_previous=0x7f020109;
    public static final int music_previous_pressed=0x7f02010a;
    public static final int music_progress=0x7f02010b;
    public static final int music_progress_bg=0x7f02010c;
    public static final int music_seekbar_img=0x7f02010d;
    /**
     * The six music_selector_ fields sit on the consecutive ids 0x10e to 0x113. They are apart
     * from the image fields they share a name with, such as music_next at 0x101 and
     * music_next_pressed at 0x102, because ids follow alphabetical position rather than grouping.
     */
    public static final int music_selector_list=0x7f02010e;
    public static final int music_selector_next=0x7f02010f;
    public static final int music_selector_pause=0x7f020110;
    public static final int music_selector_play=0x7f020111;
    public static final int music_selector_pre=0x7f020112;
    public static final int music_selector_set=0x7f020113;
    public static final int music_set=0x7f020114;
    public static final int music_set_pressed=0x7f020115;
    public static final int next=0x7f020116;
    public static final int point_blue=0x7f020117;
    public static final int point_gray=0x7f020118;
    public static final int point_gray1=0x7f020119;
    public static final int point_orange_a0=0x7f02011a;
    public static final int point_white=0x7f02011b;
    /**
     * progress_1 through progress_4 take 0x11c to 0x11f, so progress_n is 0x7f02011b + n.
     */
    public static final int progress_1=0x7f02011c;
    public static final int progress_2=0x7f02011d;
    public static final int progress_3=0x7f02011e;
    public static final int progress_4=0x7f02011f;
    public static final int progress_bar=0x7f020120;
    public static final int progress_bar_bg=0x7f020121;
    public static final int purpose=0x7f020122;
    public static final int purpose_shape_left=0x7f020123;
    public static final int purpose_shape_right=0x7f020124;
    public static final int rectangle_corner_black_1=0x7f020125;
    public static final int rectangle_corner_fill_blue=0x7f020126;
    public static final int rectangle_corner_white=0x7f020127;
    public static final int rectangle_half_corner_1_gray=0x7f020128;
    public static final int rectangle_half_corner_1_white=0x7f020129;
    public static final int rectangle_pommel_1=0x7f02012a;
    public static final int rectangle_pommel_2=0x7f02012b;
    public static final int red_point=0x7f02012c;
    public static final int selector_button=0x7f02012d;
    public static final int selector_icon=0x7f02012e;
    public static final int selector_pickerview_btn=0x7f02012f;
    public static final int shape_line_stroke=0x7f020130;
    /**
     * The four shape_oval_ colours take 0x131 to 0x134 in alphabetical order.
     */
    public static final int shape_oval_blue=0x7f020131;
    public static final int shape_oval_gray=0x7f020132;
    public static final int shape_oval_green=0x7f020133;
    public static final int shape_oval_red=0x7f020134;
    public static final int shop=0x7f020135;
    /**
     * The four sleep_ fields take 0x136 to 0x139, and the matching sport_ fields take 0x13a to
     * 0x13d. Each sport_ name is therefore exactly four above its sleep_ twin; for example,
     * sleep_day_bg1 is 0x136 and sport_day_bg1 is 0x13a.
     */
    public static final int sleep_day_bg1=0x7f020136;
    public static final int sleep_empty_horizontal=0x7f020137;
    public static final int sleep_empty_vertical=0x7f020138;
    public static final int sleep_summary_bg1=0x7f020139;
    public static final int sport_day_bg1=0x7f02013a;
    public static final int sport_empty_horizontal=0x7f02013b;
    public static final int sport_empty_vertical=0x7f02013c;
    public static final int sport_summary_bg1=0x7f02013d;
    /**
     * The fields with the ssdk_ prefix run from 0x13e on this line to 0x16d at ssdk_title_div,
     * apart from the two platfrom_cell_back fields below. That gives 48 ids in the span plus those
     * two, 50 fields in all.
     */
    public static final int ssdk_auth_title_back=0x7f02013e;
    public static final int ssdk_back_arr=0x7f02013f;
    public static final int ssdk_logo=0x7f020140;
    public static final int ssdk_oks_classic_alipay=0x7f020141;
    public static final int ssdk_oks_classic_bluetooth=0x7f020142;
    public static final int ssdk_oks_classic_check_checked=0x7f020143;
    public static final int ssdk_oks_classic_check_default=0x7f020144;
    public static final int ssdk_oks_classic_douban=0x7f020145;
    public static final int ssdk_oks_classic_dropbox=0x7f020146;
    public static final int ssdk_oks_classic_email=0x7f020147;
    public static final int ssdk_oks_classic_evernote=0x7f020148;
    public static final int ssdk_oks_classic_facebook=0x7f020149;
    public static final int ssdk_oks_classic_facebookmessenger=0x7f02014a;
    public static final int ssdk_oks_classic_flickr=0x7f02014b;
    public static final int ssdk_oks_classic_foursquare=0x7f02014c;
    public static final int ssdk_oks_classic_googleplus=0x7f02014d;
    public static final int ssdk_oks_classic_instagram=0x7f02014e;
    public static final int ssdk_oks_classic_instapaper=0x7f02014f;
    public static final int ssdk_oks_classic_kaixin=0x7f020150;
    public static final int ssdk_oks_classic_kakaostory=0x7f020151;
    public static final int ssdk_oks_classic_kakaotalk=0x7f020152;
    public static final int ssdk_oks_classic_laiwang=0x7f020153;
    public static final int ssdk_oks_classic_laiwangmoments=0x7f020154;
    public static final int ssdk_oks_classic_line=0x7f020155;
    public static final int ssdk_oks_classic_linkedin=0x7f020156;
    public static final int ssdk_oks_classic_mingdao=0x7f020157;
    public static final int ssdk_oks_classic_pinterest=0x7f020158;
    public static final int ssdk_oks_classic_platform_cell_back=0x7f020159;
    /**
     * These two names sort here alphabetically, but they hold 0x195 and 0x196, the two highest
     * entry indices in the class. The field after them therefore resumes the sequence at 0x15a,
     * right after platform_cell_back at 0x159. When a drawable is added by hand, the next unused
     * index is 0x197, not one past the value on the last line.
     */
    public static final int ssdk_oks_classic_platfrom_cell_back_nor=0x7f020195;
    public static final int ssdk_oks_classic_platfrom_cell_back_sel=0x7f020196;
    public static final int ssdk_oks_classic_pocket=0x7f02015a;
    public static final int ssdk_oks_classic_progressbar=0x7f02015b;
    public static final int ssdk_oks_classic_qq=0x7f02015c;
    public static final int ssdk_oks_classic_qzone=0x7f02015d;
    public static final int ssdk_oks_classic_renren=0x7f02015e;
    public static final int ssdk_oks_classic_shortmessage=0x7f02015f;
    public static final int ssdk_oks_classic_sinaweibo=0x7f020160;
    public static final int ssdk_oks_classic_tencentweibo=0x7f020161;
    public static final int ssdk_oks_classic_tumblr=0x7f020162;
    public static final int ssdk_oks_classic_twitter=0x7f020163;
    public static final int ssdk_oks_classic_vkontakte=0x7f020164;
    public static final int ssdk_oks_classic_wechat=0x7f020165;
    public static final int ssdk_oks_classic_wechatfavorite=0x7f020166;
    public static final int ssdk_oks_classic_wechatmoments=0x7f020167;
    public static final int ssdk_oks_classic_whatsapp=0x7f020168;
    public static final int ssdk_oks_classic_yixin=0x7f020169;
    public static final int ssdk_oks_classic_yixinmoments=0x7f02016a;
    public static final int ssdk_oks_classic_youdao=0x7f02016b;
    public static final int ssdk_oks_ptr_ptr=0x7f02016c;
    public static final int ssdk_title_div=0x7f02016d;
    public static final int start_page=0x7f02016e;
    /**
     * state_1 through state_4 take 0x16f to 0x172, so state_n is 0x7f02016e + n. The four named
     * states follow on 0x173 to 0x176.
     */
    public static final int state_1=0x7f02016f;
    public static final int state_2=0x7f020170;
    public static final int state_3=0x7f020171;
    public static final int state_4=0x7f020172;
    public static final int state_deep=0x7f020173;
    public static final int state_dream=0x7f020174;
    public static final int state_shallow=0x7f020175;
    public static final int state_wakeup=0x7f020176;
    public static final int summary_sleep_bar_bg=0x7f020177;
    public static final int switch_light=0x7f020178;
    /**
     * Each tab_item_ base name and its _0 and _1 variants take three consecutive ids. game runs
     * from 0x179 to 0x17b, home from 0x17c to 0x17e, more from 0x17f to 0x181, and sport from
     * 0x182 to 0x184.
     */
    public static final int tab_item_game=0x7f020179;
    public static final int tab_item_game_0=0x7f02017a;
    public static final int tab_item_game_1=0x7f02017b;
    public static final int tab_item_home=0x7f02017c;
    public static final int tab_item_home_0=0x7f02017d;
    public static final int tab_item_home_1=0x7f02017e;
    public static final int tab_item_more=0x7f02017f;
    public static final int tab_item_more_0=0x7f020180;
    public static final int tab_item_more_1=0x7f020181;
    public static final int tab_item_sport=0x7f020182;
    public static final int tab_item_sport_0=0x7f020183;
    public static final int tab_item_sport_1=0x7f020184;
    public static final int toast_bg=0x7f020185;
    /**
     * toggle_1, toggle_off and toggle_on are 0x186, 0x187 and 0x188.
     */
    public static final int toggle_1=0x7f020186;
    public static final int toggle_off=0x7f020187;
    public static final int toggle_on=0x7f020188;
    public static final int track_bg=0x7f020189;
    public static final int track_fill=0x7f02018a;
    public static final int user_info_bg=0x7f02018b;
    public static final int video_num_bg=0x7f02018c;
    public static final int video_num_front=0x7f02018d;
    public static final int video_volumn_bg=0x7f02018e;
    public static final int weixin_1=0x7f02018f;
    public static final int weixin_banding=0x7f020190;
    public static final int wheel_bg=0x7f020191;
    public static final int wheel_val=0x7f020192;
    public static final int white_9patch=0x7f020193;
    /**
     * This field comes after the alphabetical run, yet its id is 0x194, between white_9patch
     * (0x193) and the ids 0x195 and 0x196 used earlier. With it, every index from 0x000 to 0x196
     * is taken once: 407 ids for 407 fields.
     */
    public static final int notification_template_icon_bg=0x7f020194;
}
