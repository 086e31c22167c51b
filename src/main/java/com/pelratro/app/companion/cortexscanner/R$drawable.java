/*
 * Integer resource IDs for the scanner module's two drawable icons.
 */
package com.pelratro.app.companion.cortexscanner;

public final class R$drawable {
    public static int ic_barcode = 2131231036;
    public static int ic_qr_code = 2131231200;
}
