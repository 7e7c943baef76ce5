package com.melmevan.cloudphone;

public final class R {
    private R() {}

    public static final class anim {
        public static int left_in_activity = 2130772004;

        public static int left_out_activity = 2130772005;

        public static int right_in_activity = 2130772023;

        public static int right_out_activity = 2130772024;

        public static int shake_anim = 2130772025;

        public static int shake_interpolator = 2130772026;

        private anim() {}
    }

    public static final class attr {
        public static int app_name = 2130903097;

        public static int app_select = 2130903098;

        public static int bar_background = 2130903144;

        public static int bar_lefticon = 2130903153;

        public static int bar_lefticonVisible = 2130903154;

        public static int bar_lineVisible = 2130903158;

        public static int bar_rightbtn = 2130903167;

        public static int bar_righticon = 2130903168;

        public static int bar_righttwoicon = 2130903169;

        public static int bar_title = 2130903170;

        public static int cpf_backgroud = 2130903420;

        public static int cpf_image = 2130903421;

        public static int cpf_tint = 2130903422;

        public static int cpf_title = 2130903423;

        public static int dt_icon = 2130903499;

        public static int dt_iconHeight = 2130903500;

        public static int dt_iconMargin = 2130903501;

        public static int dt_iconPosition = 2130903502;

        public static int dt_iconWidth = 2130903503;

        public static int dt_text = 2130903504;

        public static int dt_textColor = 2130903505;

        public static int dt_textSize = 2130903506;

        public static int ptl_pay_check = 2130904080;

        public static int ptl_pay_icon = 2130904081;

        public static int ptl_pay_is_group = 2130904082;

        public static int ptl_pay_name = 2130904083;

        public static int sb_background = 2130904112;

        public static int sb_border_width = 2130904113;

        public static int sb_button_color = 2130904114;

        public static int sb_checked = 2130904115;

        public static int sb_checked_color = 2130904116;

        public static int sb_checkedbutton_color = 2130904117;

        public static int sb_checkline_color = 2130904118;

        public static int sb_checkline_width = 2130904119;

        public static int sb_effect_duration = 2130904120;

        public static int sb_enable_effect = 2130904121;

        public static int sb_shadow_color = 2130904122;

        public static int sb_shadow_effect = 2130904123;

        public static int sb_shadow_offset = 2130904124;

        public static int sb_shadow_radius = 2130904125;

        public static int sb_show_indicator = 2130904126;

        public static int sb_uncheck_color = 2130904127;

        public static int sb_uncheckbutton_color = 2130904128;

        public static int sb_uncheckcircle_color = 2130904129;

        public static int sb_uncheckcircle_radius = 2130904130;

        public static int sb_uncheckcircle_width = 2130904131;

        private attr() {}
    }

    public static final class color {
        public static int common_accent_color = 2131034178;

        public static int common_background_color = 2131034179;

        public static int common_button_disable_color = 2131034180;

        public static int common_button_pressed_color = 2131034181;

        public static int common_cancel_text_color = 2131034182;

        public static int common_confirm_text_color = 2131034183;

        public static int common_dialog_balck_background_color = 2131034184;

        public static int common_func_button_color = 2131034185;

        public static int common_gray_button_pressed_color = 2131034186;

        public static int common_gray_text_color = 2131034187;

        public static int common_green_color = 2131034188;

        public static int common_icon_color = 2131034189;

        public static int common_light_gray_text_color = 2131034190;

        public static int common_light_text_color = 2131034191;

        public static int common_line_color = 2131034192;

        public static int common_orange_color = 2131034193;

        public static int common_overlay_color = 2131034194;

        public static int common_primary_color = 2131034195;

        public static int common_primary_dark_color = 2131034196;

        public static int common_purple_color = 2131034197;

        public static int common_red_color = 2131034198;

        public static int common_text_color = 2131034199;

        public static int common_text_hint_color = 2131034200;

        public static int common_window_background_color = 2131034201;

        private color() {}
    }

    public static final class dimen {
        public static int button_circle_size = 2131099730;

        public static int button_corner_size = 2131099731;

        public static int button_corner_size_24 = 2131099732;

        public static int dialog_ui_round_size = 2131099793;

        public static int header_height = 2131100184;

        public static int line_size = 2131100195;

        public static int vertical_line_size = 2131100900;

        private dimen() {}
    }

    public static final class drawable {
        public static int app_icon_circle = 2131165304;

        public static int app_icon_large_circle = 2131165305;

        public static int app_icon_test = 2131165306;

        public static int app_large_icon = 2131165307;

        public static int app_small_icon = 2131165308;

        public static int arrows_left_ic = 2131165309;

        public static int arrows_right_white = 2131165310;

        public static int bg_corner12_stroke_white = 2131165313;

        public static int bg_corner_black20 = 2131165314;

        public static int bg_corner_gray = 2131165315;

        public static int bg_corner_purple = 2131165316;

        public static int bg_corner_red = 2131165317;

        public static int bg_corner_stroke_dark = 2131165318;

        public static int bg_corner_stroke_white = 2131165319;

        public static int bg_corner_white = 2131165320;

        public static int bg_corner_yellow = 2131165321;

        public static int bg_gradient_purple_corner = 2131165322;

        public static int bg_gradient_transparent_corner = 2131165323;

        public static int bg_gradient_yellow_corner = 2131165324;

        public static int bg_radius_66_transparent = 2131165325;

        public static int bg_radius_dark_white = 2131165326;

        public static int bg_transparent = 2131165327;

        public static int black_control = 2131165328;

        public static int black_indicator = 2131165329;

        public static int button_circle_selector = 2131165338;

        public static int button_corner_selector = 2131165339;

        public static int button_gray_circle_selector = 2131165340;

        public static int button_gray_color_selector = 2131165341;

        public static int button_orange_circle_selector = 2131165342;

        public static int button_rect_selector = 2131165343;

