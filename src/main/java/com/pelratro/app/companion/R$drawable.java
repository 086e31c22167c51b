/*
 * Holds the integer identifiers of the app's drawable resources as public static fields, one per
 * drawable, so code can hand them to Android calls that look up a drawable by id. Every value
 * shown shares the upper bits 0x7f08, and the fields appear in ascending order of value. There are
 * no methods, no shared state beyond these fields, and no required call order; a caller only reads
 * a field and passes it on.
 */
package com.pelratro.app.companion;

/**
 * The fields are static but not final, so they are not compile-time constants: they cannot serve
 * as case labels in a switch, and comparisons against them must use if/else or a map built at
 * runtime. Because they are writable, an assignment anywhere would change the id every later
 * reader gets.
 */
public final class R$drawable {
  /**
   * Each value identifies a drawable only within the resource table built alongside this class, so
   * code should refer to the field rather than hard-code or persist the number, e.g. saving
   * 0x7f08007c and reading it back after a rebuild may resolve to a different drawable.
   */
  public static int allergens_divider = 0x7f08007c;

  public static int allowance_card_background = 0x7f08007d;

  public static int allowance_inactive_business_info_bg = 0x7f08007e;

  public static int background_tooltip = 0x7f080081;

  /**
   * The active and inactive avatar backgrounds have separate ids one apart (0x7f080082 and
   * 0x7f080083). Switching state means picking the other field rather than adding or subtracting
   * 1, since the spacing follows the generated ordering and shifts if another drawable sorts
   * between them.
   */
  public static int bg_account_switch_avatar_active = 0x7f080082;

  public static int bg_account_switch_avatar_inactive = 0x7f080083;

  public static int bg_bottom_sheet = 0x7f080084;

  public static int bg_bottom_sheet_country_selection = 0x7f080085;

  public static int bg_bottom_sheet_handle = 0x7f080086;

  public static int bg_bulk_dark = 0x7f080087;

  /**
   * The four bulk tag backgrounds come as dark and light, left and right variants, with ids
   * 0x7f080088 through 0x7f08008b. A caller combining theme and side has to choose the matching
   * field explicitly for each of the four cases.
   */
  public static int bg_bulk_tag_dark_left = 0x7f080088;

  public static int bg_bulk_tag_dark_right = 0x7f080089;

  public static int bg_bulk_tag_light_left = 0x7f08008a;

  public static int bg_bulk_tag_light_right = 0x7f08008b;

  public static int bg_business_pending = 0x7f08008c;

  public static int bg_cc_blue_ring = 0x7f08008d;

  public static int bg_coupon_valid_rounded = 0x7f08008e;

  public static int bg_custom_stepper = 0x7f08008f;

  public static int bg_fab_counter = 0x7f080090;

  public static int bg_for_corner_radius = 0x7f080091;

  public static int bg_kickback_current_amount = 0x7f080092;

  public static int bg_kickback_target_not_achived = 0x7f080093;

  public static int bg_lottie_progress = 0x7f080094;

  public static int bg_loyalty_points = 0x7f080095;

  public static int bg_new = 0x7f080096;

  public static int bg_promotion_footer = 0x7f080097;

  public static int bg_promotion_valid = 0x7f080098;

  public static int bg_promotion_valid_rounded = 0x7f080099;

  public static int bg_promotion_valid_rounded_left = 0x7f08009a;

  public static int bg_rounded_corner_outlined = 0x7f08009b;

  public static int bg_search_input = 0x7f08009c;

  public static int bg_store_of_choice = 0x7f08009d;

  public static int bg_suggestions_peek = 0x7f08009e;

  public static int bg_tag_orange = 0x7f08009f;

  public static int bg_tag_red = 0x7f0800a0;

  public static int bg_trolley = 0x7f0800a1;

  public static int bg_trolley_makro = 0x7f0800a2;

  public static int brand_logo = 0x7f0800a3;

  /**
   * Ids here jump from 0x7f0800a3 to 0x7f0800c2, so the values are not a dense range. Any code
   * that sizes an array or loops over a numeric span of these ids would hit values that name no
   * field in this class.
   */
  public static int country_selector_image_background = 0x7f0800c2;

