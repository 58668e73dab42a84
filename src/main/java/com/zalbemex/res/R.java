package com.zalbemex.res;

public final class R {

    private R() {
    }

    public static final class string {

        private string() {
        }

        public static final int app_name = 2131755084;
        public static final int res_str_aaa = 2131755281;
        public static final int res_str_login = 2131755282;
    }


    public static final class mipmap {

        private mipmap() {
        }

        public static final int ic_ohter_merchant = 2131624009;
        public static final int ic_ohter_phone = 2131624010;
        public static final int res_bg_bag = 2131624052;
        public static final int res_cancel = 2131624053;
        public static final int res_company_bg = 2131624054;
        public static final int res_ic_add_bag = 2131624055;
        public static final int res_ic_add_bank_line = 2131624056;
        public static final int res_ic_add_diary = 2131624057;
        public static final int res_ic_add_exposure = 2131624058;
        public static final int res_ic_add_question = 2131624059;
        public static final int res_ic_add_strategy = 2131624060;
        public static final int res_ic_add_video = 2131624061;
        public static final int res_ic_anniu_org = 2131624062;
        public static final int res_ic_app_title = 2131624063;
        public static final int res_ic_app_titles = 2131624064;
        public static final int res_ic_back = 2131624065;
        public static final int res_ic_bank_bag = 2131624066;
        public static final int res_ic_bg_tag = 2131624067;
        public static final int res_ic_blod_select = 2131624068;
        public static final int res_ic_blue_right = 2131624069;
        public static final int res_ic_bold = 2131624070;
        public static final int res_ic_bor = 2131624071;
        public static final int res_ic_card_0 = 2131624072;
        public static final int res_ic_card_1 = 2131624073;
        public static final int res_ic_card_2 = 2131624074;
        public static final int res_ic_card_3 = 2131624075;
        public static final int res_ic_card_4 = 2131624076;
        public static final int res_ic_card_5 = 2131624077;
        public static final int res_ic_card_bag = 2131624078;
        public static final int res_ic_chat_type_shop = 2131624079;
        public static final int res_ic_chat_type_user = 2131624080;
        public static final int res_ic_collection = 2131624081;
        public static final int res_ic_common = 2131624082;
        public static final int res_ic_common_bag = 2131624083;
        public static final int res_ic_company_bg = 2131624084;
        public static final int res_ic_company_coll = 2131624085;
        public static final int res_ic_company_dp = 2131624086;
        public static final int res_ic_company_fs = 2131624087;
        public static final int res_ic_company_is_coll = 2131624088;
        public static final int res_ic_company_service = 2131624089;
        public static final int res_ic_conmpany_dp = 2131624090;
        public static final int res_ic_copy_url = 2131624091;
        public static final int res_ic_country_xia = 2131624092;
        public static final int res_ic_coupon_left_bag = 2131624093;
        public static final int res_ic_coupon_left_un_bag = 2131624094;
        public static final int res_ic_coupon_right_bag = 2131624095;
        public static final int res_ic_daren = 2131624096;
        public static final int res_ic_defalut = 2131624097;
        public static final int res_ic_del = 2131624098;
        public static final int res_ic_del_his = 2131624099;
        public static final int res_ic_edit_nickname = 2131624100;
        public static final int res_ic_education_jy = 2131624101;
        public static final int res_ic_empty = 2131624102;
        public static final int res_ic_et_search = 2131624103;
        public static final int res_ic_exper_bag = 2131624104;
        public static final int res_ic_fk = 2131624105;
        public static final int res_ic_flow_x = 2131624106;
        public static final int res_ic_gb = 2131624107;
        public static final int res_ic_good_dp = 2131624108;
        public static final int res_ic_gou = 2131624109;
        public static final int res_ic_health_jk = 2131624110;
        public static final int res_ic_his = 2131624111;
        public static final int res_ic_home_head_bag = 2131624112;
        public static final int res_ic_home_logo = 2131624113;
        public static final int res_ic_home_search = 2131624114;
        public static final int res_ic_home_search2 = 2131624115;
        public static final int res_ic_home_supply_empty = 2131624116;
        public static final int res_ic_home_top = 2131624117;
        public static final int res_ic_home_zan = 2131624118;
        public static final int res_ic_hot = 2131624119;
        public static final int res_ic_hui_zan = 2131624120;
        public static final int res_ic_image = 2131624121;
        public static final int res_ic_immigration_ym = 2131624122;
        public static final int res_ic_indicator_select = 2131624123;
        public static final int res_ic_indicator_unselect = 2131624124;
        public static final int res_ic_j = 2131624125;
        public static final int res_ic_jg_good = 2131624126;
        public static final int res_ic_jg_ty = 2131624127;
        public static final int res_ic_jia = 2131624128;
        public static final int res_ic_jing = 2131624129;
        public static final int res_ic_kefu = 2131624131;
        public static final int res_ic_lefe_sh = 2131624132;
        public static final int res_ic_like = 2131624133;
        public static final int res_ic_likes = 2131624134;
        public static final int res_ic_loc = 2131624135;
        public static final int res_ic_login = 2131624136;
        public static final int res_ic_login_pwd = 2131624137;
        public static final int res_ic_login_txt = 2131624138;
        public static final int res_ic_login_x = 2131624139;
        public static final int res_ic_mark_logo = 2131624140;
        public static final int res_ic_mine_cgx = 2131624141;
        public static final int res_ic_mine_gy = 2131624142;
        public static final int res_ic_mine_jf = 2131624143;
        public static final int res_ic_mine_left = 2131624144;
        public static final int res_ic_mine_lxwm = 2131624145;
        public static final int res_ic_mine_order = 2131624146;
        public static final int res_ic_mine_qlhc = 2131624147;
        public static final int res_ic_mine_right = 2131624148;
        public static final int res_ic_mine_right_top = 2131624149;
        public static final int res_ic_mine_sc = 2131624150;
        public static final int res_ic_mine_score = 2131624151;
        public static final int res_ic_mine_smrz = 2131624152;
        public static final int res_ic_mine_top = 2131624153;
        public static final int res_ic_mine_yhj = 2131624154;
        public static final int res_ic_mine_yhk = 2131624155;
        public static final int res_ic_mine_yq = 2131624156;
        public static final int res_ic_more = 2131624157;
        public static final int res_ic_msg = 2131624158;
        public static final int res_ic_msg_add_fands = 2131624159;
        public static final int res_ic_msg_dzsc = 2131624160;
        public static final int res_ic_msg_left_top = 2131624161;
        public static final int res_ic_msg_plhd = 2131624162;
        public static final int res_ic_msg_right_top = 2131624163;
        public static final int res_ic_my_order = 2131624164;
        public static final int res_ic_no_gou = 2131624165;
        public static final int res_ic_no_like = 2131624166;
        public static final int res_ic_no_read = 2131624167;
        public static final int res_ic_no_score = 2131624168;
        public static final int res_ic_no_scores = 2131624169;
        public static final int res_ic_notice_msg = 2131624170;
        public static final int res_ic_ohter_im = 2131624171;
        public static final int res_ic_oragle_top = 2131624172;
        public static final int res_ic_pay_success = 2131624173;
        public static final int res_ic_photo = 2131624174;
        public static final int res_ic_photo_mc = 2131624175;
        public static final int res_ic_photo_x = 2131624176;
        public static final int res_ic_push_addr = 2131624177;
        public static final int res_ic_push_bg = 2131624178;
        public static final int res_ic_push_bj = 2131624179;
        public static final int res_ic_push_dp = 2131624180;
        public static final int res_ic_push_gl = 2131624181;
        public static final int res_ic_push_sp = 2131624182;
        public static final int res_ic_push_top = 2131624183;
        public static final int res_ic_push_tw = 2131624184;
        public static final int res_ic_push_video = 2131624185;
        public static final int res_ic_pwd_hide = 2131624186;
        public static final int res_ic_read = 2131624187;
        public static final int res_ic_red_score = 2131624188;
        public static final int res_ic_review_more = 2131624189;
        public static final int res_ic_right_array = 2131624190;
        public static final int res_ic_right_array1 = 2131624191;
        public static final int res_ic_score_xin = 2131624192;
        public static final int res_ic_score_xins = 2131624193;
        public static final int res_ic_search = 2131624194;
        public static final int res_ic_search_jx = 2131624195;
        public static final int res_ic_searsh_res = 2131624196;
        public static final int res_ic_select = 2131624197;
        public static final int res_ic_select_no = 2131624198;
        public static final int res_ic_setting = 2131624199;
        public static final int res_ic_share_del = 2131624200;
        public static final int res_ic_share_edit = 2131624201;
        public static final int res_ic_share_while = 2131624202;
        public static final int res_ic_sys_msg = 2131624203;
        public static final int res_ic_tel = 2131624204;
        public static final int res_ic_top = 2131624205;
        public static final int res_ic_topic_hot = 2131624206;
        public static final int res_ic_topic_jia = 2131624207;
        public static final int res_ic_topic_jing = 2131624208;
        public static final int res_ic_tops = 2131624209;
        public static final int res_ic_tourism_ly = 2131624210;
        public static final int res_ic_upload_comment_photo = 2131624211;
        public static final int res_ic_upload_photo = 2131624212;
        public static final int res_ic_upload_video = 2131624213;
        public static final int res_ic_while_back = 2131624214;

