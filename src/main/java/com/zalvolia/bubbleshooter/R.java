package com.zalvolia.bubbleshooter;

/**
 * Stores constants used for referencing resources.
 * 
 */
public final class R {
	/**
	 * Stores constants used for referencing drawable resources.
	 * 
	 */	
    public static final class drawable {
        public static final int background=0x7f020006;
        public static final int body_bg=0x7f020007;
        public static final int btn_pressed=0x7f020008;
        public static final int btn_unpressed=0x7f020009;
        public static final int bubble_blink=0x7f02000a;
        public static final int button=0x7f02000b;
        public static final int dialog_bg=0x7f02000c;
        public static final int dialog_btn=0x7f02000d;
        public static final int header_bg=0x7f02000e;
        public static final int header_drop_down_btn=0x7f02000f;
        public static final int header_options_btn=0x7f020010;
        public static final int header_share_btn=0x7f020011;
        public static final int header_slide_up_btn=0x7f020012;
        public static final int high_scores_divider=0x7f020013;
        public static final int hurry=0x7f020014;
        public static final int ic_drop_down_off=0x7f020015;
        public static final int ic_drop_down_on=0x7f020016;
        public static final int ic_file=0x7f020017;
        public static final int ic_folder=0x7f020018;
        public static final int ic_header=0x7f020019;
        public static final int ic_launcher=0x7f02001a;
        public static final int ic_options_off=0x7f02001b;
        public static final int ic_options_on=0x7f02001c;
        public static final int ic_share_off=0x7f02001d;
        public static final int ic_share_on=0x7f02001e;
        public static final int ic_slide_up_off=0x7f02001f;
        public static final int ic_slide_up_on=0x7f020020;
        public static final int icon=0x7f020021;
        public static final int launcher=0x7f020022;
        public static final int lose=0x7f020023;
        public static final int progress_bg=0x7f020024;
        public static final int win=0x7f020025;
    }