        public static int charge_bg_ic = 2131165344;

        public static int charge_kefu_ic = 2131165345;

        public static int checkbox_app_checked_ic = 2131165346;

        public static int checkbox_app_disable_ic = 2131165347;

        public static int checkbox_app_selector = 2131165348;

        public static int checkbox_checked_ic = 2131165349;

        public static int checkbox_disable_ic = 2131165350;

        public static int checkbox_selector = 2131165351;

        public static int chip_app_select_ic = 2131165352;

        public static int chip_app_unselect_ic = 2131165353;

        public static int comment1_ic = 2131165354;

        public static int comment2_ic = 2131165355;

        public static int comment3_ic = 2131165356;

        public static int comment4_ic = 2131165357;

        public static int comment5_ic = 2131165358;

        public static int control_back_activity = 2131165359;

        public static int control_btn_app_ic = 2131165360;

        public static int control_btn_back = 2131165361;

        public static int control_btn_clear_ic = 2131165362;

        public static int control_btn_file_ic = 2131165363;

        public static int control_btn_help_ic = 2131165364;

        public static int control_btn_home = 2131165365;

        public static int control_btn_restart_ic = 2131165366;

        public static int control_btn_shake_ic = 2131165367;

        public static int control_btn_shot_ic = 2131165368;

        public static int control_btn_task = 2131165369;

        public static int control_btn_uninstall_ic = 2131165370;

        public static int control_edit_name = 2131165371;

        public static int control_signal = 2131165372;

        public static int countdown_color_selector = 2131165373;

        public static int countdown_selector = 2131165374;

        public static int cp_cloud_newer_ic = 2131165375;

        public static int cp_dead_time_beel = 2131165376;

        public static int cp_edit_name = 2131165377;

        public static int cp_file_app_install = 2131165378;

        public static int cp_file_app_uninstall = 2131165379;

        public static int cp_file_cancel = 2131165380;

        public static int cp_file_file_select_ic = 2131165381;

        public static int cp_file_file_upload = 2131165382;

        public static int cp_file_manage_ic = 2131165383;

        public static int cp_file_manage_indicator = 2131165384;

        public static int cp_file_upload_ic = 2131165385;

        public static int cp_install_app_empty_ic = 2131165386;

        public static int cp_loading = 2131165387;

        public static int cp_phone_more = 2131165388;

        public static int cp_select_phone = 2131165389;

        public static int cpf_search_ic = 2131165390;

        public static int dark_dialog_collapse_ic = 2131165391;

        public static int dark_title_item_ic = 2131165392;

        public static int default_apk_ic = 2131165393;

        public static int default_header = 2131165394;

        public static int dialog_input_bg = 2131165400;

        public static int edittext_corner_gray = 2131165402;

        public static int empty_phone_ic = 2131165403;

        public static int file_selected_bg = 2131165404;

        public static int gray_add_ic = 2131165405;

        public static int gray_indicator = 2131165406;

        public static int guide_1_bg = 2131165407;

        public static int guide_2_bg = 2131165408;

        public static int guide_3_bg = 2131165409;

        public static int help_edit_ic = 2131165410;

        public static int help_intro_ic = 2131165411;

        public static int help_kefu_ic = 2131165412;

        public static int home_found_off_ic = 2131165413;

        public static int home_found_on_ic = 2131165414;

        public static int home_found_selector = 2131165415;

        public static int home_home_off_ic = 2131165416;

        public static int home_home_on_ic = 2131165417;

        public static int home_home_selector = 2131165418;

        public static int home_me_off_ic = 2131165419;

        public static int home_me_on_ic = 2131165420;

        public static int home_me_selector = 2131165421;

        public static int home_message_off_ic = 2131165422;

        public static int home_message_on_ic = 2131165423;

        public static int home_message_selector = 2131165424;

        public static int home_search_bar_gray_bg = 2131165425;

        public static int home_search_bar_transparent_bg = 2131165426;

        public static int ic_file_default = 2131165430;

        public static int ic_launcher_background = 2131165432;

        public static int ic_launcher_foreground = 2131165433;

        public static int ic_question = 2131165441;

        public static int image_error_ic = 2131165443;

        public static int image_loading_ic = 2131165444;

        public static int indicator_bottom_dialog = 2131165445;

        public static int info_ic = 2131165446;

        public static int input_phone_ic = 2131165448;

        public static int login_phone_input_ic = 2131165449;

        public static int login_qq_ic = 2131165450;

        public static int login_wechat_ic = 2131165451;

        public static int mine_cp_group_ic = 2131165486;

        public static int mine_cp_restart_ic = 2131165487;

        public static int mine_cp_restore_ic = 2131165488;

        public static int mine_cp_setting_ic = 2131165489;

        public static int mine_device_ic = 2131165490;

        public static int mine_group_add_ic = 2131165491;

        public static int mine_item_about_ic = 2131165492;

        public static int mine_item_comment_ic = 2131165493;

        public static int mine_item_indicator = 2131165494;

        public static int mine_item_share_ic = 2131165495;

        public static int mine_item_update_ic = 2131165496;

        public static int mine_notify_ic = 2131165497;

        public static int more_control = 2131165498;

        public static int newer_ic = 2131165537;

        public static int pay_ali_ic = 2131165552;

        public static int pay_minus_ic = 2131165553;

        public static int pay_plus_ic = 2131165554;

        public static int pay_wechat_ic = 2131165555;

        public static int progress_gradient_bg = 2131165556;

        public static int reboot_ic = 2131165560;

        public static int search_ic = 2131165561;

        public static int share_ic = 2131165562;

        public static int status_empty_ic = 2131165565;

        public static int status_error_ic = 2131165566;

        public static int status_network_ic = 2131165567;

        public static int status_order_ic = 2131165568;

        public static int tips_error_ic = 2131165570;

        public static int tips_finish_ic = 2131165571;

