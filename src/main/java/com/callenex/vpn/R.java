package com.callenex.vpn;

public final class R {
  private R() {}

  public static final class drawable {
    public static int ic_add = 2130968576;

    public static int ic_add_box = 2130968577;

    public static int ic_back = 2130968578;

    public static int ic_bolt = 2130968579;

    public static int ic_chevron = 2130968586;

    public static int ic_delete = 2130968587;

    public static int ic_globe = 2130968588;

    public static int ic_menu = 2130968589;

    public static int ic_more = 2130968590;

    public static int ic_open = 2130968591;

    public static int ic_play = 2130968592;

    public static int ic_power = 2130968593;

    public static int ic_refresh = 2130968594;

    public static int ic_share = 2130968595;

    public static int ic_shield = 2130968596;

    public static int ic_shield_check = 2130968597;

    public static int ic_sliders = 2130968598;

    public static int ic_speed = 2130968599;

    public static int ic_stat_vpn = 2130968600;

    public static int ic_stop = 2130968601;

    public static int world_map = 2130968615;

    private drawable() {}
  }

  public static final class color {
    public static int black = 2130837506;

    public static int purple_200 = 2130837511;

    public static int purple_500 = 2130837512;

    public static int purple_700 = 2130837513;

    public static int teal_200 = 2130837514;

    public static int teal_700 = 2130837515;

    public static int white = 2130837518;

    private color() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131230720;

    public static int ic_launcher_background = 2131230721;

    public static int ic_launcher_foreground = 2131230722;

    public static int ic_launcher_monochrome = 2131230723;

    public static int ic_launcher_round = 2131230724;

    private mipmap() {}
  }

  public static final class string {
    public static int about = 2131361792;

    public static int add = 2131361793;

    public static int add_subscription_title = 2131361794;

    public static int added_count = 2131361795;

    public static int app_name = 2131361799;

    public static int apps_choose = 2131361801;

    public static int apps_hint_exclude = 2131361802;

    public static int apps_hint_only = 2131361803;

    public static int apps_mode_all = 2131361804;

    public static int apps_mode_exclude = 2131361805;

    public static int apps_mode_only = 2131361806;

    public static int apps_only_empty = 2131361807;

    public static int apps_row = 2131361808;

    public static int apps_ru_added = 2131361809;

    public static int apps_ru_preset = 2131361810;

    public static int apps_search = 2131361811;

    public static int apps_title = 2131361812;

    public static int apps_value_all = 2131361813;

    public static int apps_value_exclude = 2131361814;

    public static int apps_value_only = 2131361815;

    public static int auto_switch_done = 2131361816;

    public static int auto_switch_short = 2131361817;

    public static int auto_switch_title = 2131361818;

    public static int back = 2131361819;

    public static int buy = 2131361820;

    public static int buy_canceled = 2131361821;

    public static int buy_done = 2131361822;

    public static int buy_done_title = 2131361823;

    public static int buy_failed = 2131361824;

    public static int buy_hint = 2131361825;

    public static int buy_link_hint = 2131361826;

    public static int buy_link_tg = 2131361827;

    public static int buy_ok = 2131361828;

    public static int buy_sbp_hint = 2131361829;

    public static int buy_sbp_price = 2131361830;

    public static int buy_sbp_title = 2131361831;

    public static int buy_short = 2131361832;

    public static int buy_tariff = 2131361833;

    public static int buy_trial = 2131361834;

    public static int buy_trial_done = 2131361835;

    public static int buy_trial_done_title = 2131361836;

    public static int buy_trial_used = 2131361837;

    public static int buy_via_bot = 2131361838;

    public static int buy_waiting = 2131361839;

    public static int buy_your_id = 2131361840;

    public static int cancel = 2131361848;

    public static int cleartext_warning = 2131361849;

    public static int clipboard_empty = 2131361850;

    public static int close = 2131361851;

    public static int components = 2131361854;

    public static int connect = 2131361855;

    public static int delay_arm32 = 2131361859;

    public static int delay_error = 2131361860;

    public static int delay_ms = 2131361861;

    public static int delay_need_pin = 2131361862;

    public static int delay_timeout = 2131361863;

    public static int delete = 2131361864;

    public static int delete_confirm_title = 2131361865;

    public static int delete_server_confirm = 2131361866;

    public static int delete_subscription_confirm = 2131361867;

    public static int disconnect = 2131361868;

    public static int dns_custom = 2131361869;

    public static int dns_custom_hint = 2131361870;

    public static int dns_custom_invalid = 2131361871;

    public static int dns_summary = 2131361872;

    public static int dns_title = 2131361873;

    public static int duplicates_count = 2131361875;

    public static int err_certificate = 2131361876;

    public static int err_clock = 2131361877;

    public static int err_failed = 2131361878;

    public static int err_failed_clock = 2131361879;

    public static int err_need_pin = 2131361880;

    public static int err_no_host = 2131361881;

    public static int err_no_network = 2131361882;

    public static int err_no_server = 2131361883;

    public static int err_no_telegram = 2131361884;

    public static int err_refused = 2131361885;

    public static int err_timeout = 2131361886;