    /**
     * Stores constants used for referencing id resources.
     * 
     */
    public static final class id {
    	public static final int view1=0x7f0a0000;
        public static final int view2=0x7f0a0001;
        public static final int view3=0x7f0a0002;
        public static final int ad=0x7f0a0003;
        public static final int footer_layout=0x7f0a0004;
        public static final int pbLoad=0x7f0a0005;
        public static final int lblPath=0x7f0a0006;
        public static final int rowicon=0x7f0a0007;
        public static final int rowtext=0x7f0a0008;
        public static final int game=0x7f0a0009;
        public static final int headerLayout=0x7f0a000b;
        public static final int mainLayout=0x7f0a000a;
        public static final int adLayout=0x7f0a000c;
        public static final int bodyLayout=0x7f0a000d;
        public static final int imgIcon=0x7f0a000e;
        public static final int headerButtons=0x7f0a000f;
        public static final int btnShare=0x7f0a0011;
        public static final int lblAppName=0x7f0a0010;
        public static final int separator=0x7f0a0012;
        public static final int headerButtonsExt=0x7f0a0013;
        public static final int btnOptions=0x7f0a0014;
        public static final int separatorExt=0x7f0a0015;
        public static final int separatorDim=0x7f0a0016;
        public static final int separatorBright=0x7f0a0017;
        public static final int listItemLayout=0x7f0a0018;
        public static final int lblPosition=0x7f0a0019;
        public static final int lblName=0x7f0a001a;
        public static final int lblNameValue=0x7f0a001b;
        public static final int lblScore=0x7f0a001c;
        public static final int lblScoreValue=0x7f0a001d;
        public static final int lblDate=0x7f0a001e;
        public static final int lblDateValue=0x7f0a001f;
        public static final int btnEasy=0x7f0a0020;
        public static final int btnNormal=0x7f0a0021;
        public static final int btnHard=0x7f0a0022;
        public static final int btnNewGame=0x7f0a0026;
        public static final int scroll=0x7f0a0025;
        public static final int myAdView=0x7f0a0024;
        public static final int btnHighScores=0x7f0a0027;
        public static final int lstHighScores=0x7f0a0023;
        public static final int topLayout=0x7f0a0029;
        public static final int btnAbout=0x7f0a0028;
        public static final int scrollViewMessage=0x7f0a002a;
        public static final int lblMessage=0x7f0a002b;
        public static final int buttonsLayout=0x7f0a002c;
        public static final int btn1=0x7f0a002d;
        public static final int btn2=0x7f0a002e;
        public static final int mainLayout2=0x7f0a002f;
        public static final int btn3=0x7f0a0030;
        public static final int btnOk=0x7f0a0031;
        public static final int txtName=0x7f0a0032;
        public static final int innerLayout=0x7f0a0033;
        public static final int chkSounds=0x7f0a0034;
        public static final int chkVibrator=0x7f0a0035;
        public static final int chkRush=0x7f0a0036;
        public static final int lblDifficulty=0x7f0a0037;
        public static final int radDifficulty=0x7f0a0038;
        public static final int optEasy=0x7f0a0039;
        public static final int optNormal=0x7f0a003a;
        public static final int optHard=0x7f0a003b;
        public static final int lblProfile=0x7f0a003c;
        public static final int txtProfileName=0x7f0a003d;
        public static final int btnSave=0x7f0a003e;
        public static final int progressBar=0x7f0a003f;
        public static final int fileViewerLayout=0x7f0a0042;
        public static final int txtFileName=0x7f0a0041;
        public static final int btnCancel=0x7f0a0040;
        public static final int slidingHeaderLayout=0x7f0a0043;
        public static final int btnDropDownSlidingHeader=0x7f0a0044;
        public static final int btnSlideUpSlidingHeader=0x7f0a0045;
        public static final int separator_slide=0x7f0a0046;
        public static final int titleLayout=0x7f0a0047;
        public static final int btnNo=0x7f0a0048;
        public static final int btnYes=0x7f0a0049;
        public static final int newGameMenuItem=0x7f0a004a;
        public static final int optionsMenuItem=0x7f0a004b;
        public static final int shareMenuItem=0x7f0a004c;
        public static final int aboutMenuItem=0x7f0a004d;
    }
    
    
    /**
     * Stores constants used for referencing attribute resources.
     * 
     */
    public static final class attr {
        public static final int handle=0x7f010000;
        public static final int content=0x7f010001;
        public static final int collapsedHeight=0x7f010002;
        public static final int animationDuration=0x7f010003;
        public static final int refresh_time=0x7f010004;
        public static final int test_mode=0x7f010005;
        public static final int banner_type=0x7f010006;
        public static final int animation=0x7f010007;
        public static final int placementType=0x7f010008;
        public static final int canShowMR=0x7f010009;
    }
    
    
    /**
     * Stores constants used for referencing string resources.
     * 
     */
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int hello=0x7f060000;
        public static final int google_developer_id=0x7f060003;
        public static final int samsung_market_id=0x7f060002;
        public static final int slideme_developer_id=0x7f060004;
        public static final int amazon_more_apps_url=0x7f060005;
        public static final int google_more_apps_url=0x7f060006;
        public static final int samsung_more_apps_url=0x7f060007;
        public static final int slideme_more_apps_url=0x7f060008;
        public static final int more_apps_url=0x7f060009;
        public static final int rate_app_url=0x7f06000a;
        public static final int shortcut_activity_class_name=0x7f06000b;
        public static final int shortcut_dialog_message=0x7f06000c;
        public static final int new_line=0x7f060018;
        public static final int shortcut_question=0x7f060017;
        public static final int share=0x7f06001a;
        public static final int more=0x7f060019;
        public static final int exit=0x7f06001b;
        public static final int MENU_ALL=0x7f06000f;
        public static final int menu_type=0x7f06000e;
        public static final int ad_network=0x7f06000d;
        public static final int ADMOB_AD_NETWORK=0x7f060012;
        public static final int CALDAVAN_AD_NETWORK=0x7f060016;
        public static final int NO_AD_NETWORK=0x7f060011;
        public static final int MENU_NO_MORE=0x7f060010;
        public static final int LANDAVIO_AD_NETWORK=0x7f060015;
        public static final int MOBCLIX_AD_NETWORK=0x7f060013;
        public static final int MOPUB_AD_NETWORK=0x7f060014;
        public static final int mi_about=0x7f06001c;
        public static final int about_msg=0x7f06001d;
        public static final int back=0x7f06001e;
        public static final int rate_app=0x7f060020;
        public static final int more_apps=0x7f06001f;
        public static final int screen1=0x7f060021;
        public static final int screen2=0x7f060022;
        public static final int btn_ok_text=0x7f060023;
        public static final int btn_yes_text=0x7f060024;
        public static final int btn_no_text=0x7f060025;
        public static final int btn_cancel_text=0x7f060026;
        public static final int btn_save_text=0x7f060027;
        public static final int loading=0x7f060028;
        public static final int share_via=0x7f06002a;
        public static final int flurry_id=0x7f060029;
        public static final int title_welcome=0x7f06002b;
        public static final int error=0x7f06002c;
        public static final int market_not_found=0x7f06002d;
        public static final int share_desc=0x7f06002e;
        public static final int btn_dialog_desc=0x7f06002f;
        public static final int slide_up_desc=0x7f060030;
        public static final int drop_down_desc=0x7f060031;
        public static final int header_icon_desc=0x7f060032;
        public static final int file_viewer_icon_desc=0x7f060033;
        public static final int file_viewer_no_data=0x7f060034;
        public static final int file_viewer_leave=0x7f060035;
        public static final int file_viewer_forbidden_folder=0x7f060036;
        public static final int save_file_empty_filename=0x7f060038;
        public static final int file_viewer_location=0x7f060037;
        public static final int btn_less_text=0x7f06003a;
        public static final int btn_more_text=0x7f060039;
        public static final int title_warning=0x7f06003c;
        public static final int title_error=0x7f06003b;
        public static final int title_success=0x7f06003d;
        public static final int title_info=0x7f06003e;
        public static final int share_extra_subject=0x7f06003f;
        public static final int share_body=0x7f060040;
        public static final int caldavan_id=0x7f060041;
        public static final int caldavan_id_320x250=0x7f060042;
        public static final int caldavan_full_screen_id=0x7f060043;
        public static final int caldavan_server_url=0x7f060044;
        public static final int landavio_ad_url=0x7f060045;
        public static final int landavio_ad_url_300x250=0x7f060046;
        public static final int optionsActivityClassName=0x7f060047;
        public static final int NEXT_BUBBLE_LEFT=0x7f060048;
        public static final int NEXT_BUBBLE_RIGHT=0x7f060049;
        public static final int NEXT_BUBBLE_BOTTOM=0x7f06004a;
        public static final int DIFFICULTY_EASY=0x7f06004b;
        public static final int DIFFICULTY_NORMAL=0x7f06004c;
        public static final int DIFFICULTY_HARD=0x7f06004d;
        public static final int DEFAULT_PROFILE_NAME=0x7f06004e;
        public static final int DEFAULT_DIFFICULTY=0x7f06004f;
        public static final int NEXT_BUBBLE_POSITION=0x7f060050;
        public static final int game_options=0x7f06005a;
        public static final int chk_sounds=0x7f060057;
        public static final int chk_vibrate=0x7f060058;
        public static final int chk_rush=0x7f060059;
        public static final int options_desc=0x7f06005d;
        public static final int lbl_difficulty=0x7f06005e;
        public static final int opt_easy=0x7f06005f;
        public static final int opt_normal=0x7f060060;
        public static final int opt_hard=0x7f060061;
        public static final int lbl_profile=0x7f060062;
        public static final int high_scores=0x7f060064;
        public static final int new_high_score=0x7f060065;
        public static final int hs_easy=0x7f060066;
        public static final int hs_normal=0x7f060067;
        public static final int hs_hard=0x7f060068;
        public static final int hs_name=0x7f060069;
        public static final int hs_score=0x7f06006b;
        public static final int hs_date=0x7f06006a;
        public static final int dlg_new_profile_title=0x7f06006d;
        public static final int lbl_enter_your_name=0x7f06006c;
        public static final int lbl_score=0x7f06006e;
        public static final int saving_game=0x7f06006f;
        public static final int title_save_game=0x7f060070;
        public static final int save_game_failed_msg=0x7f060071;
        public static final int loading_game=0x7f060072;
        public static final int title_load_game=0x7f060073;
        public static final int load_game_msg=0x7f060074;
        public static final int mi_win_game_play_again=0x7f060055;
        public static final int mi_back_main_menu=0x7f060056;
        public static final int return_menu_msg=0x7f06005b;
        public static final int leave_game_msg=0x7f06005c;
        public static final int mi_new_game=0x7f060051;
        public static final int mi_options=0x7f060052;
        public static final int mi_more_games=0x7f060053;
        public static final int mi_rate_game=0x7f060054;
        public static final int mi_high_scores=0x7f060063;
        public static final int highScoresTextStyle_textStyle=0x7f060075;
    }
    
    
    /**
     * Stores constants used for referencing style resources.
     * 
     */
    public static final class style {
    	public static final int AppTheme=0x7f0b0006;
        public static final int dialogLabelsTextStyle=0x7f0b0000;
        public static final int buttonTextStyle=0x7f0b0001;
        public static final int labelsTextStyle=0x7f0b0002;
        public static final int titleTextStyle=0x7f0b0003;
        public static final int fileViewerTextStyle=0x7f0b0004;
        public static final int fileViewerLocationTextStyle=0x7f0b0005;
        public static final int highScoresButtonTextStyle=0x7f0b0007;
        public static final int highScoresTextStyle=0x7f0b0008;
        public static final int highScoresSmallTextStyle=0x7f0b0009;
        public static final int highScoresSmallValueTextStyle=0x7f0b000a;
        public static final int highScoresListViewDivider=0x7f0b000b;
        public static final int scoreTextStyle=0x7f0b000c;
    }

    
    /**
     * Stores constants used for referencing bool resources.
     * 
     */
    public static final class bool {
        public static final int MAIN_MENU_SHOW_HEADER=0x7f0d0000;
        public static final int HIGH_SCORES_ENABLED=0x7f0d0001;
        public static final int DEFAULT_SOUNDS=0x7f0d0002;
        public static final int DEFAULT_VIBRATE=0x7f0d0003;
        public static final int DEFAULT_RUSH=0x7f0d0004;
        public static final int ENABLE_SAVE_GAME=0x7f0d0005;
    }
    
    
    /**
     * Stores constants used for referencing color resources.
     * 
     */
    public static final class color {
    	public static final int dialogLabelsTextStyleTextColor = 0x7f070010;
    	public static final int dialogLabelsTextStyleShadowColor = 0x7f070011;
    	public static final int buttonTextStyleTextColor = 0x7f070012;
    	public static final int buttonTextStyleShadowColor = 0x7f070013;
    	public static final int labelsTextStyleTextColor = 0x7f07000c;
    	public static final int labelsTextStyleShadowColor = 0x7f07000d;
    	public static final int titleTextStyleTextColor = 0x7f07000e;
    	public static final int titleTextStyleShadowColor = 0x7f07000f;
    	public static final int fileViewerTextStyleTextColor = 0x7f070014;
    	public static final int fileViewerTextStyleShadowColor = 0x7f070015;
    	public static final int fileViewerLocationTextStyleTextColor = 0x7f070016;
    	public static final int fileViewerLocationTextStyleShadowColor = 0x7f070017;
    	public static final int highScoresButtonTextStyleTextColor = 0x7f070026;
    	public static final int highScoresButtonTextStyleShadowColor = 0x7f070027;
    	public static final int highScoresTextStyleTextColor = 0x7f070020;
    	public static final int highScoresTextStyleShadowColor = 0x7f070021;
    	public static final int highScoresSmallTextStyleTextColor = 0x7f070022;
    	public static final int highScoresSmallTextStyleShadowColor = 0x7f070023;
    	public static final int highScoresSmallValueTextStyleTextColor = 0x7f070024;
    	public static final int highScoresSmallValueTextStyleShadowColor = 0x7f070025;
		public static final int scoreTextStyleTextColor = 0x7f070028;
		public static final int scoreTextStyleShadowColor = 0x7f070029;
		
        public static final int header_separator_bright_color=0x7f070000;
        public static final int header_separator_dim_color=0x7f070001;
        public static final int tab_bg_color=0x7f070002;
        public static final int dlg_btn_disabled_start_color=0x7f070003;
        public static final int dlg_btn_disabled_end_color=0x7f070004;
        public static final int dlg_btn_disabled_stroke_color=0x7f070005;
        public static final int dlg_btn_pressed_color=0x7f070006;
        public static final int dlg_btn_pressed_stroke_color=0x7f070007;
        public static final int dlg_btn_unpressed_start_color=0x7f070009;
        public static final int dlg_btn_unpressed_end_color=0x7f07000a;
        public static final int dlg_btn_unpressed_stroke_color=0x7f070008;
        public static final int bg=0x7f070018;
        public static final int btn_pressed_color=0x7f070019;
        public static final int btn_pressed_stroke_color=0x7f07001a;
        public static final int btn_unpressed_stroke_color=0x7f07001b;
        public static final int btn_unpressed_end_color=0x7f07001d;
        public static final int btn_unpressed_start_color=0x7f07001c;
        public static final int game_bg_color=0x7f07001e;
        public static final int high_scores_divider=0x7f07001f;
        public static final int endless_list_footer_bg_color=0x7f07000b;
	}
    
    
    /**
     * Stores constants used for referencing layout resources.
     * 
     */
    public static final class layout {
    	public static final int header_separator=0x7f03000a;
    	public static final int header_buttons=0x7f030008;
    	public static final int header_buttons_ext=0x7f030009;
    	public static final int high_scores_body=0x7f03000c;
        public static final int high_score_row=0x7f03000b;
        public static final int high_scores_caldavan=0x7f03000d;
        public static final int high_scores_noads=0x7f03000e;
        public static final int high_scores_landavio=0x7f03000f;
        public static final int endless_list_view_footer=0x7f030000;
        public static final int file_viewer=0x7f030001;
        public static final int file_viewer_row=0x7f030002;
        public static final int game_body=0x7f030003;
        public static final int game_caldavan=0x7f030004;
        public static final int game_noads=0x7f030005;
        public static final int game_landavio=0x7f030006;
        public static final int header=0x7f030007;
        public static final int lose_dlg_img=0x7f030010;
        public static final int caldavan_ad_300x250_view=0x7f030011;
        public static final int caldavan_ad_full_screen_view=0x7f030012;
        public static final int caldavan_ad_view=0x7f030013;
        public static final int main_body_all=0x7f030014;
        public static final int main_body_no_more=0x7f030015;
        public static final int main_caldavan_all=0x7f030016;
        public static final int main_caldavan_no_more=0x7f030017;
        public static final int main_noads_all=0x7f030018;
        public static final int main_noads_no_more=0x7f030019;
        public static final int main_landavio_all=0x7f03001a;
        public static final int main_landavio_no_more=0x7f03001b;
        public static final int menu2_imgbtn_message_box=0x7f03001c;
        public static final int menu2_message_box=0x7f03001d;
        public static final int menu3_btn_ad_caldavan_l=0x7f03001e;
        public static final int menu3_btn_ad_caldavan_p=0x7f03001f;
        public static final int menu3_btn_ad_noads_l=0x7f030020;
        public static final int menu3_btn_ad_noads_p=0x7f030021;
        public static final int menu3_btn_ad_landavio_l=0x7f030022;
        public static final int menu3_btn_ad_landavio_p=0x7f030023;
        public static final int menu3_buttons=0x7f030024;
        public static final int menu3_img_buttons=0x7f030025;
        public static final int menu3_imgbtn_ad_caldavan_l=0x7f030026;
        public static final int menu3_imgbtn_ad_caldavan_p=0x7f030027;
        public static final int menu3_imgbtn_ad_noads_l=0x7f030028;
        public static final int menu3_imgbtn_ad_noads_p=0x7f030029;
        public static final int menu3_imgbtn_ad_landavio_l=0x7f03002a;
        public static final int menu3_imgbtn_ad_landavio_p=0x7f03002b;
        public static final int menu3_imgbtn_message_box=0x7f03002c;
        public static final int menu3_message_box=0x7f03002d;
        public static final int message_box=0x7f03002e;
        public static final int new_profile=0x7f03002f;
        public static final int options_body=0x7f030030;
        public static final int options_caldavan=0x7f030031;
        public static final int options_noads=0x7f030032;
        public static final int options_landavio=0x7f030033;
        public static final int progress_dialog=0x7f030034;
        public static final int landavio_ad_300x250_view=0x7f030035;
        public static final int landavio_ad_full_screen_view=0x7f030036;
        public static final int landavio_ad_view=0x7f030037;
        public static final int save_file=0x7f030038;
        public static final int sliding_header=0x7f030039;
        public static final int sliding_header_buttons=0x7f03003a;
        public static final int sliding_header_layout=0x7f03003b;
        public static final int win_dlg_img=0x7f03003d;
        public static final int yes_no_message_box=0x7f03003e;
        public static final int tabs=0x7f03003c;
	}

    
    /**
     * Stores constants used for referencing menu resources.
     * 
     */    
    public static final class menu {
    	public static final int options_menu_all=0x7f0e0002;
    	public static final int options_menu_no_more=0x7f0e0003;
        public static final int menu_all=0x7f0e0000;
        public static final int menu_no_more=0x7f0e0001;
    }
    
    
    /**
     * Stores constants used for referencing raw resources.
     * 
     */
    public static final class raw {
        public static final int banda=0x7f050000;
        public static final int fire=0x7f050001;
        public static final int hit=0x7f050002;
        public static final int hurry=0x7f050003;
        public static final int lose=0x7f050004;
        public static final int noh=0x7f050005;
        public static final int row_down=0x7f050006;
        public static final int stick=0x7f050007;
        public static final int win=0x7f050008;
    }
    
    
    /**
     * Stores constants used for referencing arrays resources.
     * 
     */    
    public static final class array {
        public static final int bubbleImages=0x7f0c0004;
        public static final int tabActivities = 0x7f0c0000;
        public static final int tabIconsIds = 0x7f0c0001;
        public static final int tabLabelsIds = 0x7f0c0002;
        public static final int tabNames = 0x7f0c0003;
    }
    
    
    /**
     * Stores constants used for referencing dimension resources.
     * 
     */
    public static final class dimen {
        public static final int ad_caldavan_300x250_height=0x7f09002e;
        public static final int ad_caldavan_height=0x7f09002d;
        public static final int ad_landavio_300x250_height=0x7f09002c;
        public static final int ad_landavio_height=0x7f09002b;
        public static final int ad_landavio_width=0x7f09002a;
        public static final int buttonTextStyle_layout_margin=0x7f090026;
        public static final int buttonTextStyle_textSize=0x7f090025;
        public static final int buttons_margin_bottom=0x7f09003a;
        public static final int buttons_margin_left=0x7f090038;
        public static final int buttons_margin_right=0x7f090037;
        public static final int buttons_margin_top=0x7f090039;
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
        public static final int header_icon_margin_left=0x7f090008;
        public static final int header_separator_width=0x7f090003;
        public static final int standard_margin=0x7f090000;
        public static final int labelsTextStyle_textSize=0x7f090021;
        public static final int menu_buttons_margin=0x7f09003c;
        public static final int menu_buttons_width=0x7f09003b;
        public static final int options_margin=0x7f09003d;
        public static final int titleTextStyle_height=0x7f090023;
        public static final int titleTextStyle_textSize=0x7f090022;
        public static final int win_dlg_img_height=0x7f09003f;
        public static final int win_dlg_img_width=0x7f09003e;
        public static final int ad_300x250_margin_bottom=0x7f090032;
        public static final int ad_300x250_margin_left=0x7f090030;
        public static final int ad_300x250_margin_right=0x7f09002f;
        public static final int ad_300x250_margin_top=0x7f090031;
        public static final int ad_300x50_margin_bottom=0x7f090036;
        public static final int ad_300x50_margin_left=0x7f090034;
        public static final int ad_300x50_margin_right=0x7f090033;
        public static final int ad_300x50_margin_top=0x7f090035;
        public static final int btn_pressed_corners_radius=0x7f090041;
        public static final int btn_pressed_padding_bottom=0x7f090043;
        public static final int btn_pressed_padding_top=0x7f090042;
        public static final int btn_pressed_padding_left=0x7f090044;
        public static final int btn_pressed_padding_right=0x7f090045;
        public static final int btn_pressed_stroke_width=0x7f090040;
        public static final int btn_unpressed_corners_radius=0x7f090047;
        public static final int btn_unpressed_padding_bottom=0x7f090049;
        public static final int btn_unpressed_padding_top=0x7f090048;
        public static final int btn_unpressed_padding_left=0x7f09004a;
        public static final int btn_unpressed_padding_right=0x7f09004b;
        public static final int btn_unpressed_stroke_width=0x7f090046;
        public static final int high_scores_margin=0x7f09004c;
        public static final int high_scores_buttons_width=0x7f09004d;
        public static final int high_scores_buttons_height=0x7f09004e;
        public static final int high_scores_edit_text_width=0x7f09004f;
        public static final int high_scores_divider_height=0x7f090050;
        public static final int highScoresSmallTextStyle_textSize=0x7f090051;
        public static final int highScoresButtonTextStyle_textSize=0x7f090052;
		public static final int scoreTextStyle_textSize=0x7f090053;
    }
    
    
    /**
     * Stores constants used for referencing animation resources.
     * 
     */
    public static final class anim {
    	public static final int slide_top_bottom=0x7f040001;
    	public static final int slide_bottom_top=0x7f040000;
	} 

    
    /**
     * Stores constants used for referencing attrs of styleable resources.
     * 
     */
    public static final class styleable {
        public static final int[] ExpandablePanel = {
			0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
		};
    	public static final int ExpandablePanel_handle = 0;
		public static final int ExpandablePanel_content = 1;
		public static final int ExpandablePanel_collapsedHeight = 2;
		public static final int ExpandablePanel_animationDuration = 3;
		
		public static final int[] AdView = {
			0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009
		};
		public static final int AdView_refresh_time = 0;
		public static final int AdView_test_mode = 1;
		public static final int AdView_banner_type = 2;
		public static final int AdView_animation = 3;
		public static final int AdView_placementType = 4;
		public static final int AdView_canShowMR = 5; 
    }
    
    
    /**
     * Stores constants used for referencing integer resources.
     * 
     */
    public static final class integer {
    	public static final int sliding_header_animation_duration_millis=0x7f080000;
		public static final int BOARD_BUBBLES_COLUMNS=0x7f080001;
		public static final int BOARD_BUBBLES_ROWS=0x7f080002;
		public static final int FIELD_TOP_OFFSET=0x7f080003;
		public static final int NEW_GAME_ROWS_POPULATED=0x7f080004;
		public static final int EASY_DIFFICULTY_NUM_BUBBLE_TYPES=0x7f080005;
		public static final int NORMAL_DIFFICULTY_NUM_BUBBLE_TYPES=0x7f080006;
		public static final int HARD_DIFFICULTY_NUM_BUBBLE_TYPES=0x7f080007;
		public static final int DRAW_REFRESH_RATE_MILLISEC=0x7f080009;
		public static final int BUBBLES_SPEED=0x7f08000a;
		public static final int VIBRATE_TIME_MILLISEC=0x7f080008;
		public static final int NEW_ROW_NUM_OF_SHOTS=0x7f08000b;
		public static final int MAX_NUM_HIGH_SCORES=0x7f08000c;
    }
}