        public static int tips_warning_ic = 2131165572;

        public static int transparent_selector = 2131165575;

        public static int user_copy_ic = 2131165592;

        public static int user_phone_ic = 2131165593;

        public static int user_qq_ic = 2131165594;

        public static int user_wechat_ic = 2131165595;

        public static int white_indicator = 2131165597;

        private drawable() {}
    }

    public static final class id {
        public static int about_func = 2131230753;

        public static int about_privacy = 2131230754;

        public static int about_team = 2131230755;

        public static int about_user = 2131230756;

        public static int add_amount = 2131230815;

        public static int app_version = 2131230826;

        public static int back_btn = 2131230835;

        public static int bar = 2131230836;

        public static int bar_about = 2131230837;

        public static int bar_bottombtn = 2131230838;

        public static int bar_change_phone = 2131230839;

        public static int bar_choose = 2131230840;

        public static int bar_choose_rent = 2131230841;

        public static int bar_comment = 2131230842;

        public static int bar_dead_time = 2131230843;

        public static int bar_density = 2131230844;

        public static int bar_file = 2131230845;

        public static int bar_header = 2131230846;

        public static int bar_kefu = 2131230847;

        public static int bar_keyboard = 2131230848;

        public static int bar_logout = 2131230849;

        public static int bar_nickname = 2131230850;

        public static int bar_own_install = 2131230851;

        public static int bar_phone = 2131230852;

        public static int bar_pwd = 2131230853;

        public static int bar_qq = 2131230854;

        public static int bar_quiet = 2131230855;

        public static int bar_share = 2131230856;

        public static int bar_type = 2131230857;

        public static int bar_update = 2131230858;

        public static int bar_userid = 2131230859;

        public static int bar_voice = 2131230860;

        public static int bar_wechat = 2131230861;

        public static int btn_check_continue = 2131230873;

        public static int btn_commit = 2131230874;

        public static int btn_confirm = 2131230875;

        public static int btn_continue = 2131230876;

        public static int btn_control = 2131230877;

        public static int btn_func = 2131230878;

        public static int btn_guide_complete = 2131230879;

        public static int btn_kefu = 2131230880;

        public static int btn_login_commit = 2131230881;

        public static int btn_more = 2131230882;

        public static int btn_pay = 2131230883;

        public static int btn_pay_commit = 2131230884;

        public static int btn_right = 2131230885;

        public static int btn_save_cloud = 2131230886;

        public static int btn_save_local = 2131230887;

        public static int cb_agree = 2131230894;

        public static int cb_delete = 2131230895;

        public static int cb_select = 2131230896;

        public static int chip_app = 2131230908;

        public static int cl_cloudphone = 2131230911;

        public static int cl_device = 2131230912;

        public static int cl_group = 2131230913;

        public static int cl_phone = 2131230914;

        public static int cpf_app_install = 2131230937;

        public static int cpf_file_uninstall = 2131230938;

        public static int cpf_file_upload = 2131230939;

        public static int cv_guide_indicator = 2131230945;

        public static int cv_phone = 2131230946;

        public static int cv_phone_reset_countdown = 2131230947;

        public static int delete_amount = 2131230954;

        public static int divider = 2131230970;

        public static int dl_crash_drawer = 2131230971;

        public static int dsv_cloudphone = 2131230982;

        public static int et_first = 2131230997;

        public static int et_phone = 2131230998;

        public static int et_phone_credit = 2131230999;

        public static int et_second = 2131231000;

        public static int fl_user_unlogin = 2131231015;

        public static int fragment_help = 2131231022;

        public static int group_manage = 2131231032;

        public static int group_setting = 2131231033;

        public static int hl_browser_hint = 2131231041;

        public static int image = 2131231052;

        public static int iv_add_group = 2131231066;

        public static int iv_app = 2131231067;

        public static int iv_app_install = 2131231068;

        public static int iv_back = 2131231069;

        public static int iv_cancel = 2131231070;

        public static int iv_crash_info = 2131231071;

        public static int iv_crash_restart = 2131231072;

        public static int iv_crash_share = 2131231073;

        public static int iv_delete_apk = 2131231074;

        public static int iv_device = 2131231075;

        public static int iv_edit = 2131231076;

        public static int iv_empty = 2131231077;

        public static int iv_file_title = 2131231078;

        public static int iv_guide_bg = 2131231079;

        public static int iv_header = 2131231080;

        public static int iv_home = 2131231081;

        public static int iv_home_navigation_icon = 2131231082;

        public static int iv_ic = 2131231083;

        public static int iv_icon = 2131231084;

        public static int iv_indicator = 2131231085;

        public static int iv_login_logo = 2131231086;

        public static int iv_login_qq = 2131231087;

        public static int iv_login_wechat = 2131231088;

        public static int iv_notify = 2131231089;

        public static int iv_question = 2131231090;

        public static int iv_screen = 2131231091;

        public static int iv_select = 2131231092;

        public static int iv_signal = 2131231093;

        public static int iv_status_icon = 2131231094;

        public static int iv_status_retry = 2131231095;

        public static int iv_status_text = 2131231096;

        public static int iv_task = 2131231098;

        public static int iv_tips_icon = 2131231099;

        public static int left_icon = 2131231106;

        public static int ll_apk_operator = 2131231115;

        public static int ll_container = 2131231116;

        public static int ll_continue = 2131231117;

        public static int ll_controller_bar = 2131231118;

        public static int ll_cpu = 2131231119;

        public static int ll_crash_bar = 2131231120;

        public static int ll_crash_info = 2131231121;

        public static int ll_dead_time = 2131231122;

        public static int ll_device_func = 2131231123;

        public static int ll_empty = 2131231124;

        public static int ll_empty_view = 2131231125;

        public static int ll_group = 2131231126;

        public static int ll_login_body = 2131231127;

        public static int ll_login_other = 2131231128;

