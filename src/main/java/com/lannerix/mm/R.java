package com.lannerix.mm;

public final class R {
    public static final class anim {
        /** Fragment切换动画 */
        public static final int in_from_right=0x7f040000;
        public static final int out_to_left=0x7f040001;
        /** Activity类pushBottom进来动画 */
        public static final int push_bottom_in=0x7f040002;
        /** Activity类pushBottom出去动画 */
        public static final int push_bottom_out=0x7f040003;    
    }
    public static final class color {
        public static final int background=0x7f07000d;
        public static final int black=0x7f070012;
        public static final int bg_main_top=0x7f070003;
        public static final int bg_main_top1=0x7f070004;
        public static final int bg_main_top2=0x7f070005;
        public static final int bg_main_top3=0x7f070006;
        public static final int bg_main_top4=0x7f070007;
        public static final int bg_main_top5=0x7f070008;
        /** 泛灰边线颜色 */
        public static final int date_line=0x7f070014;
        public static final int division=0x7f07000c;
        public static final int gray=0x7f07000f;
        public static final int light_white=0x7f070010;
        public static final int main_color=0x7f070000;
        public static final int pure_white=0x7f070002;
        public static final int status_blue=0x7f070015;
        public static final int status_green=0x7f070017;
        public static final int status_orange=0x7f070016;
        /** 正常网络的颜色 */
        public static final int synormal=0x7f070009;
        public static final int tab_main_color=0x7f070011;
        public static final int table_background=0x7f07000e;
        public static final int tb_munion_item_force=0x7f070018;
        public static final int text_earlyedu_color=0x7f070019;
        public static final int text_evaluation_color=0x7f07001a;
        public static final int text_homepage_color=0x7f07001b;
        public static final int text_myhome_color=0x7f07001c;
        public static final int text_service_color=0x7f07001d;
        public static final int text_setout_color=0x7f07001e;
        public static final int tv_black=0x7f07000a;
        public static final int tv_gray=0x7f07000b;
        public static final int tv_orange=0x7f070013;
        public static final int white=0x7f070001;
    }
    public static final class array {
        public static final int evoluation_gridview_name=0x7f050001;
        public static final int evoluation_listview_name=0x7f050000;
    }
    public static final class attr {
        public static final int aspect=0x7f01001d;
        /** 圆环最大的进度 */
        public static final int max=0x7f010007;
        public static final int ptrAdapterViewBackground=0x7f01001a;
        public static final int ptrAnimationStyle=0x7f010016;
        public static final int ptrDrawable=0x7f010010;
        public static final int ptrDrawableBottom=0x7f01001c;
        public static final int ptrDrawableEnd=0x7f010012;
        public static final int ptrDrawableStart=0x7f010011;
        public static final int ptrDrawableTop=0x7f01001b;
        public static final int ptrHeaderBackground=0x7f01000b;
        public static final int ptrHeaderSubTextColor=0x7f01000d;
        public static final int ptrHeaderTextAppearance=0x7f010014;
        public static final int ptrHeaderTextColor=0x7f01000c;
        public static final int ptrListViewExtrasEnabled=0x7f010018;
        public static final int ptrMode=0x7f01000e;
        public static final int ptrOverScroll=0x7f010013;
        public static final int ptrRefreshableViewBackground=0x7f01000a;
        public static final int ptrRotateDrawableWhilePulling=0x7f010019;
        public static final int ptrScrollingWhileRefreshingEnabled=0x7f010017;
        public static final int ptrShowIndicator=0x7f01000f;
        public static final int ptrSubHeaderTextAppearance=0x7f010015;
        /** 外圆弧的颜色 */
        public static final int roundColor=0x7f010002;
        /** 圆环的高度 */
        public static final int roundHeight=0x7f010001;
        /** 内圆弧的颜色 */
        public static final int roundProgressColor=0x7f010003;
        /** 圆环的宽度 */
        public static final int roundWidth=0x7f010000;
        /** 圆环边框的宽度 外边框宽度一样 */
        public static final int roundmWidth=0x7f010004;
        /** 风格 mm里面  进度条需要用到  */
        public static final int style=0x7f010009;
        /** 是否显示中间的进度 */
        public static final int textIsDisplayable=0x7f010008;
        /** 中间进度百分比的颜色 */
        public static final int textColor=0x7f010005;
        /** 中间进度百分比的字符串的大小 */
        public static final int textSize=0x7f010006;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f08000d;
        public static final int activity_vertical_margin=0x7f08000e;
        public static final int content_padding=0x7f080002;
        public static final int footer_height=0x7f080001;
        public static final int header_height=0x7f080000;
        public static final int item_height=0x7f08000c;
        public static final int loginingdlg_height=0x7f08000f;
        public static final int loginingdlg_lr_margin=0x7f080010;
        public static final int loginingdlg_top_margin=0x7f080011;
        public static final int row_height=0x7f080006;
        public static final int row_height_set=0x7f080007;
        public static final int row_margin=0x7f080005;
        public static final int row_padding=0x7f080008;
        public static final int row_padding_bottom=0x7f08000b;
        public static final int row_padding_left=0x7f080009;
        public static final int row_padding_right=0x7f08000a;
        public static final int table_margin=0x7f080003;
        public static final int table_padding=0x7f080004;
    }
    public static final class drawable {
        public static final int address=0x7f020000;
        public static final int appiontment_teacher=0x7f020001;
        public static final int appointment_teacher_normal=0x7f020002;
        public static final int appointment_teacher_seleted=0x7f020003;
        public static final int auth_follow_cb_chd=0x7f020004;
        public static final int auth_follow_cb_unc=0x7f020005;
        public static final int auth_title_back=0x7f020006;
        public static final int baby_name=0x7f020007;
        public static final int back=0x7f020008;
        public static final int background_login=0x7f020009;
        public static final int bg_activity_detials=0x7f02000a;
        public static final int bg_comment_down=0x7f02000b;
        public static final int bg_comment_leaf=0x7f02000c;
        public static final int bg_count=0x7f02000d;
        public static final int bg_failed=0x7f02000e;
        public static final int bg_linear_leaf_five=0x7f02000f;
        public static final int bg_linear_leaf_four=0x7f020010;
        public static final int bg_linear_leaf_one=0x7f020011;
        public static final int bg_linear_leaf_six=0x7f020012;
        public static final int bg_linear_leaf_three=0x7f020013;
        public static final int bg_linear_leaf_two=0x7f020014;
        public static final int bg_loading=0x7f020015;
        public static final int bg_loading01=0x7f020016;
        public static final int bg_park=0x7f020017;
        public static final int bg_park_child=0x7f020018;
        public static final int bg_popupwindow=0x7f020019;
        /** EditText粗线  灰色背景框 */
        public static final int bg_regist_edittext=0x7f02001a;
        public static final int bg_setout_regist_edittext=0x7f02001b;
        public static final int blue_point=0x7f02001c;
        public static final int btn_back=0x7f02001d;
        public static final int btn_back_nor=0x7f02001e;
        public static final int btn_press=0x7f02001f;
        public static final int btn_switcher_normal=0x7f020020;
        public static final int btn_switcher_press=0x7f020021;
        /** back button selector */
        public static final int button_backward_normal=0x7f0201aa;
        public static final int button_backward_pressed=0x7f0201a9;
        public static final int button_backward_selector=0x7f020022;
        /** caution button */
        public static final int button_caution_normal=0x7f0201ae;
        public static final int button_caution_pressed=0x7f0201ad;
        public static final int button_caution_selector=0x7f020023;
        public static final int button_check=0x7f020024;
        public static final int button_check_normal=0x7f020025;
        public static final int button_check_selected=0x7f020026;
        public static final int button_check_selector=0x7f020027;
        public static final int button_common=0x7f020028;
        public static final int button_common1=0x7f020029;
        public static final int button_common_login=0x7f02002a;
        public static final int button_common_normal=0x7f02002b;
        public static final int button_common_normal1=0x7f02002c;
        public static final int button_common_pressed=0x7f02002d;
        public static final int button_common_pressed1=0x7f02002e;
        public static final int button_confirm_pay=0x7f02002f;
        public static final int button_confirm_pay_normal=0x7f020030;
        public static final int button_confirm_pay_seleted=0x7f020031;
        public static final int button_confirm_reservation=0x7f020032;
        public static final int button_green=0x7f020033;
        public static final int button_green_normal=0x7f020034;
        public static final int button_green_pressed=0x7f020035;
        public static final int button_login_normal=0x7f020036;
        public static final int button_login_pressed=0x7f020037;
        public static final int button_make_course=0x7f020038;
        public static final int button_make_teacher=0x7f020039;
        public static final int button_next_normal=0x7f02003a;
        public static final int button_next_press=0x7f02003b;
        public static final int button_pay=0x7f02003c;
        public static final int button_pay_normal=0x7f02003d;
        public static final int button_pay_pressed=0x7f02003e;
        public static final int button_plus=0x7f02003f;
        public static final int button_radius=0x7f020040;
        public static final int button_radius1=0x7f020041;
        public static final int button_reduction=0x7f020042;
        public static final int button_reservation_immediately=0x7f020043;
        public static final int button_set_password_finish=0x7f020044;
        public static final int button_switcher=0x7f020045;
        /** 输入框得到焦点时背景Selector */
        public static final int chatfrom_bg_focused=0x7f020046;
        public static final int child_remenber=0x7f020047;
        public static final int childteacher=0x7f020048;
        public static final int classic_platform_corners_bg=0x7f020049;
        public static final int column=0x7f02004a;
        public static final int common_loading2_0=0x7f02004b;
        public static final int confirm_reservation_normal=0x7f02004c;
        public static final int confirm_reservation_selected=0x7f02004d;
        /** 联系方式 logo */
        public static final int contact_information=0x7f02004e;
        /** 联系人logo */
        public static final int contact_person=0x7f02004f;
        /** 详细地址 */
        public static final int detailed_address=0x7f020050;
        public static final int disregeist=0x7f020051;
        /** 点标注 */
        public static final int dot=0x7f020052;
        /** 虚线 */
        public static final int dotted_line=0x7f020053;
        public static final int earlyedu_teacher_intro=0x7f020054;
        /** 早教_normal */
        public static final int earlyteacher=0x7f020055;
        public static final int edittext_back=0x7f020056;
        public static final int empty_photo=0x7f020057;
        /** 得到焦点的灰色背景 */
        public static final int et_back=0x7f020058;
        /** 城市解读logo */
        public static final int eva_interpretation_city=0x7f020059;
        /** 感觉评估logo */
        public static final int evo_con4_icon1=0x7f02005a;
        /** 智能领域logo */
        public static final int evo_con4_icon2=0x7f02005b;
        public static final int evo_con4_icon3=0x7f02005c;
        public static final int evo_feel=0x7f02005d;
        /** 评估左侧logo */
        public static final int evo_icon1=0x7f02005e;
        public static final int evo_icon2=0x7f02005f;
        public static final int evo_icon3=0x7f020060;
        public static final int evo_icon4=0x7f020061;
        public static final int evo_icon5=0x7f020062;
        public static final int evo_icon6=0x7f020063;
        public static final int evo_intel=0x7f020064;
        /** 感知评估Logo */
        public static final int evo_sens_icon1=0x7f020065;
        public static final int evo_sens_icon2=0x7f020066;
        public static final int evo_sens_icon3=0x7f020067;
        public static final int evo_sens_icon4=0x7f020068;
        public static final int evo_sens_icon5=0x7f020069;
        public static final int evo_sens_icon6=0x7f02006a;
        public static final int evo_sns_icon1png=0x7f02006b;
        public static final int f1=0x7f02006c;
        public static final int f2=0x7f02006d;
        public static final int f3=0x7f02006e;
        public static final int f4=0x7f02006f;
        public static final int f5=0x7f020070;
        public static final int feeling=0x7f020071;
        public static final int first=0x7f020072;
        public static final int food_rating_bar_full=0x7f020073;
        public static final int food_ratingbar_full_empty=0x7f020074;
        public static final int food_ratingbar_full_filled=0x7f020075;
        public static final int full_starffed=0x7f020076;
        public static final int go=0x7f020077;
        public static final int go2=0x7f020078;
        public static final int good=0x7f020079;
        /** 网格按钮各主题色彩 */
        public static final int grid_selector_background=0x7f02007a;
        public static final int grid_selector_background_focus=0x7f02007b;
        public static final int grid_selector_background_pressed=0x7f02007c;
        public static final int home_child_report=0x7f02007d;
        /** 邻里 */
        public static final int home_inter=0x7f02007e;
        /** 开展园logo */
        public static final int home_park_drip=0x7f02007f;
        /** 知识竞答选择框 */
        public static final int ic_bg_arc_box=0x7f020080;
        public static final int ic_boy_default=0x7f020081;
        public static final int ic_boy_select=0x7f020082;
        public static final int ic_earlyedu_normal=0x7f020083;
        public static final int ic_earlyedu_pressed=0x7f020084;
        public static final int ic_earlyedu_selector=0x7f020085;
        public static final int ic_et_input_box=0x7f020086;
        public static final int ic_evaluation_normal=0x7f020087;
        public static final int ic_evaluation_pressed=0x7f020088;
        public static final int ic_evaluation_selector=0x7f020089;
        public static final int ic_girl_default=0x7f02008a;
        /** 设置中的女孩被选中 */
        public static final int ic_girl_select=0x7f02008b;
        /** 首页底部菜单 */
        public static final int ic_homepage_normal=0x7f02008c;
        public static final int ic_homepage_pressed=0x7f02008d;
        public static final int ic_homepage_selector=0x7f02008e;
        public static final int ic_launcher=0x7f02008f;
        /** 等待框 */
        public static final int ic_loading_bg=0x7f020090;
        public static final int ic_loading_white_01=0x7f020091;
        public static final int ic_loading_white_02=0x7f020092;
        public static final int ic_loading_white_03=0x7f020093;
        public static final int ic_loading_white_04=0x7f020094;
        public static final int ic_loading_white_05=0x7f020095;
        public static final int ic_loading_white_06=0x7f020096;
        public static final int ic_loading_white_07=0x7f020097;
        public static final int ic_loading_white_08=0x7f020098;
        public static final int ic_loading_white_09=0x7f020099;
        public static final int ic_loading_white_10=0x7f02009a;
        public static final int ic_loading_white_11=0x7f02009b;
        public static final int ic_loading_white_12=0x7f02009c;
        /** 消息LOGO */
        public static final int ic_my_duanxin=0x7f02009d;
        public static final int ic_my_proschool=0x7f02009e;
        public static final int ic_my_qinzi=0x7f02009f;
        public static final int ic_my_samecity=0x7f0200a0;
        public static final int ic_my_shezhi=0x7f0200a1;
        /** 我的亲子 */
        public static final int ic_myfamliy_selector=0x7f0200a2;
        /** 我的家 */
        public static final int ic_myhome_normal=0x7f0200a3;
        public static final int ic_myhome_pressed=0x7f0200a4;
        public static final int ic_pullto=0x7f0200a5;
        public static final int ic_right_go_down=0x7f0200a6;
        public static final int ic_setout_normal=0x7f0200a7;
        public static final int ic_setout_pressed=0x7f0200a8;
        public static final int ic_setout_selector=0x7f0200a9;
        public static final int ic_zhen=0x7f0200aa;
        /** 支付宝 */
        public static final int ic_zhifubao=0x7f0200ab;
        public static final int icon_code=0x7f0200ac;
        public static final int img_bg=0x7f0200ad;
        public static final int img_cancel=0x7f0200ae;
        public static final int in_one_month=0x7f0200af;
        public static final int in_one_week=0x7f0200b0;
        public static final int in_three_months=0x7f0200b1;
        public static final int indicator_dot_focus=0x7f0200b2;
        public static final int indicator_dot_normal=0x7f0200b3;
        /** 首页点击输入框 */
        public static final int input_bg=0x7f0200b4;
        public static final int interpretation_city_regist_bg=0x7f0200b5;
        public static final int interpretation_sign_up=0x7f0200b6;
        public static final int interpretation_sign_up_selected=0x7f0200b7;
        /** 浅蓝点 */
        public static final int light_blue_point=0x7f0200b8;
        /** 加载 */
        public static final int loading=0x7f0200b9;
        public static final int login_button_nor=0x7f0200ba;
        public static final int login_button_press=0x7f0200bb;
        public static final int login_button_style=0x7f0200bc;
        public static final int login_code=0x7f0200bd;
        public static final int login_logo=0x7f0200be;
        /** 支持的平台分享对应的logo */
        public static final int logo_bluetooth=0x7f0200bf;
        public static final int logo_douban=0x7f0200c0;
        public static final int logo_dropbox=0x7f0200c1;
        public static final int logo_email=0x7f0200c2;
        public static final int logo_evernote=0x7f0200c3;
        public static final int logo_facebook=0x7f0200c4;
        public static final int logo_facebookmessenger=0x7f0200c5;
        public static final int logo_flickr=0x7f0200c6;
        public static final int logo_foursquare=0x7f0200c7;
        public static final int logo_googleplus=0x7f0200c8;
        public static final int logo_instagram=0x7f0200c9;
        public static final int logo_instapaper=0x7f0200ca;
        public static final int logo_kaixin=0x7f0200cb;
        public static final int logo_kakaostory=0x7f0200cc;
        public static final int logo_kakaotalk=0x7f0200cd;
        public static final int logo_laiwang=0x7f0200ce;
        public static final int logo_laiwangmoments=0x7f0200cf;
        public static final int logo_line=0x7f0200d0;
        public static final int logo_linkedin=0x7f0200d1;
        public static final int logo_mingdao=0x7f0200d2;
        public static final int logo_pinterest=0x7f0200d3;
        public static final int logo_pocket=0x7f0200d4;
        public static final int logo_qq=0x7f0200d5;
        public static final int logo_qzone=0x7f0200d6;
        public static final int logo_renren=0x7f0200d7;
        public static final int logo_shortmessage=0x7f0200d8;
        public static final int logo_sinaweibo=0x7f0200d9;
        public static final int logo_sohusuishenkan=0x7f0200da;
        public static final int logo_tencentweibo=0x7f0200db;
        public static final int logo_tumblr=0x7f0200dc;
        public static final int logo_twitter=0x7f0200dd;
        public static final int logo_vkontakte=0x7f0200de;
        public static final int logo_wechat=0x7f0200df;
        public static final int logo_wechatfavorite=0x7f0200e0;
        public static final int logo_wechatmoments=0x7f0200e1;
        public static final int logo_whatsapp=0x7f0200e2;
        public static final int logo_yixin=0x7f0200e3;
        public static final int logo_yixinmoments=0x7f0200e4;
        public static final int logo_youdao=0x7f0200e5;
        public static final int make_course_normal=0x7f0200e6;
        public static final int make_course_press=0x7f0200e7;
        public static final int make_teacher_normal=0x7f0200e8;
        public static final int make_teacher_press=0x7f0200e9;
        /** 灰色背景 */
        public static final int message_bg=0x7f0200ea;
        public static final int mm_logo=0x7f0200eb;
        public static final int mm_logo1=0x7f0200ec;
        public static final int msp_demo_title=0x7f0200ed;
        public static final int msp_demo_title_bg=0x7f0200ee;
        public static final int music=0x7f0200ef;
        /** 输入框头部图标及人物头像 */
        public static final int name_logo=0x7f0200f0;
        public static final int name_logo1=0x7f0200f1;
        /** button background when not pressed */
        public static final int nopressed_bg =0x7f0201ac;
        public static final int out_three_months=0x7f0200f2;
        /** 户外 */
        public static final int outdoor=0x7f0200f3;
        /** 家长评价 */
        public static final int parents=0x7f0200f4;
        /** 密码输入框图标 */
        public static final int password=0x7f0200f5;
        /** 电话输入框图标 */
        public static final int phone_num=0x7f0200f6;
        /** 图片 */
        public static final int pictrue=0x7f0200f7;
        public static final int pin=0x7f0200f8;
        /** 家长基本信息 */
        public static final int pnumber=0x7f0200f9;
        /** button background when pressed */
        public static final int pressed_bg =0x7f0201ab;
        public static final int price_bg=0x7f0200fa;
        public static final int progress_drawable_white=0x7f0200fb;
        public static final int progressbar_anim=0x7f0200fc;
        public static final int push_close=0x7f0200fd;
        public static final int push_open=0x7f0200fe;
        public static final int r_20=0x7f0200ff;
        public static final int radius_bg=0x7f020100;
        public static final int reading=0x7f020101;
        public static final int register_now_bg=0x7f020102;
        public static final int reservation_immediately_normal=0x7f020103;
        public static final int reservation_immediately_seleted=0x7f020104;
        /** 选中背景 selector */
        public static final int row_selector=0x7f020105;
        /** 筛查项背景 */
        public static final int screening_good=0x7f020106;
        public static final int screening_to_strengthen=0x7f020107;
        public static final int screening_verygood=0x7f020108;
        public static final int second=0x7f020109;
        public static final int select_can=0x7f02010a;
        public static final int select_cant=0x7f02010b;
        public static final int select_dis=0x7f02010c;
        /** 知识竞答 */
        public static final int select_no=0x7f02010d;
        public static final int select_true=0x7f02010e;
        public static final int select_yes=0x7f02010f;
        /** 时段图片 */
        public static final int service_time=0x7f020110;
        public static final int set_password_finish_normal=0x7f020111;
        public static final int set_password_finish_press=0x7f020112;
        public static final int setout_img1=0x7f020113;
        public static final int setout_img2=0x7f020114;
        public static final int setout_img3=0x7f020115;
        public static final int setout_img4=0x7f020116;
        public static final int setout_img5=0x7f020117;
        public static final int setout_img6=0x7f020118;
        public static final int shape_gray=0x7f020119;
        public static final int shape_white=0x7f02011a;
        public static final int show_pass01=0x7f02011b;
        public static final int show_pass02=0x7f02011c;
        public static final int skyblue_actionbar_back_btn=0x7f02011d;
        public static final int skyblue_actionbar_ok_btn=0x7f02011e;
        public static final int skyblue_editpage_bg=0x7f02011f;
        public static final int skyblue_editpage_close=0x7f020120;
        public static final int skyblue_editpage_divider=0x7f020121;
        public static final int skyblue_editpage_image_bg=0x7f020122;
        public static final int skyblue_editpage_image_remove=0x7f020123;
        public static final int skyblue_logo_baidutieba=0x7f020124;
        public static final int skyblue_logo_baidutieba_checked=0x7f020125;
        public static final int skyblue_logo_bluetooth=0x7f020126;
        public static final int skyblue_logo_bluetooth_checked=0x7f020127;
        public static final int skyblue_logo_douban=0x7f020128;
        public static final int skyblue_logo_douban_checked=0x7f020129;
        public static final int skyblue_logo_dropbox=0x7f02012a;
        public static final int skyblue_logo_dropbox_checked=0x7f02012b;
        public static final int skyblue_logo_email=0x7f02012c;
        public static final int skyblue_logo_email_checked=0x7f02012d;
        public static final int skyblue_logo_evernote=0x7f02012e;
        public static final int skyblue_logo_evernote_checked=0x7f02012f;
        public static final int skyblue_logo_facebook=0x7f020130;
        public static final int skyblue_logo_facebook_checked=0x7f020131;
        public static final int skyblue_logo_facebookmessenger=0x7f020132;
        public static final int skyblue_logo_facebookmessenger_checked=0x7f020133;
        public static final int skyblue_logo_flickr=0x7f020134;
        public static final int skyblue_logo_flickr_checked=0x7f020135;
        public static final int skyblue_logo_foursquare=0x7f020136;
        public static final int skyblue_logo_foursquare_checked=0x7f020137;
        public static final int skyblue_logo_googleplus=0x7f020138;
        public static final int skyblue_logo_googleplus_checked=0x7f020139;
        public static final int skyblue_logo_instagram=0x7f02013a;
        public static final int skyblue_logo_instagram_checked=0x7f02013b;
        public static final int skyblue_logo_instapaper=0x7f02013c;
        public static final int skyblue_logo_instapaper_checked=0x7f02013d;
        public static final int skyblue_logo_kaixin=0x7f02013e;
        public static final int skyblue_logo_kaixin_checked=0x7f02013f;
        public static final int skyblue_logo_kakaostory=0x7f020140;
        public static final int skyblue_logo_kakaostory_checked=0x7f020141;
        public static final int skyblue_logo_kakaotalk=0x7f020142;
        public static final int skyblue_logo_kakaotalk_checked=0x7f020143;
        public static final int skyblue_logo_laiwangmoments=0x7f020144;
        public static final int skyblue_logo_laiwangmoments_checked=0x7f020145;
        public static final int skyblue_logo_line=0x7f020146;
        public static final int skyblue_logo_line_checked=0x7f020147;
        public static final int skyblue_logo_linkedin=0x7f020148;
        public static final int skyblue_logo_linkedin_checked=0x7f020149;
        public static final int skyblue_logo_mingdao=0x7f02014a;
        public static final int skyblue_logo_mingdao_checked=0x7f02014b;
        public static final int skyblue_logo_neteasemicroblog=0x7f02014c;
        public static final int skyblue_logo_neteasemicroblog_checked=0x7f02014d;
        public static final int skyblue_logo_pinterest=0x7f02014e;
        public static final int skyblue_logo_pinterest_checked=0x7f02014f;
        public static final int skyblue_logo_pocket=0x7f020150;
        public static final int skyblue_logo_pocket_checked=0x7f020151;
        public static final int skyblue_logo_qq=0x7f020152;
        public static final int skyblue_logo_qq_checked=0x7f020153;
        public static final int skyblue_logo_qzone=0x7f020154;
        public static final int skyblue_logo_qzone_checked=0x7f020155;
        public static final int skyblue_logo_renren=0x7f020156;
        public static final int skyblue_logo_renren_checked=0x7f020157;
        public static final int skyblue_logo_shortmessage=0x7f020158;
        public static final int skyblue_logo_shortmessage_checked=0x7f020159;
        public static final int skyblue_logo_sinaweibo=0x7f02015a;
        public static final int skyblue_logo_sinaweibo_checked=0x7f02015b;
        public static final int skyblue_logo_sohumicroblog=0x7f02015c;
        public static final int skyblue_logo_sohumicroblog_checked=0x7f02015d;
        public static final int skyblue_logo_sohusuishenkan=0x7f02015e;
        public static final int skyblue_logo_sohusuishenkan_checked=0x7f02015f;
        public static final int skyblue_logo_tencentweibo=0x7f020160;
        public static final int skyblue_logo_tencentweibo_checked=0x7f020161;
        public static final int skyblue_logo_tumblr=0x7f020162;
        public static final int skyblue_logo_tumblr_checked=0x7f020163;
        public static final int skyblue_logo_twitter=0x7f020164;
        public static final int skyblue_logo_twitter_checked=0x7f020165;
        public static final int skyblue_logo_vkontakte=0x7f020166;
        public static final int skyblue_logo_vkontakte_checked=0x7f020167;
        public static final int skyblue_logo_wechat=0x7f020168;
        public static final int skyblue_logo_wechat_checked=0x7f020169;
        public static final int skyblue_logo_wechatfavorite=0x7f02016a;
        public static final int skyblue_logo_wechatfavorite_checked=0x7f02016b;
        public static final int skyblue_logo_wechatmoments=0x7f02016c;
        public static final int skyblue_logo_wechatmoments_checked=0x7f02016d;
        public static final int skyblue_logo_whatsapp=0x7f02016e;
        public static final int skyblue_logo_whatsapp_checked=0x7f02016f;
        public static final int skyblue_logo_yixin=0x7f020170;
        public static final int skyblue_logo_yixin_checked=0x7f020171;
        public static final int skyblue_logo_yixinmoments=0x7f020172;
        public static final int skyblue_logo_yixinmoments_checked=0x7f020173;
        public static final int skyblue_logo_youdao=0x7f020174;
        public static final int skyblue_logo_youdao_checked=0x7f020175;
        public static final int skyblue_platform_checked=0x7f020176;
        public static final int skyblue_platform_checked_disabled=0x7f020177;
        public static final int skyblue_platform_list_item=0x7f020178;
        public static final int skyblue_platform_list_item_selected=0x7f020179;
        public static final int skyblue_platform_list_selector=0x7f02017a;
        public static final int spring=0x7f02017b;
        /** 第三方分享专用背景 */
        public static final int ssdk_auth_title_back=0x7f02017c;
        public static final int ssdk_back_arr=0x7f02017d;
        public static final int ssdk_logo=0x7f02017e;
        public static final int ssdk_oks_ptr_ptr=0x7f02017f;
        public static final int ssdk_oks_shake_to_share_back=0x7f020180;
        public static final int ssdk_oks_yaoyiyao=0x7f020181;
        public static final int ssdk_title_div=0x7f020182;
        /** 动态 */
        public static final int status=0x7f020183;
        /** 淘宝图片 */
        public static final int tb_munion_icon=0x7f020184;
        public static final int tb_munion_item_selector=0x7f020185;
        /** 首页图标 */
        public static final int teacher=0x7f020186;
        /** 时间 */
        public static final int time=0x7f020187;
        public static final int tips_popup_win_bg=0x7f020188;
        /** 返回图片 */
        public static final int title_back=0x7f020189;
        public static final int title_shadow=0x7f02018a;
        public static final int to_strengthen=0x7f02018b;
        public static final int toke_about=0x7f02018c;
        /** 类型 */
        public static final int type=0x7f02018d;
        /** 友盟资源文件 */
        public static final int umeng_common_gradient_green=0x7f02018e;
        public static final int umeng_common_gradient_orange=0x7f02018f;
        public static final int umeng_common_gradient_red=0x7f020190;
        public static final int umeng_update_btn_check_off_focused_holo_light=0x7f020191;
        public static final int umeng_update_btn_check_off_holo_light=0x7f020192;
        public static final int umeng_update_btn_check_off_pressed_holo_light=0x7f020193;
        public static final int umeng_update_btn_check_on_focused_holo_light=0x7f020194;
        public static final int umeng_update_btn_check_on_holo_light=0x7f020195;
        public static final int umeng_update_btn_check_on_pressed_holo_light=0x7f020196;
        public static final int umeng_update_button_cancel_bg_focused=0x7f020197;
        public static final int umeng_update_button_cancel_bg_normal=0x7f020198;
        public static final int umeng_update_button_cancel_bg_selector=0x7f020199;
        public static final int umeng_update_button_cancel_bg_tap=0x7f02019a;
        public static final int umeng_update_button_check_selector=0x7f02019b;
        public static final int umeng_update_button_close_bg_selector=0x7f02019c;
        public static final int umeng_update_button_ok_bg_focused=0x7f02019d;
        public static final int umeng_update_button_ok_bg_normal=0x7f02019e;
        public static final int umeng_update_button_ok_bg_selector=0x7f02019f;
        public static final int umeng_update_button_ok_bg_tap=0x7f0201a0;
        public static final int umeng_update_close_bg_normal=0x7f0201a1;
        public static final int umeng_update_close_bg_tap=0x7f0201a2;
        public static final int umeng_update_dialog_bg=0x7f0201a3;
        public static final int umeng_update_title_bg=0x7f0201a4;
        public static final int umeng_update_wifi_disable=0x7f0201a5;
        /** 下方早教 背景 */
        public static final int under_earlyedu=0x7f0201a6;
        /** 优秀 */
        public static final int verygood=0x7f0201a7;
        public static final int xy_line=0x7f0201a8;
    }
    public static final class id {
        public static final int AcitivityName=0x7f060097;
        /**遇见大家的地址 */
        public static final int Address=0x7f0600c0;
        public static final int Btn_Plus=0x7f060072;
        public static final int Btn_Reduction=0x7f060070;
        public static final int Child_growth_report=0x7f0600f7;
        public static final int City_interpretation=0x7f0600f8;
        public static final int Come_to_read=0x7f0600f9;
        public static final int ConfirmReservation=0x7f06008c;
        public static final int Course_name1=0x7f060118;
        public static final int Course_name2=0x7f06011b;
        public static final int Course_name3=0x7f06011e;
        public static final int Course_name4=0x7f060121;
        public static final int DateTime=0x7f0600c1;
        public static final int FILL=0x7f060001;
        public static final int Intelligent_field_discovery=0x7f0600f5;
        public static final int ItemDate=0x7f0600bb;
        public static final int ItemIcon=0x7f0600bc;
        public static final int ItemImage=0x7f0600c2;
        /** 图片 */
        public static final int ItemImageView=0x7f0600b9;
        public static final int ItemName=0x7f0600c3;
        public static final int ItemText=0x7f0600c4;
        /** 感觉评估名称 */
        public static final int ItemTextView=0x7f0600ba;
        public static final int Layout_TABLE_1=0x7f060117;
        public static final int Layout_TABLE_2=0x7f06011a;
        public static final int Layout_TABLE_3=0x7f06011d;
        public static final int Layout_TABLE_4=0x7f060120;
        public static final int New=0x7f0600b5;
        public static final int New_Price=0x7f0600b6;
        public static final int Old_Price=0x7f0600b7;
        public static final int Parent_evaluation_report=0x7f0600f6;
        public static final int PhoneNum=0x7f060056;
        public static final int Register_Now=0x7f06009c;
        public static final int Register_Now_Pay=0x7f060096;
        public static final int Rel1=0x7f06007d;
        public static final int Rel_content1=0x7f060105;
        public static final int Rel_content2=0x7f060107;
        public static final int Rel_content3=0x7f06010a;
        public static final int Result=0x7f0600be;
        public static final int STROKE=0x7f060000;
        public static final int Screening_Image=0x7f0600bf;
        public static final int Sensitive_phase_capture=0x7f0600f3;
        public static final int Sensory_evaluation=0x7f0600f4;
        public static final int Time=0x7f0600bd;
        public static final int Unit=0x7f06008a;
        public static final int actionbarLayout=0x7f060132;
        public static final int actionbar_side_name=0x7f060114;
        public static final int activityImage=0x7f0600d1;
        public static final int activityName=0x7f06012f;
        public static final int activity_details_time=0x7f060036;
        public static final int activity_name=0x7f0600d2;
        public static final int ad_image=0x7f060147;
        public static final int add=0x7f060076;
        public static final int add_price=0x7f060075;
        public static final int address=0x7f060090;
        public static final int answer_answer=0x7f0600ad;
        public static final int answer_index=0x7f06000b;
        public static final int answer_topic=0x7f06000c;
        public static final int appiont_teacher=0x7f0600ed;
        public static final int appoint_course=0x7f0600f0;
        public static final int appoint_price=0x7f06008b;
        public static final int appoint_teacher=0x7f0600ee;
        public static final int atDescTextView=0x7f06013e;
        public static final int atLayout=0x7f060139;
        public static final int atTextView=0x7f06013d;
        public static final int avtivity_time=0x7f0600d3;
        public static final int babyGrewUpImage=0x7f0600a8;
        public static final int babyGrewUpTitle=0x7f0600a9;
        public static final int babyInZoneImage=0x7f0600aa;
        public static final int babyInZoneTitle=0x7f0600ab;
        public static final int baby_age=0x7f0600d7;
        public static final int baby_name=0x7f060083;
        public static final int backImageView=0x7f060141;
        public static final int bg_actionbar_side=0x7f060111;
        public static final int booking_money=0x7f0600d8;
        public static final int booking_name=0x7f0600b4;
        public static final int both=0x7f060005;
        public static final int bottom_webview=0x7f060128;
        public static final int btn_RegistAct=0x7f06012e;
        public static final int btn_close_pay=0x7f060018;
        public static final int btn_exit=0x7f060049;
        public static final int btn_finish=0x7f060062;
        public static final int btn_forgotPWD=0x7f060052;
        /** 获取验证码 */
        public static final int btn_getcode=0x7f060064;
        public static final int btn_go_course=0x7f060014;
        public static final int btn_go_pay=0x7f060019;
        public static final int btn_in_one_month=0x7f0600a3;
        public static final int btn_in_one_week=0x7f0600a2;
        public static final int btn_in_three_months=0x7f0600a4;
        public static final int btn_login=0x7f060051;
        public static final int btn_next=0x7f060059;
        public static final int btn_out_three_months=0x7f0600a5;
        public static final int btn_pay=0x7f06002c;
        /** 重新设置 */
        public static final int btn_pwdback_finish=0x7f060067;
        public static final int btn_reservation_immediately=0x7f06007c;
        public static final int btn_state1=0x7f060119;
        public static final int btn_state2=0x7f06011c;
        public static final int btn_state3=0x7f06011f;
        public static final int btn_state4=0x7f060122;
        public static final int btn_status=0x7f06004a;
        public static final int btn_submit=0x7f06000f;
        public static final int btn_teacher_inport=0x7f060028;
        public static final int btn_textview=0x7f060061;
        public static final int button_state1=0x7f06015d;
        public static final int button_state2=0x7f06015e;
        public static final int button_state3=0x7f06015f;
        public static final int button_state4=0x7f060160;
        public static final int button_state5=0x7f060161;
        public static final int cancel=0x7f06006b;
        public static final int category_gridview=0x7f06010f;
        public static final int check=0x7f060060;
        public static final int checkedImageView=0x7f060146;
        public static final int closeImageView=0x7f060136;
        public static final int code=0x7f060057;
        public static final int confirm=0x7f060031;
        public static final int contact_information=0x7f060085;
        public static final int contact_person=0x7f060087;
        public static final int content_frame=0x7f060054;
        public static final int content_person=0x7f060131;
        public static final int course=0x7f06008e;
        public static final int courseNum=0x7f0600e6;
        public static final int course_details=0x7f06006e;
        public static final int course_name=0x7f06006d;
        public static final int course_status=0x7f0600da;
        public static final int course_time=0x7f060071;
        public static final int detailed_address=0x7f060089;
        public static final int details=0x7f060081;
        public static final int devo=0x7f0600f2;
        public static final int disabled=0x7f060002;
        public static final int divider=0x7f060137;
        public static final int dp_date=0x7f060030;
        public static final int drawer_layout=0x7f060053;
        public static final int earlyedu_listview=0x7f060079;
        public static final int ed_baby_name=0x7f06002d;
        public static final int ed_contact_information=0x7f06003d;
        public static final int ed_feed_back=0x7f06003e;
        public static final int ed_suggest=0x7f06001d;
        public static final int et_Code=0x7f060063;
        public static final int et_Num=0x7f06005a;
        public static final int et_Pwd1=0x7f06005c;
        public static final int et_Pwd2=0x7f06005f;
        public static final int et_babyName=0x7f060092;
        public static final int et_contactPerson=0x7f060094;
        public static final int et_phoneNumber=0x7f060093;
        public static final int evo_date=0x7f0600a0;
        public static final int evo_price=0x7f060095;
        public static final int flip=0x7f06000a;
        public static final int fragment=0x7f06012b;
        public static final int gridView=0x7f060143;
        public static final int gridview=0x7f06009d;
        public static final int gv_item_desc=0x7f0600c9;
        public static final int gv_item_img=0x7f0600c8;
        public static final int gv_view=0x7f0600cd;
        public static final int hScrollView=0x7f06013b;
        public static final int histogram=0x7f060021;
        public static final int icon_address=0x7f060088;
        public static final int icon_baby=0x7f060082;
        public static final int icon_inter=0x7f060084;
        public static final int icon_pass=0x7f06004e;
        /** 图标 */
        public static final int icon_pass1=0x7f06005e;
        public static final int icon_person=0x7f060086;
        public static final int image=0x7f0600e2;
        public static final int imageRemoveBtn=0x7f060140;
        public static final int imageView=0x7f06013f;
        public static final int image_content=0x7f06008d;
        public static final int image_item=0x7f0600d0;
        public static final int imagesLinearLayout=0x7f06013c;
        public static final int imageview=0x7f0600ac;
        public static final int img_btn=0x7f0600e9;
        public static final int img_btn_parents=0x7f0600c6;
        public static final int img_parents=0x7f0600dc;
        public static final int isShowPass=0x7f060050;
        public static final int iv_actionbar_side_left=0x7f060112;
        public static final int iv_actionbar_side_right=0x7f060115;
        public static final int iv_activity=0x7f060034;
        public static final int iv_boy=0x7f06002e;
        public static final int iv_city_parents=0x7f0600ff;
        public static final int iv_come_early=0x7f0600fc;
        public static final int iv_face=0x7f0600b0;
        public static final int iv_girl=0x7f06002f;
        public static final int iv_home_integration=0x7f0600fe;
        public static final int iv_icon=0x7f060045;
        public static final int iv_icon1=0x7f060047;
        public static final int iv_icon2=0x7f060109;
        public static final int iv_icon3=0x7f06010c;
        public static final int iv_image=0x7f0600cf;
        public static final int iv_personality_detection=0x7f0600fd;
        public static final int iv_push_switch=0x7f060040;
        public static final int layout_CONTENT=0x7f0600f1;
        public static final int layout_content=0x7f060068;
        public static final int layout_message=0x7f06010d;
        public static final int layout_setting=0x7f06010e;
        public static final int left_drawer=0x7f060055;
        public static final int line=0x7f06006c;
        public static final int line_view=0x7f06006f;
        public static final int linear=0x7f060127;
        public static final int listview=0x7f0600e5;
        public static final int ll_btn=0x7f0600c5;
        public static final int ll_course=0x7f060013;
        public static final int ll_date_time=0x7f0600ca;
        public static final int ll_histogram=0x7f060020;
        public static final int ll_return=0x7f060022;
        public static final int ll_zhifu=0x7f060015;
        public static final int loading=0x7f06014b;
        public static final int login_layout=0x7f06005b;
        public static final int login_linearLayout=0x7f06004b;
        public static final int login_view=0x7f06004d;
        public static final int login_view1=0x7f06005d;
        public static final int logoImageView=0x7f060144;
        public static final int lv=0x7f0600e3;
        public static final int lv_answer_list=0x7f060010;
        public static final int lv_answer_result_list=0x7f060011;
        public static final int lv_areas_list=0x7f060029;
        public static final int lv_booking_course_list=0x7f060012;
        public static final int lv_city_interpretation_list=0x7f060033;
        public static final int lv_comeraly_list=0x7f06003c;
        public static final int lv_comeraly_status_list=0x7f0600e4;
        public static final int lv_comment_list=0x7f06001a;
        public static final int lv_commentstars_list=0x7f06001e;
        public static final int lv_list=0x7f060032;
        public static final int lv_message_list=0x7f06003f;
        public static final int lv_mylist=0x7f060027;
        public static final int lv_setout=0x7f0600ea;
        public static final int maimiaoPhone=0x7f06004c;
        public static final int maimiaoPwd=0x7f06004f;
        public static final int mainRelLayout=0x7f060133;
        public static final int main_setout_details=0x7f060126;
        public static final int make_course=0x7f0600ef;
        public static final int manualOnly=0x7f060006;
        public static final int money=0x7f060074;
        public static final int name=0x7f0600d9;
        public static final int nameTextView=0x7f060145;
        public static final int new_price=0x7f060077;
        public static final int new_pwd02=0x7f060066;
        /** 新密码密码输入框一 */
        public static final int new_pwd1=0x7f060065;
        public static final int num=0x7f0600d5;
        public static final int okImageView=0x7f060142;
        public static final int original_price=0x7f060078;
        public static final int pay=0x7f0600e8;
        public static final int person=0x7f0600d4;
        public static final int price=0x7f0600e1;
        public static final int product_price=0x7f06012a;
        public static final int product_subject=0x7f060129;
        public static final int progress_frame=0x7f060149;
        public static final int promoter_frame=0x7f060148;
        public static final int pullDownFromTop=0x7f060007;
        public static final int pullFromEnd=0x7f060004;
        public static final int pullFromStart=0x7f060003;
        public static final int pullUpFromBottom=0x7f060008;
        public static final int ratingBar=0x7f06001b;
        public static final int rb_can=0x7f06000d;
        public static final int rb_nocan=0x7f06000e;
        public static final int report_text=0x7f0600a1;
        public static final int reports_listview=0x7f06009f;
        public static final int rl_about=0x7f060048;
        public static final int rl_card=0x7f060100;
        public static final int rl_feedback=0x7f060041;
        public static final int rl_kf_phone=0x7f060046;
        public static final int rl_um_share=0x7f060042;
        public static final int rl_update=0x7f060043;
        public static final int rotate=0x7f060009;
        public static final int samecity_listview=0x7f06008f;
        public static final int sc_icon1=0x7f0600de;
        public static final int sc_icon2=0x7f0600df;
        public static final int sc_icon3=0x7f0600e0;
        public static final int scrollView=0x7f06001f;
        public static final int setout_listview=0x7f060110;
        public static final int setout_webview=0x7f06012d;
        public static final int sign_up_Address=0x7f06009a;
        public static final int sign_up_Long=0x7f060099;
        public static final int sign_up_Num=0x7f06009b;
        public static final int sign_up_Time=0x7f060098;
        public static final int status_msg=0x7f06014a;
        public static final int status_name=0x7f0600db;
        public static final int task_list_id_banner=0x7f0600fa;
        public static final int task_list_id_indicator=0x7f0600fb;
        public static final int teacherName=0x7f06007f;
        public static final int teacherPic=0x7f06007e;
        /** 老师简介 */
        public static final int teacher_intro=0x7f0600ec;
        public static final int teacher_occ=0x7f060080;
        public static final int teacher_title=0x7f06007a;
        public static final int teacher_type=0x7f0600b8;
        public static final int textCounterTextView=0x7f06013a;
        public static final int textEditText=0x7f060138;
        public static final int textView=0x7f0600a6;
        public static final int text_intro=0x7f06007b;
        public static final int text_no=0x7f060102;
        public static final int text_scroll=0x7f0600a7;
        public static final int text_service=0x7f06014c;
        public static final int text_state=0x7f0600d6;
        public static final int text_title=0x7f060101;
        public static final int time=0x7f060091;
        public static final int title=0x7f06006a;
        public static final int titleEditText=0x7f060135;
        public static final int titleLayout=0x7f060134;
        public static final int total=0x7f0600e7;
        public static final int tv=0x7f060073;
        public static final int tv_actionbar_side_left=0x7f060113;
        public static final int tv_actionbar_side_right=0x7f060116;
        public static final int tv_activity_details_introduction=0x7f06003b;
        public static final int tv_activity_details_people_count=0x7f060039;
        public static final int tv_activity_details_status=0x7f06003a;
        public static final int tv_activity_details_time_count=0x7f060037;
        public static final int tv_activity_details_type=0x7f060038;
        /** 活动名称 */
        public static final int tv_activity_title=0x7f060035;
        public static final int tv_address=0x7f060125;
        public static final int tv_appoint=0x7f060124;
        public static final int tv_baby_name=0x7f060023;
        public static final int tv_classcount=0x7f060016;
        public static final int tv_content=0x7f060026;
        public static final int tv_context=0x7f06002b;
        /** 日期 */
        public static final int tv_data=0x7f0600cb;
        public static final int tv_data_time=0x7f0600cc;
        public static final int tv_high=0x7f060103;
        public static final int tv_loadingmsg=0x7f06012c;
        public static final int tv_name=0x7f0600ae;
        public static final int tv_outdoor=0x7f06010b;
        public static final int tv_parents=0x7f0600dd;
        public static final int tv_pay_money=0x7f06002a;
        public static final int tv_preSchool=0x7f060106;
        public static final int tv_rating=0x7f06001c;
        public static final int tv_samecity=0x7f060108;
        public static final int tv_stars_content=0x7f0600b3;
        public static final int tv_stars_name=0x7f0600b1;
        public static final int tv_stars_time=0x7f0600b2;
        public static final int tv_suggest=0x7f0600ce;
        public static final int tv_time=0x7f0600af;
        public static final int tv_time_count=0x7f060024;
        public static final int tv_time_date=0x7f060025;
        public static final int tv_title=0x7f06009e;
        public static final int tv_title_parents=0x7f0600c7;
        public static final int tv_totalprice=0x7f060017;
        public static final int tv_we=0x7f060123;
        public static final int tv_weight=0x7f060104;
        public static final int umeng_common_icon_view=0x7f06014d;
        public static final int umeng_common_notification=0x7f060151;
        public static final int umeng_common_notification_controller=0x7f06014e;
        public static final int umeng_common_progress_bar=0x7f060154;
        public static final int umeng_common_progress_text=0x7f060153;
        public static final int umeng_common_rich_notification_cancel=0x7f060150;
        public static final int umeng_common_rich_notification_continue=0x7f06014f;
        public static final int umeng_common_title=0x7f060152;
        /** 友盟更新 */
        public static final int umeng_update_content=0x7f060158;
        public static final int umeng_update_frame=0x7f060155;
        public static final int umeng_update_id_cancel=0x7f06015b;
        public static final int umeng_update_id_check=0x7f060159;
        public static final int umeng_update_id_close=0x7f060157;
        public static final int umeng_update_id_ignore=0x7f06015c;
        public static final int umeng_update_id_ok=0x7f06015a;
        public static final int umeng_update_wifi_indicator=0x7f060156;
        public static final int under_earlyedu=0x7f0600eb;
        public static final int verification_code=0x7f060058;
        public static final int versionName=0x7f060044;
        public static final int view_tab=0x7f060069;
        public static final int web_homepage=0x7f060162;
        public static final int your_content=0x7f060130;
    }
    public static final class layout {
        public static final int act_about=0x7f030000;
        public static final int act_answer=0x7f030001;
        public static final int act_answer_list=0x7f030002;
        public static final int act_answer_result_list=0x7f030003;
        public static final int act_booking_course=0x7f030004;
        public static final int act_comment=0x7f030005;
        public static final int act_comment_list=0x7f030006;
        public static final int act_comment_stars=0x7f030007;
        public static final int act_comment_stars_list=0x7f030008;
        public static final int act_evaluation_report=0x7f030009;
        public static final int act_get_areas=0x7f03000a;
        public static final int act_loading=0x7f03000b;
        public static final int act_my_pay=0x7f03000c;
        public static final int act_mybaby_add=0x7f03000d;
        public static final int act_mybaby_list=0x7f03000e;
        public static final int act_mycity_interpretation=0x7f03000f;
        public static final int act_mycity_interpretation_details=0x7f030010;
        public static final int act_mycome_early=0x7f030011;
        public static final int act_myfeed_back=0x7f030012;
        public static final int act_mymessage_center=0x7f030013;
        public static final int act_mymessage_details=0x7f030014;
        public static final int act_mysetting=0x7f030015;
        public static final int act_sourse_details=0x7f030016;
        public static final int activity_login=0x7f030017;
        public static final int activity_main1=0x7f030018;
        public static final int activity_post=0x7f030019;
        public static final int activity_post_finish=0x7f03001a;
        public static final int activity_pwdback=0x7f03001b;
        public static final int activity_pwdback_finish=0x7f03001c;
        public static final int activity_start=0x7f03001d;
        public static final int dialog_view=0x7f03001e;
        public static final int earlyedu_booking_course=0x7f03001f;
        public static final int earlyedu_course_details=0x7f030020;
        public static final int earlyedu_course_pay=0x7f030021;
        public static final int earlyedu_listview=0x7f030022;
        public static final int earlyedu_teacher_intro_details=0x7f030023;
        public static final int earlyedu_teacher_select_details=0x7f030024;
        public static final int earlyedu_understand=0x7f030025;
        public static final int evaluation_interpretation_city=0x7f030026;
        public static final int evaluation_interpretation_city_regist=0x7f030027;
        public static final int evaluation_interpretation_city_sign_up=0x7f030028;
        public static final int evaluation_parent_report=0x7f030029;
        public static final int evaluation_parents_report=0x7f03002a;
        public static final int evaluation_park_report=0x7f03002b;
        public static final int evaluation_report_screening=0x7f03002c;
        /** 新闻列表及首页FrameLayout */
        public static final int frament_content=0x7f03002d;
        public static final int home_integration=0x7f03002e;
        public static final int imageview_crop=0x7f03002f;
        public static final int item_answer_list=0x7f030030;
        public static final int item_answer_result_list=0x7f030031;
        public static final int item_comment_list=0x7f030032;
        public static final int item_comment_stars_list=0x7f030033;
        public static final int item_earlyedu_course_list=0x7f030034;
        public static final int item_earlyedu_teacher_intro=0x7f030035;
        public static final int item_earlyedu_teacher_select=0x7f030036;
        public static final int item_evo_parenting=0x7f030037;
        public static final int item_evo_park_report=0x7f030038;
        public static final int item_evo_report=0x7f030039;
        public static final int item_evo_report_screening=0x7f03003a;
        public static final int item_evo_samecity=0x7f03003b;
        public static final int item_evo_sensitive_list=0x7f03003c;
        public static final int item_evoluation_report=0x7f03003d;
        public static final int item_grid_setout=0x7f03003e;
        public static final int item_gridview=0x7f03003f;
        public static final int item_list=0x7f030040;
        public static final int item_list_evaluation=0x7f030041;
        public static final int item_list_iamge=0x7f030042;
        /** gridview的picturepopupwindow中的每一项 */
        public static final int item_list_item=0x7f030043;
        public static final int item_main_setout_list=0x7f030044;
        public static final int item_my_areas_list=0x7f030045;
        public static final int item_my_baby_list=0x7f030046;
        public static final int item_my_booking_list=0x7f030047;
        public static final int item_my_city_list=0x7f030048;
        public static final int item_my_comearly_list=0x7f030049;
        public static final int item_my_comearly_status_list=0x7f03004a;
        public static final int item_my_message_list=0x7f03004b;
        public static final int item_parent_reports=0x7f03004c;
        public static final int item_reports_details=0x7f03004d;
        public static final int item_screening_grid=0x7f03004e;
        public static final int list_item_course=0x7f03004f;
        public static final int list_item_viewpager=0x7f030050;
        public static final int list_setout=0x7f030051;
        public static final int list_status_item=0x7f030052;
        public static final int list_view=0x7f030053;
        public static final int listview_course=0x7f030054;
        public static final int listview_earlyedu_course=0x7f030055;
        public static final int listview_setout=0x7f030056;
        public static final int logining_dlg=0x7f030057;
        public static final int main_earlyedu=0x7f030058;
        public static final int main_evaluation=0x7f030059;
        public static final int main_homepage=0x7f03005a;
        public static final int main_myfamliy=0x7f03005b;
        public static final int main_setout=0x7f03005c;
        public static final int main_top=0x7f03005d;
        public static final int myfamliy_content1=0x7f03005e;
        public static final int myfamliy_content3=0x7f03005f;
        public static final int myfamliy_message=0x7f030060;
        public static final int myfamliy_setting=0x7f030061;
        public static final int myhome_interpretation_city_details=0x7f030062;
        public static final int pay_external=0x7f030063;
        public static final int pay_main=0x7f030064;
        public static final int progress_dialog=0x7f030065;
        public static final int setout_bottom_webview=0x7f030066;
        public static final int setout_interpretation_city_details=0x7f030067;
        public static final int setout_regist_act=0x7f030068;
        public static final int skyblue_editpage=0x7f030069;
        public static final int skyblue_editpage_at_layout=0x7f03006a;
        public static final int skyblue_editpage_inc_image_layout=0x7f03006b;
        public static final int skyblue_share_actionbar=0x7f03006c;
        public static final int skyblue_share_platform_list=0x7f03006d;
        public static final int skyblue_share_platform_list_item=0x7f03006e;
        public static final int tb_munion_aditem=0x7f03006f;
        public static final int tb_munion_adview=0x7f030070;
        public static final int textview=0x7f030071;
        public static final int timer_picture=0x7f030072;
        public static final int umeng_common_download_notification=0x7f030073;
        public static final int umeng_update_dialog=0x7f030074;
        public static final int view_tab=0x7f030075;
        public static final int web=0x7f030076;
    }
    public static final class string {
        public static final int UMAppUpdate=0x7f09009c;
        public static final int UMBreak_Network=0x7f090094;
        public static final int UMNewVersion=0x7f090096;
        public static final int UMUpdateContent=0x7f090097;
        public static final int UMUpdateSize=0x7f090098;
        public static final int UMTargetSize=0x7f090099;
        public static final int UMGprsCondition=0x7f09009a;
        public static final int UMUpdateNow=0x7f09009b;
        public static final int UMNotNow=0x7f09009d;
        public static final int UMIgnore=0x7f09009e;
        public static final int UMToast_IsUpdating=0x7f09009f;
        public static final int UMDialog_InstallAPK=0x7f0900a0;
        public static final int UMUpdateCheck=0x7f0900a1;
        public static final int UMUpdateTitle=0x7f090095;
        public static final int action_settings=0x7f090079;
        public static final int activity_introduction=0x7f090083;
        public static final int app_name=0x7f090056;
        public static final int baby_age=0x7f09007c;
        public static final int baby_name=0x7f09007a;
        public static final int baby_sex=0x7f09007b;
        public static final int baidutieba=0x7f09004c;
        public static final int baidutieba_client_inavailable=0x7f09001e;
        public static final int bluetooth=0x7f090042;
        public static final int button_backward=0x7f090068;
        public static final int button_submit=0x7f090069;
        public static final int cancel=0x7f090001;
        public static final int commit=0x7f090080;
        public static final int confirm=0x7f09007f;
        public static final int course_introduction=0x7f090081;
        public static final int douban=0x7f09002f;
        public static final int dropbox=0x7f090039;
        public static final int earlyedu_babyName=0x7f09005f;
        public static final int earlyedu_contactInformation=0x7f090060;
        public static final int earlyedu_contactPerson=0x7f090061;
        public static final int earlyedu_detailedAddress=0x7f090062;
        public static final int earlyedu_serviceTime=0x7f09005e;
        public static final int email=0x7f09002a;
        public static final int evaluation_title1=0x7f09006a;
        public static final int evaluation_title2=0x7f09006b;
        public static final int evaluation_title3=0x7f09006c;
        public static final int evaluation_title4=0x7f09006d;
        public static final int evaluation_title5=0x7f09006e;
        public static final int evaluation_title6=0x7f09006f;
        public static final int evaluation_title7=0x7f090070;
        public static final int evernote=0x7f090031;
        public static final int facebook=0x7f090026;
        public static final int facebookmessenger=0x7f09004b;
        public static final int finish=0x7f090002;
        public static final int flickr=0x7f090037;
        public static final int foursquare=0x7f090034;
        public static final int google_plus_client_inavailable=0x7f090015;
        public static final int googleplus=0x7f090033;
        public static final int hello_world=0x7f090057;
        /** 密码 */
        public static final int hint_password=0x7f09005c;
        public static final int hint_username=0x7f09005b;
        public static final int home_list_notice=0x7f090077;
        public static final int instagram=0x7f09003b;
        public static final int instagram_client_inavailable=0x7f090018;
        public static final int instapager_email_or_password_incorrect=0x7f09004a;
        public static final int instapager_login_html=0x7f090000;
        public static final int instapaper=0x7f090045;
        public static final int instapaper_email=0x7f090046;
        public static final int instapaper_login=0x7f090048;
        public static final int instapaper_logining=0x7f090049;
        public static final int instapaper_pwd=0x7f090047;
        public static final int kaixin=0x7f090029;
        public static final int kakaostory=0x7f090040;
        public static final int kakaostory_client_inavailable=0x7f09001c;
        public static final int kakaotalk=0x7f09003f;
        public static final int kakaotalk_client_inavailable=0x7f09001b;
        public static final int laiwang=0x7f09004d;
        public static final int laiwang_client_inavailable=0x7f09001f;
        public static final int laiwangmoments=0x7f09004e;
        public static final int line=0x7f090041;
        public static final int line_client_inavailable=0x7f09001a;
        public static final int linkedin=0x7f090032;
        public static final int list_friends=0x7f09000a;
        public static final int loading=0x7f090058;
        public static final int mingdao=0x7f09003e;
        public static final int mingdao_share_content=0x7f090052;
        public static final int multi_share=0x7f090006;
        public static final int neteasemicroblog=0x7f09002e;
        public static final int no_park=0x7f09007e;
        public static final int pinterest=0x7f090036;
        public static final int pinterest_client_inavailable=0x7f090017;
        public static final int pocket=0x7f090044;
        public static final int process_introduction=0x7f090082;
        public static final int pull_to_refresh=0x7f09000c;
        public static final int qq=0x7f090035;
        public static final int qq_client_inavailable=0x7f090016;
        public static final int qzone=0x7f090022;
        public static final int refreshing=0x7f09000e;
        public static final int regist=0x7f090059;
        public static final int register_name_digits=0x7f09005a;
        public static final int release_to_refresh=0x7f09000d;
        public static final int renren=0x7f090028;
        public static final int select_a_friend=0x7f090010;
        public static final int select_one_plat_at_least=0x7f090009;
        public static final int setout_feeling=0x7f090074;
        public static final int setout_music=0x7f090073;
        public static final int setout_outdoor=0x7f090072;
        public static final int setout_parents=0x7f090076;
        public static final int setout_pictrue=0x7f090075;
        public static final int setout_reading=0x7f090071;
        public static final int shake2share=0x7f09000f;
        public static final int share=0x7f090005;
        public static final int share_canceled=0x7f090008;
        public static final int share_completed=0x7f090007;
        public static final int share_failed=0x7f09000b;
        public static final int share_to=0x7f090004;
        public static final int share_to_baidutieba=0x7f09004f;
        public static final int share_to_mingdao=0x7f090053;
        public static final int share_to_qq=0x7f090051;
        public static final int share_to_qzone=0x7f090050;
        public static final int share_to_qzone_default=0x7f090054;
        public static final int sharing=0x7f090003;
        public static final int shortmessage=0x7f09002b;
        public static final int sinaweibo=0x7f090020;
        public static final int sohumicroblog=0x7f09002c;
        public static final int sohusuishenkan=0x7f09002d;
        public static final int tb_munion_tip_download_prefix=0x7f090084;
        public static final int tencentweibo=0x7f090021;
        public static final int text_agreement=0x7f09005d;
        public static final int text_tab_earlyedu=0x7f090065;
        public static final int text_tab_evoluation=0x7f090064;
        public static final int text_tab_homepage=0x7f090063;
        public static final int text_tab_myfamliy=0x7f090067;
        public static final int text_tab_setout=0x7f090066;
        public static final int the_park=0x7f09007d;
        public static final int title_activity_teacher_details=0x7f090078;
        public static final int tumblr=0x7f090038;
        public static final int twitter=0x7f090027;
        public static final int umeng_common_action_cancel=0x7f090089;
        public static final int umeng_common_action_continue=0x7f090088;
        public static final int umeng_common_action_info_exist=0x7f090085;
        public static final int umeng_common_action_pause=0x7f090087;
        public static final int umeng_common_download_failed=0x7f09008f;
        public static final int umeng_common_download_finish=0x7f090090;
        public static final int umeng_common_download_notification_prefix=0x7f09008a;
        public static final int umeng_common_icon=0x7f090093;
        public static final int umeng_common_info_interrupt=0x7f090086;
        public static final int umeng_common_network_break_alert=0x7f09008e;
        public static final int umeng_common_patch_finish=0x7f090091;
        public static final int umeng_common_pause_notification_prefix=0x7f09008b;
        public static final int umeng_common_silent_download_finish=0x7f090092;
        public static final int umeng_common_start_download_notification=0x7f09008c;
        public static final int umeng_common_start_patch_notification=0x7f09008d;
        public static final int use_login_button=0x7f090055;
        public static final int vkontakte=0x7f09003a;
        public static final int website=0x7f090012;
        public static final int wechat=0x7f090023;
        public static final int wechat_client_inavailable=0x7f090014;
        public static final int wechatfavorite=0x7f090025;
        public static final int wechatmoments=0x7f090024;
        public static final int weibo_oauth_regiseter=0x7f090011;
        public static final int weibo_upload_content=0x7f090013;
        public static final int whatsapp=0x7f090043;
        public static final int whatsapp_client_inavailable=0x7f09001d;
        public static final int yixin=0x7f09003c;
        public static final int yixin_client_inavailable=0x7f090019;
        public static final int yixinmoments=0x7f09003d;
        public static final int youdao=0x7f090030;
    }
    public static final class style {
        public static final int AnimBottom=0x7f0a0024;
        public static final int CustomGridView=0x7f0a0022;
        public static final int DialogStyleBottom=0x7f0a0023;
        public static final int Text=0x7f0a0014;
        public static final int Text16_Title_Button=0x7f0a0017;
        public static final int Text18_Title_Button=0x7f0a0018;
        public static final int Text20_Title_Button=0x7f0a0019;
        public static final int Text21_Title_Button=0x7f0a001a;
        public static final int Text22_Title_Button=0x7f0a001b;
        /** 标题 */
        public static final int Text_Title=0x7f0a0016;
        public static final int Theme_White_NoTitleBar=0x7f0a0015;
        public static final int button_answer=0x7f0a001d;
        /** 设置channel类型的样式 */
        public static final int channel_type_style=0x7f0a001c;
        public static final int foodRatingBar=0x7f0a0001;
        public static final int layout_full=0x7f0a001e;
        /** 对齐方式 */
        public static final int layout_horizontal=0x7f0a0020;
        public static final int layout_vertical=0x7f0a0021;
        public static final int layout_wrap=0x7f0a001f;
        public static final int loginingDlg=0x7f0a0000;
        /** 等待框 */
        public static final int progress_dialog=0x7f0a0002;
        public static final int text_10=0x7f0a0005;
        public static final int text_10_black=0x7f0a0006;
        public static final int text_11=0x7f0a0007;
        public static final int text_11_black=0x7f0a0008;
        public static final int text_12=0x7f0a0009;
        public static final int text_12_black=0x7f0a000a;
        public static final int text_14=0x7f0a000b;
        public static final int text_14_black=0x7f0a000c;
        public static final int text_15_black=0x7f0a000d;
        public static final int text_16=0x7f0a000e;
        public static final int text_16_black=0x7f0a000f;
        public static final int text_18=0x7f0a0010;
        public static final int text_black_18=0x7f0a0011;
        public static final int text_black_20=0x7f0a0013;
        public static final int text_white_14=0x7f0a0003;
        public static final int text_white_16=0x7f0a0004;
        public static final int text_white_18=0x7f0a0012;
    }
    public static final class styleable {
        /**
             Attributes that can be used with a LockPatternView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>[{@link #LockPatternView_aspect com.lannerix.mm:aspect}</code></td><td>手势密码 的宽高</td></tr>
           </table>
           @see #LockPatternView_aspect
         */
        public static final int[] LockPatternView = {
            0x7f01001d
        };
        /**
           @attr description
           宽高
         */
        public static final int LockPatternView_aspect = 0;
        /**
             Attributes that can be used with a PullToRefresh.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #PullToRefresh_ptrAdapterViewBackground com.lannerix.mm:ptrAdapterViewBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrAnimationStyle com.lannerix.mm:ptrAnimationStyle}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrDrawable com.lannerix.mm:ptrDrawable}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrDrawableBottom com.lannerix.mm:ptrDrawableBottom}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrDrawableEnd com.lannerix.mm:ptrDrawableEnd}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrDrawableStart com.lannerix.mm:ptrDrawableStart}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrDrawableTop com.lannerix.mm:ptrDrawableTop}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrHeaderBackground com.lannerix.mm:ptrHeaderBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrHeaderSubTextColor com.lannerix.mm:ptrHeaderSubTextColor}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrHeaderTextAppearance com.lannerix.mm:ptrHeaderTextAppearance}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrHeaderTextColor com.lannerix.mm:ptrHeaderTextColor}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrListViewExtrasEnabled com.lannerix.mm:ptrListViewExtrasEnabled}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrMode com.lannerix.mm:ptrMode}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrOverScroll com.lannerix.mm:ptrOverScroll}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrRefreshableViewBackground com.lannerix.mm:ptrRefreshableViewBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrRotateDrawableWhilePulling com.lannerix.mm:ptrRotateDrawableWhilePulling}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrScrollingWhileRefreshingEnabled com.lannerix.mm:ptrScrollingWhileRefreshingEnabled}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrShowIndicator com.lannerix.mm:ptrShowIndicator}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrSubHeaderTextAppearance com.lannerix.mm:ptrSubHeaderTextAppearance}</code></td><td></td></tr>
           </table>
           @see #PullToRefresh_ptrAdapterViewBackground
           @see #PullToRefresh_ptrAnimationStyle
           @see #PullToRefresh_ptrDrawable
           @see #PullToRefresh_ptrDrawableBottom
           @see #PullToRefresh_ptrDrawableEnd
           @see #PullToRefresh_ptrDrawableStart
           @see #PullToRefresh_ptrDrawableTop
           @see #PullToRefresh_ptrHeaderBackground
           @see #PullToRefresh_ptrHeaderSubTextColor
           @see #PullToRefresh_ptrHeaderTextAppearance
           @see #PullToRefresh_ptrHeaderTextColor
           @see #PullToRefresh_ptrListViewExtrasEnabled
           @see #PullToRefresh_ptrMode
           @see #PullToRefresh_ptrOverScroll
           @see #PullToRefresh_ptrRefreshableViewBackground
           @see #PullToRefresh_ptrRotateDrawableWhilePulling
           @see #PullToRefresh_ptrScrollingWhileRefreshingEnabled
           @see #PullToRefresh_ptrShowIndicator
           @see #PullToRefresh_ptrSubHeaderTextAppearance
         */
        public static final int[] PullToRefresh = {
            0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
            0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011,
            0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015,
            0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019,
            0x7f01001a, 0x7f01001b, 0x7f01001c
        };
        /**
           <p>This symbol is the offset where the {@link com.lannerix.mm.R.attr#ptrAdapterViewBackground}
           attribute's value can be found in the {@link #PullToRefresh} array.
           @attr description
           
         */
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        /**
           <p>This symbol is the offset where the {@link com.lannerix.mm.R.attr#ptrAnimationStyle}
           attribute's value can be found in the {@link #PullToRefresh} array.
           @attr description
           
         */
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        /**
           <p>This symbol is the offset where the {@link com.lannerix.mm.R.attr#ptrDrawable}
           attribute's value can be found in the {@link #PullToRefresh} array.
           @attr description
           
         */
        public static final int PullToRefresh_ptrDrawable = 6;
        /**
           <p>This symbol is the offset where the {@link com.lannerix.mm.R.attr#ptrDrawableBottom}
           attribute's value can be found in the {@link #PullToRefresh} array.
           @attr description
           
         */
        public static final int PullToRefresh_ptrDrawableBottom = 18;
        /**
           <p>This symbol is the offset where the {@link com.lannerix.mm.R.attr#ptrDrawableEnd}
           attribute's value can be found in the {@link #PullToRefresh} array.
           @attr description
           
         */
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        /**
           <p>This symbol is the offset where the {@link com.lannerix.mm.R.attr#ptrDrawableStart}
           attribute's value can be found in the {@link #PullToRefresh} array.
           @attr description
           
         */
        public static final int PullToRefresh_ptrDrawableStart = 7;
        /**
           <p>This symbol is the offset where the {@link com.lannerix.mm.R.attr#ptrDrawableTop}
           attribute's value can be found in the {@link #PullToRefresh} array.
           @attr description
           
         */
        public static final int PullToRefresh_ptrDrawableTop = 17;
        /**
           <p>This symbol is the offset where the {@link com.lannerix.mm.R.attr#ptrHeaderBackground}
           attribute's value can be found in the {@link #PullToRefresh} array.
           @attr description
           
         */
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        /**
           <p>This symbol is the offset where the {@link com.lannerix.mm.R.attr#ptrHeaderSubTextColor}
           attribute's value can be found in the {@link #PullToRefresh} array.
           @attr description
           
         */
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        /**
           <p>This symbol is the offset where the {@link com.lannerix.mm.R.attr#ptrHeaderTextAppearance}
           attribute's value can be found in the {@link #PullToRefresh} array.
           @attr description
           
         */
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        /**
           <p>This symbol is the offset where the {@link com.lannerix.mm.R.attr#ptrHeaderTextColor}
           attribute's value can be found in the {@link #PullToRefresh} array.
           @attr description
           
         */
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        /**
           <p>This symbol is the offset where the {@link com.lannerix.mm.R.attr#ptrListViewExtrasEnabled}
           attribute's value can be found in the {@link #PullToRefresh} array.
           @attr description
           
         */
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        /**
           <p>This symbol is the offset where the {@link com.lannerix.mm.R.attr#ptrMode}
           attribute's value can be found in the {@link #PullToRefresh} array.
           @attr description
           
         */
        public static final int PullToRefresh_ptrMode = 4;
        /**
           <p>This symbol is the offset where the {@link com.lannerix.mm.R.attr#ptrOverScroll}
           attribute's value can be found in the {@link #PullToRefresh} array.
           @attr description
           
         */
        public static final int PullToRefresh_ptrOverScroll = 9;
        /**
           <p>This symbol is the offset where the {@link com.lannerix.mm.R.attr#ptrRefreshableViewBackground}
           attribute's value can be found in the {@link #PullToRefresh} array.
           @attr description
           
         */
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        /**
           <p>This symbol is the offset where the {@link com.lannerix.mm.R.attr#ptrRotateDrawableWhilePulling}
           attribute's value can be found in the {@link #PullToRefresh} array.
           @attr description
           
         */
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        /**
           <p>This symbol is the offset where the {@link com.lannerix.mm.R.attr#ptrScrollingWhileRefreshingEnabled}
           attribute's value can be found in the {@link #PullToRefresh} array.
           @attr description
           
         */
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        /**
           <p>This symbol is the offset where the {@link com.lannerix.mm.R.attr#ptrShowIndicator}
           attribute's value can be found in the {@link #PullToRefresh} array.
           @attr description
           
         */
        public static final int PullToRefresh_ptrShowIndicator = 5;
        /**
           <p>This symbol is the offset where the {@link com.lannerix.mm.R.attr#ptrSubHeaderTextAppearance}
           attribute's value can be found in the {@link #PullToRefresh} array.
           @attr description
           
         */
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
        /**
             Attributes that can be used with a RoundAngleImageView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #RoundAngleImageView_roundHeight com.lannerix.mm:roundHeight}</code></td><td>圆环的高度</td></tr>
           <tr><td><code>{@link #RoundAngleImageView_roundWidth com.lannerix.mm:roundWidth}</code></td><td>圆环的宽度</td></tr>
           </table>
           @see #RoundAngleImageView_roundHeight
           @see #RoundAngleImageView_roundWidth
         */
        public static final int[] RoundAngleImageView = {
            0x7f010000, 0x7f010001
        };
        /**
           @attr description
           
         */
        public static final int RoundAngleImageView_roundHeight = 1;
        /**
           @attr description
           
         */
        public static final int RoundAngleImageView_roundWidth = 0;
        /**
             Attributes that can be used with a RoundProgressBar.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #RoundProgressBar_max com.lannerix.mm:max}</code></td><td>圆环最大的进度</td></tr>
           <tr><td><code>{@link #RoundProgressBar_roundColor com.lannerix.mm:roundColor}</code></td><td>外圆弧的颜色</td></tr>
           <tr><td><code>{@link #RoundProgressBar_roundProgressColor com.lannerix.mm:roundProgressColor}</code></td><td>内圆弧的颜色</td></tr>
           <tr><td><code>{@link #RoundProgressBar_roundmWidth com.lannerix.mm:roundmWidth}</code></td><td>圆环边框的宽度，外边框宽度一样</td></tr>
           <tr><td><code>{@link #RoundProgressBar_style com.lannerix.mm:style}</code></td><td>风格，mm里面，进度条需要用到</td></tr>
           <tr><td><code>{@link #RoundProgressBar_textColor com.lannerix.mm:textColor}</code></td><td>中间进度百分比颜色</td></tr>
           <tr><td><code>{@link #RoundProgressBar_textIsDisplayable com.lannerix.mm:textIsDisplayable}</code></td><td>是否显示中间的进度</td></tr>
           <tr><td><code>{@link #RoundProgressBar_textSize com.lannerix.mm:textSize}</code></td><td>中间进度百分比的字符串</td></tr>
           </table>
           @see #RoundProgressBar_max
           @see #RoundProgressBar_roundColor
           @see #RoundProgressBar_roundProgressColor
           @see #RoundProgressBar_roundmWidth
           @see #RoundProgressBar_style
           @see #RoundProgressBar_textColor
           @see #RoundProgressBar_textIsDisplayable
           @see #RoundProgressBar_textSize
         */
        public static final int[] RoundProgressBar = {
            0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
            0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009
        };
        /**
           <p>This symbol is the offset where the {@link com.lannerix.mm.R.attr#max}
           attribute's value can be found in the {@link #RoundProgressBar} array.
           @attr description
           圆环最大的进度
         */
        public static final int RoundProgressBar_max = 5;
        /**
           <p>This symbol is the offset where the {@link com.lannerix.mm.R.attr#roundColor}
           attribute's value can be found in the {@link #RoundProgressBar} array.
           @attr description
           外圆弧的颜色
         */
        public static final int RoundProgressBar_roundColor = 0;
        /**
           <p>This symbol is the offset where the {@link com.lannerix.mm.R.attr#roundProgressColor}
           attribute's value can be found in the {@link #RoundProgressBar} array.
           @attr description
           内圆弧的颜色
         */
        public static final int RoundProgressBar_roundProgressColor = 1;
        /**
           <p>This symbol is the offset where the {@link com.lannerix.mm.R.attr#roundmWidth}
           attribute's value can be found in the {@link #RoundProgressBar} array.
           @attr description
           圆环边框的宽度，外边框宽度一样
         */
        public static final int RoundProgressBar_roundmWidth = 2;
        /**
           <p>This symbol is the offset where the {@link com.lannerix.mm.R.attr#style}
           attribute's value can be found in the {@link #RoundProgressBar} array.
           @attr description
           风格，mm里面，进度条需要用到
         */
        public static final int RoundProgressBar_style = 7;
        /**
           <p>This symbol is the offset where the {@link com.lannerix.mm.R.attr#textColor}
           attribute's value can be found in the {@link #RoundProgressBar} array.
           @attr description
           中间进度百分比颜色
         */
        public static final int RoundProgressBar_textColor = 3;
        /**
           <p>This symbol is the offset where the {@link com.lannerix.mm.R.attr#textIsDisplayable}
           attribute's value can be found in the {@link #RoundProgressBar} array.
           @attr description
           是否显示中间的进度
         */
        public static final int RoundProgressBar_textIsDisplayable = 6;
        /**
           <p>This symbol is the offset where the {@link com.lannerix.mm.R.attr#textSize}
           attribute's value can be found in the {@link #RoundProgressBar} array.
           @attr description
           中间进度百分比的字符串
         */
        public static final int RoundProgressBar_textSize = 4;
    }
}
