package com.minenia.utlib.android;

public final class R {
    public static final class attr {
        /**  attribute for button bar  
         <p>Must be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
         or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".</p>
         */
        public static final int LutButtonBarStyle = 0x7f01001c;
        /**  attribute for circle button  
         <p>Must be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
         or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".</p>
         */
        public static final int LutCircleBtnStyle = 0x7f010013;
        /**  attributes of color button(text button)  
         <p>Must be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
         or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".</p>
         */
        public static final int LutColorBtnStyle = 0x7f010011;
        /**  attribute for drawer menu background  
         <p>Must be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
         or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".</p>
         */
        public static final int LutDrawMenuBgStyle = 0x7f010019;
        /**  attributes for drawer menu  
         <p>Must be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
         or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".</p>
         */
        public static final int LutDrawMenuStyle = 0x7f010016;
        /**  attribute for drawer menu sub text  
         <p>Must be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
         or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".</p>
         */
        public static final int LutDrawMenuSubTextStyle = 0x7f010018;
        /**  attribute for drawer menu text  
         <p>Must be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
         or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".</p>
         */
        public static final int LutDrawMenuTextStyle = 0x7f010017;
        public static final int LutDrawQuitBgStyle = 0x7f01001b;
        public static final int LutDrawQuitStyle = 0x7f01001a;
        /**  attribute for frame button  
         <p>Must be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
         or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".</p>
         */
        public static final int LutFrameBtnStyle = 0x7f010012;
        public static final int LutIconReload = 0x7f01001d;
        /**
         <p>Must be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
         or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".</p>
         */
        public static final int LutPrimaryTextStyle = 0x7f010014;
        /**
         <p>Must be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
         or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".</p>
         */
        public static final int LutSecondaryTextStyle = 0x7f010015;
    }
    public static final class color {
        /**  for text color 
         */
        public static final int accent_blue=0x7f050017;
        /**  for text color 
         */
        public static final int accent_green=0x7f05001d;
        /**  for text color 
         */
        public static final int accent_purple=0x7f05002f;
        /**  for text color 
         */
        public static final int accent_red=0x7f050023;
        /**  for text color 
         */
        public static final int accent_yellow=0x7f050029;
        /**  for button 
         */
        public static final int color_blue=0x7f050018;
        /**  for button 
         */
        public static final int color_blue_focus=0x7f050019;
        /**  for button 
         */
        public static final int color_blue_press=0x7f05001a;
        /**  for button 
         */
        public static final int color_green=0x7f05001e;
        /**  for button 
         */
        public static final int color_green_focus=0x7f05001f;
        /**  for button 
         */
        public static final int color_green_press=0x7f050020;
        /**  for button 
         */
        public static final int color_pink=0x7f050035;
        /**  for button 
         */
        public static final int color_pink_focus=0x7f050036;
        /**  for button 
         */
        public static final int color_pink_press=0x7f050037;
        /**  for button 
         */
        public static final int color_purple=0x7f050030;
        /**  for button 
         */
        public static final int color_purple_focus=0x7f050031;
        /**  for button 
         */
        public static final int color_purple_press=0x7f050032;
        /**  for button 
         */
        public static final int color_red=0x7f050024;
        /**  for button 
         */
        public static final int color_red_focus=0x7f050025;
        /**  for button 
         */
        public static final int color_red_press=0x7f050026;
        /**  for button 
         */
        public static final int color_yellow=0x7f05002a;
        /**  for button 
         */
        public static final int color_yellow_focus=0x7f05002b;
        /**  for button 
         */
        public static final int color_yellow_press=0x7f05002c;
        /**  for background 
         */
        public static final int frameDark=0x7f050014;
        /**  for background 
         */
        public static final int frameLight=0x7f050013;
        public static final int half_black=0x7f05000c;
        public static final int half_gray=0x7f05000b;
        public static final int half_white=0x7f05000a;
        /**  for text color 
         */
        public static final int text_primary_black=0x7f050010;
        /**  for text color 
         */
        public static final int text_primary_white=0x7f05000f;
        /**  for text color 
         */
        public static final int text_secondary_black=0x7f050012;
        /**  for text color 
         */
        public static final int text_secondary_white=0x7f050011;
        /**  for text color 
         */
        public static final int text_strong_black=0x7f05000e;
        /**  for text color 
         */
        public static final int text_strong_white=0x7f05000d;
        /**  for background 
         */
        public static final int trans_black=0x7f050015;
        /**  for background 
         */
        public static final int trans_normal=0x7f050016;
        /**  for background 
         */
        public static final int trans_blue_focus=0x7f05001b;
        /**  for background 
         */
        public static final int trans_blue_press=0x7f05001c;
        /**  for background 
         */
        public static final int trans_green_focus=0x7f050021;
        /**  for background 
         */
        public static final int trans_green_press=0x7f050022;
        /**  for background 
         */
        public static final int trans_purple_focus=0x7f050033;
        /**  for background 
         */
        public static final int trans_purple_press=0x7f050034;
        /**  for background 
         */
        public static final int trans_red_focus=0x7f050027;
        /**  for background 
         */
        public static final int trans_red_press=0x7f050028;
        /**  for background 
         */
        public static final int trans_yellow_focus=0x7f05002d;
        /**  for background 
         */
        public static final int trans_yellow_press=0x7f05002e;
    }
    public static final class drawable {
        public static final int acb_bg_blue=0x7f020000;
        public static final int acb_bg_blue_peace=0x7f020001;
        public static final int acb_bg_green=0x7f020002;
        public static final int acb_bg_green_peace=0x7f020003;
        public static final int acb_bg_pink=0x7f020004;
        public static final int acb_bg_pink_peace=0x7f020005;
        public static final int acb_bg_purple=0x7f020006;
        public static final int acb_bg_purple_peace=0x7f020007;
        public static final int acb_bg_yellow=0x7f020008;
        public static final int acb_bg_yellow_peace=0x7f020009;
        public static final int acb_icon_kantan = 0x7f02000a;
        public static final int acb_logo_util=0x7f02000e;
        public static final int acb_reload_black=0x7f020010;
        public static final int acb_reload_white=0x7f020011;
        public static final int acb_up=0x7f020012;
        public static final int bdg_new=0x7f020013;
        public static final int bdg_up=0x7f020014;
        public static final int bg_black_logo=0x7f020015;
        public static final int bg_butterfly=0x7f020016;
        public static final int bg_check_blue=0x7f020017;
        public static final int bg_check_green=0x7f020018;
        public static final int bg_check_pink=0x7f020019;
        public static final int bg_check_purple=0x7f02001a;
        public static final int bg_check_yellow=0x7f02001b;
        public static final int bg_choco=0x7f02001c;
        public static final int bg_default=0x7f02001d;
        public static final int bg_fire=0x7f02001e;
        public static final int bg_half_black=0x7f02001f;
        public static final int bg_half_gray=0x7f020020;
        public static final int bg_half_white=0x7f020021;
        public static final int bg_leaf=0x7f020022;
        public static final int bg_orange=0x7f020023;
        public static final int bg_sakura=0x7f020024;
        public static final int bg_sea=0x7f020025;
        public static final int bg_sky=0x7f020026;
        public static final int bg_space=0x7f020027;
        public static final int btn_circle_black_blue_selector=0x7f020028;
        public static final int btn_circle_black_green_selector=0x7f020029;
        public static final int btn_circle_black_purple_selector=0x7f02002a;
        public static final int btn_circle_black_red_selector=0x7f02002b;
        public static final int btn_circle_black_yellow_selector=0x7f02002c;
        public static final int btn_circle_check_blue_selector=0x7f02002d;
        public static final int btn_circle_check_green_selector=0x7f02002e;
        public static final int btn_circle_check_orange_selector=0x7f02002f;
        public static final int btn_circle_check_pink_selector=0x7f020030;
        public static final int btn_circle_check_purple_selector=0x7f020031;
        public static final int btn_circle_focus=0x7f020032;
        public static final int btn_circle_normal=0x7f020033;
        public static final int btn_circle_press=0x7f020034;
        public static final int btn_circle_white_blue_selector=0x7f020035;
        public static final int btn_circle_white_green_selector=0x7f020036;
        public static final int btn_circle_white_purple_selector=0x7f020037;
        public static final int btn_circle_white_red_selector=0x7f020038;
        public static final int btn_circle_white_yellow_selector=0x7f020039;
        public static final int btn_color_blue_selector=0x7f02003a;
        public static final int btn_color_green_selector=0x7f02003b;
        public static final int btn_color_purple_selector=0x7f02003c;
        public static final int btn_color_red_selector=0x7f02003d;
        public static final int btn_color_yellow_selector=0x7f02003e;
        public static final int btn_frame_black_blue_selector=0x7f02003f;
        public static final int btn_frame_black_green_selector=0x7f020040;
        public static final int btn_frame_black_purple_selector=0x7f020041;
        public static final int btn_frame_black_red_selector=0x7f020042;
        public static final int btn_frame_black_yellow_selector=0x7f020043;
        public static final int btn_frame_white_blue_selector=0x7f020044;
        public static final int btn_frame_white_green_selector=0x7f020045;
        public static final int btn_frame_white_purple_selector=0x7f020046;
        public static final int btn_frame_white_red_selector=0x7f020047;
        public static final int btn_frame_white_yellow_selector=0x7f020048;
        public static final int btn_rotate_left_selector=0x7f020049;
        public static final int btn_rotate_ok_selector=0x7f02004a;
        public static final int btn_rotate_right_selector=0x7f02004b;
        public static final int btn_transparent_blue_selector=0x7f02004c;
        public static final int btn_transparent_green_selector=0x7f02004d;
        public static final int btn_transparent_purple_selector=0x7f02004e;
        public static final int btn_transparent_red_selector=0x7f02004f;
        public static final int btn_transparent_yellow_selector=0x7f020050;
        public static final int check_blue=0x7f020051;
        public static final int check_green=0x7f020052;
        public static final int check_pink=0x7f020053;
        public static final int check_purple=0x7f020054;
        public static final int check_yellow=0x7f020055;
        public static final int default_bg_pic=0x7f02006e;
        public static final int default_footer=0x7f02006f;
        /**  shadow for drawer 
         */
        public static final int drawer_shadow = 0x7f020070;
        public static final int footer_utils=0x7f020071;
        public static final int glowly=0x7f020072;
        public static final int glowly_leaf=0x7f020073;
        public static final int glowly_orange=0x7f020074;
        public static final int glowly_strong=0x7f020075;
        public static final int glowly_weak=0x7f020076;
        public static final int gotolink=0x7f020077;
        public static final int ic_cancel=0x7f020078;
        public static final int ic_check=0x7f020079;
        /**  default icon for drawer 
         */
        public static final int ic_drawer = 0x7f02007a;
        public static final int ic_launcher=0x7f02007b;
        public static final int ic_menu_share=0x7f02007c;
        public static final int ic_quit=0x7f020081;
        public static final int ic_setting_black=0x7f020082;
        public static final int ic_setting_white=0x7f020083;
        /**  default icon to replace error bitmap 
         */
        public static final int img_error = 0x7f020085;
        public static final int img_blank=0x7f020084;
        /**  text: installed 
         */
        public static final int installed=0x7f020089;
        public static final int minenia_logo=0x7f02008a;
        public static final int lut_bg_accent=0x7f02008c;
        public static final int lut_bg_focus=0x7f02008d;
        public static final int lut_bg_normal=0x7f02008e;
        public static final int lut_bg_press=0x7f02008f;
        public static final int mk_bird=0x7f020090;
        public static final int mk_butterfly=0x7f020091;
        public static final int mk_choco=0x7f020092;
        public static final int mk_dolphin=0x7f020093;
        public static final int mk_fire=0x7f020094;
        public static final int mk_leaf=0x7f020095;
        public static final int mk_orange=0x7f020096;
        public static final int mk_sakura=0x7f020097;
        public static final int mk_space=0x7f020098;
        /**  text: no installed 
         */
        public static final int no_install=0x7f020099;
        public static final int rotate_left=0x7f02009a;
        public static final int rotate_left_focus=0x7f02009b;
        public static final int rotate_left_press=0x7f02009c;
        public static final int rotate_right=0x7f02009d;
        public static final int rotate_right_focus=0x7f02009e;
        public static final int rotate_right_press=0x7f02009f;
        public static final int util_logo=0x7f0200a3;
    }
    public static final class id {
        public static final int LutBdgNew = 0x7f060011;
        public static final int LutBdgUp = 0x7f060010;
        /**  id for app info 
         */
        public static final int LutInstalled = 0x7f06000e;
        /**  id for app info 
         */
        public static final int LutMenuIcon = 0x7f06000d;
        /**  id for app info 
         */
        public static final int LutMenuItem = 0x7f06000c;
        /**  id for app info 
         */
        public static final int LutMenuSub = 0x7f060013;
        /**  id for app info 
         */
        public static final int LutMenuTitle = 0x7f060012;
        /**  id for app info 
         */
        public static final int LutMsgBox = 0x7f060014;
        /**  id for app info 
         */
        public static final int LutMsgText = 0x7f060015;
        /**  id for app info 
         */
        public static final int LutNoInstall = 0x7f06000f;
        public static final int action_app_list_reload=0x7f060036;
        /**  OK and cancel button for progress bar 
         */
        public static final int btnProgressCancel=0x7f060034;
        /**  OK and cancel button for progress bar 
         */
        public static final int btnProgressOK=0x7f060035;
        public static final int btnRotateSave = 0x7f060026;
        public static final int ibtCrop=0x7f06001e;
        public static final int ibtDelete=0x7f060022;
        public static final int ibtRotate=0x7f060020;
        public static final int ibtRotateLeft=0x7f060024;
        public static final int ibtRotateRight=0x7f060025;
        public static final int ibtShare=0x7f06001c;
        public static final int imgLink=0x7f060016;
        /**  Preview Page ImageView 
         */
        public static final int imgPreView=0x7f06001a;
        /**  list id 
         */
        public static final int listOverlay=0x7f060033;
        public static final int loRotate=0x7f060023;
        public static final int menuQuit=0x7f060017;
        /**  progress bar id 
         */
        public static final int pgbCircle=0x7f060032;
        /**  progress bar id 
         */
        public static final int pgbProgress=0x7f060031;
        public static final int spcCrop=0x7f06001f;
        public static final int spcRotate=0x7f060021;
        public static final int spcShare=0x7f06001d;
        /**  textview for message 
         */
        public static final int txtProgressMsg=0x7f060030;
        /**  textview for message 
         */
        public static final int txtProgressTitle=0x7f06002f;
        public static final int loBottomBar=0x7f06001b;
        public static final int loEdit=0x7f060018;
        public static final int loImgFrame=0x7f060019;
        public static final int loOverlay=0x7f06002e;
    }
    public static final class layout {
        /**  layout of an app item (activity) 
         */
        public static final int app_item_layout = 0x7f030003;
        /**  layout of app list 
         */
        public static final int fragment_navigation_drawer = 0x7f030004;
        public static final int fragment_preview=0x7f030005;
        public static final int overlayer=0x7f030008;
        /**  layout for overlay list item 
         */
        public static final int overlayer_list_item = 0x7f030009;
    }
    public static final class menu {
        public static final int app_list=0x7f0c0000;
    }
    public static final class string {
        /**  reload 
         */
        public static final int lut_action_reload = 0x7f07001d;
        public static final int lut_err_exif_rotate=0x7f070020;
        public static final int lut_err_no_app=0x7f07001f;
        /**  text message: information 
         */
        public static final int lut_menu_info = 0x7f07001e;
        /**  text message: quit 
         */
        public static final int lut_menu_quit=0x7f07001c;
        /**   pref_theme information 
         */
        public static final int lut_pref_theme_cool_title=0x7f070025;
        /**   pref_theme information 
         */
        public static final int lut_pref_theme_cute_title=0x7f070024;
        /**   pref_theme information 
         */
        public static final int lut_pref_theme_default_title=0x7f070023;
        /**   pref_theme information 
         */
        public static final int lut_pref_theme_summary=0x7f070022;
        /**   pref_theme information 
         */
        public static final int lut_pref_theme_title=0x7f070021;
        /**   default top menu for drawer menu title 
         */
        public static final int lut_top_menu=0x7f07001b;
        /**  text: close drawer  
         */
        public static final int navigation_drawer_close = 0x7f070027;
        /**  text: open drawer  
         */
        public static final int navigation_drawer_open = 0x7f070026;
    }
    public static final class style {
        public static final int ActionBar_Blue=0x7f09004c;
        /**  style related with action bar 
         **/
        public static final int ActionBar_Green=0x7f090042;
        /**  style related with action bar 
         **/
        public static final int ActionBar_Pink=0x7f09003d;
        /**  style related with action bar 
         **/
        public static final int ActionBar_Purple=0x7f090051;
        /**  style related with action bar 
         **/
        public static final int ActionBar_Transparent=0x7f090000;
        public static final int ActionBar_White=0x7f090001;
        public static final int ActionBar_Yellow=0x7f090047;
        /**  style for circle button 
         **/
        public static final int LutBtnCircleBlackBlue=0x7f090009;
        /**  circle color parameter(black circle) 
         **/
        public static final int LutBtnCircleBlackGreen=0x7f090012;
        /**  circle color parameter(black circle) 
         **/
        public static final int LutBtnCircleBlackPurple=0x7f09002d;
        /**  circle color parameter(black circle) 
         **/
        public static final int LutBtnCircleBlackRed=0x7f09001b;
        /**  circle color parameter(black circle) 
         **/
        public static final int LutBtnCircleBlackYellow=0x7f090024;
        public static final int LutBtnCircleCheckBlue=0x7f09004b;
        public static final int LutBtnCircleCheckGreen=0x7f090041;
        public static final int LutBtnCircleCheckPink=0x7f09003c;
        public static final int LutBtnCircleCheckPurple=0x7f090050;
        public static final int LutBtnCircleCheckYellow=0x7f090046;
        /**  style for circle button 
         **/
        public static final int LutBtnCircleWhiteBlue=0x7f090008;
        /**  circle color parameter(white circle) 
         **/
        public static final int LutBtnCircleWhiteGreen=0x7f090011;
        /**  circle color parameter(white circle) 
         **/
        public static final int LutBtnCircleWhitePurple=0x7f09002c;
        /**  circle color parameter(white circle) 
         **/
        public static final int LutBtnCircleWhiteRed=0x7f09001a;
        /**  circle color parameter(white circle) 
         **/
        public static final int LutBtnCircleWhiteYellow=0x7f090023;
        /**  style for button with color 
         **/
        public static final int LutBtnColorBlue=0x7f090002;
        /**  style for button with color 
         **/
        public static final int LutBtnColorGreen=0x7f09000b;
        /**  style for button with color 
         **/
        public static final int LutBtnColorPurple=0x7f090026;
        /**  style for button with color 
         **/
        public static final int LutBtnColorRed=0x7f090014;
        /**  style for button with color 
         **/
        public static final int LutBtnColorYellow=0x7f09001d;
        /**  frame color parameter(black frame) 
         **/
        public static final int LutBtnFrameBlackBlue=0x7f090007;
        /**  frame color parameter(black frame) 
         **/
        public static final int LutBtnFrameBlackGreen=0x7f090010;
        /**  frame color parameter(black frame) 
         **/
        public static final int LutBtnFrameBlackPurple=0x7f09002b;
        /**  frame color parameter(black frame) 
         **/
        public static final int LutBtnFrameBlackRed=0x7f090019;
        /**  frame color parameter(black frame) 
         **/
        public static final int LutBtnFrameBlackYellow=0x7f090022;
        /**  style for frame button 
         **/
        public static final int LutBtnFrameWhiteBlue=0x7f090006;
        /**  frame color parameter(white frame) 
         **/
        public static final int LutBtnFrameWhiteGreen=0x7f09000f;
        /**  frame color parameter(white frame) 
         **/
        public static final int LutBtnFrameWhitePurple=0x7f09002a;
        /**  frame color parameter(white frame) 
         **/
        public static final int LutBtnFrameWhiteRed=0x7f090018;
        /**  frame color parameter(white frame) 
         **/
        public static final int LutBtnFrameWhiteYellow=0x7f090021;
        /**  style for background transparent button with frame 
         **/
        public static final int LutBtnTransparentBlackBlue=0x7f090005;
        /**  style for background transparent button with frame 
         **/
        public static final int LutBtnTransparentBlackGreen=0x7f09000e;
        /**  style for background transparent button with frame 
         **/
        public static final int LutBtnTransparentBlackPurple=0x7f090029;
        /**  style for background transparent button with frame 
         **/
        public static final int LutBtnTransparentBlackRed=0x7f090017;
        /**  style for background transparent button with frame 
         **/
        public static final int LutBtnTransparentBlackYellow=0x7f090020;
        /**  button with frame(color same as text) 
         **/
        public static final int LutBtnTransparentWhiteBlue=0x7f090004;
        /**  text parameter of button with frame 
         **/
        public static final int LutBtnTransparentWhiteGreen=0x7f09000d;
        /**  text parameter of button with frame 
         **/
        public static final int LutBtnTransparentWhitePurple=0x7f090028;
        /**  text parameter of button with frame 
         **/
        public static final int LutBtnTransparentWhiteRed=0x7f090016;
        /**  text parameter of button with frame 
         **/
        public static final int LutBtnTransparentWhiteYellow=0x7f09001f;
        public static final int LutButtonBarCheckBlue=0x7f09004d;
        public static final int LutButtonBarCheckGreen=0x7f090043;
        public static final int LutButtonBarCheckPink=0x7f09003e;
        public static final int LutButtonBarCheckPurple=0x7f090052;
        public static final int LutButtonBarCheckYellow=0x7f090048;
        public static final int LutButtonBarChoco=0x7f09005e;
        public static final int LutButtonBarDefault=0x7f090039;
        public static final int LutButtonBarLeaf=0x7f090058;
        public static final int LutButtonBarOrange=0x7f090061;
        public static final int LutButtonBarSea=0x7f090055;
        public static final int LutButtonBarSpace=0x7f09005b;
        public static final int LutCheckBlueTheme=0x7f090073;
        public static final int LutCheckGreenTheme=0x7f090075;
        public static final int LutCheckPinkTheme=0x7f090074;
        public static final int LutCheckPurpleTheme=0x7f090077;
        public static final int LutCheckYellowTheme=0x7f090076;
        public static final int LutChocoTheme=0x7f09007c;
        public static final int LutDarkBlueTheme=0x7f090063;
        public static final int LutDarkGreenTheme=0x7f090066;
        public static final int LutDarkPurpleTheme=0x7f09006f;
        public static final int LutDarkRedTheme=0x7f090069;
        public static final int LutDarkYellowTheme=0x7f09006c;
        public static final int LutDefaultTheme=0x7f090072;
        public static final int LutDrawMenuBgCheckBlue=0x7f090049;
        public static final int LutDrawMenuBgCheckGreen=0x7f09003f;
        public static final int LutDrawMenuBgCheckPink=0x7f09003a;
        public static final int LutDrawMenuBgCheckPurple=0x7f09004e;
        public static final int LutDrawMenuBgCheckYellow=0x7f090044;
        public static final int LutDrawMenuBgChoco=0x7f09005c;
        public static final int LutDrawMenuBgDefault=0x7f090037;
        public static final int LutDrawMenuBgLeaf=0x7f090056;
        public static final int LutDrawMenuBgOrange=0x7f09005f;
        public static final int LutDrawMenuBgSea=0x7f090053;
        public static final int LutDrawMenuBgSpace=0x7f090059;
        public static final int LutDrawMenuBlue=0x7f09000a;
        /**  style for main menu 
         **/
        public static final int LutDrawMenuGreen=0x7f090013;
        /**  style for main menu 
         **/
        public static final int LutDrawMenuPurple=0x7f09002e;
        /**  style for main menu 
         **/
        public static final int LutDrawMenuRed=0x7f09001c;
        /**  text color for drawer menu 
         **/
        public static final int LutDrawMenuSubTextBlack=0x7f090036;
        public static final int LutDrawMenuSubTextWhite=0x7f090034;
        public static final int LutDrawMenuTextBlack=0x7f090035;
        public static final int LutDrawMenuTextWhite=0x7f090033;
        public static final int LutDrawMenuYellow=0x7f090025;
        public static final int LutDrawQuitBgCheckBlue=0x7f09004a;
        public static final int LutDrawQuitBgCheckGreen=0x7f090040;
        public static final int LutDrawQuitBgCheckPink=0x7f09003b;
        public static final int LutDrawQuitBgCheckPurple=0x7f09004f;
        public static final int LutDrawQuitBgCheckYellow=0x7f090045;
        public static final int LutDrawQuitBgChoco=0x7f09005d;
        public static final int LutDrawQuitBgDefault=0x7f090038;
        public static final int LutDrawQuitBgLeaf=0x7f090057;
        public static final int LutDrawQuitBgOrange=0x7f090060;
        public static final int LutDrawQuitBgSea=0x7f090054;
        public static final int LutDrawQuitBgSpace=0x7f09005a;
        public static final int LutFullBlueTheme=0x7f090065;
        public static final int LutFullGreenTheme=0x7f090068;
        public static final int LutFullPurpleTheme=0x7f090071;
        public static final int LutFullRedTheme=0x7f09006b;
        public static final int LutFullYellowTheme=0x7f09006e;
        public static final int LutIBtnTransparentBlue=0x7f090003;
        /**  for circle image button low transparent to slight-transparent 
         **/
        public static final int LutIBtnTransparentGreen=0x7f09000c;
        /**  for circle image button low transparent to slight-transparent 
         **/
        public static final int LutIBtnTransparentPurple=0x7f090027;
        /**  for circle image button low transparent to slight-transparent 
         **/
        public static final int LutIBtnTransparentRed=0x7f090015;
        /**  for circle image button low transparent to slight-transparent 
         **/
        public static final int LutIBtnTransparentYellow=0x7f09001e;
        public static final int LutLeafTheme=0x7f090079;
        public static final int LutLightBlueTheme=0x7f090064;
        public static final int LutLightGreenTheme=0x7f090067;
        public static final int LutLightPurpleTheme=0x7f090070;
        public static final int LutLightRedTheme=0x7f09006a;
        public static final int LutLightYellowTheme=0x7f09006d;
        public static final int LutNoTheme=0x7f090062;
        public static final int LutOrangeTheme=0x7f09007a;
        public static final int LutSeaTheme=0x7f090078;
        public static final int LutSettingTheme=0x7f09007d;
        /**  Theme style 
         **/
        public static final int LutSpaceTheme=0x7f09007b;
        public static final int LutSubTextBlack=0x7f090032;
        public static final int LutSubTextWhite=0x7f090030;
        public static final int LutTextBlack=0x7f090031;
        public static final int LutTextWhite=0x7f09002f;
    }
    public static final class styleable {
        /**
         * <p>Attributes that can be used with a LutTheme.
         * <p>Includes the following attributes:</p>
         * 
         * 
         *  <table>
         *  <colgroup align="left" />
         *  <colgroup align="left" />
         *  <tr><th>Attribute</th><th>Description</th></tr>
         *  <tr><td><code>{@link #LutTheme_LutButtonBarStyle com.minenia.utlib.android:LutButtonBarStyle}</code></td><td> attribute for button bar 
</td></tr>
         *  <tr><td><code>{@link #LutTheme_LutCircleBtnStyle com.minenia.utlib.android:LutCircleBtnStyle}</code></td><td> attribute for circle button 
</td></tr>
         *  <tr><td><code>{@link #LutTheme_LutColorBtnStyle com.minenia.utlib.android:LutColorBtnStyle}</code></td><td> attributes of color button(text button) 
</td></tr>
         *  <tr><td><code>{@link #LutTheme_LutDrawMenuBgStyle com.minenia.utlib.android:LutDrawMenuBgStyle}</code></td><td> attribute for drawer menu background 
</td></tr>
         *  <tr><td><code>{@link #LutTheme_LutDrawMenuStyle com.minenia.utlib.android:LutDrawMenuStyle}</code></td><td> attributes for drawer menu 
</td></tr>
         *  <tr><td><code>{@link #LutTheme_LutDrawMenuSubTextStyle com.minenia.utlib.android:LutDrawMenuSubTextStyle}</code></td><td> attribute for drawer menu sub text 
</td></tr>
         *  <tr><td><code>{@link #LutTheme_LutDrawMenuTextStyle com.minenia.utlib.android:LutDrawMenuTextStyle}</code></td><td> attribute for drawer menu text 
</td></tr>
         *  <tr><td><code>{@link #LutTheme_LutDrawQuitBgStyle com.minenia.utlib.android:LutDrawQuitBgStyle}</code></td><td></td></tr>
         *  <tr><td><code>{@link #LutTheme_LutDrawQuitStyle com.minenia.utlib.android:LutDrawQuitStyle}</code></td><td></td></tr>
         *  <tr><td><code>{@link #LutTheme_LutFrameBtnStyle com.minenia.utlib.android:LutFrameBtnStyle}</code></td><td> attribute for frame button 
</td></tr>
         *  <tr><td><code>{@link #LutTheme_LutIconReload com.minenia.utlib.android:LutIconReload}</code></td><td></td></tr>
         *  <tr><td><code>{@link #LutTheme_LutPrimaryTextStyle com.minenia.utlib.android:LutPrimaryTextStyle}</code></td><td></td></tr>
         *  <tr><td><code>{@link #LutTheme_LutSecondaryTextStyle com.minenia.utlib.android:LutSecondaryTextStyle}</code></td><td></td></tr>
         *  </table>
         *  
         *  
         * @see #LutTheme_LutButtonBarStyle
         * @see #LutTheme_LutCircleBtnStyle
         * @see #LutTheme_LutColorBtnStyle
         * @see #LutTheme_LutDrawMenuBgStyle
         * @see #LutTheme_LutDrawMenuStyle
         * @see #LutTheme_LutDrawMenuSubTextStyle
         * @see #LutTheme_LutDrawMenuTextStyle
         * @see #LutTheme_LutDrawQuitBgStyle
         * @see #LutTheme_LutDrawQuitStyle
         * @see #LutTheme_LutFrameBtnStyle
         * @see #LutTheme_LutIconReload
         * @see #LutTheme_LutPrimaryTextStyle
         * @see #LutTheme_LutSecondaryTextStyle
         */
        public static final int[] LutTheme = {
            0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014,
            0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018,
            0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c,
            0x7f01001d
        };
        /**
          *  attribute for button bar 
		  *
          * <p>May be a reference to another resource, in the form
          * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>" or
          * a theme attribute in the form
          * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".</p>
          * <p>This is a private symbol.</p>
          * 
          * @attr name com.minenia.utlib.android:LutButtonBarStyle
          */
        public static final int LutTheme_LutButtonBarStyle = 11;
        /**
          *  attribute for circle button 
		  *
          * <p>May be a reference to another resource, in the form
          * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>" or
          * a theme attribute in the form
          * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".</p>
          * <p>This is a private symbol.</p>
          * 
          * @attr name com.minenia.utlib.android:LutCircleBtnStyle
          */
        public static final int LutTheme_LutCircleBtnStyle = 2;
        /**
          *  attributes of color button(text button) 
		  *
          * <p>May be a reference to another resource, in the form
          * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>" or
          * a theme attribute in the form
          * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".</p>
          * <p>This is a private symbol.</p>
          * 
          * @attr name com.minenia.utlib.android:LutColorBtnStyle
          */
        public static final int LutTheme_LutColorBtnStyle = 0;
        /**
          *  attribute for drawer menu background 
		  *
          * <p>May be a reference to another resource, in the form
          * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>" or
          * a theme attribute in the form
          * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".</p>
          * <p>This is a private symbol.</p>
          * 
          * @attr name com.minenia.utlib.android:LutDrawMenuBgStyle
          */
        public static final int LutTheme_LutDrawMenuBgStyle = 8;
        /**
          *  attributes for drawer menu 
		  *
          * <p>May be a reference to another resource, in the form
          * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>" or
          * a theme attribute in the form
          * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".</p>
          * <p>This is a private symbol.</p>
          * 
          * @attr name com.minenia.utlib.android:LutDrawMenuStyle
          */
        public static final int LutTheme_LutDrawMenuStyle = 5;
        /**
          *  attribute for drawer menu sub text 
		  *
          * <p>May be a reference to another resource, in the form
          * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>" or
          * a theme attribute in the form
          * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".</p>
          * <p>This is a private symbol.</p>
          * 
          * @attr name com.minenia.utlib.android:LutDrawMenuSubTextStyle
          */
        public static final int LutTheme_LutDrawMenuSubTextStyle = 7;
        /**
          *  attribute for drawer menu text 
		  *
          * <p>May be a reference to another resource, in the form
          * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>" or
          * a theme attribute in the form
          * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".</p>
          * <p>This is a private symbol.</p>
          * 
          * @attr name com.minenia.utlib.android:LutDrawMenuTextStyle
          */
        public static final int LutTheme_LutDrawMenuTextStyle = 6;
        /**
          * <p>This symbol is the offset where the {@link com.minenia.utlib.android.R.attr#LutDrawQuitBgStyle}
          * attribute's value can be found in the {@link #LutTheme} array.
          * 
          * <p>May be a reference to another resource, in the form
          * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>" or
          * a theme attribute in the form
          * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".</p>
          * <p>This is a private symbol.</p>
          * 
          * @attr name com.minenia.utlib.android:LutDrawQuitBgStyle
          */
        public static final int LutTheme_LutDrawQuitBgStyle = 10;
        /**
          * <p>This symbol is the offset where the {@link com.minenia.utlib.android.R.attr#LutDrawQuitStyle}
          * attribute's value can be found in the {@link #LutTheme} array.
          * 
          * <p>May be a reference to another resource, in the form
          * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>" or
          * a theme attribute in the form
          * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".</p>
          * <p>This is a private symbol.</p>
          * 
          * @attr name com.minenia.utlib.android:LutDrawQuitStyle
          */
        public static final int LutTheme_LutDrawQuitStyle = 9;
        /**
          *  attribute for frame button 
		  *
          * <p>May be a reference to another resource, in the form
          * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>" or
          * a theme attribute in the form
          * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".</p>
          * <p>This is a private symbol.</p>
          * 
          * @attr name com.minenia.utlib.android:LutFrameBtnStyle
          */
        public static final int LutTheme_LutFrameBtnStyle = 1;
        /**
          * <p>This symbol is the offset where the {@link com.minenia.utlib.android.R.attr#LutIconReload}
          * attribute's value can be found in the {@link #LutTheme} array.
          * 
          * <p>May be a reference to another resource, in the form
          * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>" or
          * a theme attribute in the form
          * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".</p>
          * <p>This is a private symbol.</p>
          * 
          * @attr name com.minenia.utlib.android:LutIconReload
          */
        public static final int LutTheme_LutIconReload = 12;
        /**
          * <p>This symbol is the offset where the {@link com.minenia.utlib.android.R.attr#LutPrimaryTextStyle}
          * attribute's value can be found in the {@link #LutTheme} array.
          *
          * <p>May be a reference to another resource, in the form
          * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>" or
          * a theme attribute in the form
          * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".</p>
          * <p>This is a private symbol.</p>
          * 
          * @attr name com.minenia.utlib.android:LutPrimaryTextStyle
          */
        public static final int LutTheme_LutPrimaryTextStyle = 3;
        /**
          * <p>This symbol is the offset where the {@link com.minenia.utlib.android.R.attr#LutSecondaryTextStyle}
          * attribute's value can be found in the {@link #LutTheme} array.
          *
          * <p>May be a reference to another resource, in the form
          * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>" or
          * a theme attribute in the form
          * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".</p>
          * <p>This is a private symbol.</p>
          * 
          * @attr name com.minenia.utlib.android:LutSecondaryTextStyle
          */
        public static final int LutTheme_LutSecondaryTextStyle = 4;
    };
}