        public static int ll_memory = 2131231129;

        public static int ll_operator = 2131231130;

        public static int ll_phone_controller = 2131231131;

        public static int ll_phone_info = 2131231132;

        public static int ll_phone_voice = 2131231133;

        public static int ll_plan = 2131231134;

        public static int ll_restart = 2131231135;

        public static int ll_restore = 2131231136;

        public static int ll_setting = 2131231137;

        public static int ll_storage = 2131231138;

        public static int ll_system = 2131231139;

        public static int ll_ui_container = 2131231141;

        public static int mine_header_cl = 2131231198;

        public static int more_btn = 2131231207;

        public static int overlay = 2131231276;

        public static int pay_ali = 2131231287;

        public static int pay_select = 2131231288;

        public static int pay_wechat = 2131231289;

        public static int pb_browser_progress = 2131231290;

        public static int phone_restart = 2131231293;

        public static int phone_restore = 2131231294;

        public static int progress = 2131231300;

        public static int remoteView = 2131231309;

        public static int right_icon = 2131231316;

        public static int right_two_icon = 2131231318;

        public static int rv_app_list = 2131231326;

        public static int rv_control = 2131231327;

        public static int rv_cp = 2131231328;

        public static int rv_file_list = 2131231329;

        public static int rv_group_list = 2131231330;

        public static int rv_home_navigation = 2131231331;

        public static int rv_order = 2131231332;

        public static int rv_question = 2131231333;

        public static int rv_rent_time = 2131231334;

        public static int rv_storage = 2131231335;

        public static int rv_system_msg = 2131231336;

        public static int sb_bottombtn = 2131231341;

        public static int sb_keyboard = 2131231342;

        public static int sb_quiet = 2131231343;

        public static int sl_browser_refresh = 2131231373;

        public static int sl_rent_type = 2131231374;

        public static int sll_container = 2131231376;

        public static int sll_upload = 2131231377;

        public static int stv_number = 2131231417;

        public static int stv_pay_tint = 2131231418;

        public static int tab_group = 2131231424;

        public static int title = 2131231455;

        public static int tv_add_phone = 2131231470;

        public static int tv_app = 2131231471;

        public static int tv_app_install = 2131231472;

        public static int tv_app_install_tint = 2131231473;

        public static int tv_app_size = 2131231474;

        public static int tv_app_update = 2131231475;

        public static int tv_app_version = 2131231476;

        public static int tv_cloud_title = 2131231477;

        public static int tv_comment_1 = 2131231478;

        public static int tv_comment_2 = 2131231479;

        public static int tv_comment_3 = 2131231480;

        public static int tv_comment_4 = 2131231481;

        public static int tv_comment_5 = 2131231482;

        public static int tv_common_question = 2131231483;

        public static int tv_contact = 2131231484;

        public static int tv_content = 2131231485;

        public static int tv_cp_id = 2131231486;

        public static int tv_cp_name = 2131231487;

        public static int tv_cpu = 2131231488;

        public static int tv_cpu_tint = 2131231489;

        public static int tv_crash_info = 2131231490;

        public static int tv_crash_message = 2131231491;

        public static int tv_crash_title = 2131231492;

        public static int tv_current = 2131231493;

        public static int tv_dead_time = 2131231494;

        public static int tv_delete = 2131231495;

        public static int tv_density_type = 2131231496;

        public static int tv_device_num = 2131231497;

        public static int tv_edit = 2131231498;

        public static int tv_empty = 2131231499;

        public static int tv_file_title = 2131231500;

        public static int tv_group = 2131231501;

        public static int tv_guide_content = 2131231502;

        public static int tv_guide_title = 2131231503;

        public static int tv_home_navigation_title = 2131231504;

        public static int tv_hour = 2131231505;

        public static int tv_info = 2131231506;

        public static int tv_input_message = 2131231507;

        public static int tv_memory = 2131231508;

        public static int tv_memory_tint = 2131231509;

        public static int tv_message_message = 2131231510;

        public static int tv_my_device = 2131231511;

        public static int tv_name = 2131231512;

        public static int tv_new_login = 2131231513;

        public static int tv_notify_num = 2131231514;

        public static int tv_number = 2131231515;

        public static int tv_order = 2131231516;

        public static int tv_order_money = 2131231517;

        public static int tv_order_name = 2131231518;

        public static int tv_order_num = 2131231519;

        public static int tv_order_time = 2131231520;

        public static int tv_order_total_money = 2131231521;

        public static int tv_pay = 2131231522;

        public static int tv_pay_type = 2131231523;

        public static int tv_phone_bind = 2131231524;

        public static int tv_phone_func = 2131231525;

        public static int tv_phone_name = 2131231526;

        public static int tv_phone_num = 2131231527;

        public static int tv_phone_number = 2131231528;

        public static int tv_phone_number_tint = 2131231529;

        public static int tv_privacy_tint = 2131231530;

        public static int tv_progress = 2131231531;

        public static int tv_qq_bind = 2131231533;

        public static int tv_question_content = 2131231534;

        public static int tv_question_title = 2131231535;

        public static int tv_rent_amount = 2131231536;

        public static int tv_rent_money = 2131231537;

        public static int tv_rent_type = 2131231538;

        public static int tv_right_btn = 2131231539;

        public static int tv_samll = 2131231540;

        public static int tv_signal = 2131231541;

        public static int tv_status = 2131231542;

        public static int tv_storage = 2131231543;

        public static int tv_storage_max_sized = 2131231544;

        public static int tv_storage_sized = 2131231545;

        public static int tv_storage_tint = 2131231546;

        public static int tv_store = 2131231547;

        public static int tv_system = 2131231548;

        public static int tv_system_tint = 2131231549;

        public static int tv_time = 2131231551;

        public static int tv_tint = 2131231552;

        public static int tv_tint1 = 2131231553;

        public static int tv_tint2 = 2131231554;

