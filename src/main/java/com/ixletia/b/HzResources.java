/*
 * Holds a second table of fixed int identifiers in nested classes for drawables, layouts, one
 * string and views, using the same upper 16 bits per group as AppResources: 0x7f02 for drawables,
 * 0x7f04 for layouts, 0x7f06 for strings and 0x7f0d for views. Some entries repeat AppResources
 * values, such as hz_back at 0x7f0200c3 and app_name at 0x7f060018 in both. All fields are
 * compile-time constants, so classes elsewhere keep the values they were compiled against until
 * rebuilt, and the constants can serve as switch case labels. Nothing here holds state or runs
 * code.
 */
package com.ixletia.b;

public final class HzResources {

	/**
	 * hz_add_new_card at 0x7f0200b1 is followed by a gap from 0x7f0200b2 to 0x7f0200c2, and the
	 * hz_ani_ frames in AppResources.DrawableIds fill exactly that gap, so the two drawable tables
	 * together cover 0x7f0200b1 to 0x7f0200f4 without overlap.
	 */
	public static final class DrawableIds {

		// drawables
		public static final int hz_add_new_card = 0x7f0200b1;
		/**
		 * Same int as AppResources.DrawableIds.hz_back; from here down to hzsmk_logo each value is
		 * the previous one plus one, for example hz_back_gray 0x7f0200c4 and hz_balance
		 * 0x7f0200c5.
		 */
		public static final int hz_back = 0x7f0200c3;
		public static final int hz_back_gray = 0x7f0200c4;
		public static final int hz_balance = 0x7f0200c5;
		public static final int hz_button_bg_gray = 0x7f0200c6;
		public static final int hz_button_bg_gray1 = 0x7f0200c7;
		public static final int hz_button_bg_green = 0x7f0200c8;
		public static final int hz_button_bg_white = 0x7f0200c9;
		public static final int hz_button_bg_whitegray = 0x7f0200ca;
		public static final int hz_button_bg_whitegray1 = 0x7f0200cb;
		public static final int hz_button_bg_whitegreen = 0x7f0200cc;
		public static final int hz_checkbox_checked = 0x7f0200cd;
		public static final int hz_checkbox_selector = 0x7f0200ce;
		public static final int hz_checkbox_unchecked = 0x7f0200cf;
		public static final int hz_close = 0x7f0200d0;
		public static final int hz_dashed_line_gray = 0x7f0200d1;
		public static final int hz_duihao = 0x7f0200d2;
		public static final int hz_duihao_circle = 0x7f0200d3;
		public static final int hz_forward = 0x7f0200d4;
		public static final int hz_gdyh = 0x7f0200d5;
		public static final int hz_gfyh = 0x7f0200d6;
		public static final int hz_gsyh = 0x7f0200d7;
		public static final int hz_hint = 0x7f0200d8;
		public static final int hz_hint_bg = 0x7f0200d9;
		public static final int hz_hint_green = 0x7f0200da;
		public static final int hz_hxyh = 0x7f0200db;
		public static final int hz_hzyh = 0x7f0200dc;
		public static final int hz_jsyh = 0x7f0200dd;
		public static final int hz_jtyh = 0x7f0200de;
		public static final int hz_line_gray = 0x7f0200df;
		public static final int hz_line_green = 0x7f0200e0;
		public static final int hz_load_bg = 0x7f0200e1;
		public static final int hz_load_circle = 0x7f0200e2;
		public static final int hz_login_pass = 0x7f0200e3;
		public static final int hz_msyh = 0x7f0200e4;
		public static final int hz_nyyh = 0x7f0200e5;
		public static final int hz_packup = 0x7f0200e6;
		public static final int hz_payh = 0x7f0200e7;
		public static final int hz_pfyh = 0x7f0200e8;
		public static final int hz_selector_line = 0x7f0200e9;
		public static final int hz_shyh = 0x7f0200ea;
		public static final int hz_smk = 0x7f0200eb;
		public static final int hz_spinner = 0x7f0200ec;
		public static final int hz_unfold = 0x7f0200ed;
		public static final int hz_username = 0x7f0200ee;
		public static final int hz_xx = 0x7f0200ef;
		public static final int hz_xyyh = 0x7f0200f0;
		public static final int hz_zgyh = 0x7f0200f1;
		public static final int hz_zsyh = 0x7f0200f2;
		public static final int hz_zxyh = 0x7f0200f3;
		/**
		 * Closes the consecutive run at 0x7f0200f4; it sorts after every hz_ name because '_' (95)
		 * comes before 's' (115) in ASCII, which is why the logo follows hz_zxyh at 0x7f0200f3.
		 */
		public static final int hzsmk_logo = 0x7f0200f4;
	}

