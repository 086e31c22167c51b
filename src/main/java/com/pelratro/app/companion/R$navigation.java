/*
 * Holds integer IDs for navigation graphs, one public static int per graph, all under the 0x7f11
 * prefix. They are distinct from the layout IDs in R$layout even where names overlap.
 */
package com.pelratro.app.companion;

public final class R$navigation {
    /**
     * Entries run 0x0000 to 0x0012 with no break, one per field in declaration order, so entry
     * 0x12 (18) is the nineteenth graph.
     */
    public static int browse_assortment_graph = 0x7f110000;
    public static int click_and_collect_graph = 0x7f110001;
    public static int debug_settings_graph = 0x7f110002;
    public static int e_catalogs_graph = 0x7f110003;
    public static int invoice_graph = 0x7f110004;
    public static int invoice_settings_graph = 0x7f110005;
    public static int kickback_graph = 0x7f110006;
    public static int main_menu_home_graph = 0x7f110007;
    public static int main_menu_metro_card_graph = 0x7f110008;
    public static int main_menu_more_graph = 0x7f110009;
    public static int main_menu_personal_lists_graph = 0x7f11000a;
    public static int main_menu_promotion_graph = 0x7f11000b;
    public static int navigation_activity_graph = 0x7f11000c;
    public static int order_list_graph = 0x7f11000d;
    public static int orders_overview_graph = 0x7f11000e;
    public static int price_checker_graph = 0x7f11000f;
    public static int registration_graph = 0x7f110010;
    public static int scan_and_go_graph = 0x7f110011;
    public static int store_locator_graph = 0x7f110012;
}