        public static int tv_tips_message = 2131231555;

        public static int tv_title = 2131231556;

        public static int tv_ui_cancel = 2131231557;

        public static int tv_ui_confirm = 2131231558;

        public static int tv_ui_title = 2131231559;

        public static int tv_version = 2131231560;

        public static int tv_wait_message = 2131231561;

        public static int tv_wechat_bind = 2131231562;

        public static int v_ui_line = 2131231587;

        public static int vip_know = 2131231596;

        public static int voice_down = 2131231599;

        public static int voice_up = 2131231600;

        public static int vp_guide_pager = 2131231601;

        public static int vp_home_pager = 2131231602;

        public static int wv_browser_view = 2131231614;

        private id() {}
    }

    public static final class integer {
        public static int activity_anim_duration = 2131296258;

        public static int sms_code_length = 2131296325;

        private integer() {}
    }

    public static final class layout {
        public static int activity_about = 2131427356;

        public static int activity_advise = 2131427357;

        public static int activity_app_install = 2131427358;

        public static int activity_charge = 2131427359;

        public static int activity_cloud_phone_manage = 2131427360;

        public static int activity_cloud_phone_setting = 2131427361;

        public static int activity_cloud_storage = 2131427362;

        public static int activity_continues_dead_time = 2131427363;

        public static int activity_controller = 2131427364;

        public static int activity_crash = 2131427365;

        public static int activity_file_manage = 2131427366;

        public static int activity_group_manage = 2131427367;

        public static int activity_help = 2131427368;

        public static int activity_home = 2131427369;

        public static int activity_main = 2131427370;

        public static int activity_order = 2131427371;

        public static int activity_question = 2131427372;

        public static int activity_screen_shot = 2131427373;

        public static int activity_splash = 2131427374;

        public static int activity_system_message = 2131427375;

        public static int activity_user = 2131427376;

        public static int bottom_input_dialog = 2131427377;

        public static int browser_activity = 2131427378;

        public static int chip_app_info = 2131427380;

        public static int comment_dialog = 2131427381;

        public static int common_black_bottom_dialog = 2131427382;

        public static int common_bottom_dialog = 2131427383;

        public static int continue_dialog = 2131427384;

        public static int control_dialog = 2131427385;

        public static int cp_file_manage_layout = 2131427386;

        public static int fragment_cloud_phone = 2131427404;

        public static int fragment_cloud_storage = 2131427405;

        public static int fragment_cp_app = 2131427406;

        public static int fragment_help = 2131427407;

        public static int fragment_mine = 2131427408;

        public static int guide_activity = 2131427409;

        public static int guide_item = 2131427410;

        public static int header_title = 2131427411;

        public static int home_navigation_item = 2131427412;

        public static int info_dialog = 2131427413;

        public static int input_dialog = 2131427414;

        public static int item_app_chip = 2131427415;

        public static int item_app_list = 2131427416;

        public static int item_balck_cloudphone_info = 2131427417;

        public static int item_black_cloudphone_group_title = 2131427418;

        public static int item_choose_type_dialog = 2131427419;

        public static int item_cloudphone = 2131427420;

        public static int item_cloudphone_group_title = 2131427421;

        public static int item_cloudphone_info = 2131427422;

        public static int item_cloudphone_storage = 2131427423;

        public static int item_common_question = 2131427424;

        public static int item_control_pad = 2131427425;

        public static int item_density_dialog = 2131427426;

        public static int item_filemanage = 2131427427;

        public static int item_group_manage = 2131427428;

        public static int item_order = 2131427429;

        public static int item_rent_dialog = 2131427430;

        public static int item_system_message = 2131427431;

        public static int login_activity = 2131427438;

        public static int message_dialog = 2131427470;

        public static int newer_dialog = 2131427503;

        public static int pay_dialog = 2131427519;

        public static int pay_type_layout = 2131427520;

        public static int privacy_dialog = 2131427521;

        public static int tips_dialog = 2131427530;

        public static int ui_dialog = 2131427531;

        public static int upload_file_type_dialog = 2131427534;

        public static int wait_dialog = 2131427536;

        public static int widget_status_layout = 2131427537;

        private layout() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;

        private mipmap() {}
    }

    public static final class raw {
        public static int loading = 2131689472;

        public static int progress = 2131689473;

        public static int province = 2131689474;

        public static int welcome = 2131689475;

        private raw() {}
    }

    public static final class string {
        public static int about_func = 2131755035;

        public static int about_privacy = 2131755036;

        public static int about_team = 2131755037;

        public static int about_title = 2131755038;

        public static int about_user = 2131755039;

        public static int advise_commit = 2131755040;

        public static int advise_contact_tint = 2131755041;

        public static int advise_content_tint = 2131755042;

        public static int advise_tint = 2131755043;

        public static int advise_title = 2131755044;

        public static int app_name = 2131755046;

        public static int common_cancel = 2131755064;

        public static int common_cancel_select = 2131755065;

        public static int common_code_error_hint = 2131755066;

        public static int common_code_input_hint = 2131755067;

        public static int common_code_send = 2131755068;

        public static int common_code_send_hint = 2131755069;

        public static int common_comment = 2131755070;

        public static int common_company = 2131755071;

        public static int common_confirm = 2131755072;

        public static int common_crash_hint = 2131755073;

        public static int common_day = 2131755074;

        public static int common_delete = 2131755075;

        public static int common_edit = 2131755076;

        public static int common_empty = 2131755077;

        public static int common_hour = 2131755078;

        public static int common_install = 2131755079;

        public static int common_known = 2131755080;

        public static int common_loading = 2131755081;

        public static int common_manage = 2131755082;

        public static int common_minute = 2131755083;

        public static int common_month = 2131755084;

        public static int common_network_error = 2131755085;

        public static int common_network_hint = 2131755086;

        public static int common_no_more_data = 2131755087;

