package com.meldenix.qytx.yxmz;

public final class R {

    public static final class attr {
    }

    public static final class color {
        public static final int colorAccent = 2130771985;
        public static final int colorPrimary = 2130771986;
        public static final int colorPrimaryDark = 2130771987;
        public static final int qyfont_black = 2130771968;
        public static final int qyfont_orange = 2130771969;
        public static final int qyfont_white = 2130771970;
        public static final int qyfontgrey_black = 2130771971;
        public static final int qyother = 2130771972;
        public static final int qytransparent_background = 2130771973;
        public static final int qytx_black = 2130771974;
        public static final int qytx_bule0 = 2130771975;
        public static final int qytx_bule1 = 2130771976;
        public static final int qytx_gray_9c = 2130771977;
        public static final int qytx_gray_cc = 2130771978;
        public static final int qytx_gray_f2 = 2130771979;
        public static final int qytx_lucency = 2130771980;
        public static final int qytx_orange = 2130771981;
        public static final int qytx_orange1 = 2130771982;
        public static final int qytx_transparent_background = 2130771983;
        public static final int qytx_white = 2130771984;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2130837504;
        public static final int activity_vertical_margin = 2130837505;
        public static final int ss_padding_large = 2130837506;
        public static final int ss_padding_medium = 2130837507;
        public static final int ss_padding_small = 2130837508;
    }

    public static final class drawable {
        public static final int game_bg = 2130903040;
        public static final int ic_action_search = 2130903130;
        public static final int ic_launcher = 2130903131;
        public static final int icon = 2130903132;
        public static final int public_sdk_self_ic_launcher = 2130903041;
        public static final int qy_alipay = 2130903042;
        public static final int qy_back = 2130903043;
        public static final int qy_checkbox = 2130903044;
        public static final int qy_close = 2130903045;
        public static final int qy_credit = 2130903046;
        public static final int qy_deposit = 2130903047;
        public static final int qy_float_logo = 2130903048;
        public static final int qy_floatleft = 2130903049;
        public static final int qy_floatleftr = 2130903050;
        public static final int qy_floatlogo = 2130903051;
        public static final int qy_floatright = 2130903052;
        public static final int qy_floatrightr = 2130903053;
        public static final int qy_fudian = 2130903054;
        public static final int qy_kefur = 2130903055;
        public static final int qy_kefut = 2130903056;
        public static final int qy_libaor = 2130903057;
        public static final int qy_libaot = 2130903058;
        public static final int qy_login_up = 2130903059;
        public static final int qy_loginimg = 2130903060;
        public static final int qy_logintip = 2130903061;
        public static final int qy_ptb = 2130903062;
        public static final int qy_pya = 2130903063;
        public static final int qy_pyb = 2130903064;
        public static final int qy_tuijian = 2130903065;
        public static final int qy_user = 2130903066;
        public static final int qy_wechat = 2130903067;
        public static final int qyblues_btn_style = 2130903068;
        public static final int qydialog = 2130903069;
        public static final int qyeditlogin = 2130903070;
        public static final int qyfloat_bg = 2130903071;
        public static final int qygraynessrect_gray = 2130903072;
        public static final int qygreenrect_codegray = 2130903073;
        public static final int qygreenrect_gray = 2130903074;
        public static final int qyloginb = 2130903075;
        public static final int qyorange_btn_style = 2130903076;
        public static final int qyorangerect_gray = 2130903077;
        public static final int qyrecharge_result_style = 2130903078;
        public static final int qytx_alipay = 2130903079;
        public static final int qytx_back = 2130903080;
        public static final int qytx_below = 2130903081;
        public static final int qytx_bg_bule0 = 2130903082;
        public static final int qytx_bg_bule1 = 2130903083;
        public static final int qytx_bg_gray = 2130903084;
        public static final int qytx_bg_line_bule0 = 2130903085;
        public static final int qytx_bg_line_bule1 = 2130903086;
        public static final int qytx_bg_lucency = 2130903087;
        public static final int qytx_bg_triangle = 2130903088;
        public static final int qytx_bg_trp = 2130903089;
        public static final int qytx_bg_white = 2130903090;
        public static final int qytx_bt_bg = 2130903091;
        public static final int qytx_bt_orange_line_bg = 2130903092;
        public static final int qytx_cancel = 2130903093;
        public static final int qytx_cancelbt_bg = 2130903094;
        public static final int qytx_check = 2130903095;
        public static final int qytx_check0 = 2130903096;
        public static final int qytx_check1 = 2130903097;
        public static final int qytx_credit = 2130903098;
        public static final int qytx_deposit = 2130903099;
        public static final int qytx_edt_bg = 2130903100;
        public static final int qytx_exitbt_bg = 2130903101;
        public static final int qytx_float_bg = 2130903102;
        public static final int qytx_float_logo = 2130903103;
        public static final int qytx_floatleft = 2130903104;
        public static final int qytx_floatleft_t = 2130903105;
        public static final int qytx_floatright = 2130903106;
        public static final int qytx_floatright_t = 2130903107;
        public static final int qytx_kefur = 2130903108;
        public static final int qytx_kefut = 2130903109;
        public static final int qytx_libaot = 2130903110;
        public static final int qytx_loading = 2130903111;
        public static final int qytx_loginb = 2130903112;
        public static final int qytx_lxkf = 2130903113;
        public static final int qytx_orange_btn_style = 2130903114;
        public static final int qytx_password = 2130903115;
        public static final int qytx_pbt_bg = 2130903116;
        public static final int qytx_phone = 2130903117;
        public static final int qytx_ptb = 2130903118;
        public static final int qytx_recharge_result_style = 2130903119;
        public static final int qytx_right = 2130903120;
        public static final int qytx_safety = 2130903121;
        public static final int qytx_tuijian = 2130903122;
        public static final int qytx_tv_gray_bg = 2130903123;
        public static final int qytx_tv_orange_bg = 2130903124;
        public static final int qytx_user = 2130903125;
        public static final int qytx_userf = 2130903126;
        public static final int qytx_wechat = 2130903127;
        public static final int qytx_white_bg_buttom_more_count = 2130903128;
        public static final int qywhite_bg_buttom_more_count = 2130903129;
        public static final int ya_splash = 2130903133;
    }

