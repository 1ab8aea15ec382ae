package com.obtatec.gnservice;

public final class R {

	public static final class anim {
		public static final int push_left_in = 0x7f040000;
		public static final int push_left_out = 0x7f040001;
		public static final int push_right_in = 0x7f040002;
		public static final int push_right_out = 0x7f040003;
	}

	public static final class attr {
	}

	public static final class color {
		public static final int gn_textview = 0x7f050004;
		public static final int gray = 0x7f050001;
		public static final int list_press_background = 0x7f050003;
		public static final int shadow_color = 0x7f050000;
		public static final int white = 0x7f050002;
	}

	public static final class dimen {
		public static final int between_widget_big = 0x7f06000a;
		public static final int between_widget_small = 0x7f060009;
		public static final int button_left_right = 0x7f06000b;
		public static final int content_left_right = 0x7f060007;
		public static final int divide_line_height = 0x7f060006;
		public static final int text_size_button_and_title_normal = 0x7f060001;
		public static final int text_size_button_and_title_normal2 = 0x7f060002;
		public static final int text_size_input_and_title_small = 0x7f060003;
		public static final int text_size_prompt = 0x7f060005;
		public static final int text_size_subhead_information = 0x7f060004;
		public static final int text_size_title_large = 0x7f060000;
		public static final int title_left_right = 0x7f060008;
		public static final int widget_padding = 0x7f06000c;
	}

	public static final class drawable {
		public static final int clo = 0x7f020000;
		public static final int gn_background = 0x7f020001;
		public static final int gn_button_normal = 0x7f020002;
		public static final int gn_button_pressed = 0x7f020003;
		public static final int gn_button_selector = 0x7f020004;
		public static final int gn_clo = 0x7f020005;
		public static final int gn_contact = 0x7f020006;
		public static final int gn_divider_horizontal_light = 0x7f020007;
		public static final int gn_home = 0x7f020008;
		public static final int gn_layout_press = 0x7f020009;
		public static final int gn_next_button_disabled = 0x7f02000a;
		public static final int gn_next_button_normal = 0x7f02000b;
		public static final int gn_next_button_pressed = 0x7f02000c;
		public static final int gn_next_button_selector = 0x7f02000d;
		public static final int gn_option_menu_iv_selector = 0x7f02000e;
		public static final int gn_optionmenu_icon = 0x7f02000f;
		public static final int gn_title_back = 0x7f020012;
		public static final int gn_title_back_pressed = 0x7f020013;
		public static final int gn_title_back_selector = 0x7f020014;
		public static final int gn_status_bg = 0x7f020011;
		public static final int gn_sale = 0x7f020010;
		public static final int gn_title_bar_bg_black = 0x7f020015;
		public static final int gn_title_bar_bg_light = 0x7f020016;
		public static final int gn_title_logo = 0x7f020017;
		public static final int gn_up = 0x7f020018;
		public static final int gn_usercenter_arrow_light = 0x7f020019;
		public static final int gn_userfeedback = 0x7f02001a;
		public static final int ic_launcher = 0x7f02001b;
		public static final int id = 0x7f02001c;
		public static final int layout_press_selector = 0x7f02001d;
		public static final int sale = 0x7f02001e;
	}

	public static final class id {
		public static final int account_manager_ibtn = 0x7f0a000a;
		public static final int account_manager_menu_item = 0x7f0a000e;
		public static final int cloud_backup_rl = 0x7f0a0003;
		public static final int cloud_icon_iv = 0x7f0a0004;
		public static final int clound_back_tv = 0x7f0a0005;
		public static final int current_account_tv = 0x7f0a0002;
		public static final int customer_service_icon_iv = 0x7f0a0008;
		public static final int customer_service_ll = 0x7f0a0007;
		public static final int exit_login_menu_item = 0x7f0a000f;
		public static final int login_btn = 0x7f0a000c;
		public static final int login_status_ll = 0x7f0a0001;
		public static final int optionmenu_iv = 0x7f0a0000;
		public static final int register_btn = 0x7f0a000d;
		public static final int unlogin_status_rl = 0x7f0a000b;
		public static final int user_feedback_ll = 0x7f0a0009;
		public static final int usercenter_arrow_ib = 0x7f0a0006;
	}

	public static final class layout {
		public static final int user_center = 0x7f030000;
	}

	public static final class menu {
		public static final int option_menu = 0x7f090000;
	}

	public static final class string {
		public static final int accounts_manager = 0x7f070009;
		public static final int accounts_manager_information = 0x7f07000a;
		public static final int app_name = 0x7f070001;
		public static final int cancel = 0x7f070019;
		public static final int cloud_backup = 0x7f070003;
		public static final int cloud_backup_description = 0x7f070004;
		public static final int cloud_backup_not_ready = 0x7f07000c;
		public static final int confirm = 0x7f070018;
		public static final int current_account = 0x7f070012;
		public static final int customer_service = 0x7f070005;
		public static final int customer_service_description = 0x7f070006;
		public static final int customer_service_not_ready = 0x7f07000d;
		public static final int exit_login = 0x7f070015;
		public static final int gionee_account_not_ready = 0x7f07000f;
		public static final int hello = 0x7f070000;
		public static final int login = 0x7f070016;
		public static final int logout_prompt = 0x7f070017;
		public static final int not_have_gionee_account = 0x7f070013;
		public static final int register = 0x7f07001c;
		public static final int register_now = 0x7f070014;
		public static final int system_upgrade = 0x7f070007;
		public static final int system_upgrade_description = 0x7f070008;
		public static final int system_upgrade_not_ready = 0x7f07000e;
		public static final int test_env = 0x7f07000b;
		public static final int unlogin = 0x7f070011;
		public static final int user_center_title = 0x7f070002;
		public static final int user_feedback = 0x7f07001a;
		public static final int user_feedback_description = 0x7f07001b;
		public static final int user_feedback_not_ready = 0x7f070010;
	}

	public static final class style {
		public static final int Button_Style = 0x7f080006;
		public static final int Button_Style_Login = 0x7f080005;
		public static final int GnEmptyTheme = 0x7f080004;
		public static final int TextSize_Normal = 0x7f080003;
		public static final int TextView_Style_Large = 0x7f080002;
		public static final int Theme_AndroidDevelopers = 0x7f080000;
		public static final int Theme_AndroidDevelopers_white = 0x7f080001;
	}
}