        public static int common_no_update_app = 2131755088;

        public static int common_password_input_error = 2131755089;

        public static int common_password_input_unlike = 2131755090;

        public static int common_permission_activity_recognition = 2131755091;

        public static int common_permission_alert = 2131755092;

        public static int common_permission_calendar = 2131755093;

        public static int common_permission_call_log = 2131755094;

        public static int common_permission_camera = 2131755095;

        public static int common_permission_contacts = 2131755096;

        public static int common_permission_fail_1 = 2131755097;

        public static int common_permission_fail_2 = 2131755098;

        public static int common_permission_fail_3 = 2131755099;

        public static int common_permission_fail_4 = 2131755100;

        public static int common_permission_goto = 2131755101;

        public static int common_permission_install = 2131755102;

        public static int common_permission_location = 2131755103;

        public static int common_permission_location_background = 2131755104;

        public static int common_permission_microphone = 2131755105;

        public static int common_permission_notification = 2131755106;

        public static int common_permission_phone = 2131755107;

        public static int common_permission_sensors = 2131755108;

        public static int common_permission_setting = 2131755109;

        public static int common_permission_sms = 2131755110;

        public static int common_permission_storage = 2131755111;

        public static int common_permission_window = 2131755112;

        public static int common_phone_input_error = 2131755113;

        public static int common_phone_input_hint = 2131755114;

        public static int common_privacy_cancel = 2131755115;

        public static int common_privacy_cancel_tint = 2131755116;

        public static int common_privacy_confirm = 2131755117;

        public static int common_privacy_continue = 2131755118;

        public static int common_privacy_exit = 2131755119;

        public static int common_privacy_second_message = 2131755120;

        public static int common_privacy_second_title = 2131755121;

        public static int common_privacy_tint = 2131755122;

        public static int common_privacy_title = 2131755123;

        public static int common_refreshed = 2131755124;

        public static int common_refreshing = 2131755125;

        public static int common_second = 2131755126;

        public static int common_select_all = 2131755127;

        public static int common_step_commit = 2131755128;

        public static int common_step_complete = 2131755129;

        public static int common_step_next = 2131755130;

        public static int common_system_tint = 2131755131;

        public static int common_transmit = 2131755132;

        public static int common_uninstall = 2131755133;

        public static int common_unknown_error = 2131755134;

        public static int common_unlogin = 2131755135;

        public static int common_update_app = 2131755136;

        public static int common_video_error_not_support = 2131755137;

        public static int common_video_error_supplement = 2131755138;

        public static int common_video_error_unknown = 2131755139;

        public static int common_web_call_phone_allow = 2131755140;

        public static int common_web_call_phone_reject = 2131755141;

        public static int common_web_call_phone_title = 2131755142;

        public static int common_web_location_permission_allow = 2131755143;

        public static int common_web_location_permission_reject = 2131755144;

        public static int common_web_location_permission_title = 2131755145;

        public static int common_web_ssl_error_allow = 2131755146;

        public static int common_web_ssl_error_reject = 2131755147;

        public static int common_web_ssl_error_title = 2131755148;

        public static int common_year = 2131755149;

        public static int control_btn_app_install = 2131755150;

        public static int control_btn_app_uninstall = 2131755151;

        public static int control_btn_clear_task = 2131755152;

        public static int control_btn_file_manager = 2131755153;

        public static int control_btn_help = 2131755154;

        public static int control_btn_restart = 2131755155;

        public static int control_btn_screenshot = 2131755156;

        public static int control_btn_shake = 2131755157;

        public static int control_change_phone = 2131755158;

        public static int control_current_phone = 2131755159;

        public static int control_density = 2131755160;

        public static int control_phone_launching = 2131755161;

        public static int control_voice = 2131755162;

        public static int cp_add_phone = 2131755163;

        public static int cp_cloud_id = 2131755164;

        public static int cp_cpu = 2131755165;

        public static int cp_denstity = 2131755166;

        public static int cp_file_app_empty_tint = 2131755167;

        public static int cp_file_app_install = 2131755168;

        public static int cp_file_app_install_tint = 2131755169;

        public static int cp_file_app_tab1 = 2131755170;

        public static int cp_file_app_tab2 = 2131755171;

        public static int cp_file_app_tab3 = 2131755172;

        public static int cp_file_app_to_cloud = 2131755173;

        public static int cp_file_app_uninstall = 2131755174;

        public static int cp_file_app_uninstall_tint = 2131755175;

        public static int cp_file_app_userapp_permission_msg = 2131755176;

        public static int cp_file_app_userapp_permission_title = 2131755177;

        public static int cp_file_choose_from_phone = 2131755178;

        public static int cp_file_file_app_select = 2131755179;

        public static int cp_file_file_to_phone = 2131755180;

        public static int cp_file_file_upload = 2131755181;

        public static int cp_file_file_upload_tint = 2131755182;

        public static int cp_file_get_app_installed_tint = 2131755183;

        public static int cp_file_next = 2131755184;

        public static int cp_file_own_install = 2131755185;

        public static int cp_file_phone_zero_tint = 2131755186;

        public static int cp_file_search_tint = 2131755187;

        public static int cp_file_storage_get_installed_app = 2131755188;

        public static int cp_file_storage_manage = 2131755189;

        public static int cp_file_storage_manage_tint = 2131755190;

        public static int cp_file_storage_select_app = 2131755191;

        public static int cp_file_storage_size = 2131755192;

        public static int cp_file_storage_tab1 = 2131755193;

        public static int cp_file_storage_tab2 = 2131755194;

        public static int cp_file_storage_upload_app = 2131755195;

        public static int cp_file_storage_upload_file = 2131755196;

        public static int cp_file_title = 2131755197;

        public static int cp_file_upload = 2131755198;

        public static int cp_file_upload_progress = 2131755199;

        public static int cp_memory = 2131755200;

        public static int cp_phone_connected = 2131755201;

