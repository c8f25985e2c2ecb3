package com.landavio.utils;

public final class R {

    public static final class anim {
        public static final int slide_bottom_top = 2130968576;
        public static final int slide_top_bottom = 2130968577;
    }

    public static final class array {
        public static final int tabActivities = 2131492864;
        public static final int tabIconsIds = 2131492865;
        public static final int tabLabelsIds = 2131492866;
        public static final int tabNames = 2131492867;
    }

    public static final class attr {
        public static final int animationDuration = 2130771971;
        public static final int collapsedHeight = 2130771970;
        public static final int content = 2130771969;
        public static final int handle = 2130771968;
    }

    public static final class color {
        public static final int bg = 2131165208;
        public static final int buttonTextStyleShadowColor = 2131165203;
        public static final int buttonTextStyleTextColor = 2131165202;
        public static final int dialogLabelsTextStyleShadowColor = 2131165201;
        public static final int dialogLabelsTextStyleTextColor = 2131165200;
        public static final int dlg_btn_disabled_end_color = 2131165188;
        public static final int dlg_btn_disabled_start_color = 2131165187;
        public static final int dlg_btn_disabled_stroke_color = 2131165189;
        public static final int dlg_btn_pressed_color = 2131165190;
        public static final int dlg_btn_pressed_stroke_color = 2131165191;
        public static final int dlg_btn_unpressed_end_color = 2131165194;
        public static final int dlg_btn_unpressed_start_color = 2131165193;
        public static final int dlg_btn_unpressed_stroke_color = 2131165192;
        public static final int endless_list_footer_bg_color = 2131165195;
        public static final int fileViewerLocationTextStyleShadowColor = 2131165207;
        public static final int fileViewerLocationTextStyleTextColor = 2131165206;
        public static final int fileViewerTextStyleShadowColor = 2131165205;
        public static final int fileViewerTextStyleTextColor = 2131165204;
        public static final int header_separator_bright_color = 2131165184;
        public static final int header_separator_dim_color = 2131165185;
        public static final int labelsTextStyleShadowColor = 2131165197;
        public static final int labelsTextStyleTextColor = 2131165196;
        public static final int tab_bg_color = 2131165186;
        public static final int titleTextStyleShadowColor = 2131165199;
        public static final int titleTextStyleTextColor = 2131165198;
    }