        public static final int res_ic_wx = 2131624215;
        public static final int res_ic_wx_pyq = 2131624216;
        public static final int res_ic_x = 2131624217;
        public static final int res_ic_xia = 2131624218;
        public static final int res_ic_xia_select = 2131624219;
        public static final int res_ic_xj = 2131624220;
        public static final int res_icc_black = 2131624221;
        public static final int res_icc_ownership_zy = 2131624222;
    }

    public static final class drawable {

        private drawable() {
        }

        public static final int icn_user_def_main = 2131231027;
        public static final int res_bg_0a000000_r12 = 2131231339;
        public static final int res_bg_0a000000_r16 = 2131231340;
        public static final int res_bg_0a000000_r22 = 2131231341;
        public static final int res_bg_0a000000_r4 = 2131231342;
        public static final int res_bg_0a000000_to_ffffff_r4 = 2131231343;
        public static final int res_bg_29fbd913_r16 = 2131231344;
        public static final int res_bg_3dfae204_r16 = 2131231345;
        public static final int res_bg_66fae204_r2 = 2131231346;
        public static final int res_bg_cc000000_r4 = 2131231348;
        public static final int res_bg_cc000000_to_ffffff_r4 = 2131231349;
        public static final int res_bg_f4f4f4_r4 = 2131231350;
        public static final int res_bg_f7f7f7_r27 = 2131231351;
        public static final int res_bg_fae204_r12 = 2131231352;
        public static final int res_bg_fae204_r22 = 2131231353;
        public static final int res_bg_fae204_r4 = 2131231354;
        public static final int res_bg_ffdc20_r4 = 2131231355;
        public static final int res_bg_ffffff_r4 = 2131231356;
        public static final int res_bg_ffffff_r8 = 2131231357;
        public static final int res_bg_ffffff_yuan = 2131231358;
        public static final int res_gray_29000000_r24 = 2131231359;
        public static final int res_gray_29000000_shape_r4 = 2131231360;
        public static final int res_gray_d5d5d5_ffffff_r24 = 2131231361;
        public static final int res_gray_d5d5d5_r12 = 2131231362;
        public static final int res_gray_d5d5d5_r24 = 2131231363;
        public static final int res_gray_eaeaea_shape_r24 = 2131231364;
        public static final int res_gray_f78e7a_shape = 2131231365;
        public static final int res_gray_f7f7f9_r8 = 2131231366;
        public static final int res_gray_f8f8f8_shape = 2131231367;
        public static final int res_gray_fdb701_ffffff_r24 = 2131231368;
        public static final int res_gray_fea622_r12 = 2131231369;
        public static final int res_gray_fee43d_r16 = 2131231370;
        public static final int res_gray_ffd92f_shape = 2131231371;
        public static final int res_gray_ffd92f_shape_r24 = 2131231372;
        public static final int res_gray_fff3d4_shape = 2131231373;
        public static final int res_gray_ffffff_r16_shape = 2131231374;
        public static final int res_gray_ffffff_r18_shape = 2131231375;
        public static final int res_gray_ffffff_r8_shape = 2131231376;
        public static final int res_gray_ffffff_top_r12 = 2131231377;
        public static final int res_icn_backe = 2131231378;
        public static final int res_icn_clear = 2131231379;
        public static final int res_icn_right_arrow = 2131231380;
    }