        public static int cp_phone_creating = 2131755202;

        public static int cp_phone_dead_time_number = 2131755203;

        public static int cp_phone_dead_time_string = 2131755204;

        public static int cp_phone_empty_tint = 2131755205;

        public static int cp_phone_error = 2131755206;

        public static int cp_phone_make_trail = 2131755207;

        public static int cp_phone_overtime = 2131755208;

        public static int cp_phone_rebooting = 2131755209;

        public static int cp_phone_restarting = 2131755210;

        public static int cp_phone_restore = 2131755211;

        public static int cp_phone_screen_save_cloud = 2131755212;

        public static int cp_phone_screen_save_local = 2131755213;

        public static int cp_phone_screen_upload_cloud = 2131755214;

        public static int cp_phone_setting = 2131755215;

        public static int cp_phone_setting_bottom_btn = 2131755216;

        public static int cp_phone_setting_keyboard = 2131755217;

        public static int cp_phone_setting_quiet = 2131755218;

        public static int cp_phone_snapshoting = 2131755219;

        public static int cp_phone_start = 2131755220;

        public static int cp_phone_starting = 2131755221;

        public static int cp_phone_stop = 2131755222;

        public static int cp_phone_stoping = 2131755223;

        public static int cp_phone_unconnected = 2131755224;

        public static int cp_select_cloud_phone = 2131755225;

        public static int cp_storage = 2131755226;

        public static int cp_system = 2131755227;

        public static int cp_trail = 2131755228;

        public static int group_change = 2131755239;

        public static int group_create = 2131755240;

        public static int group_des_empty_tint = 2131755241;

        public static int group_des_hint = 2131755242;

        public static int group_equal_tint = 2131755243;

        public static int group_name_empty_tint = 2131755244;

        public static int group_name_hint = 2131755245;

        public static int group_name_max_tint = 2131755246;

        public static int group_phone_num = 2131755247;

        public static int group_to_new = 2131755248;

        public static int group_to_new_btn = 2131755249;

        public static int group_update = 2131755250;

        public static int guide_1_content = 2131755251;

        public static int guide_1_title = 2131755252;

        public static int guide_2_content = 2131755253;

        public static int guide_2_title = 2131755254;

        public static int guide_3_content = 2131755255;

        public static int guide_3_title = 2131755256;

        public static int hello_blank_fragment = 2131755257;

        public static int help_kefu = 2131755258;

        public static int help_phone_intro = 2131755259;

        public static int help_phone_intro_en = 2131755260;

        public static int help_question = 2131755261;

        public static int help_title = 2131755262;

        public static int home_exit_hint = 2131755264;

        public static int home_nav_found = 2131755265;

        public static int home_nav_index = 2131755266;

        public static int home_nav_me = 2131755267;

        public static int home_nav_message = 2131755268;

        public static int http_data_explain_error = 2131755269;

        public static int http_loading = 2131755270;

        public static int http_network_error = 2131755271;

        public static int http_request_cancel = 2131755272;

        public static int http_response_error = 2131755273;

        public static int http_response_md5_error = 2131755274;

        public static int http_response_null_body = 2131755275;

        public static int http_server_error = 2131755276;

        public static int http_server_out_time = 2131755277;

        public static int http_token_error = 2131755278;

        public static int http_unknown_error = 2131755279;

        public static int login_disagree_privacy_tint = 2131755284;

        public static int login_forget = 2131755285;

        public static int login_nologin = 2131755286;

        public static int login_other = 2131755287;

        public static int login_privacy_tint = 2131755288;

        public static int login_register = 2131755289;

        public static int login_text = 2131755290;

        public static int login_thanks = 2131755291;

        public static int login_tint = 2131755292;

        public static int login_unlogin = 2131755293;

        public static int logining = 2131755294;

        public static int mine_comment_1 = 2131755333;

        public static int mine_comment_2 = 2131755334;

        public static int mine_comment_3 = 2131755335;

        public static int mine_comment_4 = 2131755336;

        public static int mine_comment_5 = 2131755337;

        public static int mine_device_setting = 2131755338;

        public static int mine_group_manager = 2131755339;

        public static int mine_has_device = 2131755340;

        public static int mine_item_about = 2131755341;

        public static int mine_item_comment = 2131755342;

        public static int mine_item_share = 2131755343;

        public static int mine_item_update = 2131755344;

        public static int mine_my_cloud_store = 2131755345;

        public static int mine_my_device = 2131755346;

        public static int mine_my_device_num = 2131755347;

        public static int mine_restart_device = 2131755348;

        public static int mine_restore = 2131755349;

        public static int mine_system_message = 2131755350;

        public static int pay_add = 2131755422;

        public static int pay_alipay = 2131755423;

        public static int pay_check_order = 2131755424;

        public static int pay_choose_group = 2131755425;

        public static int pay_choose_rent = 2131755426;

        public static int pay_cloud_store = 2131755427;

        public static int pay_confirm = 2131755428;

        public static int pay_continue = 2131755429;

        public static int pay_continue_get_plan_error = 2131755430;

        public static int pay_continue_get_plan_wait = 2131755431;

        public static int pay_dead_time_device = 2131755432;

        public static int pay_dialog_tint = 2131755433;

        public static int pay_has_check_continue = 2131755434;

        public static int pay_has_phone_numbers = 2131755435;

        public static int pay_order_money = 2131755436;

        public static int pay_payment = 2131755437;

        public static int pay_plan_group_intro = 2131755438;

        public static int pay_shopping_cart = 2131755439;

        public static int pay_shopping_cart_tint = 2131755440;

        public static int pay_type_choose = 2131755441;

        public static int pay_wait_create_message = 2131755442;

        public static int pay_wait_create_order = 2131755443;

        public static int pay_wait_failed = 2131755444;

        public static int pay_wait_message = 2131755445;

        public static int pay_wechat = 2131755446;