    public static final class dimen {
        public static final int ad_300x250_margin_bottom = 2131296306;
        public static final int ad_300x250_margin_left = 2131296304;
        public static final int ad_300x250_margin_right = 2131296303;
        public static final int ad_300x250_margin_top = 2131296305;
        public static final int ad_300x50_margin_bottom = 2131296310;
        public static final int ad_300x50_margin_left = 2131296308;
        public static final int ad_300x50_margin_right = 2131296307;
        public static final int ad_300x50_margin_top = 2131296309;
        public static final int ad_caldavan_300x250_height = 2131296302;
        public static final int ad_caldavan_height = 2131296301;
        public static final int ad_landavio_300x250_height = 2131296300;
        public static final int ad_landavio_height = 2131296299;
        public static final int ad_landavio_width = 2131296298;
        public static final int buttonTextStyle_layout_margin = 2131296294;
        public static final int buttonTextStyle_textSize = 2131296293;
        public static final int buttons_margin_bottom = 2131296314;
        public static final int buttons_margin_left = 2131296312;
        public static final int buttons_margin_right = 2131296311;
        public static final int buttons_margin_top = 2131296313;
        public static final int dialogLabelsTextStyle_textSize = 2131296292;
        public static final int dialog_button_width = 2131296257;
        public static final int dlg_btn_disabled_corners_radius = 2131296268;
        public static final int dlg_btn_disabled_padding_bottom = 2131296270;
        public static final int dlg_btn_disabled_padding_left = 2131296271;
        public static final int dlg_btn_disabled_padding_right = 2131296272;
        public static final int dlg_btn_disabled_padding_top = 2131296269;
        public static final int dlg_btn_disabled_stroke_width = 2131296267;
        public static final int dlg_btn_pressed_corners_radius = 2131296274;
        public static final int dlg_btn_pressed_padding_bottom = 2131296276;
        public static final int dlg_btn_pressed_padding_left = 2131296277;
        public static final int dlg_btn_pressed_padding_right = 2131296278;
        public static final int dlg_btn_pressed_padding_top = 2131296275;
        public static final int dlg_btn_pressed_stroke_width = 2131296273;
        public static final int dlg_btn_unpressed_corners_radius = 2131296280;
        public static final int dlg_btn_unpressed_padding_bottom = 2131296282;
        public static final int dlg_btn_unpressed_padding_left = 2131296283;
        public static final int dlg_btn_unpressed_padding_right = 2131296284;
        public static final int dlg_btn_unpressed_padding_top = 2131296281;
        public static final int dlg_btn_unpressed_stroke_width = 2131296279;
        public static final int dlg_imgbtn_margin_bottom = 2131296286;
        public static final int dlg_imgbtn_margin_left = 2131296287;
        public static final int dlg_imgbtn_margin_right = 2131296288;
        public static final int dlg_imgbtn_margin_top = 2131296285;
        public static final int fileViewerLocationTextStyle_textSize = 2131296297;
        public static final int fileViewerTextStyle_textSize = 2131296295;
        public static final int file_viewer_filename_margin_left = 2131296266;
        public static final int file_viewer_icon_size = 2131296265;
        public static final int file_viewer_row_height = 2131296296;
        public static final int header_app_name_width = 2131296261;
        public static final int header_btn_size = 2131296260;
        public static final int header_buttons_margin = 2131296262;
        public static final int header_buttons_margin_double = 2131296263;
        public static final int header_height = 2131296258;
        public static final int header_icon_margin_left = 2131296264;
        public static final int header_separator_width = 2131296259;
        public static final int labelsTextStyle_textSize = 2131296289;
        public static final int standard_margin = 2131296256;
        public static final int titleTextStyle_height = 2131296291;
        public static final int titleTextStyle_textSize = 2131296290;
    }

    public static final class drawable {
        public static final int body_bg = 2130837511;
        public static final int dialog_bg = 2130837516;
        public static final int dialog_btn = 2130837517;
        public static final int header_bg = 2130837518;
        public static final int header_drop_down_btn = 2130837519;
        public static final int header_share_btn = 2130837521;
        public static final int header_slide_up_btn = 2130837522;
        public static final int ic_drop_down_off = 2130837525;
        public static final int ic_drop_down_on = 2130837526;
        public static final int ic_file = 2130837527;
        public static final int ic_folder = 2130837528;
        public static final int ic_header = 2130837529;
        public static final int ic_launcher = 2130837530;
        public static final int ic_share_off = 2130837533;
        public static final int ic_share_on = 2130837534;
        public static final int ic_slide_up_off = 2130837535;
        public static final int ic_slide_up_on = 2130837536;
        public static final int icon = 2130837537;
        public static final int progress_bg = 2130837540;
    }