  public static int de_coupon_portal_img = 0x7f0800c3;

  public static int flash_toggle_selector = 0x7f08011e;

  public static int group_24 = 0x7f080121;

  public static int hint_bubble = 0x7f080122;

  public static int hotspot_frame = 0x7f080123;

  public static int hotspots_toggle_bg = 0x7f080124;

  public static int hotspots_tooltip_bg = 0x7f080125;

  public static int ic_account = 0x7f080126;

  public static int ic_account_add = 0x7f080127;

  public static int ic_account_delete = 0x7f080128;

  public static int ic_account_settings = 0x7f080129;

  public static int ic_action_delete = 0x7f08012a;

  public static int ic_alert = 0x7f08012b;

  public static int ic_alert_filled = 0x7f08012c;

  public static int ic_angle = 0x7f08012d;

  public static int ic_arrow_back_white_24dp = 0x7f08012f;

  public static int ic_arrow_down = 0x7f080130;

  public static int ic_arrow_down_figma = 0x7f080131;

  public static int ic_arrow_down_right = 0x7f080132;

  public static int ic_arrow_right = 0x7f080133;

  /**
   * The eight availability icons split into two sets of four colours, with green, grey, red and
   * yellow in the same order in each set (0x7f080134 to 0x7f080137, then 0x7f080138 to
   * 0x7f08013b). A status-to-icon mapping must list each pairing rather than offset by 4 between
   * the sets.
   */
  public static int ic_availability_fsd_green = 0x7f080134;

  public static int ic_availability_fsd_grey = 0x7f080135;

  public static int ic_availability_fsd_red = 0x7f080136;

  public static int ic_availability_fsd_yellow = 0x7f080137;

  public static int ic_availability_green = 0x7f080138;

  public static int ic_availability_grey = 0x7f080139;

  public static int ic_availability_red = 0x7f08013a;

  public static int ic_availability_yellow = 0x7f08013b;

  public static int ic_barcode = 0x7f08013c;

  public static int ic_basket_active = 0x7f08013d;

  public static int ic_basket_blue = 0x7f08013e;

  public static int ic_bluetooth_searching_24 = 0x7f08013f;

  public static int ic_bug_report = 0x7f080140;

  public static int ic_call_24dp = 0x7f080141;

  public static int ic_camera_24dp = 0x7f080148;

  public static int ic_car = 0x7f080149;

  public static int ic_card_checkmark = 0x7f08014a;

  public static int ic_card_pending_small_dark = 0x7f08014b;

  public static int ic_card_small = 0x7f08014c;

  public static int ic_card_welcome = 0x7f08014d;

  public static int ic_card_welcome_small_dark = 0x7f08014e;

  public static int ic_check = 0x7f08014f;

  public static int ic_check_white_24dp = 0x7f080150;

  public static int ic_checked_green = 0x7f080151;

  public static int ic_checkmark_round = 0x7f080152;

  public static int ic_checkout_trolley = 0x7f080153;

  public static int ic_chevron_down = 0x7f080154;

  public static int ic_chevron_down_figma = 0x7f080155;

  public static int ic_chevron_left = 0x7f080156;

  public static int ic_chevron_right = 0x7f080157;

  public static int ic_chevron_up = 0x7f080158;

  public static int ic_cip = 0x7f080159;

  public static int ic_cip_lists = 0x7f08015a;

  public static int ic_circle_check = 0x7f08015b;

  public static int ic_circle_check_filled = 0x7f08015c;

  public static int ic_circle_gray = 0x7f08015d;

  public static int ic_circle_info = 0x7f08015e;

  public static int ic_circle_warning = 0x7f08015f;

  public static int ic_circle_warning_filled = 0x7f080160;

  public static int ic_circle_x = 0x7f080161;

  public static int ic_click_and_collect = 0x7f080163;

  public static int ic_clock_figma = 0x7f080165;

  public static int ic_close_white_24dp = 0x7f080167;

  public static int ic_copy = 0x7f080168;

