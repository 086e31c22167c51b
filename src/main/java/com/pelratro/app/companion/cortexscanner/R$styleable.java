/*
 * Styleable array of the two R$attr IDs, with each attribute's index into that array.
 */
package com.pelratro.app.companion.cortexscanner;

public final class R$styleable {
    public static int[] CortexScanView = {2130968759, 2130969575};
    public static int CortexScanView_cardScan = 0;
    public static int CortexScanView_qrMode = 1;
}