    public static final class id {
        public static final int aboutMenuItem = 2131361869;
        public static final int ad = 2131361795;
        public static final int adLayout = 2131361804;
        public static final int btn1 = 2131361837;
        public static final int btn2 = 2131361838;
        public static final int btn3 = 2131361840;
        public static final int btnCancel = 2131361856;
        public static final int btnDropDownSlidingHeader = 2131361860;
        public static final int btnNo = 2131361864;
        public static final int btnOk = 2131361841;
        public static final int btnSave = 2131361854;
        public static final int btnShare = 2131361809;
        public static final int btnSlideUpSlidingHeader = 2131361861;
        public static final int btnYes = 2131361865;
        public static final int buttonsLayout = 2131361836;
        public static final int fileViewerLayout = 2131361858;
        public static final int footer_layout = 2131361796;
        public static final int headerButtons = 2131361807;
        public static final int headerButtonsExt = 2131361811;
        public static final int headerLayout = 2131361803;
        public static final int imgIcon = 2131361806;
        public static final int lblAppName = 2131361808;
        public static final int lblMessage = 2131361835;
        public static final int lblPath = 2131361798;
        public static final int mainLayout = 2131361802;
        public static final int mainLayout2 = 2131361839;
        public static final int pbLoad = 2131361797;
        public static final int progressBar = 2131361855;
        public static final int rowicon = 2131361799;
        public static final int rowtext = 2131361800;
        public static final int scrollViewMessage = 2131361834;
        public static final int separator = 2131361810;
        public static final int separatorBright = 2131361815;
        public static final int separatorDim = 2131361814;
        public static final int separator_slide = 2131361862;
        public static final int shareMenuItem = 2131361868;
        public static final int slidingHeaderLayout = 2131361859;
        public static final int titleLayout = 2131361863;
        public static final int topLayout = 2131361833;
        public static final int txtFileName = 2131361857;
        public static final int view1 = 2131361792;
        public static final int view2 = 2131361793;
        public static final int view3 = 2131361794;
    }

    public static final class integer {
        public static final int sliding_header_animation_duration_millis = 2131230720;
    }

    public static final class layout {
        public static final int endless_list_view_footer = 2130903040;
        public static final int file_viewer = 2130903041;
        public static final int file_viewer_row = 2130903042;
        public static final int header = 2130903047;
        public static final int header_buttons = 2130903048;
        public static final int header_buttons_ext = 2130903049;
        public static final int header_separator = 2130903050;
        public static final int caldavan_ad_300x250_view = 2130903057;
        public static final int caldavan_ad_full_screen_view = 2130903058;
        public static final int caldavan_ad_view = 2130903059;
        public static final int menu2_imgbtn_message_box = 2130903068;
        public static final int menu2_message_box = 2130903069;
        public static final int menu3_btn_ad_caldavan_l = 2130903070;
        public static final int menu3_btn_ad_caldavan_p = 2130903071;
        public static final int menu3_btn_ad_noads_l = 2130903072;
        public static final int menu3_btn_ad_noads_p = 2130903073;
        public static final int menu3_btn_ad_landavio_l = 2130903074;
        public static final int menu3_btn_ad_landavio_p = 2130903075;
        public static final int menu3_buttons = 2130903076;
        public static final int menu3_img_buttons = 2130903077;
        public static final int menu3_imgbtn_ad_caldavan_l = 2130903078;
        public static final int menu3_imgbtn_ad_caldavan_p = 2130903079;
        public static final int menu3_imgbtn_ad_noads_l = 2130903080;
        public static final int menu3_imgbtn_ad_noads_p = 2130903081;
        public static final int menu3_imgbtn_ad_landavio_l = 2130903082;
        public static final int menu3_imgbtn_ad_landavio_p = 2130903083;
        public static final int menu3_imgbtn_message_box = 2130903084;
        public static final int menu3_message_box = 2130903085;
        public static final int message_box = 2130903086;
        public static final int progress_dialog = 2130903092;
        public static final int landavio_ad_300x250_view = 2130903093;
        public static final int landavio_ad_full_screen_view = 2130903094;
        public static final int landavio_ad_view = 2130903095;
        public static final int save_file = 2130903096;
        public static final int sliding_header = 2130903097;
        public static final int sliding_header_buttons = 2130903098;
        public static final int sliding_header_layout = 2130903099;
        public static final int tabs = 2130903100;
        public static final int yes_no_message_box = 2130903102;
    }

    public static final class menu {
        public static final int menu_all = 2131623936;
        public static final int menu_no_more = 2131623937;
    }