    public static final class color {

        private color() {
        }

        public static final int res_bg = 2131099987;
        public static final int res_black = 2131099988;
        public static final int res_black_00 = 2131099989;
        public static final int res_black_2B = 2131099990;
        public static final int res_blue_97 = 2131099991;
        public static final int res_cc000000 = 2131099992;
        public static final int res_ccfbd913 = 2131099993;
        public static final int res_colorAccent = 2131099994;
        public static final int res_colorPrimary = 2131099995;
        public static final int res_colorPrimaryDark = 2131099996;
        public static final int res_colors = 2131099997;
        public static final int res_gray_1E8E8E93 = 2131099998;
        public static final int res_gray_1a = 2131099999;
        public static final int res_gray_666 = 2131100000;
        public static final int res_gray_73 = 2131100001;
        public static final int res_gray_888 = 2131100002;
        public static final int res_gray_999 = 2131100003;
        public static final int res_gray_A98464 = 2131100004;
        public static final int res_gray_C8 = 2131100005;
        public static final int res_gray_D8 = 2131100006;
        public static final int res_gray_DDD = 2131100007;
        public static final int res_gray_EEE = 2131100008;
        public static final int res_gray_EF = 2131100009;
        public static final int res_gray_F5 = 2131100010;
        public static final int res_gray_c2 = 2131100011;
        public static final int res_gray_ca = 2131100012;
        public static final int res_gray_ff8e8f91 = 2131100013;
        public static final int res_gray_main_text = 2131100014;
        public static final int res_green = 2131100015;
        public static final int res_green_63 = 2131100016;
        public static final int res_home_icon_0 = 2131100017;
        public static final int res_home_middle_0 = 2131100018;
        public static final int res_home_middle_93 = 2131100019;
        public static final int res_line_bg = 2131100020;
        public static final int res_line_color = 2131100021;
        public static final int res_org_fff3e6 = 2131100022;
        public static final int res_red = 2131100023;
        public static final int res_red_277 = 2131100024;
        public static final int res_white = 2131100025;
    }
}