    public static final class id {
        public static final int TextView = 2130968576;
        public static final int bt_agreement = 2130968577;
        public static final int bt_back_login = 2130968578;
        public static final int bt_findpassword = 2130968579;
        public static final int bt_getcode = 2130968580;
        public static final int bt_login = 2130968581;
        public static final int bt_phone_login = 2130968582;
        public static final int bt_phone_regi = 2130968583;
        public static final int bt_register = 2130968584;
        public static final int bt_user_login = 2130968585;
        public static final int bt_user_regi = 2130968586;
        public static final int bt_useregister = 2130968587;
        public static final int btptb = 2130968588;
        public static final int button_cancel = 2130968589;
        public static final int button_updata = 2130968590;
        public static final int cardgrid = 2130968591;
        public static final int dialog_cancel = 2130968592;
        public static final int dialog_exit = 2130968593;
        public static final int et_code = 2130968594;
        public static final int et_iphone = 2130968595;
        public static final int et_password = 2130968596;
        public static final int et_use = 2130968597;
        public static final int et_user = 2130968598;
        public static final int float_view = 2130968599;
        public static final int float_view_icon_imageView = 2130968600;
        public static final int ibcancel = 2130968601;
        public static final int iphoneback = 2130968602;
        public static final int ivclose = 2130968603;
        public static final int linear = 2130968604;
        public static final int linearl = 2130968605;
        public static final int ll_menu = 2130968606;
        public static final int login1back = 2130968607;
        public static final int login_fragment = 2130968608;
        public static final int login_text = 2130968609;
        public static final int next_button_updata = 2130968610;
        public static final int payamount = 2130968611;
        public static final int payimage = 2130968612;
        public static final int payli = 2130968613;
        public static final int payname = 2130968614;
        public static final int pb_bt_entergame = 2130968615;
        public static final int pb_bt_login = 2130968616;
        public static final int pb_bt_logout = 2130968617;
        public static final int pb_bt_openbbs = 2130968618;
        public static final int pb_bt_openchannel = 2130968619;
        public static final int pb_bt_pay = 2130968620;
        public static final int pb_bt_subrole = 2130968621;
        public static final int pb_bt_switchacc = 2130968622;
        public static final int pitchoncb = 2130968623;
        public static final int pop = 2130968624;
        public static final int poplist = 2130968625;
        public static final int pulldown = 2130968626;
        public static final int qy_backiv = 2130968627;
        public static final int qy_btcode = 2130968628;
        public static final int qy_edit_code = 2130968629;
        public static final int qy_edit_phone = 2130968630;
        public static final int qy_edit_pwd = 2130968631;
        public static final int qy_edit_rgpwd = 2130968632;
        public static final int qy_edit_user = 2130968633;
        public static final int qy_editrg_user = 2130968634;
        public static final int qy_forgetpassword = 2130968635;
        public static final int qy_ivback = 2130968636;
        public static final int qy_login = 2130968637;
        public static final int qy_lxkf = 2130968638;
        public static final int qy_phonemsg = 2130968639;
        public static final int qy_phoneregister = 2130968640;
        public static final int qy_phonerregister = 2130968641;
        public static final int qy_phonetv = 2130968642;
        public static final int qy_userlist = 2130968643;
        public static final int qy_usermsg = 2130968644;
        public static final int qy_userregiseter_bt = 2130968645;
        public static final int qy_userregister = 2130968646;
        public static final int qyactivity = 2130968647;
        public static final int qycontent = 2130968648;
        public static final int qyetsum = 2130968649;
        public static final int qyflatpaymoney = 2130968650;
        public static final int register_fragment = 2130968651;
        public static final int result = 2130968652;
        public static final int result_updata = 2130968653;
        public static final int resultbutton = 2130968654;
        public static final int rewardgrid = 2130968655;
        public static final int shape_id = 2130968656;
        public static final int ss_menu_settings = 2130968688;
        public static final int termsofservice = 2130968657;
        public static final int textView1 = 2130968658;
        public static final int tv_account = 2130968659;
        public static final int tv_fudian = 2130968660;
        public static final int tv_kefu = 2130968661;
        public static final int tv_libao = 2130968662;
        public static final int tv_tuijian = 2130968663;
        public static final int tvamount = 2130968664;
        public static final int tviphone = 2130968665;
        public static final int tvptamount = 2130968666;
        public static final int tvqq = 2130968667;
        public static final int tx_msg = 2130968668;
        public static final int tx_sdk_msg = 2130968669;
        public static final int user_icon = 2130968670;
        public static final int user_pwd = 2130968671;
        public static final int usernametv = 2130968672;
        public static final int userr_icon = 2130968673;
        public static final int userr_pwd = 2130968674;
        public static final int v_you = 2130968675;
        public static final int v_zuo = 2130968676;
        public static final int web_backbtn = 2130968677;
        public static final int webview = 2130968678;
        public static final int window = 2130968679;
        public static final int ya_imgBg = 2130968682;
        public static final int ya_progressBar = 2130968683;
        public static final int ya_rlLoading = 2130968681;
        public static final int ya_rlSplash = 2130968685;
        public static final int ya_splash_img = 2130968686;
        public static final int ya_splash_layout = 2130968687;
        public static final int ya_tvTips = 2130968684;
        public static final int ya_webview = 2130968680;
    }