	/**
	 * Layout values are consecutive in name order, from hz_activity_addbank1 at 0x7f040066 to
	 * hz_head at 0x7f040083, 30 entries in all.
	 */
	public static final class LayoutIds {

		// layouts
		public static final int hz_activity_addbank1 = 0x7f040066;
		public static final int hz_activity_addbank2 = 0x7f040067;
		public static final int hz_activity_addbank3 = 0x7f040068;
		public static final int hz_activity_addbank4 = 0x7f040069;
		public static final int hz_activity_addsmc1 = 0x7f04006a;
		public static final int hz_activity_addsmc2 = 0x7f04006b;
		public static final int hz_activity_addsmc3 = 0x7f04006c;
		public static final int hz_activity_agreement = 0x7f04006d;
		public static final int hz_activity_bank_list = 0x7f04006e;
		public static final int hz_activity_find_login = 0x7f04006f;
		public static final int hz_activity_find_pay1 = 0x7f040070;
		public static final int hz_activity_login = 0x7f040071;
		public static final int hz_activity_pay1 = 0x7f040072;
		public static final int hz_activity_pay2 = 0x7f040073;
		public static final int hz_activity_pay3 = 0x7f040074;
		public static final int hz_activity_register1 = 0x7f040075;
		public static final int hz_activity_register2 = 0x7f040076;
		public static final int hz_activity_register3 = 0x7f040077;
		public static final int hz_activity_userinfo = 0x7f040078;
		public static final int hz_adapter_banklist = 0x7f040079;
		public static final int hz_adapter_banklist2 = 0x7f04007a;
		public static final int hz_adapter_spinner = 0x7f04007b;
		public static final int hz_alert_error = 0x7f04007c;
		public static final int hz_alert_loading = 0x7f04007d;
		public static final int hz_alert_normal = 0x7f04007e;
		public static final int hz_alert_select = 0x7f04007f;
		public static final int hz_alert_trade = 0x7f040080;
		public static final int hz_alert_trade_verify = 0x7f040081;
		public static final int hz_alert_verify = 0x7f040082;
		/**
		 * AppResources.LayoutIds.bravero_paymen takes the next value, 0x7f040084, and
		 * waitdialog_layout sits higher still at 0x7f0400b7, so neither AppResources layout value
		 * falls inside this table's range.
		 */
		public static final int hz_head = 0x7f040083;
	}

	public static final class StringIds {

		// strings
		public static final int app_name = 0x7f060018;
	}

	/**
	 * Names appear in ASCII order rather than value order, with digits before uppercase, uppercase
	 * before '_' and '_' before lowercase. So bank2_ll (0x7f0d0211) precedes bankType_tv
	 * (0x7f0d0212), and cVerify_et precedes cancel. Neighbouring lines need not hold neighbouring
	 * values, as agree_wv 0x7f0d0228 followed by alert_ll 0x7f0d0274 shows. No value here falls in
	 * 0x7f0d0008 to 0x7f0d001e, the span used by AppResources.ViewIds.
	 */
	public static final class ViewIds {