  public static int ic_credit_feature = 0x7f080169;

  public static int ic_digital_card = 0x7f08016a;

  public static int ic_digital_card_active = 0x7f08016b;

  public static int ic_digital_card_selector = 0x7f08016c;

  public static int ic_dot_12 = 0x7f08016d;

  public static int ic_dot_8 = 0x7f08016e;

  public static int ic_edit_24dp = 0x7f08016f;

  public static int ic_error_filled = 0x7f080170;

  public static int ic_exclamation_round_40dp = 0x7f080171;

  public static int ic_external_site = 0x7f080172;

  public static int ic_feature_introduction_header = 0x7f080173;

  /**
   * The flag ids run from 0x7f080174 to 0x7f080183, sixteen consecutive values ending at
   * ic_flag_xx. A country-to-flag lookup has to map each code to its field explicitly, because
   * these ints cannot be reached from a code string without reflection on the field names.
   */
  public static int ic_flag_bg = 0x7f080174;

  public static int ic_flag_de = 0x7f080175;

  public static int ic_flag_es = 0x7f080176;

  public static int ic_flag_fr = 0x7f080177;

  public static int ic_flag_hr = 0x7f080178;

  public static int ic_flag_hu = 0x7f080179;

  public static int ic_flag_it = 0x7f08017a;

  public static int ic_flag_md = 0x7f08017b;

  public static int ic_flag_nl = 0x7f08017c;

  public static int ic_flag_pk = 0x7f08017d;

  public static int ic_flag_pl = 0x7f08017e;

  public static int ic_flag_pt = 0x7f08017f;

  public static int ic_flag_ro = 0x7f080180;

  public static int ic_flag_rs = 0x7f080181;

  public static int ic_flag_ua = 0x7f080182;

  public static int ic_flag_xx = 0x7f080183;

  public static int ic_flash_off_24dp = 0x7f080184;

  public static int ic_flash_on_24dp = 0x7f080185;

  public static int ic_generic_hotspot = 0x7f080186;

  public static int ic_home = 0x7f080187;

  public static int ic_home_active = 0x7f080188;

  public static int ic_home_invoices = 0x7f080189;

  public static int ic_home_kickback = 0x7f08018a;

  public static int ic_home_order_list = 0x7f08018b;

  public static int ic_home_search = 0x7f08018c;

  /**
   * Selector-named entries such as this one are ordinary ids like the rest. Whatever state
   * switching they do lives in the drawable resource they point to, not in this class, so the
   * caller passes this single id and sets view state separately.
   */
  public static int ic_home_selector = 0x7f08018d;

  public static int ic_home_send_feedback = 0x7f08018e;

  public static int ic_home_shopping_list = 0x7f08018f;

  public static int ic_home_signup = 0x7f080190;

  public static int ic_hotspot_white = 0x7f080191;

  public static int ic_icon_cancel_filled = 0x7f080192;

  /**
   * The placeholder images come in several size-suffixed variants, each with its own id, so a
   * caller picks the field matching the size it displays. Nothing here converts between sizes or
   * falls back from one to another.
   */
  public static int ic_image_missing_placeholder_accessible_360dp = 0x7f080193;

  public static int ic_image_missing_placeholder_accessible_56dp = 0x7f080194;

  public static int ic_image_placeholder_120dp = 0x7f080195;

  public static int ic_image_placeholder_360dp = 0x7f080196;

  public static int ic_image_placeholder_56dp = 0x7f080197;

  public static int ic_info_24_px = 0x7f080198;

  public static int ic_info_outline_24dp = 0x7f080199;

  public static int ic_invite_me_send = 0x7f08019a;

  public static int ic_key = 0x7f08019b;

  public static int ic_keyboard_arrow_down_24dp = 0x7f08019c;

  public static int ic_keyboard_arrow_right_24dp = 0x7f08019d;

  public static int ic_kickback_target_amount_background = 0x7f08019f;

  public static int ic_kickback_target_amount_dark_background = 0x7f0801a0;

  public static int ic_local_feature_de_delivery = 0x7f0801a1;

