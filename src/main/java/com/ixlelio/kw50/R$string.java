/*
 * Maps names to fixed int identifiers for string entries of the app's Android resource table, with
 * one public static final field per entry and no methods or instance state. An int of this form is
 * what Android string lookups such as Context.getString(int) take; the platform then finds the
 * matching entry and returns the text for the device's current configuration. Nothing is computed
 * at run time: each number is a literal that has to agree with the compiled resource table.
 * Because every field is a compile-time constant, the compiler copies its value into each class
 * that reads it rather than loading this class.
 */
package com.ixlelio.kw50;

/**
 * Holds constants only; the class is final and declares no constructor, so the compiler supplies a
 * public no-argument one, but an instance carries no state and offers nothing the static fields do
 * not. The dollar sign is an ordinary Java identifier character, so source names a field as
 * R$string.app_name. Every value here begins with 0x7f07, and since 0x7f is below 0x80 the sign
 * bit is clear and each value is a positive int: the smallest, 0x7f070000, is 2131165184 and the
 * largest, 0x7f07029c, is 2131165852.
 */
public final class R$string {
    /**
     * Under the standard Android identifier layout 0xPPTTEEEE, 0x7f07006b splits into package byte
     * 0x7f, type byte 0x07 and entry index 0x006b, which is 107 (2131165184 + 107 = 2131165291 in
     * decimal). The lookup uses that index to pick the entry, so a number that is wrong but still
     * in range returns some other string rather than raising an error.
     */
    public static final int Btn_Replace=0x7f07006b;
    /**
     * The fields a01 to a08 hold consecutive values 0x7f070141 to 0x7f070148, so this one is entry
     * 0x0147, or 327. The next value up, 0x0149, belongs to about_appVersion: the digit 0 (0x30)
     * sorts before the letter b (0x62), and in this part of the table the values rise in the same
     * order the names sort by character code.
     */
    public static final int a07=0x7f070147;
    /**
     * Entry 0x0178 (376) sits between band_correct_watch_success at 0x0177 and band_handup_tips at
     * 0x0179, following name order. Adding a string whose name sorts between those neighbours
     * shifts this number and every later one, so code must refer to the field, never to the
     * literal.
     */
    public static final int band_findless=0x7f070178;
    /**
     * Declaration order in this class does not follow value order: the line above holds 0x0178 and
     * this one 0x0149. Fields therefore cannot be located by position or by a search over their
     * order; the name is the only reliable way in.
     */
    public static final int about_appVersion=0x7f070149;
    /**
     * The shorter name sorts first when one name is a prefix of another: data_load has 0x019d,
     * this field 0x019e, and data_notice, which differs at the sixth character, has 0x019f.
     */
    public static final int data_load_content=0x7f07019e;
    /**
     * The Label_DFUStatus family runs without gaps from Label_DFUStatus at 0x0099 through Canceled
     * 0x009a, Discovering 0x009b, Finished 0x009c, Finishing 0x009d, this field 0x009e, Ready
     * 0x009f, Uploading 0x00a0 and UploadingFibBand 0x00a1 to WaitingFitBand at 0x00a2, in name
     * order.
     */
    public static final int Label_DFUStatusInit=0x7f07009e;
    /**
     * The gold_ fields take 0x01dc to 0x01e2 in name order, and this one is 0x01df, or 479. The
     * suffix after gold_ alone sets its place; nothing in the number reflects what the text says.
     */
    public static final int gold_please_turn_on_net=0x7f0701df;
    /**
     * The bare name data_weixinband has 0x01a5 and this longer one 0x01a6. The following field,
     * day at 0x01a7, sorts after every data_ name because at the third character t (0x74) comes
     * before y (0x79).
     */
    public static final int data_weixinband_content=0x7f0701a6;
    /**
     * Java identifiers are case-sensitive, so this field and CoinGeted are unrelated. This
     * lowercase name is entry 0x019c, next to cloud_sync_data at 0x019b, while CoinGeted is entry
     * 0x0073 among the names that start with an uppercase letter, because every uppercase letter
     * sorts before every lowercase one.
     */
    public static final int coingetEnd=0x7f07019c;
    public static final int RemaindIdleTips=0x7f0700d5;
    public static final int data_wechat_connect=0x7f0701a3;
    public static final int band_sleep_closed=0x7f070180;
    public static final int SportEmptyTimeLabel=0x7f07010e;
    public static final int band_correct_watch_explain1=0x7f070174;
    public static final int summary_sport_1=0x7f07024f;
    public static final int band_correct_watch_explain=0x7f070173;
    public static final int Btn_Activity=0x7f070061;
    public static final int band_correct_watch=0x7f070171;
    public static final int Lable_forget_password=0x7f0700bd;
    public static final int CoinGetedMin=0x7f070074;
    public static final int Label_BluetoothTips=0x7f070096;
    /**
     * The tips_ fields show how underscore suffixes order: tips_1 0x0253, tips_2 0x0254, this
     * field 0x0255, tips_4 0x0256, tips_4_1 0x0257, tips_5 0x0258, and so on up to tips_9_1 at
     * 0x0261 and tips_not_normal_mode at 0x0262, because a digit (0x30 to 0x39) sorts before n
     * (0x6e).
     */
    public static final int tips_3=0x7f070255;
    public static final int alarm=0x7f07014c;
    public static final int band_upgrade=0x7f07018f;
    public static final int Label_PwdAgain=0x7f0700b0;
    public static final int RemaindSmartSleepTitle=0x7f0700ec;
    public static final int tips_9_1=0x7f070261;
    public static final int RemaindEndTimeLablel=0x7f0700d0;
    public static final int RemaindSetCancel=0x7f0700e7;
    public static final int data_wechat_content=0x7f0701a4;
    public static final int Label_download=0x7f0700b6;
    public static final int band_correct_watch_btn=0x7f070172;
    public static final int download_failure=0x7f0701d5;
    public static final int customer_type_code=0x7f070292;
    /**
     * summary_sleep_level_0 to summary_sleep_level_5 occupy 0x0248 to 0x024d and summary_sport_0
     * to summary_sport_3 occupy 0x024e to 0x0251, so level n currently equals this value plus n.
     * That sum holds only while no new name sorts inside the run; if one does, the numbers shift
     * and the sum lands on another string.
     */
    public static final int summary_sleep_level_0=0x7f070248;
    public static final int band_add_f4_tips1=0x7f070159;
    public static final int about_bleVersion2=0x7f07014b;
    public static final int upgrade_app_explorer=0x7f070271;
    public static final int CoinGoodHabitTips=0x7f070077;
    public static final int RemaindRepeatLabel=0x7f0700e5;
    public static final int CoinMon=0x7f070079;
    public static final int SleepWake=0x7f070104;
    public static final int SportStepUnit=0x7f070116;
    public static final int Title_Connect=0x7f070136;
    /**
     * YES at 0x0140 is the last of the uppercase-initial names in the main run. The next entry,
     * a01 at 0x0141, opens the lowercase names, since Y (0x59) sorts before a (0x61).
     */
    public static final int YES=0x7f070140;
    public static final int Btn_Later=0x7f070065;
    public static final int CoinGoodoneWeek=0x7f070078;
    public static final int music_list=0x7f07021b;
    public static final int more_distance=0x7f07020d;
    public static final int musiclist=0x7f070222;
    public static final int next_step=0x7f070223;
    public static final int Btn_Login=0x7f070066;
    public static final int Label_DFUStatusDiscovering=0x7f07009b;
    public static final int more_data=0x7f07020c;
    public static final int CoinTue=0x7f070083;
    public static final int data_weixinband=0x7f0701a5;
    public static final int band_handup_tips=0x7f070179;
    public static final int a01=0x7f070141;
    public static final int Label_UpBtFinish=0x7f0700b3;
    public static final int data_qq=0x7f0701a0;
    public static final int tips_7=0x7f07025c;
    public static final int RemaindIdleAlertTitle=0x7f0700d3;
    public static final int a02=0x7f070142;
    public static final int Btn_Scan=0x7f07006c;
    /**
     * These fields are final and initialised with literals, so they are constant expressions and
     * may serve as case labels in a switch over an int identifier; a field that was not final
     * could not appear there. This one is 0x0062, right after Btn_Activity at 0x0061, the first
     * entry of the main run.
     */
    public static final int Btn_Cancel=0x7f070062;
    public static final int more_step=0x7f070212;
    public static final int qzone=0x7f070237;
    public static final int a05=0x7f070145;
    public static final int tips_6_1=0x7f07025b;
    public static final int more_add_new=0x7f070208;
    public static final int summary_sport_3=0x7f070251;
    public static final int RemaindIdleSetting=0x7f0700d4;
    public static final int SportMonthType=0x7f070110;
    public static final int a04=0x7f070144;
    public static final int year=0x7f070288;
    public static final int more_about=0x7f070207;
    public static final int RemaindStartTimeLabel=0x7f0700f0;
    public static final int turnOn=0x7f07026d;
    public static final int download_stop=0x7f0701d7;
    public static final int tips_4_1=0x7f070257;
    public static final int tips_7_1=0x7f07025d;
    public static final int a03=0x7f070143;
    public static final int nonet_str=0x7f070226;
    public static final int RemaindTitle=0x7f0700f4;
    public static final int Btn_ForgotPwd=0x7f070063;
    public static final int Label_ActiviteSuccess=0x7f070090;
    public static final int downloading=0x7f0701d9;
    public static final int Label_SearchBand=0x7f0700b1;
    public static final int save_success=0x7f070239;
    public static final int band_correct_watch_explain_title=0x7f070175;
    public static final int Label_DFUStatusUploading=0x7f0700a0;
    public static final int download_start=0x7f0701d6;
    /**
     * Because the value is a compile-time constant, the compiler copies 0x7f070155 into the class
     * files of every reader. If the number here changes and a reading class is not rebuilt, that
     * class keeps the old number and looks up whatever entry now sits at index 0x0155 (341).
     */
    public static final int app_name=0x7f070155;
    public static final int fitband_f1=0x7f070293;
    public static final int about_bleVersion1=0x7f07014a;
    public static final int tips_5=0x7f070258;
    /**
     * An identifier reaches the text through a lookup in the resource table, and
     * Resources.getString(int) throws Resources.NotFoundException when no entry matches. This
     * value is only valid against the table built together with this class; the number alone
     * carries no text.
     */
    public static final int no_update=0x7f070224;
    public static final int a06=0x7f070146;
    public static final int RemaindThu=0x7f0700f3;
    public static final int band_connect=0x7f070169;
    public static final int Btn_Next=0x7f070067;
    public static final int more_cache=0x7f07020a;
    public static final int Label_Account=0x7f07008e;
    public static final int Label_Account_Error=0x7f07008f;
    public static final int band_off=0x7f07017c;
    public static final int Label_FitBandVersion=0x7f0700a8;
    public static final int data_qq_content=0x7f0701a1;
    public static final int band_off_dialog=0x7f07017d;
    public static final int band_manage=0x7f07017a;
    public static final int summary_sleep_level_1=0x7f070249;
    public static final int RemaindSmartThr=0x7f0700ee;
    /**
     * Three names that share the Msg prefix show how underscore and case interact: MsgUnbindFail
     * 0x00c9 and MsgUnbindSuccess 0x00ca come before Msg_BandNotFound 0x00cb, which comes before
     * MsgbindFail 0x00cc, because U (0x55) sorts before _ (0x5f), which sorts before b (0x62).
     */
    public static final int MsgUnbindFail=0x7f0700c9;
    public static final int more_challenge=0x7f07020b;
    public static final int more_logout=0x7f070210;
    public static final int band_sleep_over=0x7f070181;
    public static final int alert_title=0x7f070151;
    public static final int data_load=0x7f07019d;
    public static final int a08=0x7f070148;
    public static final int summary_sport_2=0x7f070250;
    public static final int purpose_run_title=0x7f070233;
    public static final int day=0x7f0701a7;
    public static final int MsgDownloadFail=0x7f0700c7;
    public static final int SportDistanceLabel=0x7f07010c;
    public static final int tips_9=0x7f070260;
    public static final int wechat=0x7f070285;
    public static final int multi_share=0x7f070214;
    public static final int Label_FitBandConnect=0x7f0700a6;
    public static final int help_3_4=0x7f0701f1;
    public static final int unit_cm=0x7f07026e;
    public static final int RemaindTue=0x7f0700f5;
    /**
     * The ssdk_ fields form their own run from 0x000d to 0x0060, below Btn_Activity at 0x0061,
     * even though by spelling they would sort after the uppercase names. The values are therefore
     * not one sorted list, and ordering by name does not predict which run a field falls in.
     */
    public static final int ssdk_kaixin=0x7f070023;
    public static final int download_success=0x7f0701d8;
    public static final int SleepDeepDuration=0x7f0700f9;
    public static final int Label_DFUStatusCanceled=0x7f07009a;
    public static final int tips_4=0x7f070256;
    public static final int Menu_Challenge=0x7f0700c0;
    public static final int RemaindMon=0x7f0700e1;
    public static final int tips_8=0x7f07025e;
    public static final int sure_str=0x7f070252;
    public static final int tips_8_1=0x7f07025f;
    public static final int help_2_1=0x7f0701e9;
    public static final int Btn_Upgrade=0x7f07006f;
    public static final int toast_no_user=0x7f070266;
    public static final int SleepHeartUnit=0x7f070100;
    public static final int SleepHeart=0x7f0700ff;
    public static final int RemaindSmartTwe=0x7f0700ef;
    public static final int Label_BTVersion=0x7f070092;
    public static final int delete_title=0x7f0701aa;
    public static final int help_2_5=0x7f0701ed;
    /**
     * Entry 0x0297 belongs to the last run, 0x0289 to 0x029c, which begins with Share_TitleUrl and
     * ends with webView_path_test. Within that run the names also rise in sorted order, with
     * fitband_fc at 0x0296 just below this field and ssdk_instapager_login_html just above it at
     * 0x0298.
     */
    public static final int nordic_name=0x7f070297;
    public static final int ssdk_oks_confirm=0x7f070032;
    public static final int more_fortune=0x7f07020e;
    public static final int tips_2=0x7f070254;
    public static final int summary_sleep_level_5=0x7f07024d;
    public static final int summary_sleep_level_2=0x7f07024a;
    public static final int tips_5_1=0x7f070259;
    public static final int RemaindSilentTips=0x7f0700eb;
    public static final int MsgbindSuccess=0x7f0700cd;
    public static final int more_help=0x7f07020f;
    public static final int MusicSetting=0x7f0700ce;
    public static final int summary_sport_0=0x7f07024e;
    public static final int ssdk_youdao=0x7f070060;
    public static final int dfu_transfer=0x7f0701d2;
    public static final int summary_sleep_level_3=0x7f07024b;
    public static final int CoinGeted=0x7f070073;
    public static final int summary_sleep_level_4=0x7f07024c;
    public static final int band_sleep_set=0x7f070182;
    public static final int gold_sport=0x7f0701e0;
    public static final int band_up_close=0x7f070189;
    public static final int Label_PasswordAgain_Error=0x7f0700aa;
    public static final int RemaindIdleAlertLabel=0x7f0700d2;
    public static final int unit_kg=0x7f07026f;
    public static final int ssdk_facebookmessenger=0x7f070015;
    public static final int SleepAvgTime=0x7f0700f7;
    public static final int tips_not_normal_mode=0x7f070262;
    public static final int CoinFri=0x7f070070;
    public static final int Label_BandLost=0x7f070094;
    public static final int TipsConfirmBind=0x7f07011f;
    public static final int data_wechat=0x7f0701a2;
    public static final int title_third_login=0x7f070263;
    public static final int more_aim=0x7f070209;
    public static final int RemaindInactiveLabel=0x7f0700d6;
    public static final int help_2_4=0x7f0701ec;
    public static final int RemaindIntervalOne=0x7f0700dd;
    public static final int Msg_BandNotFound=0x7f0700cb;
    public static final int alert_wait_sync=0x7f070152;
    public static final int week_repeat=0x7f070287;
    public static final int band_upgrade_bluetooth=0x7f070190;
    public static final int tips_6=0x7f07025a;
    public static final int band_up_notice2=0x7f07018b;
    public static final int MsgProccessing=0x7f0700c8;
    public static final int clear_cache_comfirm=0x7f070198;
    public static final int SportAvgStepLabel2=0x7f070109;
    public static final int SportSelectMonth=0x7f070112;
    public static final int Btn_PowerOff=0x7f070069;
    /**
     * Each dfu_status_ name with a _msg variant is followed directly by that variant, for example
     * dfu_status_aborted 0x01ba and dfu_status_aborted_msg 0x01bb. This field,
     * dfu_status_initializing at 0x01c5, has none, so dfu_status_starting follows at 0x01c6.
     */
    public static final int dfu_status_initializing=0x7f0701c5;
    public static final int Tips_disconnected=0x7f07012a;
    public static final int Title_BandLost=0x7f070134;
    /**
     * Similar names do not imply neighbouring values: app_name is 0x0155 in the main run, but this
     * field is 0x028e in the last run, between abc_toolbar_collapse_description at 0x028d and
     * app_style at 0x028f.
     */
    public static final int app_name1=0x7f07028e;
    public static final int Title_Upgrading=0x7f07013b;
    public static final int tips_1=0x7f070253;
    public static final int band_up_way=0x7f07018e;
    public static final int alarm_notice=0x7f07014d;
    public static final int CoinGainLabel1=0x7f070071;
    public static final int Label_DFUStatus=0x7f070099;
    public static final int band_up_left=0x7f07018a;
    public static final int alert_long_sit=0x7f07014e;
    public static final int Label_DFUStatusUploadingFibBand=0x7f0700a1;
    public static final int band_connect_finish=0x7f07016c;
    public static final int alert_notice=0x7f07014f;
    public static final int CoinGainLabel2=0x7f070072;
    public static final int help_3_3=0x7f0701f0;
    public static final int Label_CancelBandUpgrade=0x7f070097;
    public static final int Tips_whetherexit=0x7f070132;
    public static final int music_auto=0x7f070216;
    public static final int Label_LogoutMessage=0x7f0700a9;
    public static final int help_2_3=0x7f0701eb;
    public static final int ssdk_use_login_button=0x7f070052;
    public static final int SleepScoreLabel=0x7f070102;
    public static final int band_whole_day_heart_toggle=0x7f070193;
    public static final int Btn_JoinUs=0x7f070064;
    public static final int ssdk_weibo_upload_content=0x7f07005a;
    public static final int CoinShareFriend=0x7f07007b;
    public static final int ssdk_qq=0x7f070041;
    public static final int gold_own=0x7f0701de;
    public static final int dfu_alert_update=0x7f0701b2;
    public static final int Tips_download_finish=0x7f07012b;
    public static final int purpose_title=0x7f070236;
    public static final int more_title=0x7f070213;
    public static final int Title_FitBandUpgrade=0x7f070138;
    public static final int SleepEmptyLabel=0x7f0700fc;
    public static final int RemaindSun=0x7f0700f1;
    public static final int MsgbindFail=0x7f0700cc;
    public static final int Btn_OK=0x7f070068;
    public static final int band_connect_confirm=0x7f07016a;
    public static final int alert_sync=0x7f070150;
    public static final int help_3_1=0x7f0701ee;
    public static final int Label_Pwd=0x7f0700af;
    public static final int band_add=0x7f070156;
    public static final int help_4_3=0x7f0701f4;
    public static final int dfu_success_title=0x7f0701d1;
    public static final int Label_FitBandUnConnect=0x7f0700a7;
    public static final int band_add_f2_tips1=0x7f070158;
    public static final int Label_AppVersion=0x7f070091;
    public static final int gold_coin=0x7f0701dc;
    public static final int music_set=0x7f07021f;
    public static final int RemaindWen=0x7f0700f6;
    public static final int SportSelectDay=0x7f070111;
    public static final int dfu_alert_later=0x7f0701b0;
    public static final int clear_cache_tips=0x7f070199;
    public static final int pickerview_hours=0x7f07022d;
    public static final int more_no_nick=0x7f070211;
    public static final int user_info_register=0x7f070276;
    public static final int SleepScoreUnit=0x7f070103;
    public static final int Tips_validate_file_by_md5=0x7f070131;
    public static final int ssdk_shortmessage=0x7f07004b;
    public static final int Label_DFUStatusFinishing=0x7f07009d;
    public static final int SleepDurationLabel=0x7f0700fb;
    public static final int user_info_repassword=0x7f070277;
    public static final int ssdk_wechat_client_inavailable=0x7f070056;
    public static final int toast_regist_succ=0x7f07026b;
    public static final int SleepEmptytipLabel=0x7f0700fe;
    public static final int SportEmptyMovingLabel=0x7f07010d;
    public static final int band_connect_pass=0x7f07016d;
    /**
     * Within the uploading group the order is set by the first character that differs after the
     * shared prefix: dfu_status_uploading 0x01ca, then this field 0x01cb, dfu_status_uploading_msg
     * 0x01cc and dfu_status_uploading_part 0x01cd, since c, m and p sort in that order.
     */
    public static final int dfu_status_uploading_components_msg=0x7f0701cb;
    public static final int ssdk_wechat=0x7f070055;
    public static final int checkupdate_toast_network_error=0x7f070196;
    public static final int dfu_status_uploading_msg=0x7f0701cc;
    public static final int Tips_share_processing=0x7f07012e;
    public static final int CoinSleepEarly=0x7f07007e;
    public static final int Tips_upgrading=0x7f070130;
    public static final int SleepEmptyTimeLabel=0x7f0700fd;
    public static final int notification_dialog_btn1=0x7f070227;
    public static final int Label_UpgradeWarnning=0x7f0700b5;
    public static final int CoinSat=0x7f07007a;
    public static final int Menu_BandManage=0x7f0700bf;
    public static final int band_sleep_start=0x7f070183;
    public static final int CoinTotalLabel=0x7f070082;
    public static final int SportComplepteLabel=0x7f07010b;
    /**
     * This is the lowest value of the last run, 0x0289, one above year at 0x0288, which ends the
     * main run. Its uppercase S would sort among the main run's uppercase names, which again shows
     * the runs are numbered separately.
     */
    public static final int Share_TitleUrl=0x7f070289;
    public static final int allselected=0x7f070154;
    public static final int band_replace1=0x7f07017f;
    public static final int Menu_Music=0x7f0700c2;
    public static final int band_add_retry=0x7f07015e;
    public static final int notification_dialog_title=0x7f070229;
    public static final int SleepDream=0x7f0700fa;
    public static final int RemaindIntervalTwo=0x7f0700df;
    public static final int CoinSleepEnough=0x7f07007f;
    public static final int Label_Sync=0x7f0700b2;
    public static final int RemaindFri=0x7f0700d1;
    public static final int user_login_title=0x7f070278;
    public static final int allcancel=0x7f070153;
    public static final int data_notice=0x7f07019f;
    public static final int upgrade_app_info=0x7f070272;
    public static final int ssdk_website=0x7f070054;
    public static final int SportAnaerobic=0x7f070107;
    public static final int fitband_f2=0x7f070294;
    public static final int TargetMinLabel=0x7f07011e;
    public static final int RemaindIntervalFour=0x7f0700dc;
    public static final int gold_tips=0x7f0701e1;
    public static final int CoinSun=0x7f070080;
    public static final int nomusic=0x7f070225;
    public static final int user_info_femail=0x7f070273;
    public static final int band_correct_watch_success=0x7f070177;
    public static final int Tips_band_no_fitband_version_file=0x7f070128;
    public static final int main_exit=0x7f0701fb;
    public static final int dfu_load_title=0x7f0701b9;
    public static final int Title_Location=0x7f070139;
    public static final int SportSelectYear=0x7f070114;
    public static final int Tips_band_no_fitband_version=0x7f070127;
    public static final int SleepDeep=0x7f0700f8;
    public static final int band_upgrade_core=0x7f070191;
    public static final int CoinThu=0x7f070081;
    public static final int Menu_Activity=0x7f0700be;
    public static final int gold_week=0x7f0701e2;
    public static final int Label_FileSize=0x7f0700a5;
    /**
     * Names that all read as cancel are separate entries with separate numbers: this field is
     * 0x0195, Btn_Cancel 0x0062, ssdk_oks_cancel 0x0031 and pickerview_cancel 0x022b. Changing the
     * text behind one of them leaves the others as they are.
     */
    public static final int cancel=0x7f070195;
    public static final int RemaindSilentAlarmAlarm=0x7f0700e9;
    public static final int sharing=0x7f070245;
    public static final int RemaindSyncStatuLabel=0x7f0700f2;
    public static final int dfu_status_aborting=0x7f0701bc;
    public static final int dfu_fail_title=0x7f0701b3;
    public static final int SleepLight=0x7f070101;
    public static final int bbs_name=0x7f070194;
    public static final int Label_PowerOffFail=0x7f0700ac;
    public static final int RemaindIncomingCallAlert=0x7f0700db;
    public static final int SportWeekType=0x7f07011b;
    public static final int SportAerobic=0x7f070105;
    public static final int dfu_status_aborted=0x7f0701ba;
    public static final int CoinWeekStepLabel=0x7f070085;
    public static final int dfu_action_abort=0x7f0701ac;
    public static final int scan_music=0x7f07023a;
    public static final int ssdk_kakaostory_client_inavailable=0x7f070025;
    public static final int main_share_content=0x7f0701fc;
    public static final int SportAvgStepLabel1=0x7f070108;
    public static final int SportAerobicStepLabel=0x7f070106;
    public static final int Label_PowerOffWarnning=0x7f0700ae;
    public static final int RemaindSilentAlarmTitle=0x7f0700ea;
    public static final int Label_downloadCustom=0x7f0700b9;
    public static final int band_whole_day_heart_tips=0x7f070192;
    public static final int unknown_city=0x7f070270;
    public static final int dfu_alert_core=0x7f0701af;
    public static final int music_title=0x7f070221;
    public static final int SportTypeAthletic=0x7f070119;
    public static final int finish=0x7f0701db;
    public static final int femail_notice=0x7f0701da;
    public static final int RemaindMins=0x7f0700e0;
    public static final int band_sleep_text=0x7f070184;
    public static final int main_share_title=0x7f0701fd;
    public static final int Label_BluetoothConnectedTips=0x7f070095;
    public static final int main_deep_title=0x7f0701fa;
    public static final int Title_CancelBandUpgrade=0x7f070135;
    public static final int main_sleep=0x7f0701fe;
    public static final int Tips_nonetwork=0x7f07012d;
    public static final int music_longest=0x7f07021c;
    public static final int ssdk_facebook=0x7f070014;
    public static final int Btn_ScanAgain=0x7f07006d;
    public static final int Label_UpgradePrecess=0x7f0700b4;
    public static final int Label_BandFailed=0x7f070093;
    public static final int wechatmoments=0x7f070286;
    public static final int Menu_ExProject=0x7f0700c1;
    /**
     * The pickerview_ fields fill 0x022b to 0x0232 in name order (cancel, day, hours, minutes,
     * month, seconds, submit, year), so this field is entry 0x0232, or 562.
     */
    public static final int pickerview_year=0x7f070232;
    public static final int dfu_load_notice=0x7f0701b7;
    public static final int share=0x7f07023e;
    public static final int toast_username_null=0x7f07026c;
    public static final int dfu_load_content_pre=0x7f0701b5;
    public static final int dfu_alert_blue=0x7f0701ae;
    public static final int band_add_title=0x7f070165;
    public static final int purpose_sleep_content=0x7f070234;
    public static final int music_add=0x7f070215;
    public static final int clever_alarm=0x7f07019a;
    public static final int pickerview_month=0x7f07022f;
    public static final int sinaweibo=0x7f070246;
    public static final int Tips_share_success=0x7f07012f;
    public static final int share_other=0x7f070242;
    public static final int dfu_alert=0x7f0701ad;
    public static final int ssdk_douban=0x7f070010;
    public static final int Btn_SignUp=0x7f07006e;
    public static final int pickerview_seconds=0x7f070230;
    public static final int Label_DFUStatusWaitingFitBand=0x7f0700a2;
    public static final int SportTypeActivity=0x7f070118;
    public static final int main_deep=0x7f0701f9;
    public static final int toast_loading=0x7f070265;
    public static final int Label_CurrentBand=0x7f070098;
    public static final int band_bond_success=0x7f070167;
    public static final int RemaindIntervalThr=0x7f0700de;
    public static final int music_cancle=0x7f07021a;
    public static final int Menu_Weixin=0x7f0700c6;
    public static final int dfu_load_insertSD=0x7f0701b6;
    public static final int Btn_Previous=0x7f07006a;
    public static final int main_sleep_duraction=0x7f070200;
    public static final int TargetHourLabel=0x7f07011d;
    public static final int pickerview_submit=0x7f070231;
    public static final int help_3_2=0x7f0701ef;
    public static final int MsgUnbindSuccess=0x7f0700ca;
    public static final int main_sleep_deep=0x7f0701ff;
    public static final int Tips_aerobicStep=0x7f070120;
    public static final int Label_downloadStart=0x7f0700bb;
    public static final int dfu_alert_title=0x7f0701b1;
    public static final int dfu_upgrading=0x7f0701d4;
    public static final int main_sleep_title=0x7f070201;
    public static final int dfu_status_error_msg=0x7f0701c4;
    public static final int music_auto_str3=0x7f070219;
    public static final int dfu_status_validating=0x7f0701ce;
    public static final int ssdk_oks_share_failed=0x7f07003b;
    public static final int band_correct_watch_failure=0x7f070176;
    public static final int Label_downloadAll=0x7f0700b7;
    public static final int userinfo_birthday=0x7f07027a;
    /**
     * music_auto is 0x0216 and its numbered forms follow at once, str1 0x0217, this field
     * 0x0218... no, this field is str1 at 0x0217, then str2 0x0218 and str3 0x0219, before
     * music_cancle at 0x021a.
     */
    public static final int music_auto_str1=0x7f070217;
    public static final int dfu_status_connecting=0x7f0701bf;
    public static final int Title_DataDownload=0x7f070137;
    public static final int toast_password_null=0x7f070268;
    public static final int ssdk_renren=0x7f070044;
    public static final int menu_date_wrong=0x7f070206;
    public static final int insertSD=0x7f0701f7;
    public static final int main_tab_item_game=0x7f070202;
    public static final int music_auto_str2=0x7f070218;
    public static final int RemaindSat=0x7f0700e6;
    public static final int SportCaloriesLabel=0x7f07010a;
    public static final int Tips_noenoughpower=0x7f07012c;
    public static final int main_tab_item_sport=0x7f070205;
    public static final int userinfo_name=0x7f070280;
    public static final int main_tab_item_more=0x7f070204;
    public static final int ssdk_laiwang=0x7f070028;
    public static final int help_4_4=0x7f0701f5;
    public static final int dfu_status_switching_to_dfu_msg=0x7f0701c9;
    public static final int dfu_load_content=0x7f0701b4;
    public static final int ssdk_evernote=0x7f070013;
    public static final int dfu_status_starting_msg=0x7f0701c7;
    public static final int music_remove_title=0x7f07021e;
    public static final int pickerview_cancel=0x7f07022b;
    public static final int dfu_status_completed=0x7f0701bd;
    public static final int dfu_status_aborted_msg=0x7f0701bb;
    public static final int band_add_f1_tips1=0x7f070157;
    public static final int dfu_status_uploading_part=0x7f0701cd;
    public static final int pickerview_minutes=0x7f07022e;
    public static final int CoinShareSina=0x7f07007d;
    public static final int SportEmptytipLabel=0x7f07010f;
    public static final int dfu_status_completed_msg=0x7f0701be;
    public static final int ssdk_foursquare=0x7f070018;
    public static final int music_remove=0x7f07021d;
    public static final int ssdk_mingdao_share_content=0x7f07002f;
    public static final int dfu_status_uploading=0x7f0701ca;
    /**
     * An underscore at 0x5f sorts before any lowercase letter, so this name at 0x0019 comes just
     * before ssdk_googleplus at 0x001a, even though the latter is shorter.
     */
    public static final int ssdk_google_plus_client_inavailable=0x7f070019;
    public static final int ssdk_instapaper_pwd=0x7f070022;
    public static final int band_close_title=0x7f070168;
    public static final int pickerview_day=0x7f07022c;
    public static final int userinfo_female=0x7f07027c;
    public static final int SportStepLabel=0x7f070115;
    public static final int Label_DFUStatusReady=0x7f07009f;
    public static final int help_title=0x7f0701f6;
    public static final int ssdk_email=0x7f070012;
    public static final int Tips_apply_upgrade_proccessing=0x7f070125;
    public static final int dfu_status_starting=0x7f0701c6;
    public static final int ssdk_instagram_client_inavailable=0x7f07001c;
    public static final int ssdk_tencentweibo=0x7f07004f;
    public static final int ssdk_vkontakte=0x7f070053;
    public static final int userinfo_title=0x7f070282;
    public static final int SportTypeSedentary=0x7f07011a;
    public static final int band_add_success=0x7f07015f;
    public static final int delete__choice_title=0x7f0701a9;
    public static final int startpage_url=0x7f070299;
    public static final int ssdk_oks_cancel=0x7f070031;
    public static final int ssdk_pocket=0x7f070040;
    public static final int band_up_right=0x7f07018c;
    public static final int music_song=0x7f070220;
    public static final int ssdk_sohumicroblog=0x7f07004d;
    public static final int SportSelectWeek=0x7f070113;
    public static final int band_switchlight_text=0x7f070185;
    public static final int Menu_Notify=0x7f0700c3;
    /**
     * The CoinShare names follow their suffixes: CoinShareFriend 0x007b, this field 0x007c and
     * CoinShareSina 0x007d, with CoinSleepEarly next at 0x007e because a (0x61) sorts before l
     * (0x6c) in the fifth character.
     */
    public static final int CoinShareQQ=0x7f07007c;
    public static final int Menu_PowerOff=0x7f0700c4;
    public static final int main_tab_item_home=0x7f070203;
    public static final int Tips_apply_upgrade_proccessed=0x7f070123;
    public static final int dfu_status_validating_msg=0x7f0701cf;
    public static final int dfu_status_disconnecting=0x7f0701c1;
    public static final int ssdk_flickr=0x7f070017;
    public static final int cloud_sync_data=0x7f07019b;
    public static final int Label_Email=0x7f0700a3;
    public static final int userinfo_male=0x7f07027f;
    public static final int ssdk_dropbox=0x7f070011;
    public static final int detail=0x7f0701ab;
    public static final int dfu_status_switching_to_dfu=0x7f0701c8;
    public static final int Tips_apply_upgrade_proccessing_title=0x7f070126;
    public static final int help_4_1=0x7f0701f2;
    public static final int ssdk_laiwangmoments=0x7f07002a;
    public static final int Label_Password_Error=0x7f0700ab;
    public static final int ssdk_instapager_email_or_password_incorrect=0x7f07001d;
    public static final int CoinGoldTops=0x7f070075;
    public static final int Tips_apply_proccessing_title=0x7f070122;
    public static final int dfu_load_notice2=0x7f0701b8;
    public static final int band_add_notice2=0x7f07015b;
    public static final int band_switchlight_tips2=0x7f070187;
    public static final int help_2_2=0x7f0701ea;
    public static final int ssdk_instapaper_logining=0x7f070021;
    public static final int notification_dialog_btn2=0x7f070228;
    public static final int ssdk_oks_pull_to_refresh=0x7f070035;
    public static final int ssdk_pinterest=0x7f07003d;
    /**
     * This field has the ssdk_ prefix but is entry 0x0298 in the last run, not part of the ssdk_
     * run at 0x000d to 0x0060 that holds the other instapa names, such as
     * ssdk_instapager_email_or_password_incorrect at 0x001d. The prefix alone does not tell which
     * run a field falls in.
     */
    public static final int ssdk_instapager_login_html=0x7f070298;
    public static final int help_1_1=0x7f0701e3;
    public static final int userinfo_height=0x7f07027d;
    public static final int ssdk_neteasemicroblog=0x7f070030;
    public static final int ssdk_plurk=0x7f07003f;
    public static final int ssdk_share_to_facebook=0x7f070045;
    public static final int ssdk_tumblr=0x7f070050;
    public static final int band_add_notice1=0x7f07015a;
    public static final int userinfo_weight=0x7f070283;
    public static final int gold_go=0x7f0701dd;
    public static final int CoinGoodHabitLabel=0x7f070076;
    public static final int CoinWeekSleepLabel=0x7f070084;
    public static final int CoinWen=0x7f070086;
    public static final int HomeCalLabel=0x7f070087;
    public static final int HomeCoinGetLabel=0x7f070088;
    public static final int HomeCoinLabel=0x7f070089;
    public static final int HomeDeepSleepLabel=0x7f07008a;
    public static final int HomeShareLabel=0x7f07008b;
    public static final int HomeSleepLabel=0x7f07008c;
    public static final int HomeStepLabel=0x7f07008d;
    public static final int Label_DFUStatusFinished=0x7f07009c;
    public static final int Label_Email_Error=0x7f0700a4;
    public static final int Label_PowerOffSuccess=0x7f0700ad;
    public static final int Label_downloadAllHistory=0x7f0700b8;
    public static final int Label_downloadFail=0x7f0700ba;
    public static final int Label_downloadSuccess=0x7f0700bc;
    public static final int Menu_Setting=0x7f0700c5;
    /**
     * NO at 0x00cf sits between MusicSetting at 0x00ce and RemaindEndTimeLablel at 0x00d0, while
     * YES is far off at 0x0140, so paired names do not have related numbers.
     */
    public static final int NO=0x7f0700cf;
    public static final int RemaindIncoingCallTips=0x7f0700d7;
    public static final int RemaindIncoingCallTips2=0x7f0700d8;
    public static final int RemaindIncoingCallTips3=0x7f0700d9;
    public static final int RemaindIncoingCallTips4=0x7f0700da;
    public static final int RemaindNotificationAlert=0x7f0700e2;
    public static final int RemaindNotificationTips1=0x7f0700e3;
    public static final int RemaindNotificationTips2=0x7f0700e4;
    public static final int RemaindSetOK=0x7f0700e8;
    public static final int RemaindSmartTen=0x7f0700ed;
    public static final int SportTimeUnit=0x7f070117;
    public static final int SportYearType=0x7f07011c;
    public static final int Tips_apply_proccessing_desc=0x7f070121;
    public static final int Tips_apply_upgrade_proccessed_title=0x7f070124;
    public static final int Tips_band_no_upgrade=0x7f070129;
    public static final int Title_AppUpgrade=0x7f070133;
    public static final int Title_UpBtFinish=0x7f07013a;
    /**
     * The WeChatBuild fields take 0x013c to 0x013f in suffix order (HowToUse, QRcode, QRcodeFail,
     * QRcodeSuccess), just below YES at 0x0140.
     */
    public static final int WeChatBuildHowToUse=0x7f07013c;
    public static final int WeChatBuildQRcode=0x7f07013d;
    public static final int WeChatBuildQRcodeFail=0x7f07013e;
    public static final int WeChatBuildQRcodeSuccess=0x7f07013f;
    /**
     * Entry index 0 of the type: 0x7f070000 is the smallest value in the class, 2131165184. The
     * abc_ run spans 0x0000 to 0x000c; abc_action_bar_home_description_format, which would sort
     * right after this name, is instead 0x028a in the last run.
     */
    public static final int abc_action_bar_home_description=0x7f070000;
    public static final int abc_action_bar_home_description_format=0x7f07028a;
    public static final int abc_action_bar_home_subtitle_description_format=0x7f07028b;
    public static final int abc_action_bar_up_description=0x7f070001;
    public static final int abc_action_menu_overflow_description=0x7f070002;
    public static final int abc_action_mode_done=0x7f070003;
    public static final int abc_activity_chooser_view_see_all=0x7f070004;
    /**
     * This field is 0x0005 and abc_activity_chooser_view_see_all is 0x0004: at the thirteenth
     * character, _ (0x5f) sorts before c (0x63), so the underscored name comes first.
     */
    public static final int abc_activitychooserview_choose_application=0x7f070005;
    public static final int abc_search_hint=0x7f07028c;
    public static final int abc_searchview_description_clear=0x7f070006;
    public static final int abc_searchview_description_query=0x7f070007;
    public static final int abc_searchview_description_search=0x7f070008;
    public static final int abc_searchview_description_submit=0x7f070009;
    public static final int abc_searchview_description_voice=0x7f07000a;
    public static final int abc_shareactionprovider_share_with=0x7f07000b;
    public static final int abc_shareactionprovider_share_with_application=0x7f07000c;
    public static final int abc_toolbar_collapse_description=0x7f07028d;
    public static final int app_style=0x7f07028f;
    public static final int band_add_options_tips_1=0x7f07015c;
    public static final int band_add_options_title=0x7f07015d;
    public static final int band_add_tips1=0x7f070160;
    public static final int band_add_tips2=0x7f070161;
    public static final int band_add_tips3=0x7f070162;
    public static final int band_add_tips4=0x7f070163;
    public static final int band_add_tips5=0x7f070164;
    public static final int band_ble_invalid=0x7f070166;
    public static final int band_connect_fail=0x7f07016b;
    public static final int band_connect_repeat=0x7f07016e;
    public static final int band_connecting1=0x7f07016f;
    public static final int band_connecting2=0x7f070170;
    public static final int band_no_upgrade=0x7f07017b;
    public static final int band_replace=0x7f07017e;
    public static final int band_switchlight_tips=0x7f070186;
    public static final int band_sync_data=0x7f070188;
    public static final int band_up_text=0x7f07018d;
    /**
     * Entry 0x0290 in the last run, between app_style at 0x028f and core_type_code at 0x0291. The
     * name is used exactly as spelled, and callers have to match it exactly.
     */
    public static final int bluetoooth_type_code=0x7f070290;
    public static final int choose_city_str=0x7f070197;
    public static final int core_type_code=0x7f070291;
    public static final int delete__check_title=0x7f0701a8;
    public static final int dfu_status_connecting_msg=0x7f0701c0;
    public static final int dfu_status_disconnecting_msg=0x7f0701c2;
    public static final int dfu_status_error=0x7f0701c3;
    public static final int dfu_success_content=0x7f0701d0;
    public static final int dfu_unknown_name=0x7f0701d3;
    /**
     * The fitband_ fields run contiguously from 0x0293 to 0x0296 as f1, f2, this field f4, then
     * fc. The entry index follows the sort position of the name, not the digit in it, so f4 comes
     * directly after f2.
     */
    public static final int fitband_f4=0x7f070295;
    public static final int fitband_fc=0x7f070296;
    public static final int help_1_2=0x7f0701e4;
    public static final int help_1_3=0x7f0701e5;
    public static final int help_1_4=0x7f0701e6;
    public static final int help_1_5=0x7f0701e7;
    public static final int help_1_6=0x7f0701e8;
    public static final int help_4_2=0x7f0701f3;
    public static final int instruction=0x7f0701f8;
    public static final int password_notice=0x7f07022a;
    public static final int purpose_sleep_title=0x7f070235;
    /**
     * save is 0x0238 and save_success 0x0239, then scan_music 0x023a before scanned 0x023b,
     * because _ (0x5f) sorts before n (0x6e) at the fifth character.
     */
    public static final int save=0x7f070238;
    public static final int scanned=0x7f07023b;
    public static final int scanning=0x7f07023c;
    public static final int selectheadphoto=0x7f07023d;
    public static final int share_canceled=0x7f07023f;
    public static final int share_completed=0x7f070240;
    public static final int share_msg_str=0x7f070241;
    public static final int share_str=0x7f070243;
    public static final int share_to=0x7f070244;
    public static final int ssdk_alipay=0x7f07000d;
    public static final int ssdk_alipay_client_inavailable=0x7f07000e;
    public static final int ssdk_bluetooth=0x7f07000f;
    public static final int ssdk_facebookmessenger_client_inavailable=0x7f070016;
    public static final int ssdk_googleplus=0x7f07001a;
    public static final int ssdk_instagram=0x7f07001b;
    public static final int ssdk_instapaper=0x7f07001e;
    public static final int ssdk_instapaper_email=0x7f07001f;
    public static final int ssdk_instapaper_login=0x7f070020;
    public static final int ssdk_kakaostory=0x7f070024;
    public static final int ssdk_kakaotalk=0x7f070026;
    public static final int ssdk_kakaotalk_client_inavailable=0x7f070027;
    public static final int ssdk_laiwang_client_inavailable=0x7f070029;
    public static final int ssdk_line=0x7f07002b;
    public static final int ssdk_line_client_inavailable=0x7f07002c;
    public static final int ssdk_linkedin=0x7f07002d;
    public static final int ssdk_mingdao=0x7f07002e;
    public static final int ssdk_oks_contacts=0x7f070033;
    public static final int ssdk_oks_multi_share=0x7f070034;
    public static final int ssdk_oks_refreshing=0x7f070036;
    public static final int ssdk_oks_release_to_refresh=0x7f070037;
    public static final int ssdk_oks_share=0x7f070038;
    public static final int ssdk_oks_share_canceled=0x7f070039;
    public static final int ssdk_oks_share_completed=0x7f07003a;
    public static final int ssdk_oks_sharing=0x7f07003c;
    /**
     * This field is 0x003e, between ssdk_pinterest at 0x003d and ssdk_plurk at 0x003f, so the
     * client_inavailable variant sits directly after its shorter base name.
     */
    public static final int ssdk_pinterest_client_inavailable=0x7f07003e;
    public static final int ssdk_qq_client_inavailable=0x7f070042;
    public static final int ssdk_qzone=0x7f070043;
    public static final int ssdk_share_to_googleplus=0x7f070046;
    public static final int ssdk_share_to_mingdao=0x7f070047;
    public static final int ssdk_share_to_qq=0x7f070048;
    public static final int ssdk_share_to_qzone=0x7f070049;
    public static final int ssdk_share_to_qzone_default=0x7f07004a;
    public static final int ssdk_sinaweibo=0x7f07004c;
    public static final int ssdk_sohusuishenkan=0x7f07004e;
    public static final int ssdk_twitter=0x7f070051;
    public static final int ssdk_wechatfavorite=0x7f070057;
    public static final int ssdk_wechatmoments=0x7f070058;
    public static final int ssdk_weibo_oauth_regiseter=0x7f070059;
    public static final int ssdk_whatsapp=0x7f07005b;
    public static final int ssdk_whatsapp_client_inavailable=0x7f07005c;
    public static final int ssdk_yixin=0x7f07005d;
    public static final int ssdk_yixin_client_inavailable=0x7f07005e;
    public static final int ssdk_yixinmoments=0x7f07005f;
    public static final int startpage_better_self=0x7f070247;
    /**
     * Entry 0x029a in the last run, after startpage_url at 0x0299, while startpage_better_self is
     * in the main run at 0x0247. Names with the same start can still fall in different runs.
     */
    public static final int status_bar_notification_info_overflow=0x7f07029a;
    public static final int toast_email_invalid=0x7f070264;
    public static final int toast_password_invalid=0x7f070267;
    public static final int toast_reg_name_invalid=0x7f070269;
    public static final int toast_reg_word_invalid=0x7f07026a;
    /**
     * user_info_login is 0x0274, between user_info_femail at 0x0273 and user_info_password at
     * 0x0275. All user_info_ names come before user_login_title at 0x0278 (i sorts before l), and
     * that comes before userinfo_addnick at 0x0279 (_ sorts before i).
     */
    public static final int user_info_login=0x7f070274;
    public static final int user_info_password=0x7f070275;
    public static final int userinfo_addnick=0x7f070279;
    public static final int userinfo_email=0x7f07027b;
    public static final int userinfo_location=0x7f07027e;
    public static final int userinfo_sex=0x7f070281;
    public static final int username_notice=0x7f070284;
    /**
     * webView_path is 0x029b and webView_path_test 0x029c, with the shorter name first. An
     * identifier taken from another build's table may have no matching entry here, and
     * Resources.getString(int) then throws Resources.NotFoundException.
     */
    public static final int webView_path=0x7f07029b;
    /**
     * The highest value in the class: 0x7f07029c, entry 0x029c, or 668, which is 2131165852 as a
     * signed int. It is still well below Integer.MAX_VALUE, so adding a small offset to it does
     * not overflow, but an offset past the last entry has no string behind it.
     */
    public static final int webView_path_test=0x7f07029c;
}