		// views
		public static final int agree_cb = 0x7f0d0221;
		public static final int agree_tv = 0x7f0d0222;
		public static final int agree_wv = 0x7f0d0228;
		public static final int alert_ll = 0x7f0d0274;
		public static final int back_tv = 0x7f0d027a;
		public static final int bank = 0x7f0d026e;
		public static final int bank2_ll = 0x7f0d0211;
		public static final int bankType_tv = 0x7f0d0212;
		public static final int bank_et = 0x7f0d020d;
		public static final int bank_iv = 0x7f0d0268;
		public static final int bank_lv = 0x7f0d022e;
		public static final int bank_tv = 0x7f0d020c;
		public static final int banklist_tv = 0x7f0d020f;
		public static final int cVerify_et = 0x7f0d021b;
		public static final int cVerify_tv = 0x7f0d021a;
		public static final int cancel = 0x7f0d026d;
		public static final int card1_tv = 0x7f0d022a;
		public static final int card2_tv = 0x7f0d022c;
		public static final int card_tv = 0x7f0d0224;
		public static final int center = 0x7f0d0229;
		public static final int choice_ietm_iv = 0x7f0d0267;
		public static final int close_iv = 0x7f0d0275;
		public static final int code_btn = 0x7f0d0220;
		public static final int code_et = 0x7f0d021e;
		public static final int code_tv = 0x7f0d021d;
		public static final int con1_pass_et = 0x7f0d0263;
		public static final int con1_pass_tv = 0x7f0d0262;
		public static final int con_pass_et = 0x7f0d023a;
		public static final int con_pass_tv = 0x7f0d0239;
		public static final int confirm = 0x7f0d026a;
		public static final int confirm_btn = 0x7f0d023c;
		/**
		 * content at 0x7f0d00f4 lies outside the 0x7f0d0201 to 0x7f0d027c span that most entries
		 * here use, and so do login_btn, pay_btn and title, so a check limited to that span would
		 * miss all four.
		 */
		public static final int content = 0x7f0d00f4;
		public static final int content_tv = 0x7f0d0276;
		public static final int data_tv = 0x7f0d0217;
		public static final int finish_btn = 0x7f0d025d;
		public static final int forget = 0x7f0d0271;
		public static final int forget_tv = 0x7f0d0242;
		public static final int forward_rl = 0x7f0d0252;
		public static final int head_back = 0x7f0d0279;
		public static final int head_right = 0x7f0d027c;
		public static final int head_title = 0x7f0d027b;
		public static final int hint_iv = 0x7f0d0216;
		public static final int hint_rl = 0x7f0d0227;
		public static final int hint_tv = 0x7f0d021c;
		public static final int hzsmk = 0x7f0d026f;
		public static final int id_et = 0x7f0d020a;
		public static final int id_ll = 0x7f0d0207;
		public static final int id_rl = 0x7f0d0208;
		public static final int id_tv = 0x7f0d0209;
		public static final int img = 0x7f0d0259;
		public static final int info_left = 0x7f0d0245;
		public static final int info_tv = 0x7f0d0246;
		public static final int line1 = 0x7f0d022b;
		public static final int line2 = 0x7f0d022d;
		public static final int load_iv = 0x7f0d026b;
		/**
		 * At 0x7f0d00c4, below the main span, like content above.
		 */
		public static final int login_btn = 0x7f0d00c4;
		public static final int login_ll = 0x7f0d0230;
		public static final int login_pass_et = 0x7f0d0237;
		public static final int login_pass_tv = 0x7f0d0236;
		public static final int login_sl = 0x7f0d022f;
		public static final int mask_ll = 0x7f0d0249;
		public static final int merchant_left = 0x7f0d0247;
		public static final int merchant_tv = 0x7f0d0248;
		public static final int money_tv = 0x7f0d0244;
		public static final int month_et = 0x7f0d0218;
		public static final int name1_tv = 0x7f0d0204;
		public static final int name_et = 0x7f0d0205;
		public static final int name_ll = 0x7f0d0201;
		public static final int name_rl = 0x7f0d0203;
		public static final int name_tv = 0x7f0d0202;
		public static final int next_btn = 0x7f0d0210;
		public static final int no_forward_rl = 0x7f0d024e;
		public static final int no_money_iv = 0x7f0d024c;
		public static final int no_money_rl = 0x7f0d024b;
		public static final int no_money_tv = 0x7f0d024d;
		public static final int number_tv = 0x7f0d025c;
		public static final int pass_et = 0x7f0d0226;
		public static final int pass_iv = 0x7f0d0241;
		public static final int pass_tv = 0x7f0d0225;
		public static final int pay_back_iv = 0x7f0d0257;
		/**
		 * At 0x7f0d0108, also outside the main span, between content (0x7f0d00f4) and the first
		 * main-span entry, name_ll (0x7f0d0201).
		 */
		public static final int pay_btn = 0x7f0d0108;
		public static final int pay_item_iv = 0x7f0d0265;
		public static final int pay_item_tv = 0x7f0d0266;
		public static final int pay_iv = 0x7f0d0250;
		public static final int pay_ll = 0x7f0d024a;
		public static final int pay_lv = 0x7f0d0258;
		public static final int pay_pass_et = 0x7f0d023e;
		public static final int pay_pass_tv = 0x7f0d023d;
		public static final int pay_rl = 0x7f0d024f;
		public static final int pay_tv = 0x7f0d0251;
		public static final int phone_et = 0x7f0d0214;
		public static final int phone_tv = 0x7f0d0213;
		public static final int register2_ll = 0x7f0d025e;
		public static final int register_btn = 0x7f0d0243;
		public static final int right_rl = 0x7f0d0215;
		public static final int root = 0x7f0d0223;
		public static final int select_ll = 0x7f0d0256;
		public static final int sp_rl = 0x7f0d0232;
		public static final int time_tv = 0x7f0d025a;
		/**
		 * The lowest value in this table, 0x7f0d0068, still well above the top of
		 * AppResources.ViewIds at 0x7f0d001e.
		 */
		public static final int title = 0x7f0d0068;
		public static final int trade = 0x7f0d0270;
		public static final int tv = 0x7f0d0269;
		public static final int type_tv = 0x7f0d025b;
		public static final int use_smk_iv = 0x7f0d0254;
		public static final int use_smk_rl = 0x7f0d0253;
		public static final int use_smk_tv = 0x7f0d0255;
		public static final int user_et = 0x7f0d0235;
		public static final int user_iv = 0x7f0d0234;
		public static final int user_ll = 0x7f0d025f;
		public static final int user_rl = 0x7f0d0231;
		public static final int user_sp = 0x7f0d0233;
		public static final int user_tv = 0x7f0d0260;
		public static final int userinfo_ll = 0x7f0d0264;
		public static final int usernb_et = 0x7f0d0240;
		public static final int usernb_iv = 0x7f0d023f;
		public static final int verify = 0x7f0d0272;
		public static final int verify_btn = 0x7f0d0273;
		public static final int verify_et = 0x7f0d0277;
		public static final int verify_tv = 0x7f0d0278;
		public static final int vertical_line = 0x7f0d026c;
		/**
		 * The xx*_iv values do not follow their digit: xx0_iv is 0x7f0d0261, xx1_iv 0x7f0d0206,
		 * xx2_iv 0x7f0d020b and xx5_iv 0x7f0d023b, so none can be computed from another by an
		 * offset.
		 */
		public static final int xx0_iv = 0x7f0d0261;
		public static final int xx1_iv = 0x7f0d0206;
		public static final int xx2_iv = 0x7f0d020b;
		public static final int xx3_iv = 0x7f0d020e;
		public static final int xx4_iv = 0x7f0d0238;
		public static final int xx5_iv = 0x7f0d023b;
		public static final int xx_iv = 0x7f0d021f;
		/**
		 * year_et is 0x7f0d0219, one above month_et at 0x7f0d0218, although name order places the
		 * two far apart in this list.
		 */
		public static final int year_et = 0x7f0d0219;
	}
}
