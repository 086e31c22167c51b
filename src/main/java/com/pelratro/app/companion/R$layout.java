/*
 * Maps each layout resource name to an integer ID, one public static int per layout, with no
 * methods or logic. Every value here begins 0x7f0d. In Android's resource ID scheme, the top byte
 * 0x7f marks the app's own package, the second byte gives the resource type and the low 16 bits
 * index the entry. The sibling classes here use the same scheme, each with its own type byte: 0x0f
 * in R$menu, 0x10 in R$mipmap, 0x11 in R$navigation, 0x13 in R$raw, 0x15 in R$style and 0x17 in
 * R$xml. So an ID from one class never equals an ID from another.
 */
package com.pelratro.app.companion;

/**
 * The class is final and holds only static fields, so it cannot be subclassed, and its values are
 * read directly off the class, as in R$layout.login_fragment. The first such read triggers class
 * initialization, which assigns every field below at once.
 */
public final class R$layout {
    /**
     * Worked example: 0x7f0d001c splits into package 0x7f, type 0x0d and entry 0x001c, which is
     * 28. As a signed decimal int it is 2131558428, which is how it appears when printed as a
     * plain int. Every value here stays below 0x80000000, so none is negative.
     */
    public static int account_switch_item = 0x7f0d001c;
    /**
     * These fields are not final, so the compiler does not inline them and each use reads the
     * field at run time. For the same reason none of them can serve as a case label in a switch
     * statement, which needs a constant expression, so ID comparisons have to be written as
     * if/else checks.
     */
    public static int activate_allowance_fragment = 0x7f0d001d;
    public static int activity = 0x7f0d001e;
    public static int activity_order_list = 0x7f0d001f;
    public static int activity_pip = 0x7f0d0020;
    public static int article_list_bottom_sheet = 0x7f0d0021;
    public static int article_placeholder_layout = 0x7f0d0022;
    public static int basket_address_switch_bottom_sheet = 0x7f0d0023;
    public static int basket_address_switch_item = 0x7f0d0024;
    public static int basket_toolbar_item = 0x7f0d0025;
    public static int blocking_code_dialog = 0x7f0d0026;
    /**
     * bulk_quantity_header has entry 0x29, which is 41, while the line above has 0x26.
     * Neighbouring names need not get neighbouring entries, so IDs are opaque values to compare
     * for equality, not counters to step through.
     */
    public static int bulk_quantity_header = 0x7f0d0029;
    public static int bulk_quantity_item = 0x7f0d002a;
    /**
     * Every reference must spell the field exactly as declared here. Renaming a field without
     * updating every use stops those uses from compiling.
     */
    public static int bussines_refresh_snack_bar = 0x7f0d002b;
    public static int catalogue_fragment = 0x7f0d002c;
    public static int catalogue_inner_item = 0x7f0d002d;
    public static int catalogue_item = 0x7f0d002e;
    public static int categories_fragment = 0x7f0d002f;
    public static int categories_item = 0x7f0d0030;
    public static int choose_photo_dialog = 0x7f0d0031;
    public static int click_and_collect_onboarding_fragment = 0x7f0d0032;
    public static int click_and_collect_onboarding_store_selector_fragment = 0x7f0d0033;
    public static int click_collect_login = 0x7f0d0034;
    public static int collect_basket_checkout_successfully_fragment = 0x7f0d0035;
    public static int collect_basket_empty_state = 0x7f0d0036;
    public static int collect_basket_fragment = 0x7f0d0037;
    public static int collect_basket_item = 0x7f0d0038;
    public static int collect_basket_search_fragment = 0x7f0d0039;
    public static int collect_basket_search_item = 0x7f0d003a;
    public static int companion_dialog = 0x7f0d003b;
    public static int config_file_fragment = 0x7f0d003c;
    public static int contact_us_fragment = 0x7f0d003d;
    public static int contact_us_opening_hour_element = 0x7f0d003e;
    public static int country_selection_bottom_sheet = 0x7f0d0040;
    public static int country_selection_bottom_sheet_item = 0x7f0d0041;
    public static int country_selection_fragment = 0x7f0d0042;
    public static int coupon_carousel_item = 0x7f0d0043;
    public static int coupon_fragment = 0x7f0d0044;
    public static int custom_stepper = 0x7f0d0046;
    public static int custom_web_view = 0x7f0d0047;
    public static int debug_e_catalogs_dialog = 0x7f0d0048;
    public static int debug_log_fragment = 0x7f0d0049;
    public static int debug_menu_dialog = 0x7f0d004a;
    /**
     * These two IDs differ by one, 0x4b against 0x4a, but numeric nearness carries no link between
     * the two layouts.
     */
    public static int debug_menu_dialog_compose = 0x7f0d004b;
    public static int digital_card_photo_view_activity = 0x7f0d005b;
    public static int e_catalog_activity = 0x7f0d005c;
    public static int e_catalog_products_fragment = 0x7f0d005d;
    /**
     * renmebex_page_fragment breaks the alphabetical run of names yet keeps the ascending run of
     * IDs, 0x5d before it and 0x62 after. Layouts must therefore be looked up by field name, never
     * by inferring a value from a name's alphabetical position.
     */
    public static int renmebex_page_fragment = 0x7f0d005e;
    /**
     * empty_state is a layout ID. The EmptyState array and the EmptyState_ indexes in R$styleable
     * are separate values: attribute IDs under 0x7f04, and positions 0 to 2. They are not
     * interchangeable with this one.
     */
    public static int empty_state = 0x7f0d0062;
    public static int feature_introduction_dialog = 0x7f0d006d;
    public static int fragment_add_card = 0x7f0d006e;
    public static int fragment_add_card_block = 0x7f0d006f;
    public static int fragment_add_card_conformation = 0x7f0d0070;
    public static int fragment_add_card_hint = 0x7f0d0071;
    public static int fragment_kick_back = 0x7f0d0072;
    public static int fragment_scan_card = 0x7f0d0073;
    public static int fragment_sign_up_add_name = 0x7f0d0074;
    public static int fragment_trolley_validation = 0x7f0d0075;
    public static int fsd_address_selector_layout = 0x7f0d0076;
    public static int fsd_leads_dialog = 0x7f0d0077;
    public static int full_screen_activity = 0x7f0d0078;
    public static int full_screen_video_fragment = 0x7f0d0079;
    public static int generic_debug_menu_dialog = 0x7f0d007a;
    public static int generic_debug_menu_dialog_textview = 0x7f0d007b;
    public static int home_account_switch_bottom_sheet = 0x7f0d007c;
    public static int home_fragment_new = 0x7f0d007d;
    public static int hotspots_tooltip_layout = 0x7f0d007e;
    public static int invoice_footer_view = 0x7f0d0081;
    public static int invoice_fragment = 0x7f0d0082;
    public static int invoice_settings_fragment = 0x7f0d0083;
    public static int issue_allowance_fragment = 0x7f0d0084;
    public static int item_feature_introduction = 0x7f0d0085;
    public static int item_order_overview_products = 0x7f0d0086;
    public static int item_orderlist_header = 0x7f0d0087;
    public static int layout_home_coupon_web_portal = 0x7f0d0088;
    public static int layout_home_delivery_widget_status_holder = 0x7f0d0089;
    public static int layout_home_divider = 0x7f0d008a;
    public static int layout_home_inactive_business_view_holder = 0x7f0d008b;
    public static int layout_home_logged_in_view_holder = 0x7f0d008c;
    public static int layout_home_media_view_holder = 0x7f0d008d;
    public static int layout_home_navigation_entry_view_holder = 0x7f0d008e;
    public static int layout_home_order_list_view_holder = 0x7f0d008f;
    public static int layout_home_pending_add_card_status_holder = 0x7f0d0090;
    public static int layout_home_shopping_allowance_entry_view_holder = 0x7f0d0091;
    public static int layout_home_shopping_allowance_view_holder = 0x7f0d0092;
    public static int layout_home_title_view_holder = 0x7f0d0093;
    public static int layout_home_welcome_view_holder = 0x7f0d0094;
    public static int layout_login_suggestion = 0x7f0d0095;
    public static int layout_orders_overview_load_view_holder = 0x7f0d0096;
    public static int layout_password_hint_view = 0x7f0d0097;
    public static int layout_price_checker_article_info_view_holder = 0x7f0d0098;
    public static int layout_push_preference_body = 0x7f0d0099;
    public static int layout_push_preference_divider = 0x7f0d009a;
    public static int layout_push_preference_header = 0x7f0d009b;
    public static int layout_push_preference_heading = 0x7f0d009c;
    public static int layout_search_article_placeholder = 0x7f0d009d;
    public static int login_debug_menu_dialog = 0x7f0d00a4;
    public static int login_fragment = 0x7f0d00a5;
    public static int login_hint = 0x7f0d00a6;
    public static int lottie_progress_fragment = 0x7f0d00a7;
    public static int main_activity = 0x7f0d00ad;
    public static int mock_edit_bottom_sheet_fragment = 0x7f0d00bc;
    public static int more_menu_app_version_view_holder = 0x7f0d00bd;
    public static int more_menu_fragment = 0x7f0d00be;
    public static int more_menu_navigation_entry_view_holder = 0x7f0d00bf;
    public static int more_menu_shortcut_button = 0x7f0d00c0;
    public static int more_menu_shortcuts_view_holder = 0x7f0d00c1;
    public static int more_menu_switcher_view_holder = 0x7f0d00c2;
    public static int more_menu_title_view_holder = 0x7f0d00c3;
    public static int mr_invoice_header = 0x7f0d00c4;
    public static int mr_invoice_item = 0x7f0d00c5;
    public static int mr_invoice_item_load_more = 0x7f0d00c6;
    public static int mr_invoice_printout_fragment = 0x7f0d00c7;
    /**
     * navigation_activity is a layout ID under 0x7f0d and differs from
     * R$navigation.navigation_activity_graph (0x7f11000c). Both are plain ints, so passing one
     * where the other belongs still compiles, and only the type byte shows the mix-up.
     */
    public static int navigation_activity = 0x7f0d00e8;
    public static int order_list_categories_chip = 0x7f0d00f8;
    public static int order_lists_fragment = 0x7f0d00f9;
    public static int order_lists_item = 0x7f0d00fa;
    public static int order_overview_fragment = 0x7f0d00fb;
    public static int order_overview_progress_layout = 0x7f0d00fc;
    public static int orderlist_inner_item_home = 0x7f0d00fd;
    public static int orderlist_item_home = 0x7f0d00fe;
    public static int orderlists_home_footer_item = 0x7f0d00ff;
    /**
     * Entry 0x0100 (256) directly follows 0x00ff (255) on the line above. The entry spans the full
     * low 16 bits, so passing 0xff just widens it and the type byte stays 0x0d; only an entry
     * above 0xffff could reach it.
     */
    public static int orderlists_inner_item = 0x7f0d0100;
    public static int overview_header_view_holder_layout = 0x7f0d0101;
    public static int overview_order_details_fragment = 0x7f0d0102;
    public static int overview_order_footer_view_holder = 0x7f0d0103;
    public static int overview_order_separator_view_holder = 0x7f0d0104;
    public static int overview_order_view_holder_layout = 0x7f0d0105;
    public static int password_dialog = 0x7f0d0106;
    public static int pending_or_no_business_hint = 0x7f0d0107;
    public static int personal_list_fragment = 0x7f0d0108;
    public static int price_checker_activity = 0x7f0d0109;
    public static int price_checker_bottom_sheet_fragment = 0x7f0d010a;
    public static int price_checker_introduction_fragment = 0x7f0d010b;
    public static int price_checker_scanning_fragment = 0x7f0d010c;
    public static int price_checker_store_selector_layout = 0x7f0d010d;
    public static int product_activity = 0x7f0d010e;
    public static int product_bundle_view = 0x7f0d010f;
    public static int product_description = 0x7f0d0110;
    public static int product_fragment = 0x7f0d0111;
    public static int product_ingredients_information = 0x7f0d0112;
    public static int product_nutritional_information_complex_entry = 0x7f0d0113;
    public static int product_nutritional_information_complex_entry_items = 0x7f0d0114;
    public static int product_nutritional_information_nested_entry = 0x7f0d0115;
    public static int product_nutritional_information_simple_entry = 0x7f0d0116;
    public static int product_quantity_dialog = 0x7f0d0117;
    public static int product_recommendations_fragment = 0x7f0d0118;
    public static int product_slider_item = 0x7f0d0119;
    public static int promotion_catalogue_item = 0x7f0d011a;
    public static int promotion_footer_item = 0x7f0d011b;
    public static int promotion_fragment = 0x7f0d011c;
    public static int promotion_fragment_toolbar = 0x7f0d011d;
    public static int promotion_offer_view_holder_item = 0x7f0d011e;
    public static int push_preference_fragment = 0x7f0d011f;
    public static int recently_order_fragment = 0x7f0d0120;
    public static int registration_activity = 0x7f0d0121;
    public static int registration_fragment = 0x7f0d0122;
    /**
     * The scan_and_go_ fields take the consecutive entries 0x123 through 0x134, which are 291 to
     * 308, eighteen IDs in a row. Group membership should still be tested by field rather than by
     * numeric range, since only the field names tie each ID to its layout.
     */
    public static int scan_and_go_add_article_dialog = 0x7f0d0123;
    public static int scan_and_go_article_view_holder_layout = 0x7f0d0124;
    public static int scan_and_go_basket_fragment = 0x7f0d0125;
    public static int scan_and_go_basket_item_layout = 0x7f0d0126;
    public static int scan_and_go_basket_stub_item = 0x7f0d0127;
    public static int scan_and_go_beacon_dialog = 0x7f0d0128;
    public static int scan_and_go_bottom_sheet_fragment = 0x7f0d0129;
    public static int scan_and_go_delete_items_dialog = 0x7f0d012a;
    public static int scan_and_go_error_dialog = 0x7f0d012b;
    public static int scan_and_go_introduction_fragment = 0x7f0d012c;
    public static int scan_and_go_invoice_dialog = 0x7f0d012d;
    public static int scan_and_go_location_bottom_sheet_fragment = 0x7f0d012e;
    public static int scan_and_go_scale_wrong_store_dialog = 0x7f0d012f;
    public static int scan_and_go_scan_scale_fragment = 0x7f0d0130;
    public static int scan_and_go_scanning_fragment = 0x7f0d0131;
    public static int scan_and_go_store_selector_layout = 0x7f0d0132;
    public static int scan_and_go_till_fragment = 0x7f0d0133;
    public static int scan_and_go_trolley_scan_fragment = 0x7f0d0134;
    public static int scan_fragment = 0x7f0d0135;
    public static int search_category_chip = 0x7f0d0136;
    public static int search_fragment = 0x7f0d0137;
    public static int search_horizontal_item = 0x7f0d0138;
    public static int search_progress = 0x7f0d0139;
    public static int search_promotions_chip = 0x7f0d013a;
    public static int search_toolbar = 0x7f0d013b;
    public static int selected_address_view = 0x7f0d013f;
    public static int selected_store_view = 0x7f0d0140;
    public static int shopping_list_search_toolbar = 0x7f0d0141;
    public static int store_locator_fragment = 0x7f0d0143;
    public static int store_locator_open_hours_item = 0x7f0d0144;
    public static int store_locator_sheet = 0x7f0d0145;
    public static int store_map_fragment = 0x7f0d0146;
    /**
     * store_selector_component is a layout ID. The StoreSelectorComponent array in R$styleable
     * holds an attribute ID under type byte 0x04, so the two values can never be used in place of
     * each other.
     */
    public static int store_selector_component = 0x7f0d0147;
    public static int store_selector_confirmation_dialog = 0x7f0d0148;
    public static int store_selector_fragment = 0x7f0d0149;
    public static int store_selector_header = 0x7f0d014a;
    public static int store_selector_item = 0x7f0d014b;
    public static int suggestion_item = 0x7f0d014c;
    public static int suggestion_items = 0x7f0d014d;
    public static int suggestions_peek = 0x7f0d014e;
    public static int supersmart_dialog_layout = 0x7f0d014f;
    public static int tooltip_layout = 0x7f0d0151;
    public static int whats_new_dialog = 0x7f0d0152;
    /**
     * whats_new_item holds the highest layout entry in this class, 0x153, which is 339.
     */
    public static int whats_new_item = 0x7f0d0153;
}