    public static final class layout {
        public static final int activity_main = 2131034151;
        public static final int activity_splash = 2131034152;
        public static final int public_sdk_self_test = 2131034112;
        public static final int qy_amountitem = 2131034113;
        public static final int qy_float_view = 2131034114;
        public static final int qy_payitem = 2131034115;
        public static final int qyexitdialog = 2131034116;
        public static final int qyflatpay = 2131034117;
        public static final int qyflatpay_portrait = 2131034118;
        public static final int qyitemcountlist = 2131034119;
        public static final int qylogin_main = 2131034120;
        public static final int qyloginbase = 2131034121;
        public static final int qylogindialog = 2131034122;
        public static final int qypay = 2131034123;
        public static final int qypay_portrait = 2131034124;
        public static final int qyphoneregister = 2131034125;
        public static final int qypopwindow = 2131034126;
        public static final int qyrecharge_result = 2131034127;
        public static final int qyrechargewebview = 2131034128;
        public static final int qytx_exitdialog = 2131034129;
        public static final int qytx_float_view = 2131034130;
        public static final int qytx_itemcountlist = 2131034131;
        public static final int qytx_kefuwebview = 2131034132;
        public static final int qytx_loading = 2131034133;
        public static final int qytx_login_window = 2131034134;
        public static final int qytx_phone_login = 2131034135;
        public static final int qytx_phone_register = 2131034136;
        public static final int qytx_popwindow = 2131034137;
        public static final int qytx_py = 2131034138;
        public static final int qytx_pyitem = 2131034139;
        public static final int qytx_recharge_result = 2131034140;
        public static final int qytx_rechargewebview = 2131034141;
        public static final int qytx_register_window = 2131034142;
        public static final int qytx_updatedialog = 2131034143;
        public static final int qytx_user_login = 2131034144;
        public static final int qytx_user_register = 2131034145;
        public static final int qytx_userinfo = 2131034146;
        public static final int qytx_window = 2131034147;
        public static final int qyupdatedialog = 2131034148;
        public static final int qyuserinfo = 2131034149;
        public static final int qyuserregiseter = 2131034150;
        public static final int ya_splash = 2131034153;
    }

    public static final class menu {
        public static final int activity_splash = 2131361792;
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131296256;
    }

    public static final class string {
        public static final int action_settings = 2131099648;
        public static final int app_name = 2131099649;
        public static final int hello_world = 2131099650;
        public static final int ss_app_name = 2131099651;
        public static final int ss_menu_settings = 2131099652;
        public static final int title_activity_splash = 2131099653;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131165184;
        public static final int AppTheme = 2131165185;
        public static final int UnityThemeSelector = 2131165189;
        public static final int qytx_MyDialog = 2131165186;
        public static final int qytx_Transparent = 2131165187;
        public static final int qytx_popwindow_anim_style = 2131165188;
    }
}
