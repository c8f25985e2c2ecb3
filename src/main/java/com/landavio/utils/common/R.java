package com.landavio.utils.common;

public final class R {
    public static final class anim {
        public static final int slide_bottom_top=0x7f040000;
        public static final int slide_top_bottom=0x7f040001;
    }
    public static final class attr {
        public static final int animationDuration=0x7f010003;
        public static final int collapsedHeight=0x7f010002;
        public static final int content=0x7f010001;
        public static final int handle=0x7f010000;
    }
    public static final class color {
        public static final int buttonTextStyleShadowColor=0x7f070013;
        public static final int buttonTextStyleTextColor=0x7f070012;
        public static final int dialogLabelsTextStyleShadowColor=0x7f070011;
        public static final int dialogLabelsTextStyleTextColor=0x7f070010;
        public static final int dlg_btn_disabled_end_color=0x7f070004;
        public static final int dlg_btn_disabled_start_color=0x7f070003;
        public static final int dlg_btn_disabled_stroke_color=0x7f070005;
        public static final int dlg_btn_pressed_color=0x7f070006;
        public static final int dlg_btn_pressed_stroke_color=0x7f070007;
        public static final int dlg_btn_unpressed_end_color=0x7f07000a;
        public static final int dlg_btn_unpressed_start_color=0x7f070009;
        public static final int dlg_btn_unpressed_stroke_color=0x7f070008;
        public static final int endless_list_footer_bg_color=0x7f07000b;
        public static final int fileViewerLocationTextStyleShadowColor=0x7f070017;
        public static final int fileViewerLocationTextStyleTextColor=0x7f070016;
        public static final int fileViewerTextStyleShadowColor=0x7f070015;
        public static final int fileViewerTextStyleTextColor=0x7f070014;
        public static final int header_separator_bright_color=0x7f070000;
        public static final int header_separator_dim_color=0x7f070001;
        public static final int labelsTextStyleShadowColor=0x7f07000d;
        public static final int labelsTextStyleTextColor=0x7f07000c;
        public static final int tab_bg_color=0x7f070002;
        public static final int titleTextStyleShadowColor=0x7f07000f;
        public static final int titleTextStyleTextColor=0x7f07000e;
    }
    public static final class dimen {
        public static final int buttonTextStyle_layout_margin=0x7f090026;
        public static final int buttonTextStyle_textSize=0x7f090025;
        public static final int dialogLabelsTextStyle_textSize=0x7f090024;
        public static final int dialog_button_width=0x7f090001;
        public static final int dlg_btn_disabled_corners_radius=0x7f09000c;
        public static final int dlg_btn_disabled_padding_bottom=0x7f09000e;
        public static final int dlg_btn_disabled_padding_left=0x7f09000f;
        public static final int dlg_btn_disabled_padding_right=0x7f090010;
        public static final int dlg_btn_disabled_padding_top=0x7f09000d;
        public static final int dlg_btn_disabled_stroke_width=0x7f09000b;
        public static final int dlg_btn_pressed_corners_radius=0x7f090012;
        public static final int dlg_btn_pressed_padding_bottom=0x7f090014;
        public static final int dlg_btn_pressed_padding_left=0x7f090015;
        public static final int dlg_btn_pressed_padding_right=0x7f090016;
        public static final int dlg_btn_pressed_padding_top=0x7f090013;
        public static final int dlg_btn_pressed_stroke_width=0x7f090011;
        public static final int dlg_btn_unpressed_corners_radius=0x7f090018;
        public static final int dlg_btn_unpressed_padding_bottom=0x7f09001a;
        public static final int dlg_btn_unpressed_padding_left=0x7f09001b;
        public static final int dlg_btn_unpressed_padding_right=0x7f09001c;
        public static final int dlg_btn_unpressed_padding_top=0x7f090019;
        public static final int dlg_btn_unpressed_stroke_width=0x7f090017;
        public static final int dlg_imgbtn_margin_bottom=0x7f09001e;
        public static final int dlg_imgbtn_margin_left=0x7f09001f;
        public static final int dlg_imgbtn_margin_right=0x7f090020;
        public static final int dlg_imgbtn_margin_top=0x7f09001d;
        public static final int fileViewerLocationTextStyle_textSize=0x7f090029;
        public static final int fileViewerTextStyle_textSize=0x7f090027;
        public static final int file_viewer_filename_margin_left=0x7f09000a;
        public static final int file_viewer_icon_size=0x7f090009;
        public static final int file_viewer_row_height=0x7f090028;
        public static final int header_app_name_width=0x7f090005;
        public static final int header_btn_size=0x7f090004;
        public static final int header_buttons_margin=0x7f090006;
        public static final int header_buttons_margin_double=0x7f090007;
        public static final int header_height=0x7f090002;
        public static final int header_separator_width=0x7f090003;
        public static final int header_icon_margin_left=0x7f090008;
        public static final int labelsTextStyle_textSize=0x7f090021;
        public static final int standard_margin=0x7f090000;
        public static final int titleTextStyle_height=0x7f090023;
        public static final int titleTextStyle_textSize=0x7f090022;
    }
    public static final class drawable {
        public static final int dialog_bg=0x7f02000c;
        public static final int dialog_btn=0x7f02000d;
        public static final int header_bg=0x7f02000e;
        public static final int header_drop_down_btn=0x7f02000f;
        public static final int header_share_btn=0x7f020011;
        public static final int header_slide_up_btn=0x7f020012;
        public static final int ic_drop_down_off=0x7f020015;
        public static final int ic_drop_down_on=0x7f020016;
        public static final int ic_file=0x7f020017;
        public static final int ic_folder=0x7f020018;
        public static final int ic_header=0x7f020019;
        public static final int ic_launcher=0x7f02001a;
        public static final int ic_share_off=0x7f02001d;
        public static final int ic_share_on=0x7f02001e;
        public static final int ic_slide_up_off=0x7f02001f;
        public static final int ic_slide_up_on=0x7f020020;
        public static final int progress_bg=0x7f020024;
    }
    public static final class id {
        public static final int aboutMenuItem=0x7f0a004d;
        public static final int ad=0x7f0a0003;
        public static final int btn1=0x7f0a002d;
        public static final int btn2=0x7f0a002e;
        public static final int btn3=0x7f0a0030;
        public static final int btnCancel=0x7f0a0040;
        public static final int btnDropDownSlidingHeader=0x7f0a0044;
        public static final int btnNo=0x7f0a0048;
        public static final int btnOk=0x7f0a0031;
        public static final int btnSave=0x7f0a003e;
        public static final int btnShare=0x7f0a0011;
        public static final int btnSlideUpSlidingHeader=0x7f0a0045;
        public static final int btnYes=0x7f0a0049;
        public static final int buttonsLayout=0x7f0a002c;
        public static final int fileViewerLayout=0x7f0a0042;
        public static final int footer_layout=0x7f0a0004;
        public static final int headerButtons=0x7f0a000f;
        public static final int headerButtonsExt=0x7f0a0013;
        public static final int headerLayout=0x7f0a000b;
        public static final int imgIcon=0x7f0a000e;
        public static final int lblAppName=0x7f0a0010;
        public static final int lblMessage=0x7f0a002b;
        public static final int lblPath=0x7f0a0006;
        public static final int mainLayout=0x7f0a000a;
        public static final int pbLoad=0x7f0a0005;
        public static final int progressBar=0x7f0a003f;
        public static final int rowicon=0x7f0a0007;
        public static final int rowtext=0x7f0a0008;
        public static final int scrollViewMessage=0x7f0a002a;
        public static final int separator=0x7f0a0012;
        public static final int separatorBright=0x7f0a0017;
        public static final int separatorDim=0x7f0a0016;
        public static final int separator_slide=0x7f0a0046;
        public static final int shareMenuItem=0x7f0a004c;
        public static final int slidingHeaderLayout=0x7f0a0043;
        public static final int topLayout=0x7f0a0029;
        public static final int txtFileName=0x7f0a0041;
        public static final int view1=0x7f0a0000;
        public static final int view2=0x7f0a0001;
        public static final int view3=0x7f0a0002;
    }
    public static final class integer {
        public static final int sliding_header_animation_duration_millis=0x7f080000;
    }
    public static final class layout {
        public static final int endless_list_view_footer=0x7f030000;
        public static final int file_viewer=0x7f030001;
        public static final int file_viewer_row=0x7f030002;
        public static final int header=0x7f030007;
        public static final int header_buttons=0x7f030008;
        public static final int header_buttons_ext=0x7f030009;
        public static final int header_separator=0x7f03000a;
        public static final int menu2_imgbtn_message_box=0x7f03001c;
        public static final int menu2_message_box=0x7f03001d;
        public static final int menu3_imgbtn_message_box=0x7f03002c;
        public static final int menu3_message_box=0x7f03002d;
        public static final int message_box=0x7f03002e;
        public static final int progress_dialog=0x7f030034;
        public static final int save_file=0x7f030038;
        public static final int sliding_header=0x7f030039;
        public static final int sliding_header_buttons=0x7f03003a;
        public static final int sliding_header_layout=0x7f03003b;
        public static final int yes_no_message_box=0x7f03003e;
    }
    public static final class menu {
        public static final int menu_all=0x7f0e0000;
        public static final int menu_no_more=0x7f0e0001;
    }
    public static final class string {
        public static final int ADMOB_AD_NETWORK=0x7f060012;
        public static final int CALDAVAN_AD_NETWORK=0x7f060016;
        public static final int MENU_ALL=0x7f06000f;
        public static final int MENU_NO_MORE=0x7f060010;
        public static final int MOBCLIX_AD_NETWORK=0x7f060013;
        public static final int MOPUB_AD_NETWORK=0x7f060014;
        public static final int NO_AD_NETWORK=0x7f060011;
        public static final int LANDAVIO_AD_NETWORK=0x7f060015;
        public static final int about_msg=0x7f06001d;
        public static final int ad_network=0x7f06000d;
        public static final int amazon_more_apps_url=0x7f060005;
        public static final int app_name=0x7f060001;
        public static final int back=0x7f06001e;
        public static final int more=0x7f060019;
        public static final int more_apps=0x7f06001f;
        public static final int more_apps_url=0x7f060009;
        public static final int new_line=0x7f060018;
        public static final int rate_app=0x7f060020;
        public static final int rate_app_url=0x7f06000a;
        public static final int screen1=0x7f060021;
        public static final int screen2=0x7f060022;
        public static final int share=0x7f06001a;
        public static final int shortcut_question=0x7f060017;
        public static final int title_error=0x7f06003b;
        public static final int btn_ok_text=0x7f060023;
        public static final int btn_yes_text=0x7f060024;
        public static final int btn_no_text=0x7f060025;
        public static final int btn_cancel_text=0x7f060026;
        public static final int btn_save_text=0x7f060027;
        public static final int loading=0x7f060028;
        public static final int flurry_id=0x7f060029;
        public static final int share_via=0x7f06002a;
        public static final int error=0x7f06002c;
        public static final int market_not_found=0x7f06002d;
        public static final int share_desc=0x7f06002e;
        public static final int btn_dialog_desc=0x7f06002f;
        public static final int slide_up_desc=0x7f060030;
        public static final int drop_down_desc=0x7f060031;
        public static final int header_icon_desc=0x7f060032;
        public static final int file_viewer_icon_desc=0x7f060033;
        public static final int file_viewer_no_data=0x7f060034;
        public static final int file_viewer_location=0x7f060037;
        public static final int save_file_empty_filename=0x7f060038;
        public static final int btn_less_text=0x7f06003a;
        public static final int btn_more_text=0x7f060039;
        public static final int share_extra_subject=0x7f06003f;
        public static final int share_body=0x7f060040;
        public static final int mi_about=0x7f06001c;
        public static final int samsung_more_apps_url=0x7f060007;
        public static final int title_welcome=0x7f06002b;
        public static final int exit = 0x7f06001b;
        public static final int slideme_more_apps_url=0x7f060008;
        public static final int title_warning=0x7f06003c;
        public static final int title_info=0x7f06003e;
        public static final int title_success=0x7f06003d;
        public static final int file_viewer_leave=0x7f060035;
        public static final int file_viewer_forbidden_folder=0x7f060036;
        public static final int shortcut_dialog_message=0x7f06000c;
        public static final int shortcut_activity_class_name=0x7f06000b;
        public static final int menu_type=0x7f06000e;
        public static final int samsung_market_id=0x7f060002;
        public static final int google_more_apps_url=0x7f060006;
        public static final int google_developer_id=0x7f060003;
        public static final int slideme_developer_id=0x7f060004;
    }
    public static final class style {
        public static final int buttonTextStyle=0x7f0b0001;
        public static final int fileViewerLocationTextStyle=0x7f0b0005;
        public static final int dialogLabelsTextStyle=0x7f0b0000;
        public static final int fileViewerTextStyle=0x7f0b0004;
        public static final int labelsTextStyle=0x7f0b0002;
        public static final int titleTextStyle=0x7f0b0003;
    }
    public static final class styleable {
        public static final int[] ExpandablePanel={ 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003 };
        public static final int ExpandablePanel_animationDuration=3;
        public static final int ExpandablePanel_collapsedHeight=2;
        public static final int ExpandablePanel_content=1;
        public static final int ExpandablePanel_handle=0;
    }
}