  public static int ic_local_feature_de_dialog = 0x7f0801a2;

  public static int ic_local_feature_de_finance = 0x7f0801a3;

  public static int ic_local_feature_de_ids = 0x7f0801a4;

  public static int ic_local_feature_de_loyalty = 0x7f0801a5;

  public static int ic_local_feature_de_payments = 0x7f0801a6;

  public static int ic_local_feature_de_plus = 0x7f0801a7;

  public static int ic_local_feature_de_tobacco = 0x7f0801a8;

  public static int ic_location_disabled_primary1_24dp = 0x7f0801a9;

  public static int ic_location_enabled_primary1_24dp = 0x7f0801aa;

  public static int ic_logo_company_big = 0x7f0801ab;

  public static int ic_logo_letter_metro = 0x7f0801ac;

  public static int ic_makro_pin = 0x7f0801b0;

  public static int ic_makro_pin_active = 0x7f0801b1;

  public static int ic_map = 0x7f0801b2;

  public static int ic_metro_icon_request_a_card = 0x7f0801b3;

  public static int ic_metro_pin = 0x7f0801b4;

  public static int ic_metro_pin_active = 0x7f0801b5;

  public static int ic_metro_recommends = 0x7f0801b6;

  public static int ic_minus = 0x7f0801b7;

  public static int ic_more = 0x7f0801b8;

  public static int ic_more_active = 0x7f0801b9;

  public static int ic_more_contact_us = 0x7f0801ba;

  public static int ic_more_invoices = 0x7f0801bb;

  public static int ic_more_notifications = 0x7f0801bc;

  public static int ic_more_personalization_settings = 0x7f0801bd;

  public static int ic_more_report_error = 0x7f0801be;

  public static int ic_more_selector = 0x7f0801bf;

  public static int ic_more_show_debug_log = 0x7f0801c0;

  public static int ic_more_terms = 0x7f0801c1;

  public static int ic_more_vert_black_24dp = 0x7f0801c2;

  public static int ic_more_whats_new = 0x7f0801c3;

  public static int ic_no_credit_small = 0x7f0801c8;

  public static int ic_notification_bell = 0x7f0801c9;

  public static int ic_order_overview_cancel = 0x7f0801ca;

  public static int ic_order_overview_delivered = 0x7f0801cb;

  /**
   * The active and inactive status-bar chain icons are adjacent ids (0x7f0801cc and 0x7f0801cd),
   * as are the reached and unreached step icons just below. Each state must still be chosen by
   * field name, not by arithmetic on the value.
   */
  public static int ic_order_overview_order_status_bar_chain_active = 0x7f0801cc;

  public static int ic_order_overview_order_status_bar_chain_inactive = 0x7f0801cd;

  public static int ic_order_overview_step_reached = 0x7f0801ce;

  public static int ic_order_overview_step_unreached = 0x7f0801cf;

  public static int ic_orders = 0x7f0801d0;

  public static int ic_pending_welcome = 0x7f0801d1;

  public static int ic_person_24dp = 0x7f0801d2;

  public static int ic_phone_big = 0x7f0801d3;

  public static int ic_pin = 0x7f0801d4;

  public static int ic_place_24dp = 0x7f0801d5;

  public static int ic_placeholder = 0x7f0801d6;

  public static int ic_plus = 0x7f0801d7;

  public static int ic_plus_circle_outlined = 0x7f0801d8;

  public static int ic_price_checker = 0x7f0801d9;

  public static int ic_profile = 0x7f0801da;

  /**
   * The green and red promotion validity icons are distinct ids; the colour shown depends only on
   * which field the caller passes.
   */
  public static int ic_promotion_valid_green = 0x7f0801db;

  public static int ic_promotion_valid_red = 0x7f0801dc;

  public static int ic_promotions = 0x7f0801dd;

  public static int ic_promotions_active = 0x7f0801de;

  public static int ic_promotions_selector = 0x7f0801df;

  public static int ic_qr_code = 0x7f0801e0;

  public static int ic_recently_bought_lists = 0x7f0801e1;

  public static int ic_register_business = 0x7f0801e2;

