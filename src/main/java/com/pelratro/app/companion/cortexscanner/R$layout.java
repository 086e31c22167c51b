/*
 * Integer resource ID of the one layout in the scanner module's resources.
 */
package com.pelratro.app.companion.cortexscanner;

public final class R$layout {
    public static int cortex_scan_view_layout = 2131558463;
}
