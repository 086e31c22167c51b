/*
 * Holds the integer IDs of raw resources, one public static int per file, all under the 0x7f13
 * prefix. Android's Resources.openRawResource takes such an ID and returns the file's bytes as an
 * InputStream, because raw resources are packaged without being compiled. Declaration order,
 * alphabetical order of names and ascending ID order agree throughout this class.
 */
package com.pelratro.app.companion;

public final class R$raw {
    /**
     * The field on this line has entry 0x0000, so its ID equals the bare prefix 0x7f130000, which
     * is 2131951616 as a signed int.
     */
    public static int bg = 0x7f130000;
    public static int de = 0x7f130001;
    public static int es = 0x7f130002;
    public static int fr = 0x7f130005;
    public static int hr = 0x7f130006;
    public static int hu = 0x7f130007;
    public static int it = 0x7f130008;
    /**
     * Entry 0x1f1 is 497. From here the lottie_ fields take 44 consecutive entries, up to 0x21c
     * (540) on the validation_in line.
     */
    public static int lottie_allowance_activated = 0x7f1301f1;
    public static int lottie_allowance_share = 0x7f1301f2;
    public static int lottie_beacon = 0x7f1301f3;
    public static int lottie_click_and_collect_onboarding = 0x7f1301f4;
    public static int lottie_digitalcard = 0x7f1301f5;
    public static int lottie_empty_basket = 0x7f1301f6;
    public static int lottie_emptystate_catalogs = 0x7f1301f7;
    public static int lottie_emptystate_connection = 0x7f1301f8;
    public static int lottie_emptystate_general = 0x7f1301f9;
    public static int lottie_emptystate_invoices = 0x7f1301fa;
    public static int lottie_emptystate_orderlist = 0x7f1301fb;
    public static int lottie_emptystate_promotion = 0x7f1301fc;
    public static int lottie_emptystate_search = 0x7f1301fd;
    public static int lottie_emptystate_ship = 0x7f1301fe;
    public static int lottie_loading_carrots = 0x7f1301ff;
    public static int lottie_loading_fryingpan = 0x7f130200;
    public static int lottie_loading_truck = 0x7f130201;
    public static int lottie_loading_whip = 0x7f130202;
    public static int lottie_price_checker = 0x7f130203;
    public static int lottie_printout_printer = 0x7f130204;
    public static int lottie_printout_tree = 0x7f130205;
    public static int lottie_scale = 0x7f130206;
    public static int lottie_scan_and_go_beacon_search = 0x7f130207;
    public static int lottie_scan_and_go_introduction = 0x7f130208;
    public static int lottie_scan_and_go_pay_at_till = 0x7f130209;
    public static int lottie_scan_and_go_scan_articles = 0x7f13020a;
    public static int lottie_scan_and_go_scan_trolley = 0x7f13020b;
    public static int lottie_scan_and_go_supersmart_weigh_and_scan = 0x7f13020c;
    public static int lottie_scan_and_go_trolley = 0x7f13020d;
    public static int lottie_scan_and_go_validation_exception = 0x7f13020e;
    public static int lottie_scan_and_go_validation_failed = 0x7f13020f;
    public static int lottie_scan_and_go_validation_pending = 0x7f130210;
    public static int lottie_scan_and_go_validation_success = 0x7f130211;
    public static int lottie_scan_and_use_regular_till = 0x7f130212;
    public static int lottie_scan_go_introduction = 0x7f130213;
    public static int lottie_scan_trolley = 0x7f130214;
    public static int lottie_shopping_list_cart = 0x7f130215;
    public static int lottie_success_green_checkmark = 0x7f130216;
    public static int lottie_supersmart_cancle = 0x7f130217;
    public static int lottie_supersmart_error = 0x7f130218;
    public static int lottie_supersmart_success = 0x7f130219;
    public static int lottie_supersmart_use_till = 0x7f13021a;
    public static int lottie_till = 0x7f13021b;
    public static int lottie_validation_in = 0x7f13021c;
    public static int md = 0x7f13021d;
    public static int metadata = 0x7f13021e;
    public static int nl = 0x7f13021f;
    public static int pk = 0x7f130220;
    public static int pl = 0x7f130221;
    public static int pt = 0x7f130222;
    public static int ro = 0x7f130223;
    public static int rs = 0x7f130224;
    /**
     * The store_locator_ fields fill entries 0x225 to 0x233, fifteen in a row. They carry the same
     * suffixes, in the same order, as the fifteen short-named fields declared earlier.
     */
    public static int store_locator_bg = 0x7f130225;
    public static int store_locator_de = 0x7f130226;
    public static int store_locator_es = 0x7f130227;
    public static int store_locator_fr = 0x7f130228;
    public static int store_locator_hr = 0x7f130229;
    public static int store_locator_hu = 0x7f13022a;
    public static int store_locator_it = 0x7f13022b;
    public static int store_locator_md = 0x7f13022c;
    public static int store_locator_nl = 0x7f13022d;
    public static int store_locator_pk = 0x7f13022e;
    public static int store_locator_pl = 0x7f13022f;
    public static int store_locator_pt = 0x7f130230;
    public static int store_locator_ro = 0x7f130231;
    public static int store_locator_rs = 0x7f130232;
    public static int store_locator_ua = 0x7f130233;
    /**
     * These two files have adjacent IDs, 0x234 and 0x235. Swapping them at a call site would still
     * compile because both are plain ints, so the compiler cannot catch the mix-up.
     */
    public static int third_party_license_metadata = 0x7f130234;
    public static int third_party_licenses = 0x7f130235;
    /**
     * This field holds the highest raw entry, 0x236, which is 566.
     */
    public static int ua = 0x7f130236;
}