        public static int pay_yuan = 2131755447;

        public static int status_layout_error_network = 2131755475;

        public static int status_layout_error_request = 2131755476;

        public static int status_layout_no_data = 2131755477;

        public static int status_layout_retry = 2131755478;

        public static int user_bind = 2131755488;

        public static int user_btn_bind = 2131755489;

        public static int user_exit = 2131755490;

        public static int user_header = 2131755491;

        public static int user_id = 2131755492;

        public static int user_logout = 2131755493;

        public static int user_logout_dialog_tint = 2131755494;

        public static int user_logout_tint = 2131755495;

        public static int user_logouting = 2131755496;

        public static int user_nickname = 2131755497;

        public static int user_phone = 2131755498;

        public static int user_pwd = 2131755499;

        public static int user_qq = 2131755500;

        public static int user_title = 2131755501;

        public static int user_wechat = 2131755502;

        public static int web_title = 2131755503;

        private string() {}
    }

    public static final class style {
        public static int AppTheme = 2131820556;

        public static int ButtonCornerStyle = 2131820835;

        public static int ButtonGrayStyle = 2131820836;

        public static int ButtonOrangeStyle = 2131820837;

        public static int ButtonStyle = 2131820838;

        public static int CountdownViewStyle = 2131820842;

        public static int EditTextStyle = 2131820844;

        public static int FullScreenTheme = 2131820847;

        public static int HorizontalLineStyle = 2131820848;

        public static int RectButtonStyle = 2131820903;

        public static int SplashTheme = 2131820986;

        public static int VerticalLineStyle = 2131821330;

        private style() {}
    }

    public static final class styleable {
        public static int AppInfoChip_app_name = 0;

        public static int AppInfoChip_app_select = 1;

        public static int CPFileManageLayout_cpf_backgroud = 0;

        public static int CPFileManageLayout_cpf_image = 1;

        public static int CPFileManageLayout_cpf_tint = 2;

        public static int CPFileManageLayout_cpf_title = 3;

        public static int CommonDrawableTextView_dt_icon = 0;

        public static int CommonDrawableTextView_dt_iconHeight = 1;

        public static int CommonDrawableTextView_dt_iconMargin = 2;

        public static int CommonDrawableTextView_dt_iconPosition = 3;

        public static int CommonDrawableTextView_dt_iconWidth = 4;

        public static int CommonDrawableTextView_dt_text = 5;

        public static int CommonDrawableTextView_dt_textColor = 6;

        public static int CommonDrawableTextView_dt_textSize = 7;

        public static int CommonTitleBar_bar_background = 0;

        public static int CommonTitleBar_bar_lefticon = 1;

        public static int CommonTitleBar_bar_lefticonVisible = 2;

        public static int CommonTitleBar_bar_lineVisible = 3;

        public static int CommonTitleBar_bar_rightbtn = 4;

        public static int CommonTitleBar_bar_righticon = 5;

        public static int CommonTitleBar_bar_righttwoicon = 6;

        public static int CommonTitleBar_bar_title = 7;

        public static int PayTypeLayout_ptl_pay_check = 0;

        public static int PayTypeLayout_ptl_pay_icon = 1;

        public static int PayTypeLayout_ptl_pay_is_group = 2;

        public static int PayTypeLayout_ptl_pay_name = 3;

        public static int SwitchButton_android_checked = 1;

        public static int SwitchButton_android_enabled = 0;

        public static int SwitchButton_sb_background = 2;

        public static int SwitchButton_sb_border_width = 3;

        public static int SwitchButton_sb_button_color = 4;

        public static int SwitchButton_sb_checked = 5;

        public static int SwitchButton_sb_checked_color = 6;

        public static int SwitchButton_sb_checkedbutton_color = 7;

        public static int SwitchButton_sb_checkline_color = 8;

        public static int SwitchButton_sb_checkline_width = 9;

        public static int SwitchButton_sb_effect_duration = 10;

        public static int SwitchButton_sb_enable_effect = 11;

        public static int SwitchButton_sb_shadow_color = 12;

        public static int SwitchButton_sb_shadow_effect = 13;

        public static int SwitchButton_sb_shadow_offset = 14;

        public static int SwitchButton_sb_shadow_radius = 15;

        public static int SwitchButton_sb_show_indicator = 16;

        public static int SwitchButton_sb_uncheck_color = 17;

        public static int SwitchButton_sb_uncheckbutton_color = 18;

        public static int SwitchButton_sb_uncheckcircle_color = 19;

        public static int SwitchButton_sb_uncheckcircle_radius = 20;

        public static int SwitchButton_sb_uncheckcircle_width = 21;

        public static int[] AppInfoChip = {
                2130903097, 2130903098
        };

        public static int[] CPFileManageLayout = {
                2130903420, 2130903421, 2130903422, 2130903423
        };

        public static int[] CommonDrawableTextView = {
                2130903499, 2130903500, 2130903501, 2130903502, 2130903503, 2130903504, 2130903505,
                2130903506
        };

        public static int[] CommonTitleBar = {
                2130903144, 2130903153, 2130903154, 2130903158, 2130903167, 2130903168, 2130903169,
                2130903170
        };

        public static int[] PayTypeLayout = {
                2130904080, 2130904081, 2130904082, 2130904083
        };

        public static int[] SwitchButton = {
                16842766, 16843014, 2130904112, 2130904113, 2130904114, 2130904115, 2130904116,
                2130904117, 2130904118, 2130904119, 2130904120, 2130904121, 2130904122, 2130904123,
                2130904124, 2130904125, 2130904126, 2130904127, 2130904128, 2130904129, 2130904130,
                2130904131
        };

        private styleable() {}
    }

    public static final class xml {
        public static int backup_rules = 2131951616;

        public static int cpfile_path = 2131951617;

        public static int data_extraction_rules = 2131951618;

        private xml() {}
    }
}