    public static int err_unsupported = 2131361887;

    public static int err_wireguard_32bit = 2131361888;

    public static int errors_count = 2131361889;

    public static int fastest = 2131361890;

    public static int fastest_hint = 2131361891;

    public static int fastest_none = 2131361892;

    public static int fastest_testing = 2131361893;

    public static int free_tg_note = 2131361894;

    public static int ipv6_title = 2131361897;

    public static int kill_switch_blocked = 2131361898;

    public static int kill_switch_blocked_bar = 2131361899;

    public static int kill_switch_short = 2131361900;

    public static int kill_switch_title = 2131361901;

    public static int language = 2131361902;

    public static int language_system = 2131361903;

    public static int lic_go = 2131361913;

    public static int lic_hev = 2131361914;

    public static int lic_lwip = 2131361915;

    public static int lic_xray = 2131361916;

    public static int lic_zxing = 2131361917;

    public static int license_text = 2131361918;

    public static int manual_bad_auth = 2131361985;

    public static int manual_bad_host = 2131361986;

    public static int manual_bad_port = 2131361987;

    public static int manual_host = 2131361988;

    public static int manual_name = 2131361989;

    public static int manual_pass = 2131361990;

    public static int manual_port = 2131361991;

    public static int manual_socks_title = 2131361992;

    public static int manual_user = 2131361993;

    public static int no = 2131361995;

    public static int no_encryption = 2131361996;

    public static int no_servers = 2131361997;

    public static int no_subscriptions = 2131361998;

    public static int no_telegram = 2131361999;

    public static int nothing_found = 2131362001;

    public static int notif_connected = 2131362002;

    public static int off = 2131362003;

    public static int on = 2131362004;

    public static int own_servers = 2131362005;

    public static int paste_from_clipboard = 2131362006;

    public static int privacy_policy = 2131362007;

    public static int qr_from_image = 2131362008;

    public static int qr_no_link = 2131362009;

    public static int qr_not_found = 2131362010;

    public static int qr_prompt = 2131362011;

    public static int reconnect = 2131362014;

    public static int refresh = 2131362015;

    public static int refresh_subscriptions = 2131362016;

    public static int renew = 2131362017;

    public static int routes_all = 2131362018;

    public static int routes_bypass_lan = 2131362019;

    public static int routes_bypass_lan_short = 2131362020;

    public static int routes_bypass_lan_summary = 2131362021;

    public static int routes_title = 2131362022;

    public static int ru_auto_notice = 2131362023;

    public static int ru_auto_ok = 2131362024;

    public static int ru_auto_undo = 2131362025;

    public static int scan_qr = 2131362026;

    public static int search = 2131362027;

    public static int section_app = 2131362028;

    public static int section_connection = 2131362029;

    public static int servers = 2131362031;

    public static int settings = 2131362032;

    public static int settings_apply_hint = 2131362033;

    public static int share = 2131362034;

    public static int status_connecting = 2131362040;

    public static int sub_expired = 2131362041;

    public static int sub_left_days = 2131362042;

    public static int sub_left_hours = 2131362043;

    public static int sub_left_minutes = 2131362044;

    public static int subscription_error = 2131362045;

    public static int subscription_failed = 2131362046;

    public static int subscription_never = 2131362047;

    public static int subscription_status = 2131362048;

    public static int subscription_url = 2131362049;

    public static int subscriptions = 2131362050;

    public static int support = 2131362051;

    public static int system_vpn_hint = 2131362053;

    public static int system_vpn_open = 2131362054;

    public static int system_vpn_title = 2131362055;

    public static int system_vpn_unknown_short = 2131362056;

    public static int tab_vpn = 2131362058;

    public static int terms_of_use = 2131362060;

    public static int test_delay = 2131362061;

    public static int theme_dark = 2131362062;

    public static int theme_light = 2131362063;

    public static int theme_system = 2131362064;

    public static int theme_title = 2131362065;

    public static int update_allow = 2131362068;

    public static int update_available = 2131362069;

    public static int update_check = 2131362070;

    public static int update_checking = 2131362071;

    public static int update_downloading = 2131362072;

    public static int update_failed = 2131362073;

    public static int update_later = 2131362074;

    public static int update_now = 2131362075;

    public static int update_permission = 2131362076;

    public static int update_up_to_date = 2131362077;

    public static int version = 2131362078;

    public static int vpn_choose_server = 2131362079;

    public static int vpn_choose_server_hint = 2131362080;

    public static int vpn_delay = 2131362081;

    public static int vpn_download = 2131362082;

    public static int vpn_failed = 2131362083;

    public static int vpn_not_connected = 2131362084;

    public static int vpn_not_connected_hint = 2131362085;

    public static int vpn_own_server = 2131362086;

    public static int vpn_protected = 2131362087;

    public static int vpn_upload = 2131362088;

    public static int yes = 2131362089;

    private string() {}
  }

  public static final class style {
    public static int Theme_CalleNex = 2131427337;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 2131558400;

    public static int data_extraction_rules = 2131558401;

    public static int update_paths = 2131558402;

    private xml() {}
  }
}
