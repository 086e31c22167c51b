/*
 * Holds int IDs for four menu resources, all under the 0x7f0f prefix, which sets them apart from
 * other resource types.
 */
package com.pelratro.app.companion;

public final class R$menu {
    public static int bottom_navigation_menu = 0x7f0f0000;
    public static int click_and_collect_edit_item_menu = 0x7f0f0001;
    public static int photo_view_menu = 0x7f0f0002;
    public static int scan_and_go_done = 0x7f0f0003;
}
