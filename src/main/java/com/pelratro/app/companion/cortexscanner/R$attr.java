/*
 * Integer resource IDs for the scanner view's two custom attributes.
 */
package com.pelratro.app.companion.cortexscanner;

public final class R$attr {
    public static int cardScan = 2130968759;
    public static int qrMode = 2130969575;
}