    public static final class string {
        public static final int ADMOB_AD_NETWORK = 2131099666;
        public static final int CALDAVAN_AD_NETWORK = 2131099670;
        public static final int MENU_ALL = 2131099663;
        public static final int MENU_NO_MORE = 2131099664;
        public static final int MOBCLIX_AD_NETWORK = 2131099667;
        public static final int MOPUB_AD_NETWORK = 2131099668;
        public static final int NO_AD_NETWORK = 2131099665;
        public static final int LANDAVIO_AD_NETWORK = 2131099669;
        public static final int about_msg = 2131099677;
        public static final int ad_network = 2131099661;
        public static final int amazon_more_apps_url = 2131099653;
        public static final int app_name = 2131099649;
        public static final int back = 2131099678;
        public static final int btn_cancel_text = 2131099686;
        public static final int btn_dialog_desc = 2131099695;
        public static final int btn_less_text = 2131099706;
        public static final int btn_more_text = 2131099705;
        public static final int btn_no_text = 2131099685;
        public static final int btn_ok_text = 2131099683;
        public static final int btn_save_text = 2131099687;
        public static final int btn_yes_text = 2131099684;
        public static final int drop_down_desc = 2131099697;
        public static final int error = 2131099692;
        public static final int exit = 2131099675;
        public static final int file_viewer_forbidden_folder = 2131099702;
        public static final int file_viewer_icon_desc = 2131099699;
        public static final int file_viewer_leave = 2131099701;
        public static final int file_viewer_location = 2131099703;
        public static final int file_viewer_no_data = 2131099700;
        public static final int flurry_id = 2131099689;
        public static final int google_developer_id = 2131099651;
        public static final int google_more_apps_url = 2131099654;
        public static final int header_icon_desc = 2131099698;
        public static final int hello = 2131099648;
        public static final int loading = 2131099688;
        public static final int caldavan_full_screen_id = 2131099715;
        public static final int caldavan_id = 2131099713;
        public static final int caldavan_id_320x250 = 2131099714;
        public static final int caldavan_server_url = 2131099716;
        public static final int market_not_found = 2131099693;
        public static final int menu_type = 2131099662;
        public static final int mi_about = 2131099676;
        public static final int more = 2131099673;
        public static final int more_apps = 2131099679;
        public static final int more_apps_url = 2131099657;
        public static final int new_line = 2131099672;
        public static final int optionsActivityClassName = 2131099719;
        public static final int rate_app = 2131099680;
        public static final int rate_app_url = 2131099658;
        public static final int landavio_ad_url = 2131099717;
        public static final int landavio_ad_url_300x250 = 2131099718;
        public static final int samsung_market_id = 2131099650;
        public static final int samsung_more_apps_url = 2131099655;
        public static final int save_file_empty_filename = 2131099704;
        public static final int screen1 = 2131099681;
        public static final int screen2 = 2131099682;
        public static final int share = 2131099674;
        public static final int share_body = 2131099712;
        public static final int share_desc = 2131099694;
        public static final int share_extra_subject = 2131099711;
        public static final int share_via = 2131099690;
        public static final int shortcut_activity_class_name = 2131099659;
        public static final int shortcut_dialog_message = 2131099660;
        public static final int shortcut_question = 2131099671;
        public static final int slide_up_desc = 2131099696;
        public static final int slideme_developer_id = 2131099652;
        public static final int slideme_more_apps_url = 2131099656;
        public static final int title_error = 2131099707;
        public static final int title_info = 2131099710;
        public static final int title_success = 2131099709;
        public static final int title_warning = 2131099708;
        public static final int title_welcome = 2131099691;
    }

    public static final class style {
        public static final int buttonTextStyle = 2131427329;
        public static final int dialogLabelsTextStyle = 2131427328;
        public static final int fileViewerLocationTextStyle = 2131427333;
        public static final int fileViewerTextStyle = 2131427332;
        public static final int labelsTextStyle = 2131427330;
        public static final int titleTextStyle = 2131427331;
    }

    public static final class styleable {
        public static final int[] ExpandablePanel = {2130771968, 2130771969, 2130771970, 2130771971};
        public static final int ExpandablePanel_animationDuration = 3;
        public static final int ExpandablePanel_collapsedHeight = 2;
        public static final int ExpandablePanel_content = 1;
        public static final int ExpandablePanel_handle = 0;
    }
}
