/*
 * Integer resource IDs for the four view IDs declared in the scanner module's resources.
 */
package com.pelratro.app.companion.cortexscanner;

public final class R$id {
    public static int decoration_container = 2131362257;
    public static int focusRing = 2131362451;
    public static int scanner_container = 2131363036;
    public static int viewFinder = 2131363369;
}