  public static int ic_scan_go = 0x7f0801e3;

  public static int ic_scanning_success = 0x7f0801e4;

  public static int ic_search_shortcut = 0x7f0801e6;

  public static int ic_share_24dp = 0x7f0801e7;

  public static int ic_share_white_24dp = 0x7f0801e8;

  /**
   * The add and added shopping-list icons are separate ids. Toggling between them means swapping
   * fields, and the grey add variant is a third id rather than a tint of the blue one.
   */
  public static int ic_shopping_list_add_blue = 0x7f0801e9;

  public static int ic_shopping_list_add_grey = 0x7f0801ea;

  public static int ic_shopping_list_added_blue = 0x7f0801eb;

  public static int ic_shortcut_activate_allowance = 0x7f0801ec;

  public static int ic_shortcut_card = 0x7f0801ed;

  public static int ic_shortcut_orders_lists = 0x7f0801ee;

  public static int ic_shortcut_promotions = 0x7f0801ef;

  public static int ic_shortcut_store_locator = 0x7f0801f0;

  public static int ic_show_all_arrow = 0x7f0801f1;

  public static int ic_stat_ic_notification = 0x7f0801f2;

  public static int ic_stepper_decrease = 0x7f0801f3;

  public static int ic_stepper_increase = 0x7f0801f4;

  public static int ic_store_access_time_primary4_light2_24dp = 0x7f0801f5;

  public static int ic_store_arrow_down_primary1_24dp = 0x7f0801f6;

  public static int ic_store_arrow_up_primary1_24dp = 0x7f0801f7;

  public static int ic_store_info_outline_primary1_24dp = 0x7f0801f8;

  public static int ic_store_location_on_primary4_light2_24dp = 0x7f0801f9;

  public static int ic_store_navigation_primary1_24dp = 0x7f0801fa;

  public static int ic_store_phone_primary1_24dp = 0x7f0801fb;

  public static int ic_triangle_warning = 0x7f0801fc;

  public static int ic_trolley_big = 0x7f0801fd;

  public static int ic_trolley_medium = 0x7f0801fe;

  public static int ic_trolley_welcome = 0x7f0801ff;

  public static int ic_trolley_welcome_makro = 0x7f080200;

  public static int ic_truck = 0x7f080201;

  public static int ic_truck_figma = 0x7f080202;

  public static int ic_truck_makro = 0x7f080203;

  public static int ic_vertical_align_bottom_24dp = 0x7f080204;

  public static int ic_video_hotspot = 0x7f080205;

  public static int ic_x = 0x7f080206;

  public static int image_clock = 0x7f080208;

  public static int image_scan_you_card = 0x7f080209;

  /**
   * The plain and selected pager dots have separate ids (0x7f080255 and 0x7f080256), so an
   * indicator must assign one of the two fields to each position explicitly.
   */
  public static int pager_dot = 0x7f080255;

  public static int pager_selected_dot = 0x7f080256;

  public static int pager_tab_selector = 0x7f080257;

  public static int password_hint_dot = 0x7f080258;

  public static int price_checker_bottom_sheet_background = 0x7f080259;

  public static int scan_and_go_bottom_sheet_background = 0x7f08025b;

  public static int scan_and_go_location_bottom_sheet_background = 0x7f08025c;

  public static int scan_and_go_total_price_view_background = 0x7f08025d;

  public static int shortcut_button_background = 0x7f08025e;

  public static int sign_up_card_info_background = 0x7f08025f;

  public static int sign_up_confirmation_actions_background = 0x7f080260;

  public static int transparent_oval_black_ripple = 0x7f08026e;

  public static int transparent_rectangle_black_ripple = 0x7f08026f;

  public static int transparent_rectangle_white_ripple = 0x7f080270;

  public static int vertical_progress_bar = 0x7f080271;

  public static int white_shadow_bottom = 0x7f080272;

  /**
   * Highest value in this class, 0x7f080273. Reading any of these fields costs only a static field
   * access; the drawable itself is loaded only when the id is passed to a resource lookup.
   */
  public static int white_shadow_top = 0x7f080273;
}
