/*
 * Holds one int constant per layout resource, mapping each layout name to the ID that Android
 * calls such as setContentView or LayoutInflater.inflate take. The class has no methods and no
 * state beyond these static final fields, so other code can only read them. IDs start at
 * 0x7f030000 and rise by exactly one per field. The fields appear in the order of their names
 * sorted by character code, so each ID is the previous field's ID plus one.
 */
package com.ixlelio.kw50;

/**
 * Every field is a static final int with a constant initializer, so javac copies the value into
 * each class that reads it. Editing a value here without recompiling those classes leaves them
 * using the old number. Each value must equal the ID that the packaged resource table gives the
 * same layout; otherwise a lookup by this constant inflates a different layout or throws
 * Resources.NotFoundException.
 */
public final class R$layout {
    /**
     * The abc_ entries sort first and fill IDs 0x7f030000 through 0x7f030018, which is 25
     * constants, so the first name outside that prefix lands at offset 0x19.
     */
    public static final int abc_action_bar_title_item = 0x7f030000;
    public static final int abc_action_bar_up_container = 0x7f030001;
    public static final int abc_action_bar_view_list_nav_layout = 0x7f030002;
    public static final int abc_action_menu_item_layout = 0x7f030003;
    public static final int abc_action_menu_layout = 0x7f030004;
    public static final int abc_action_mode_bar = 0x7f030005;
    public static final int abc_action_mode_close_item_material = 0x7f030006;
    public static final int abc_activity_chooser_view = 0x7f030007;
    public static final int abc_activity_chooser_view_list_item = 0x7f030008;
    public static final int abc_alert_dialog_material = 0x7f030009;
    public static final int abc_dialog_title_material = 0x7f03000a;
    public static final int abc_expanded_menu_layout = 0x7f03000b;
    public static final int abc_list_menu_item_checkbox = 0x7f03000c;
    public static final int abc_list_menu_item_icon = 0x7f03000d;
    public static final int abc_list_menu_item_layout = 0x7f03000e;
    public static final int abc_list_menu_item_radio = 0x7f03000f;
    public static final int abc_popup_menu_item_layout = 0x7f030010;
    public static final int abc_screen_content_include = 0x7f030011;
    public static final int abc_screen_simple = 0x7f030012;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f030013;
    public static final int abc_screen_toolbar = 0x7f030014;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f030015;
    public static final int abc_search_view = 0x7f030016;
    public static final int abc_select_dialog_material = 0x7f030017;
    public static final int abc_simple_dropdown_hint = 0x7f030018;
    /**
     * about_fragment gets 0x7f030019 because it directly follows the last abc_ entry,
     * abc_simple_dropdown_hint at 0x7f030018. Adding a name that sorts before it would mean
     * raising every later ID by one to keep the sequence unbroken.
     */
    public static final int about_fragment = 0x7f030019;
    public static final int activity_fragment = 0x7f03001a;
    public static final int add_band_f1_fragment = 0x7f03001b;
    public static final int add_band_f2_fragment = 0x7f03001c;
    public static final int add_band_f4_fragment = 0x7f03001d;
    public static final int add_band_options_fragment = 0x7f03001e;
    public static final int add_band_success = 0x7f03001f;
    public static final int appmsgmanager_fragment = 0x7f030020;
    public static final int appmsgmanager_item_view = 0x7f030021;
    public static final int band_manage_view = 0x7f030022;
    public static final int band_sleep_fragment = 0x7f030023;
    public static final int band_up_fragment = 0x7f030024;
    public static final int ble_scan_fragment = 0x7f030025;
    public static final int correct_heartrate_fragment = 0x7f030026;
    public static final int data_manage = 0x7f030027;
    /**
     * The dfu_ layouts start at offset 0x28, which is 40 entries past the first ID.
     * dfu_activity_feature_dfu sorts before dfu_activity_feature_dfu2 because the shorter name is
     * a prefix of the longer one.
     */
    public static final int dfu_activity_feature_dfu = 0x7f030028;
    public static final int dfu_activity_feature_dfu2 = 0x7f030029;
    public static final int dfu_device_list_title = 0x7f03002a;
    public static final int dfu_feature_icon = 0x7f03002b;
    public static final int dfu_progress_dialog = 0x7f03002c;
    /**
     * The dialog_ entries take the nine consecutive IDs 0x7f03002d through 0x7f030035, in name
     * order.
     */
    public static final int dialog_alarm_set = 0x7f03002d;
    public static final int dialog_clear_cache_tips = 0x7f03002e;
    public static final int dialog_dfu_alert = 0x7f03002f;
    public static final int dialog_dfu_update = 0x7f030030;
    public static final int dialog_load_data = 0x7f030031;
    public static final int dialog_long_sit = 0x7f030032;
    public static final int dialog_notification_1 = 0x7f030033;
    public static final int dialog_selec_week = 0x7f030034;
    public static final int dialog_update_alert = 0x7f030035;
    public static final int fynn_prompt_dialog_buttom_yellow = 0x7f030036;
    public static final int fynn_prompt_dialog_normal = 0x7f030037;
    public static final int fynn_prompt_dialog_titlebar = 0x7f030038;
    public static final int fynn_prompt_dialog_titlebar_skyblue = 0x7f030039;
    /**
     * help_page_4 takes 0x7f03003e, directly after help_page_2 at 0x7f03003d, because each ID
     * follows the field's position in the sorted list rather than any number inside the name.
     */
    public static final int help_fragment = 0x7f03003a;
    public static final int help_page_0 = 0x7f03003b;
    public static final int help_page_1 = 0x7f03003c;
    public static final int help_page_2 = 0x7f03003d;
    public static final int help_page_4 = 0x7f03003e;
    public static final int include_pickerview_topbar = 0x7f03003f;
    public static final int layout_basepickerview = 0x7f030040;
    public static final int line_edge = 0x7f030041;
    public static final int login_dialog = 0x7f030042;
    public static final int login_frag = 0x7f030043;
    public static final int login_frag_register = 0x7f030044;
    public static final int login_item_dialog = 0x7f030045;
    public static final int login_setcity = 0x7f030046;
    public static final int main_activity = 0x7f030047;
    public static final int main_content_view = 0x7f030048;
    public static final int main_fragment = 0x7f030049;
    public static final int main_fragment_item = 0x7f03004a;
    public static final int main_menu_view = 0x7f03004b;
    public static final int matte_view = 0x7f03004c;
    public static final int media_web_view = 0x7f03004d;
    public static final int menu_fragment = 0x7f03004e;
    public static final int menu_list_item = 0x7f03004f;
    /**
     * menu_list_item2 sorts after menu_list_item and before menu_setting, so it gets 0x7f030050,
     * between 0x7f03004f and 0x7f030051.
     */
    public static final int menu_list_item2 = 0x7f030050;
    public static final int menu_setting = 0x7f030051;
    public static final int money_fragment = 0x7f030052;
    public static final int money_summary_view = 0x7f030053;
    public static final int money_summary_view_dayitem = 0x7f030054;
    public static final int money_summary_view_listitem = 0x7f030055;
    public static final int more_view = 0x7f030056;
    public static final int music_lib = 0x7f030057;
    public static final int music_libchoose_item = 0x7f030058;
    public static final int music_list = 0x7f030059;
    public static final int music_list_item = 0x7f03005a;
    public static final int music_main = 0x7f03005b;
    public static final int music_set = 0x7f03005c;
    public static final int music_set_item = 0x7f03005d;
    public static final int my_alert = 0x7f03005e;
    public static final int my_alert_alarm = 0x7f03005f;
    public static final int my_alert_sit = 0x7f030060;
    public static final int my_purpose = 0x7f030061;
    /**
     * The notification_ entries take the eight consecutive IDs 0x7f030062 through 0x7f030069.
     */
    public static final int notification_media_action = 0x7f030062;
    public static final int notification_media_cancel_action = 0x7f030063;
    public static final int notification_template_big_media = 0x7f030064;
    public static final int notification_template_big_media_narrow = 0x7f030065;
    public static final int notification_template_lines = 0x7f030066;
    public static final int notification_template_media = 0x7f030067;
    public static final int notification_template_part_chronometer = 0x7f030068;
    public static final int notification_template_part_time = 0x7f030069;
    public static final int pickerview_options = 0x7f03006a;
    public static final int pickerview_time = 0x7f03006b;
    public static final int progressbar_ui = 0x7f03006c;
    public static final int select_dialog_item_material = 0x7f03006d;
    public static final int select_dialog_multichoice_material = 0x7f03006e;
    public static final int select_dialog_singlechoice_material = 0x7f03006f;
    public static final int simple_list_item_3 = 0x7f030070;
    /**
     * The sleep_ views occupy 0x7f030071 through 0x7f030078, and the sport_ views follow at
     * 0x7f030079 through 0x7f03007f. sleep_summary_list_item sorts between sleep_summary_fragment
     * and sleep_summary_view.
     */
    public static final int sleep_day_view = 0x7f030071;
    public static final int sleep_month_view = 0x7f030072;
    public static final int sleep_statistics_fragment = 0x7f030073;
    public static final int sleep_summary_fragment = 0x7f030074;
    public static final int sleep_summary_list_item = 0x7f030075;
    public static final int sleep_summary_view = 0x7f030076;
    public static final int sleep_week_view = 0x7f030077;
    public static final int sleep_year_view = 0x7f030078;
    public static final int sport_day_view = 0x7f030079;
    public static final int sport_month_view = 0x7f03007a;
    public static final int sport_statistics_fragment = 0x7f03007b;
    public static final int sport_summary_fragment = 0x7f03007c;
    public static final int sport_summary_view = 0x7f03007d;
    public static final int sport_week_view = 0x7f03007e;
    public static final int sport_year_view = 0x7f03007f;
    public static final int start_page_view = 0x7f030080;
    public static final int summary_view = 0x7f030081;
    public static final int support_simple_spinner_dropdown_item = 0x7f030082;
    public static final int template_activity = 0x7f030083;
    public static final int test = 0x7f030084;
    public static final int test1 = 0x7f030085;
    public static final int test2 = 0x7f030086;
    /**
     * test2_chart sorts before test_chart because the character 2 has a lower code than the
     * underscore. As a result it gets 0x7f030087 and test_chart gets 0x7f030088.
     */
    public static final int test2_chart = 0x7f030087;
    public static final int test_chart = 0x7f030088;
    public static final int test_default = 0x7f030089;
    public static final int test_default1 = 0x7f03008a;
    public static final int test_default2 = 0x7f03008b;
    public static final int test_default3 = 0x7f03008c;
    public static final int test_numberprogressbar = 0x7f03008d;
    public static final int test_progressbar1 = 0x7f03008e;
    public static final int tips1 = 0x7f03008f;
    public static final int title_back1 = 0x7f030090;
    public static final int title_music = 0x7f030091;
    public static final int title_template = 0x7f030092;
    public static final int toast_show = 0x7f030093;
    public static final int userinfo_view = 0x7f030094;
    public static final int web_loading_view = 0x7f030095;
    /**
     * weixinband_fragment is the last field and has the highest ID, 0x7f030096. That is 150 past
     * the first ID, so the class holds 151 layout constants.
     */
    public static final int weixinband_fragment = 0x7f030096;
}
