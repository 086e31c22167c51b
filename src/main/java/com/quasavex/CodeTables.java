/*
 * Static helpers that drive a barcode decoder's configuration and support its camera and image
 * handling. A configuration string flows through parseConfigString, splitConfigEntries and
 * parseConfigEntry, using splitConfigTokens for quoted values. From there it reaches
 * applyConfigOption for integers or applyStringConfig for strings, which set properties on
 * NativeLib.instance and, when the persist flag is 1, also store them through AppContext.
 * Symbology bit masks are decoded into enum values, and applySymbologyMask and
 * getEnabledSymbologies walk a mask to re-send or reset the per-symbology settings held in
 * CardDialogs. The remaining methods pick and rotate preview sizes, convert bytes and text, and
 * save debug bitmaps.
 */
package com.quasavex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Environment;
import android.util.Log;
import android.util.Size;
import android.view.WindowManager;

import com.quasavex.utils.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import logging.Logger2;

/**
 * Declared abstract and holding only static members, so it works as a holder of helpers rather
 * than an object with state of its own. The mutable state it touches lives elsewhere:
 * NativeLib.instance, the AppContext preferences, the per-symbology config classes of CardDialogs
 * and, for the bitmap helper, CdDecoder.sharedInstance.
 */
abstract class CodeTables {
    /**
     * The log tag is taken from CdDecoder, so messages from these helpers appear under the
     * decoder's class name rather than under this class.
     */
    private static final String TAG = CdDecoder.class.getSimpleName();
    public static int sharedCounter = 0;
    // The external storage directory
    private static final File externalStorageDir = Environment.getExternalStorageDirectory();
    // The license file
    private static final File licenseFile = new File(CodeTables.externalStorageDir + "/LicenseFile.v2c");

    /**
     * Returns the default display's rotation constant from WindowManager, which is 0 to 3 for 0,
     * 90, 180 and 270 degrees, not the angle itself. It reads the screen through the Context held
     * by AppContext.
     */
    public static int getDisplayRotation() {
        Context context = AppContext.getContext();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The result describes the screen, not the camera; rotateRect and rotateSize base their
        // swap on the camera preview's value instead.
        return wm.getDefaultDisplay().getRotation();
    }
    /**
     * Packs four bytes big-endian, with b3 as the most significant byte. Each byte is
     * sign-extended when promoted to int, so each shifted value is masked to its own 8-bit lane.
     * Example: 0x12, 0x34, 0x56, 0x78 gives 0x12345678, and 0xFF, 0, 0, 1 gives 0xFF000001, which
     * is negative because b3's top bit becomes the sign bit.
     */
    public static int bytesToInt(byte b3, byte b2, byte b1, byte b0) {
        // ~0x00FFFFFF is 0xFF000000. After a shift by 24 the low 24 bits are already zero, so this
        // keeps the top byte, including its sign, unchanged.
        int i = (b3 << 24) & ~0x00FFFFFF;
        // Without the mask a high bit would flood the upper bits with ones. Example: for b2 =
        // (byte)0x80 the promoted value is 0xFFFFFF80, shifting gives 0xFF800000, and the mask
        // reduces it to 0x00800000.
        i |= (b2 << 16) & 0x00FF0000;
        i |= (b1 << 8) & 0x0000FF00;
        i |= (b0 << 0) & 0x000000FF;
        return i;
    }

    /**
     * Transposes the region when the camera preview reports 90 or 270, swapping x with y so the
     * rectangle matches a frame turned a quarter turn. Any other value returns a copy, so the
     * caller never shares the input Rect. A null roi returns null before cameraPreview is touched;
     * a null cameraPreview with a non-null roi throws NullPointerException.
     */
    public static Rect rotateRect(Rect roi, CameraPreview cameraPreview) {
        if (roi == null) {
            return null;
        }

        // Only exact 90 and 270 trigger the swap; 0, 180 or any other number keep the orientation.
        int frameCount = cameraPreview.getFrameCount();
        if (frameCount == 90 || frameCount == 270) {
            // Rect takes left, top, right and bottom, so passing top, left, bottom and right swaps
            // the axes. Example: (10, 20, 110, 220) becomes (20, 10, 220, 110), turning a 100
            // wide, 200 high box into a 200 wide, 100 high one.
            return new Rect(roi.top, roi.left, roi.bottom, roi.right);
        } else {
            return new Rect(roi);
        }
    }

    /**
     * Picks the supported preview size whose width and height differences from the request have
     * the smallest sum, and returns it as an android.util.Size. Returns null when the camera is
     * null or reports no sizes, so callers must handle null as well as a real size.
     */
    public static Size getClosestPreviewSize2(Camera camera, int width, int height) {
        Logger2.d(TAG, "getClosestPreviewSize("+width+", "+height+")");
        if (camera == null) {
            return null;
        }
        // The list order comes from the camera and decides ties in the loop below.
        List<Camera.Size> sizes = camera.getParameters().getSupportedPreviewSizes();
        if (sizes == null || sizes.size() == 0) {
            return null;
        }

        Camera.Size closestSize = null;
        // Starting at Double.MAX_VALUE makes the first finite distance win, so closestSize is
        // non-null once the loop has seen any entry, which the empty-list check above guarantees.
        double distance = Double.MAX_VALUE;
        double xa, ya, dista;
        for (Camera.Size size : sizes) {
            Logger2.d(TAG, "Found preview size " + size.width + " x " + size.height);
            // The distance is the sum of both absolute differences. Example: a 1280x720 request
            // against 1920x1080 (640+360=1000), 1280x960 (0+240=240) and 1024x768 (256+48=304)
            // selects 1280x960.
            xa = Math.abs(size.height - height);
            ya = Math.abs(size.width - width);
            dista = (xa + ya);
            // The strict less-than keeps the earlier entry on a tie. Example: for 1280x720, both
            // 1300x720 and 1260x720 score 20, and whichever the camera lists first is returned.
            if (dista < distance) {
                closestSize = size;
                distance = dista;
            }
        }
        // Converts to android.util.Size so callers get the same type that rotateSize and
        // resolutionToSize use.
        return new Size(closestSize.width, closestSize.height);
    }

    /**
     * Applies the same quarter-turn rule as rotateRect. For 90 or 270 it returns height by width,
     * so 1920x1080 becomes 1080x1920; otherwise it returns a new Size with the same dimensions. A
     * null size returns null.
     */
    public static Size rotateSize(Size size, CameraPreview cameraPreview) {
        if (size == null) {
            return null;
        }

        int frameCount = cameraPreview.getFrameCount();
        if (frameCount == 90 || frameCount == 270) {
            return new Size(size.getHeight(), size.getWidth());
        } else {
            return new Size(size.getWidth(), size.getHeight());
        }
    }

    /**
     * Maps the four resolution constants to pixel sizes. A null argument throws
     * NullPointerException when the switch reads it.
     */
    public static Size resolutionToSize(CameraController.Resolution resolution) {
        switch (resolution) {
            case res3840x2160:
                return new Size(3840, 2160);
            case res1920x1080:
                return new Size(1920, 1080);
            case res1280x720:
                return new Size(1280, 720);
            case res640x360:
                return new Size(640, 360);
        }
        // Reached for a constant not listed above. It is logged as an error and yields a 0x0 Size
        // instead of throwing, so callers must treat zero dimensions as unknown.
        Log.e(TAG, "Unknown value for resolution: " + resolution);
        return new Size(0, 0);
    }

    /**
     * Translates a decoder symbology ID into the enum. Bits 0 to 6 and 10 to 28 each name a base
     * symbology. Bits 7, 8 and 9 OR-ed onto bit 13 or onto one of bits 15 to 23 select that
     * symbology's CCA, CCB or CCC variant. Only the exact combinations listed match; any other
     * value, including two base bits together, returns undefined.
     */
    public static CardDialogs.SymbologyType getSymbologyById(int symid) {
        switch (symid) {
            // Bit 0 alone, value 1, maps to goCode.
            case (int) 1 << 0:
                return CardDialogs.SymbologyType.goCode;
            case (int) 1 << 1:
                return CardDialogs.SymbologyType.dataMatrix;
            case (int) 1 << 2:
                return CardDialogs.SymbologyType.qrCode;
            case (int) 1 << 3:
                return CardDialogs.SymbologyType.aztecCode;
            case (int) 1 << 4:
                return CardDialogs.SymbologyType.maxiCode;
            case (int) 1 << 5:
                return CardDialogs.SymbologyType.pdf417;
            case (int) 1 << 6:
                return CardDialogs.SymbologyType.microPDF417;
            // On their own, bits 7, 8 and 9 name the DataBar omni-truncated CCA, CCB and CCC
            // variants; combined with a linear bit they select that symbology's variant instead.
            case (int) 1 << 7:
                return CardDialogs.SymbologyType.databarOmniTruncatedCCA;
            case (int) 1 << 8:
                return CardDialogs.SymbologyType.databarOmniTruncatedCCB;
            case (int) 1 << 9:
                return CardDialogs.SymbologyType.databarOmniTruncatedCCC;
            case (int) 1 << 10:
                return CardDialogs.SymbologyType.code39;
            case (int) 1 << 11:
                return CardDialogs.SymbologyType.interleaved2of5;
            case (int) 1 << 12:
                return CardDialogs.SymbologyType.codabar;
            case (int) 1 << 13:
                return CardDialogs.SymbologyType.code128;
            // Example: (1 << 13) | (1 << 7) is 8192 + 128 = 8320, which names code128_CCA; 8192 +
            // 256 = 8448 names code128_CCB. Bits 10, 11, 12 and 14 have no such variants, so for
            // instance 1024 + 128 returns undefined.
            case ((int) 1 << 13) | ((int) 1 << 7):
                return CardDialogs.SymbologyType.code128_CCA;
            case ((int) 1 << 13) | ((int) 1 << 8):
                return CardDialogs.SymbologyType.code128_CCB;
            case ((int) 1 << 13) | ((int) 1 << 9):
                return CardDialogs.SymbologyType.code128_CCC;
            case ((int) 1 << 14):
                return CardDialogs.SymbologyType.code93;
            case ((int) 1 << 15):
                return CardDialogs.SymbologyType.upca;
            case ((int) 1 << 15) | ((int)1 << 7):
                return CardDialogs.SymbologyType.upca_CCA;
            case ((int) 1 << 15) | ((int)1 << 8):
                return CardDialogs.SymbologyType.upca_CCB;
            case ((int) 1 << 15) | ((int)1 << 9):
                return CardDialogs.SymbologyType.upca_CCC;
            case ((int) 1 << 16):
                return CardDialogs.SymbologyType.upce;
            case ((int) 1 << 16) | ((int)1 << 7):
                return CardDialogs.SymbologyType.upce_CCA;
            case ((int) 1 << 16) | ((int)1 << 8):
                return CardDialogs.SymbologyType.upce_CCB;
            case ((int) 1 << 16) | ((int)1 << 9):
                return CardDialogs.SymbologyType.upce_CCC;
            case ((int) 1 << 17):
                return CardDialogs.SymbologyType.ean13;
            case ((int) 1 << 17) | ((int)1 << 7):
                return CardDialogs.SymbologyType.ean13_CCA;
            case ((int) 1 << 17) | ((int)1 << 8):
                return CardDialogs.SymbologyType.ean13_CCB;
            case ((int) 1 << 17) | ((int)1 << 9):
                return CardDialogs.SymbologyType.ean13_CCC;
            case ((int) 1 << 18):
                return CardDialogs.SymbologyType.ean8;
            case ((int) 1 << 18) | ((int)1 << 7):
                return CardDialogs.SymbologyType.ean8_CCA;
            case ((int) 1 << 18) | ((int)1 << 8):
                return CardDialogs.SymbologyType.ean8_CCB;
            case ((int) 1 << 18) | ((int)1 << 9):
                return CardDialogs.SymbologyType.ean8_CCC;
            // Bit 19 is 524288; together with bit 9 (512) the value 524800 returns db14_CCC.
            case (int) 1 << 19:
                return CardDialogs.SymbologyType.gs1DatabarOmniTruncated;
            case ((int) 1 << 19) | ((int)1 << 7):
                return CardDialogs.SymbologyType.db14_CCA;
            case ((int) 1 << 19) | ((int)1 << 8):
                return CardDialogs.SymbologyType.db14_CCB;
            case ((int) 1 << 19) | ((int)1 << 9):
                return CardDialogs.SymbologyType.db14_CCC;
            case (int) 1 << 20:
                return CardDialogs.SymbologyType.gs1DatabarStacked;
            case ((int) 1 << 20) | ((int) 1 << 7):
                return CardDialogs.SymbologyType.databarStackedCCA;
            case ((int) 1 << 20) | ((int) 1 << 8):
                return CardDialogs.SymbologyType.databarStackedCCB;
            case ((int) 1 << 20) | ((int) 1 << 9):
                return CardDialogs.SymbologyType.databarStackedCCC;
            case (int) 1 << 21:
                return CardDialogs.SymbologyType.gs1DatabarLimited;
            case ((int) 1 << 21) | ((int) 1 << 7):
                return CardDialogs.SymbologyType.databarLimitedCCA;
            case ((int) 1 << 21) | ((int) 1 << 8):
                return CardDialogs.SymbologyType.databarLimitedCCB;
            case ((int) 1 << 21) | ((int) 1 << 9):
                return CardDialogs.SymbologyType.databarLimitedCCC;
            case (int) 1 << 22:
                return CardDialogs.SymbologyType.gs1DatabarExpanded;
            case ((int) 1 << 22) | ((int) 1 << 7):
                return CardDialogs.SymbologyType.databarExpandedCCA;
            case ((int) 1 << 22) | ((int) 1 << 8):
                return CardDialogs.SymbologyType.databarExpandedCCB;
            case ((int) 1 << 22) | ((int) 1 << 9):
                return CardDialogs.SymbologyType.databarExpandedCCC;
            case (int) 1 << 23:
                return CardDialogs.SymbologyType.gs1DatabarExpandedStacked;
            case ((int) 1 << 23) | ((int) 1 << 7):
                return CardDialogs.SymbologyType.databarExpandedStackedCCA;
            case ((int) 1 << 23) | ((int) 1 << 8):
                return CardDialogs.SymbologyType.databarExpandedStackedCCB;
            case ((int) 1 << 23) | ((int) 1 << 9):
                return CardDialogs.SymbologyType.databarExpandedStackedCCC;
            case (int) 1 << 24:
                return CardDialogs.SymbologyType.hanxin;
            case (int) 1 << 25:
                return CardDialogs.SymbologyType.qrCodeMicro;
            case (int) 1 << 26:
                return CardDialogs.SymbologyType.qrCodeModel1;
            case (int) 1 << 27:
                return CardDialogs.SymbologyType.gridMatrix;
            case (int) 1 << 28:
                return CardDialogs.SymbologyType.dotcode;
            // Bit 29 has no case, so 1 << 29 falls to undefined like every other unlisted value;
            // bit 30, 1073741824, maps to qrConfigurationCode.
            case (int) 1 << 30:
                return CardDialogs.SymbologyType.qrConfigurationCode;
            // Unknown IDs yield the undefined constant rather than null, so callers can use the
            // result without a null check.
            default:
                return CardDialogs.SymbologyType.undefined;
        }
    }

    /**
     * Produces the text stored under the DPM preference key. A constant outside the five listed
     * leaves the switch and also yields "disable", so the returned string is always one of five
     * names; a null mode throws NullPointerException at the switch.
     */
    private static String dotPeenModeToString(PerfSettings.DpmMode dpmMode) {
        switch (dpmMode) {
            case disable:
                return "disable";
            case dotPeenDarkOnLight:
                return "dotPeenDarkOnLight";
            case dotPeenLightOnDark:
                return "dotPeenLightOnDark";
            case laserChemEtch:
                return "laserChemEtch";
            case dotpeenAndEtch:
                return "dotpeenAndEtch";
        }
        return "disable";
    }
    /**
     * Decodes with the charset named ASCII; if the runtime rejects that name, the catch falls back
     * to the platform default charset. Bytes above 0x7F are not valid ASCII and decode to the
     * Unicode replacement character.
     */
    public static String bytesToAsciiString(byte[] bytes) {
        try {
            return new String(bytes, "ASCII");
        } catch (UnsupportedEncodingException e) {
            return new String(bytes);
        }
    }

    /**
     * A charset matching CdDecoder.TextEncoding.HEX.name(), ignoring case, renders each byte as
     * two lowercase hex digits; any other name goes to the String constructor. A null charset
     * throws at equalsIgnoreCase, while an unknown name falls back to the platform default charset
     * rather than failing.
     */
    public static String decodeBytesWithCharset(byte[] bytes, String charset) {
        if (charset.equalsIgnoreCase(CdDecoder.TextEncoding.HEX.name())) {
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Formatter treats a negative Byte as unsigned for %x, so (byte)0xFF prints as ff
                // rather than with a sign; the bytes 0x0A and 0xFF give 0aff, and an empty array
                // gives an empty string.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        }
        try {
            return new String(bytes, charset);
        } catch (UnsupportedEncodingException e) {
            return new String(bytes);
        }
    }

    /**
     * Copies chars into a direct ByteBuffer sized to the char count, one byte per char, with no
     * terminator added. The cast to byte keeps only the low 8 bits, so 'A' (0x41) stays 0x41 but
     * U+20AC becomes 0xAC; text outside Latin-1 is altered on the way to the native side.
     */
    public static ByteBuffer toDirectByteBuffer(char[] data) {
        byte[] bytes = new byte[data.length];
        for(int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte)data[i];
        }
        // allocateDirect places the bytes outside the Java heap, which is the kind of buffer JNI's
        // direct-buffer address access works with.
        ByteBuffer dst = ByteBuffer.allocateDirect(data.length);
        // put copies every byte and leaves the position at the end, with the limit at capacity.
        dst.put(bytes);
        ((Buffer) dst).rewind();
        // The rewind just before this return resets the position to 0, so a reader starting at the
        // position sees all bytes. Calling it through Buffer binds to Buffer.rewind, which exists
        // on Java runtimes that lack the ByteBuffer override.
        return dst;
    }
    /**
     * Walks the legacy symbology mask, with the same bit layout as getSymbologyByLegacyId. For
     * each set bit that has a case, it adds the symbology to the returned set and pushes that
     * symbology's stored settings to the native side when enabled, or restores its defaults
     * otherwise. The config classes change as a side effect even though only the set is returned.
     */
    static HashSet getEnabledSymbologies(int val, boolean enabled) {
        HashSet sym2 = new HashSet();
        // The binary string's length is the index of the highest set bit plus one, which bounds
        // the loop. Example: 9 (0b1001) has length 4, bits 0 to 3 are visited, and code11 and
        // msiPlessey are picked. A value of 0 gives "0" and an empty set; a negative value gives
        // 32 characters, so every bit is checked.
        String in = Integer.toBinaryString(val);
        for (int x = 0; x < in.length(); x++) {
            if (isBitSet(val, x)) {
                // Bits 6 and 10 and any bit above 24 have no case and are ignored. As a result,
                // pharmacode (bit 6) and bc412 (bit 25) in getSymbologyByLegacyId never enter this
                // set.
                switch (x) {
                    case 0:
                        sym2.add(CardDialogs.SymbologyType.code11);
                        // Every case follows this pattern: add the enum value, then apply the
                        // stored config when enabled or restore defaults otherwise.
                        if (enabled)
                            CardDialogs.Code11Config.applyToNative();
                        else
                            CardDialogs.Code11Config.setDefaults();
                        break;
                    case 1:
                        sym2.add(CardDialogs.SymbologyType.code32);
                        if (enabled)
                            CardDialogs.Code32Config.applyToNative();
                        else
                            CardDialogs.Code32Config.setDefaults();
                        break;
                    case 2:
                        sym2.add(CardDialogs.SymbologyType.plessey);
                        if (enabled)
                            CardDialogs.PlesseyConfig.applyToNative();
                        else
                            CardDialogs.PlesseyConfig.setDefaults();
                        break;
                    case 3:
                        sym2.add(CardDialogs.SymbologyType.msiPlessey);
                        if (enabled)
                            CardDialogs.MsiPlesseyConfig.applyToNative();
                        else
                            CardDialogs.MsiPlesseyConfig.setDefaults();
                        break;
                    case 4:
                        sym2.add(CardDialogs.SymbologyType.telepen);
                        if (enabled)
                            CardDialogs.TelepenConfig.applyToNative();
                        else
                            CardDialogs.TelepenConfig.setDefaults();
                        break;
                    case 5:
                        sym2.add(CardDialogs.SymbologyType.trioptic);
                        if (enabled)
                            CardDialogs.TriopticConfig.applyToNative();
                        else
                            CardDialogs.TriopticConfig.setDefaults();
                        break;
                    case 7:
                        sym2.add(CardDialogs.SymbologyType.matrix2of5);
                        if (enabled)
                            CardDialogs.Matrix2Of5Config.applyToNative();
                        else
                            CardDialogs.Matrix2Of5Config.setDefaults();
                        break;
                    case 8:
                        sym2.add(CardDialogs.SymbologyType.straight2of5);
                        if (enabled)
                            CardDialogs.Straight2Of5Config.applyToNative();
                        else
                            CardDialogs.Straight2Of5Config.setDefaults();
                        break;
                    case 9:
                        sym2.add(CardDialogs.SymbologyType.code49);
                        if (enabled)
                            CardDialogs.Code49Config.applyToNative();
                        else
                            CardDialogs.Code49Config.setDefaults();
                        break;
                    case 11:
                        sym2.add(CardDialogs.SymbologyType.codablockF);
                        if (enabled)
                            CardDialogs.CodablockFConfig.applyToNative();
                        else
                            CardDialogs.CodablockFConfig.setDefaults();
                        break;
                    case 12:
                        sym2.add(CardDialogs.SymbologyType.uspsPostnet);
                        if (enabled)
                            CardDialogs.UspsPostnetConfig.applyToNative();
                        else
                            CardDialogs.UspsPostnetConfig.setDefaults();
                        break;
                    case 13:
                        sym2.add(CardDialogs.SymbologyType.uspsPlanet);
                        if (enabled)
                            CardDialogs.UspsPlanetConfig.applyToNative();
                        else
                            CardDialogs.UspsPlanetConfig.setDefaults();
                        break;
                    case 14:
                        sym2.add(CardDialogs.SymbologyType.uspsIntelligentMail);
                        if (enabled)
                            CardDialogs.UspsIntelligentMailConfig.applyToNative();
                        else
                            CardDialogs.UspsIntelligentMailConfig.setDefaults();
                        break;
                    case 15:
                        sym2.add(CardDialogs.SymbologyType.australiaPost);
                        if (enabled)
                            CardDialogs.AustraliaPostConfig.applyToNative();
                        else
                            CardDialogs.AustraliaPostConfig.setDefaults();
                        break;
                    case 16:
                        sym2.add(CardDialogs.SymbologyType.dutchPost);
                        if (enabled)
                            CardDialogs.DutchPostConfig.applyToNative();
                        else
                            CardDialogs.DutchPostConfig.setDefaults();
                        break;
                    case 17:
                        sym2.add(CardDialogs.SymbologyType.japanPost);
                        if (enabled)
                            CardDialogs.JapanPostConfig.applyToNative();
                        else
                            CardDialogs.JapanPostConfig.setDefaults();
                        break;
                    case 18:
                        sym2.add(CardDialogs.SymbologyType.royalMail);
                        if (enabled)
                            CardDialogs.RoyalMailConfig.applyToNative();
                        else
                            CardDialogs.RoyalMailConfig.setDefaults();
                        break;
                    case 19:
                        sym2.add(CardDialogs.SymbologyType.upuTag);
                        if (enabled)
                            CardDialogs.UpuConfig.applyToNative();
                        else
                            CardDialogs.UpuConfig.setDefaults();
                        break;
                    case 20:
                        sym2.add(CardDialogs.SymbologyType.koreaPost);
                        if (enabled)
                            CardDialogs.KoreaPostConfig.applyToNative();
                        else
                            CardDialogs.KoreaPostConfig.setDefaults();
                        break;
                    case 21:
                        sym2.add(CardDialogs.SymbologyType.hongkong2of5);
                        if (enabled)
                            CardDialogs.HongKong2Of5Config.applyToNative();
                        else
                            CardDialogs.HongKong2Of5Config.setDefaults();
                        break;
                    case 22:
                        sym2.add(CardDialogs.SymbologyType.nec2of5);
                        if (enabled)
                            CardDialogs.Nec2Of5Config.applyToNative();
                        else
                            CardDialogs.Nec2Of5Config.setDefaults();
                        break;
                    case 23:
                        sym2.add(CardDialogs.SymbologyType.iata2of5);
                        if (enabled)
                            CardDialogs.Iata2Of5Config.applyToNative();
                        else
                            CardDialogs.Iata2Of5Config.setDefaults();
                        break;
                    case 24:
                        sym2.add(CardDialogs.SymbologyType.canadaPost);
                        if (enabled)
                            CardDialogs.CanadaPostConfig.applyToNative();
                        else
                            CardDialogs.CanadaPostConfig.setDefaults();
                        break;
                }
            }
        }
        return sym2;
    }

    /**
     * Each double quote flips the quoted state, and the target is recorded only while outside
     * quotes. Example: for a "b c" d with a space as target, the result is 1 and 7, because the
     * space at 4 sits inside the quotes. An unmatched quote makes everything after it count as
     * quoted. Indexes come back as Integer values in a raw List, which callers cast back to int.
     */
    private static List indexesOfUnquoted(String line, char target) //Finds the indexes in a string where a target char is found while ignoring characters inside quotes.
    {
        char[] temp = line.toCharArray();
        List indexes = new ArrayList();
        // Text is taken as unquoted from the first character on.
        boolean openedQuotes = false;
        for (int i = 0; i < temp.length; i++) {
            // The quote toggle runs before the target test. So when the target is itself a double
            // quote, an opening quote is skipped and a closing quote is recorded.
            if (temp[i] == '\"') {
                if (openedQuotes) {
                    openedQuotes = false;
                } else {
                    openedQuotes = true;
                }
            }
            if ((temp[i] == target) && (openedQuotes == false)) {
                indexes.add(i);
            }
        }
        return indexes;
    }

    /**
     * Entry point for a configuration string. Each non-blank entry is parsed and applied in the
     * order it appears, so when the same key occurs twice the later entry is applied after the
     * earlier one. A NumberFormatException from an entry propagates out of this method and stops
     * the entries after it.
     */
    public static void parseConfigString(String configString) {
        // The trim test rejects whitespace-only input of any length. The length test rejects input
        // too short for splitConfigEntries to drop four leading and two trailing characters
        // without an out-of-range substring; exactly six characters leaves an empty middle and no
        // entries.
        if (configString.trim().equals("") || configString.length() < 6) {
            return;
        }
        // Example: when the text between the first four and the last two characters is #110 1
        // 1#205 0 0#, the entries are 110 1 1 and 205 0 0.
        String[] configEntries = splitConfigEntries(configString);
        for (String entry : configEntries) {
            // trim().equals("") already covers a zero-length entry. Empty entries come from
            // adjacent '#' marks.
            if (entry.trim().equals("") || entry.length() == 0) {
                continue;
            }
            parseConfigEntry(entry);
        }
    }

    /**
     * Applies one integer option. The key is the numeric property ID as text, val is the value,
     * and persist 1 also stores the value in AppContext preferences. The native property is set
     * for every known key regardless of persist. Most on/off keys count only 1 as on, so val 2 or
     * -1 sends 0. Checksum modes, lengths, pharmacode bounds and some polarity and mirror keys
     * pass val unchanged.
     */
    private static void applyConfigOption(String key, int val, int persist) {
        Log.i("Config Barcode:", key + " : " + val);
        NativeLib impl = NativeLib.instance;
        // Each case first writes the preference when persist is 1, then calls setIntProperty with
        // the same key parsed back to int. The parse cannot fail inside a case because every case
        // label is numeric.
        switch (key) {
            // Keys 100 to 133 switch individual symbologies, and the preference and native
            // property receive the same normalized 0 or 1.
            case "100":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_GoCode_Enable", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "101":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_DataMatrix_Enable", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "102":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_QR_ENABLE", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "103":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_Aztec_Enable", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "104":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_MaxiCode_Enable", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "105":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_PDF417_Enable", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "106":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_MicroPDF417_Enable", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "107":
                if (persist == 1) {
                    // Keys 107 to 109 persist under the CompositeCode component A, B and C keys
                    // rather than under a symbology's _Enable key.
                    AppContext.putInt("CDSDK_SYM_CompositeCode_ComponentAEnable", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "108":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_CompositeCode_ComponentBEnable", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "109":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_CompositeCode_ComponentCEnable", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "110":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_Code128_Enable", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "111":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_Code39_Enable", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "112":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_Code93_Enable", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "113":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_Interleaved2Of5_Enable", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "114":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_Codabar_Enable", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "115":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_UPCA_Enable", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "116":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_UPCE_Enable", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "117":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_EAN13_Enable", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "118":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_EAN8_Enable", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "119":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_GS1Databar_OmniTruncatedDecoding", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "120":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_GS1Databar_StackedDecoding", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "121":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_GS1Databar_LimitedDecoding", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "122":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_GS1Databar_ExpandedDecoding", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "123":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_GS1Databar_ExpandedStackDecoding", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            // Keys 124 to 126, 131, 132 and 134 to 139 have no case and fall through to default
            // without effect.
            case "127":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_HanXin_Enable", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "128":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_MicroQR_Enable", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "129":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_QR_Model1", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "130":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_GridMatrix_Enable", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "133":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_DotCode_Enable", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            // Keys 140 to 164 switch the symbologies named by their preference keys; key 150 has
            // no case.
            case "140":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_Code11_Enable", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
            
                break;
            case "141":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_Code32_Enable", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
            
                break;
            case "142":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_Plessey_Enable", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
            
                break;
            case "143":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_MSIPlessey_Enable", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
            
                break;
            case "144":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_Telepen_Enable", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
            
                break;
            case "145":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_Trioptic_Enable", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
            
                break;
            // Key 146 ignores val: the preference and the native property both get 0, so this
            // symbology cannot be switched on through a config string.
            case "146":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_PharmaCode_Enable", 0);
                }
                impl.setIntProperty(Integer.parseInt(key),0);
                break;
            case "147":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_Matrix2Of5_Enable", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
            
                break;
            case "148":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_Straight2Of5_Enable", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
            
                break;
            case "149":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_Code49_Enable", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
            
                break;
            case "151":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_CodaBlock_Enable", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "152":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_HongKong2Of5_Enable", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "153":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_USPSPostnet_Enable", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "154":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_USPSPlanet_Enable", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "155":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_USPSIntelligentMail_Enable", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "156":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_UPU_Enable", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "157":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_AustraliaPost_Enable", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "158":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_DutchPost_Enable", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "159":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_JapanPost_Enable", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "160":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_RoyalMail_Enable", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "161":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_KoreaPost_Enable", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "162":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_NEC2Of5_Enable", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "163":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_Iata2Of5_Enable", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "164":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_CanadaPost_Enable", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            // Key 165 likewise forces 0 in both places, whatever val is.
            case "165":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_BC412_Enable", 0);
                }
                impl.setIntProperty(Integer.parseInt(key), 0);
                break;
            // Checksum keys keep val as given, so a multi-valued mode such as 2 reaches the native
            // side intact, unlike the on/off keys.
            case "200":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_Code39_Checksum", val);
                }
                impl.setIntProperty(Integer.parseInt(key), val);
                break;
            case "201":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_Interleaved2Of5_Checksum", val);
                }
                impl.setIntProperty(Integer.parseInt(key), val);
                break;
            case "202":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_Codabar_Checksum", val);
                }
                impl.setIntProperty(Integer.parseInt(key), val);
                break;
            case "203":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_Code39_FullASCII", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            // Key 204 stores val only when it is even and stores 8 for an odd value, while the
            // native property always receives val itself. Example: val 7 with persist 1 stores 8
            // and sends 7; val 10 stores and sends 10.
            case "204":
                if (persist == 1) {
                    if (val % 2 == 0) {
                        AppContext.putInt("CDSDK_SYM_Interleaved2Of5_LengthPlusQuietZone", val);
                    } else {
                        AppContext.putInt("CDSDK_SYM_Interleaved2Of5_LengthPlusQuietZone", 8);
                    }
                }
                impl.setIntProperty(Integer.parseInt(key), val);
                break;
            case "205":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_DataMatrix_RectDecoding", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "207": //UPCE Expansion
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_UPCE_Expansion", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;

            // Polarity keys 209, 211, 212, 214 and 215 pass val unchanged, while the QR polarity
            // key 218 further down is normalized to 0 or 1.
            case "209": //DataMatrix Polarity
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_DataMatrix_Polarity", val);
                }
                impl.setIntProperty(Integer.parseInt(key), val);
                break;
            // The QR mirror key 210 passes val unchanged, whereas the mirror keys 217, 219, 222
            // and 223 normalize it to 0 or 1.
            case "210": //QR Mirror
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_QR_Mirror", val);
                }
                impl.setIntProperty(Integer.parseInt(key), val);
                break;
            case "211": //Aztec Polarity
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_Aztec_Polarity", val);
                }
                impl.setIntProperty(Integer.parseInt(key), val);
                break;
            case "212": //GoCode Polarity
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_GoCode_Polarity", val);
                }
                impl.setIntProperty(Integer.parseInt(key), val);
                break;

            case "214": //GridMatrix Polarity
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_GridMatrix_Polarity", val);
                }
                impl.setIntProperty(Integer.parseInt(key), val);
                break;
            case "215": //DotCode Polarity
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_DotCode_Polarity", val);
                }
                impl.setIntProperty(Integer.parseInt(key), val);
                break;

            case "217": //DataMatrix Mirror
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_DataMatrix_Mirror", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "218": //QR Polarity
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_QR_Polarity", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "219": //Aztec Mirror
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_Aztec_MirrorDecoding", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "222": //GridMatrix Mirror
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_GridMatrix_MirrorDecoding", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "223": //DotCode Mirror
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_DotCode_MirrorDecoding", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;


            case "225":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_DataMatrix_RectExtendedDecoding", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;

            case "239":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_Code11_Checksum", val);
                }
                impl.setIntProperty(Integer.parseInt(key), val);
                break;
            case "241":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_MSIPlessey_Checksum", val);
                }
                impl.setIntProperty(Integer.parseInt(key), val);
                break;
            case "242":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_MSIPlessey_StripChecksum", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            // Pharmacode bar and value bounds in keys 243 to 246 pass through with no range check,
            // so a minimum above its maximum is stored and sent as given.
            case "243":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_PharmaCode_MinimumBars", val);
                }
                impl.setIntProperty(Integer.parseInt(key), val);
                break;
            case "244":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_PharmaCode_MaximumBars", val);
                }
                impl.setIntProperty(Integer.parseInt(key), val);
                break;
            case "245":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_PharmaCode_MinimumValue", val);
                }
                impl.setIntProperty(Integer.parseInt(key), val);
                break;
            case "246":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_PharmaCode_MaximumValue", val);
                }
                impl.setIntProperty(Integer.parseInt(key), val);
                break;
            // Key 247 behaves like 146: both targets receive 0, regardless of val.
            case "247":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_PharmaCode_ReverseDecoding", 0);
                }
                impl.setIntProperty(Integer.parseInt(key),0);
                break;
            case "249":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_Code11_StripChecksum", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "250":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_UPCA_ConvertToEAN13", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "251":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_EAN8_ConvertToEAN13", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "254":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_UPCA_StripUPCASysNumberDigit", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "255":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_UPCE_StripUPCESysNumberDigit", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "256":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_UPCA_StripCheckDigit", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "257":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_UPCE_StripCheckDigit", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "258":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_EAN13_StripCheckDigit", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "259":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_EAN8_StripCheckDigit", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "260":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_Codabar_StripStartStopChar", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            // For keys 261 and 262 the preference follows val but the native property receives the
            // opposite value. Example: val 1 stores 1 and sends 0, while val 0 stores 0 and sends
            // 1.
            case "261":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_Code39_StripStartStopChar", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val != 1 ? 1 : 0);
                break;
            case "262":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_Trioptic_StripStartStopChar", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val != 1 ? 1 : 0);
                break;
            case "271": //BC412 reverse decoding
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_BC412_ReverseDecoding", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            // Keys 278 to 293 form four groups of four keys. Each group covers UPC-A, UPC-E,
            // EAN-13 and EAN-8 in that order, for 2-digit supplements, 5-digit supplements, adding
            // a space before the supplement and requiring a supplement.
            case "278":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_UPCA_Supplement2Digit", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "279":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_UPCE_Supplement2Digit", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "280":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_EAN13_Supplement2Digit", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "281":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_EAN8_Supplement2Digit", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "282":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_UPCA_Supplement5Digit", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "283":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_UPCE_Supplement5Digit", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "284":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_EAN13_Supplement5Digit", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "285":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_EAN8_Supplement5Digit", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "286":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_UPCA_SupplementAddSpace", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "287":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_UPCE_SupplementAddSpace", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "288":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_EAN13_SupplementAddSpace", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "289":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_EAN8_SupplementAddSpace", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "290":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_UPCA_SupplementRequired", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "291":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_UPCE_SupplementRequired", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "292":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_EAN13_SupplementRequired", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "293":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_EAN8_SupplementRequired", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "296":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_Interleaved2Of5_RejectPartialDecode", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;

            // DPM Options
            case "359":
                // Keys 359 to 362 all write the same CDSDK_PERF_DPM preference, storing the mode
                // name for val 1 and "disable" otherwise. The last of these keys applied therefore
                // decides the stored mode: 359 1 1 followed by 360 0 1 leaves "disable". The
                // native side gets a separate 0 or 1 property for each key.
                if (persist == 1) {
                    // This preference holds a string name rather than an int, unlike every other
                    // key in this switch.
                    AppContext.putString("CDSDK_PERF_DPM", dotPeenModeToString(val == 1 ? PerfSettings.DpmMode.dotPeenDarkOnLight : PerfSettings.DpmMode.disable));
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "360":
                if (persist == 1) {
                    AppContext.putString("CDSDK_PERF_DPM", dotPeenModeToString(val == 1 ? PerfSettings.DpmMode.dotPeenLightOnDark : PerfSettings.DpmMode.disable));
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "361":
                if (persist == 1) {
                    AppContext.putString("CDSDK_PERF_DPM", dotPeenModeToString(val == 1 ? PerfSettings.DpmMode.laserChemEtch : PerfSettings.DpmMode.disable));
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;
            case "362":
                if (persist == 1) {
                    AppContext.putString("CDSDK_PERF_DPM", dotPeenModeToString(val == 1 ? PerfSettings.DpmMode.dotpeenAndEtch : PerfSettings.DpmMode.disable));
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;

                
            // Minimum-length and checksum keys from 500 to 518 pass val unchanged. With no range
            // check here, zero or negative values reach setIntProperty and the preferences as
            // given.
            case "500":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_Code39_MinimumLength", val);
                }
                impl.setIntProperty(Integer.parseInt(key), val);
                break;
            case "501":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_Codabar_MinimunLength", val);
                }
                impl.setIntProperty(Integer.parseInt(key), val);
                break;
            case "502":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_Code128_MinimumLength", val);
                }
                impl.setIntProperty(Integer.parseInt(key), val);
                break;
            case "503":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_Code93_MinimumLength", val);
                }
                impl.setIntProperty(Integer.parseInt(key), val);
                break;
            case "510":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_Iata2Of5_MinimunLength", val);
                }
                impl.setIntProperty(Integer.parseInt(key), val);
                break;
            case "511":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_MSIPlessey_MinimumLength", val);
                }
                impl.setIntProperty(Integer.parseInt(key), val);
                break;
            case "514":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_Straight2Of5_Checksum", val);
                }
                impl.setIntProperty(Integer.parseInt(key), val);
                break;
            case "515":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_Iata2Of5_Checksum", val);
                }
                impl.setIntProperty(Integer.parseInt(key), val);
                break;
            case "516":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_Matrix2Of5_Checksum", val);
                }
                impl.setIntProperty(Integer.parseInt(key), val);
                break;
            case "517":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_NEC2Of5_Checksum", val);
                }
                impl.setIntProperty(Integer.parseInt(key), val);
                break;
            case "518":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_SYM_HongKong2Of5_Checksum", val);
                }
                impl.setIntProperty(Integer.parseInt(key), val);
                break;

            // Key 810 toggles data formatting with a normalized flag, while 811 stores its value
            // under a lowercase preference key and passes val through.
            case "810":
                if (persist == 1) {
                    AppContext.putInt("CDSDK_PERF_DataFormatting_Enable", val == 1 ? 1 : 0);
                }
                impl.setIntProperty(Integer.parseInt(key), val == 1 ? 1 : 0);
                break;


            case "811":
                if (persist == 1) {
                    AppContext.putInt("cdsdk_format_output_option_validation", val);

                }
                impl.setIntProperty(Integer.parseInt(key), val);
                break;

            // Unknown keys are ignored apart from the log line at the top, so a mistyped key in a
            // config string has no effect and raises no error.
            default:
                break;
        }
    }

    /**
     * Saves as PNG through saveBitmapAs, with the same side effects, including the text drawn onto
     * the caller's bitmap.
     */
    public static void saveBitmap2(String baseFilename, Bitmap bitmap) {
        saveBitmapAs(baseFilename, bitmap, Bitmap.CompressFormat.PNG);
    }


    /**
     * Writes the bitmap into a CortexDecoder folder under the app's external files directory, as
     * baseFilename plus jpg for JPEG or png for any other format. Before compressing, it draws the
     * ROI text of CdDecoder.sharedInstance in red onto the bitmap itself. The caller's bitmap is
     * therefore changed and must be mutable, or the Canvas constructor throws
     * IllegalStateException. Only IOException is caught and logged.
     */
    private static void saveBitmapAs(String baseFilename, Bitmap bitmap, Bitmap.CompressFormat compressFormat) {
        Logger2.log(TAG, "saveBitmap(" + baseFilename + ")");
        String ext = (compressFormat == Bitmap.CompressFormat.JPEG) ? "jpg" : "png";
        // getExternalFilesDir(null) is the app-specific external directory, which the system
        // removes together with the app.
        File rootDir = AppContext.getContext().getExternalFilesDir(null);
        File dir = new File(rootDir, "CortexDecoder");
        // The result of mkdirs is not checked. If the folder is still missing, the file calls
        // below throw IOException, which the catch logs.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Example: baseFilename frame01 with PNG gives CortexDecoder/frame01.png; with JPEG it
        // gives frame01.jpg.
        File file = new File(dir, String.format("%s.%s", baseFilename, ext));
        Log.i(TAG, "Saving image \"" + file + "\"");
        try {
            // createNewFile returns false when the file already exists, and the stream below
            // truncates it, so an image with the same name is overwritten.
            file.createNewFile();
            FileOutputStream out = new FileOutputStream(file);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setColor(Color.RED);
            paint.setTextSize(24);
            paint.setTextAlign(Paint.Align.RIGHT);
            // With right alignment the x coordinate marks where the text ends. The ROI string
            // therefore ends 50 pixels from the right edge, with its baseline 50 pixels from the
            // top.
            int x = canvas.getWidth() - 50;
            int y = 50;
            canvas.drawText(CdDecoder.sharedInstance.getRoi().toString(), x, y, paint);
            // The quality value 80 affects lossy formats such as JPEG, while PNG ignores it.
            // compress reports failure by returning false rather than throwing, and that result is
            // not checked before the done log.
            bitmap.compress(compressFormat, 80, out);
            out.close();

            Logger2.log(TAG, "saveBitmap(" + baseFilename + ") done");
        } catch (IOException e) {
            Log.e(TAG, "Could not write jpeg: ", e);
        }
    }

    /**
     * Applies one string option. The value is sent to the native side as a direct byte buffer
     * through setBufferParam for any numeric key, before the switch runs, so the switch only
     * decides persistence, for keys 803 to 809. A non-numeric key throws NumberFormatException
     * before anything is sent, and characters above 0xFF reach the native side as their low byte
     * only.
     */
    private static void applyStringConfig(String key, String val, int persist) {
        Log.i("Config Barcode:", key + " : " + val);
        NativeLib impl = NativeLib.instance;
        impl.setBufferParam(Integer.parseInt(key), toDirectByteBuffer(val.toCharArray()));

        // Keys outside 803 to 809 are still sent but never persisted, even with persist 1.
        switch (key) {
            case "803":
                if (persist == 1) {
                    AppContext.putString("CDSDK_PERF_DataParsing_DLParsing_String", val);
                }
                break;
            case "804":
                if (persist == 1) {
                    AppContext.putString("CDSDK_PERF_DataFormatting_String", val);
                }
                break;
            case "805":
                if (persist == 1) {
                    AppContext.putString("CDSDK_PERF_StrMatchReplace_String", val);
                }
                break;
            case "806":
                if (persist == 1) {
                    AppContext.putString("CDSDK_PERF_GS1Parsing_String", val);
                }
                break;
            case "807":
                if (persist == 1) {
                    AppContext.putString("CDSDK_PERF_UDIParsing_String", val);
                }
                break;
            case "808":
                if (persist == 1) {
                    AppContext.putString("CDSDK_PERF_ISOParsing_String", val);
                }
                break;
            case "809":
                if (persist == 1) {
                    AppContext.putString("CDSDK_PERF_ISO1Parsing_String", val);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Tests one bit of value, where pos 31 is the sign bit. Java uses only the low five bits of
     * the shift count, so pos 32 would test bit 0 again. Example: 10 is 0b1010, so pos 1 and pos 3
     * return true and pos 0 returns false.
     */
    private static boolean isBitSet(int value, int pos) {
        return (value & (1 << pos)) != 0;
    }

    /**
     * Maps a single-bit legacy ID to its symbology. Bit 10 has no case, and combined bits or bits
     * above 25 return undefined. The bit positions match the cases of getEnabledSymbologies except
     * bits 6 and 25, which only this table knows.
     */
    public static CardDialogs.SymbologyType getSymbologyByLegacyId(int symid) {
        switch (symid) {
            case (int) 1 << 0:
                return CardDialogs.SymbologyType.code11;
            case (int) 1 << 1:
                return CardDialogs.SymbologyType.code32;
            case (int) 1 << 2:
                return CardDialogs.SymbologyType.plessey;
            case (int) 1 << 3:
                return CardDialogs.SymbologyType.msiPlessey;
            case (int) 1 << 4:
                return CardDialogs.SymbologyType.telepen;
            case (int) 1 << 5:
                return CardDialogs.SymbologyType.trioptic;
            case (int) 1 << 6:
                return CardDialogs.SymbologyType.pharmacode;
            case (int) 1 << 7:
                return CardDialogs.SymbologyType.matrix2of5;
            case (int) 1 << 8:
                return CardDialogs.SymbologyType.straight2of5;
            case (int) 1 << 9:
                return CardDialogs.SymbologyType.code49;
            case (int) 1 << 11:
                return CardDialogs.SymbologyType.codablockF;
            case (int) 1 << 12:
                return CardDialogs.SymbologyType.uspsPostnet;
            case (int) 1 << 13:
                return CardDialogs.SymbologyType.uspsPlanet;
            case (int) 1 << 14:
                return CardDialogs.SymbologyType.uspsIntelligentMail;
            case (int) 1 << 15:
                return CardDialogs.SymbologyType.australiaPost;
            case (int) 1 << 16:
                return CardDialogs.SymbologyType.dutchPost;
            case (int) 1 << 17:
                return CardDialogs.SymbologyType.japanPost;
            case (int) 1 << 18:
                return CardDialogs.SymbologyType.royalMail;
            case (int) 1 << 19:
                return CardDialogs.SymbologyType.upuTag;
            case (int) 1 << 20:
                return CardDialogs.SymbologyType.koreaPost;
            case (int) 1 << 21:
                return CardDialogs.SymbologyType.hongkong2of5;
            case (int) 1 << 22:
                return CardDialogs.SymbologyType.nec2of5;
            case (int) 1 << 23:
                return CardDialogs.SymbologyType.iata2of5;
            case (int) 1 << 24:
                return CardDialogs.SymbologyType.canadaPost;
            case (int) 1 << 25:
                return CardDialogs.SymbologyType.bc412;
            default:
                return CardDialogs.SymbologyType.undefined;
        }
    }

    /**
     * Returns the literal InvalidString for blank text or text under 30 characters, and otherwise
     * the key with its wrapper removed. The length test also leaves stripLicenseWrapper's
     * substring at least six characters to cut from. A string is returned in every case, so
     * callers must compare against InvalidString rather than check for null.
     */
    public static String getLicenseKey(String licenseText) {
        if (licenseText.trim().equals("") || licenseText.length() < 30) {
            return "InvalidString";
        }
        return stripLicenseWrapper(licenseText);
    }


    // Collects the symbologies whose bit index is set in val and either applies
    // their stored settings (enabled) or resets them.
    static HashSet applySymbologyMask(int val, boolean enabled) {
        // Uses the bit layout of getSymbologyById. Bit 0 (goCode) has no case and is skipped, as
        // are bits 29 and above. Several bits share a config class: bits 5 and 6 both drive
        // Pdf417Config, and bits 2 and 25 both call QrCodeConfig.setDefaults in the reset branch,
        // so clearing either resets the same settings.
        HashSet sym2 = new HashSet();
        // The loop stops after the highest set bit, as in getEnabledSymbologies.
        String in = Integer.toBinaryString(val);

        for (int x = 0; x < in.length(); x++) {
            if (isBitSet(val, x)) {
                switch (x) {
                    case 1:
                        sym2.add(CardDialogs.SymbologyType.dataMatrix);
                        if (enabled)
                            CardDialogs.DataMatrixConfig.applyToNative();
                        else
                            CardDialogs.DataMatrixConfig.setDefaults();
                        break;
                    case 2:
                        sym2.add(CardDialogs.SymbologyType.qrCode);
                        if (enabled)
                            CardDialogs.QrCodeConfig.applyToNative();
                        else
                            CardDialogs.QrCodeConfig.setDefaults();
                        break;
                    case 3:
                        sym2.add(CardDialogs.SymbologyType.aztecCode);
                        if (enabled)
                            CardDialogs.AztecConfig.applyToNative();
                        else
                            CardDialogs.AztecConfig.setDefaults();
                        break;
                    case 4:
                        sym2.add(CardDialogs.SymbologyType.maxiCode);
                        if (enabled)
                            CardDialogs.MaxiCodeConfig.applyToNative();
                        else
                            CardDialogs.MaxiCodeConfig.setDefaults();
                        break;
                    case 5:
                        sym2.add(CardDialogs.SymbologyType.pdf417);
                        if (enabled)
                            CardDialogs.Pdf417Config.applyToNative();
                        else
                            CardDialogs.Pdf417Config.setDefaults();
                        break;
                    case 6:
                        sym2.add(CardDialogs.SymbologyType.microPDF417);
                        if (enabled)
                            CardDialogs.Pdf417Config.applyToNative();
                        else
                            CardDialogs.Pdf417Config.setDefaults();
                        break;
                    // For composite bits 7 to 9, the enabled branch re-sends each component's
                    // current flag by passing its getter's value to its setter. The reset branch
                    // calls CompositeConfig.disableAll for any of the three bits.
                    case 7:
                        sym2.add(CardDialogs.SymbologyType.databarOmniTruncatedCCA);
                        if (enabled)
                            CardDialogs.CompositeConfig.setComponentAEnabled(CardDialogs.CompositeConfig.isComponentAEnabled());
                        else
                            CardDialogs.CompositeConfig.disableAll();
                        break;
                    case 8:
                        sym2.add(CardDialogs.SymbologyType.databarOmniTruncatedCCB);
                        if (enabled)
                            CardDialogs.CompositeConfig.setComponentBEnabled(CardDialogs.CompositeConfig.isComponentBEnabled());
                        else
                            CardDialogs.CompositeConfig.disableAll();
                        break;
                    case 9:
                        sym2.add(CardDialogs.SymbologyType.databarOmniTruncatedCCC);
                        if (enabled)
                            CardDialogs.CompositeConfig.setComponentCEnabled(CardDialogs.CompositeConfig.isComponentCEnabled());
                        else
                            CardDialogs.CompositeConfig.disableAll();
                        break;
                    case 10:
                        sym2.add(CardDialogs.SymbologyType.code39);
                        if (enabled)
                            CardDialogs.Code39Config.applyToNative();
                        else
                            CardDialogs.Code39Config.setDefaults();
                        break;
                    case 11:
                        sym2.add(CardDialogs.SymbologyType.interleaved2of5);
                        if (enabled)
                            CardDialogs.Interleaved2Of5Config.applyToNative();
                        else
                            CardDialogs.Interleaved2Of5Config.setDefaults();
                        break;
                    case 12:
                        sym2.add(CardDialogs.SymbologyType.codabar);
                        if (enabled)
                            CardDialogs.CodabarConfig.applyToNative();
                        else
                            CardDialogs.CodabarConfig.setDefaults();
                        break;
                    case 13:
                        sym2.add(CardDialogs.SymbologyType.code128);
                        if (enabled)
                            CardDialogs.Code128Config.applyToNative();
                        else
                            CardDialogs.Code128Config.setDefaults();
                        break;
                    case 14:
                        sym2.add(CardDialogs.SymbologyType.code93);
                        if (enabled)
                            CardDialogs.Code93Config.applyToNative();
                        else
                            CardDialogs.Code93Config.setDefaults();
                        break;
                    case 15:
                        sym2.add(CardDialogs.SymbologyType.upca);
                        if (enabled)
                            CardDialogs.UpcaConfig.applyToNative();
                        else
                            CardDialogs.UpcaConfig.setDefaults();
                        break;
                    case 16:
                        sym2.add(CardDialogs.SymbologyType.upce);
                        if (enabled)
                            CardDialogs.UpceConfig.applyToNative();
                        else
                            CardDialogs.UpceConfig.setDefaults();
                        break;
                    case 17:
                        sym2.add(CardDialogs.SymbologyType.ean13);
                        if (enabled)
                            CardDialogs.Ean13Config.applyToNative();
                        else
                            CardDialogs.Ean13Config.setDefaults();
                        break;
                    case 18:
                        sym2.add(CardDialogs.SymbologyType.ean8);
                        if (enabled)
                            CardDialogs.Ean8Config.applyToNative();
                        else
                            CardDialogs.Ean8Config.setDefaults();
                        break;
                    // The DataBar bits follow the same re-send pattern. In the reset branch,
                    // omni-truncated decoding for bit 19 is set to true, while stacked, limited,
                    // expanded and expanded-stacked for bits 20 to 23 are set to false.
                    case 19:
                        sym2.add(CardDialogs.SymbologyType.gs1DatabarOmniTruncated);
                        if (enabled) // if enabled make sure the value is set
                            CardDialogs.DataBarConfig.setOmniTruncatedDecodingEnabled(CardDialogs.DataBarConfig.isOmniTruncatedDecodingEnabled());
                        else
                            CardDialogs.DataBarConfig.setOmniTruncatedDecodingEnabled(true);
                        break;
                    case 20:
                        sym2.add(CardDialogs.SymbologyType.gs1DatabarStacked);
                        if (enabled)
                            CardDialogs.DataBarConfig.setStackedDecodingEnabled(CardDialogs.DataBarConfig.isStackedDecodingEnabled());
                        else
                            CardDialogs.DataBarConfig.setStackedDecodingEnabled(false);
                        break;
                    case 21:
                        sym2.add(CardDialogs.SymbologyType.gs1DatabarLimited);
                        if (enabled)
                            CardDialogs.DataBarConfig.setLimitedDecodingEnabled(CardDialogs.DataBarConfig.isLimitedDecodingEnabled());
                        else
                            CardDialogs.DataBarConfig.setLimitedDecodingEnabled(false);
                        break;
                    case 22:
                        sym2.add(CardDialogs.SymbologyType.gs1DatabarExpanded);
                        if (enabled)
                            CardDialogs.DataBarConfig.setExpandedDecodingEnabled(CardDialogs.DataBarConfig.isExpandedDecodingEnabled());
                        else
                            CardDialogs.DataBarConfig.setExpandedDecodingEnabled(false);
                        break;
                    case 23:
                        sym2.add(CardDialogs.SymbologyType.gs1DatabarExpandedStacked);
                        if (enabled)
                            CardDialogs.DataBarConfig.setExpandedStackDecodingEnabled(CardDialogs.DataBarConfig.isExpandedStackDecodingEnabled());
                        else
                            CardDialogs.DataBarConfig.setExpandedStackDecodingEnabled(false);
                        break;
                    case 24:
                        sym2.add(CardDialogs.SymbologyType.hanxin);
                        if (enabled)
                            CardDialogs.HanXinConfig.applyToNative();
                        else
                            CardDialogs.HanXinConfig.setDefaults();
                        break;
                    case 25:
                        sym2.add(CardDialogs.SymbologyType.qrCodeMicro);
                        if (enabled)
                            CardDialogs.QrCodeConfig.applyToNative();
                        else
                            CardDialogs.QrCodeConfig.setDefaults();
                        break;
                    // In the reset branch, bit 26 calls setModel1Enabled(true) instead of
                    // setDefaults.
                    case 26:
                        sym2.add(CardDialogs.SymbologyType.qrCodeModel1);
                        if (enabled)
                            CardDialogs.QrCodeConfig.applyToNative();
                        else
                            CardDialogs.QrCodeConfig.setModel1Enabled(true);
                        break;
                    case 27:
                        sym2.add(CardDialogs.SymbologyType.gridMatrix);
                        if (enabled)
                            CardDialogs.GridMatrixConfig.applyToNative();
                        else
                            CardDialogs.GridMatrixConfig.setDefaults();
                        break;
                    case 28:
                        sym2.add(CardDialogs.SymbologyType.dotcode);
                        if (enabled)
                            CardDialogs.DotCodeConfig.applyToNative();
                        else
                            CardDialogs.DotCodeConfig.setDefaults();
                        break;
                }
            }
        }

        // Runs once after the loop for any mask, including 0. With enabled, the current
        // reduce-UPC-aggressiveness and AIM symbol ID flags are re-sent; otherwise both are forced
        // to false.
        if (enabled) // make sure enable values are sent to decoder
            CardDialogs.setReduceUpcAggressiveness(CardDialogs.isReduceUpcAggressiveness());
        else
            CardDialogs.setReduceUpcAggressiveness(false);

        if (enabled)
            CardDialogs.setSendAimSymbolId(CardDialogs.isSendAimSymbolId());
        else
            CardDialogs.setSendAimSymbolId(false);

        // The raw HashSet holds enum values for handled bits only; the config side effects above
        // have already happened by the time it is returned.
        return sym2;
    }

    //Splits a configuration string into its individual parts.
    private static String[] splitConfigEntries(String val) {
        // Drops four leading and two trailing characters, then keeps only the text between
        // consecutive unquoted '#' marks. Text before the first '#' or after the last one is
        // discarded, and fewer than two marks give an empty array. Example: a middle of #a#"x#y"#
        // yields a and "x#y" with its quotes, because the quoted '#' is not a separator.
        String config = val.substring(4, (val.length() - 2));
        List indexes = indexesOfUnquoted(config, '#');
        List<String> finalStrs = new ArrayList<String>();
        // The loop runs to size minus one because each entry needs a closing '#'. With an empty
        // index list the bound is -1, so the loop does not run.
        for (int i = 0; i < indexes.size() - 1; i++) {
            finalStrs.add(config.substring((int) indexes.get(i) + 1, (int) indexes.get(i + 1)));
        }
        String[] stringArray = finalStrs.toArray(new String[0]);
        return stringArray;
    }

    //Strip out the wrapper that gets passed into the decoder. Perform this prior to using the license string.
    private static String stripLicenseWrapper(String val) {
        // Removes the first four and last two characters, then every occurrence of the literal
        // CDSDKLIC, then every double quote. Example: a middle of "abc" comes back as abc.
        return val.substring(4, (val.length() - 2)).replace("CDSDKLIC", "").replaceAll("\"", "");

    }

    //Splits a configuration into its individual parts, indifferent to the spaces inside quotes.
    private static String[] splitConfigTokens(String part) {
        // Produces key, value and persist tokens only when the entry has exactly two unquoted
        // spaces; any other count returns an empty array, which parseConfigEntry ignores. Example:
        // 804 "A B" 0 has unquoted spaces at 3 and 9, giving 804, "A B" with its quotes, and 0.
        List indexes = indexesOfUnquoted(part, ' ');
        List<String> finalStrs = new ArrayList<String>();
        if (indexes.size() == 2) {
            finalStrs.add(part.substring(0, (int) indexes.get(0)));
            finalStrs.add(part.substring((int) indexes.get(0) + 1, (int) indexes.get(1)));
            // The third token runs to the end of the entry, so anything after the persist digits
            // stays in it and makes parseInt throw.
            finalStrs.add(part.substring((int) indexes.get(1) + 1));

        }
        String[] stringArray = finalStrs.toArray(new String[0]);
        return stringArray;
    }

    /**
     * Splits the entry into key, value and persist flag, using quote-aware splitting only when a
     * quote is present. Plain entries split on single spaces, so a doubled space produces an extra
     * empty token and the entry is skipped for not having three parts.
     */
    private static void parseConfigEntry(String val) {
        String[] values;
        if (val.contains("\"")) {
            values = splitConfigTokens(val);
        } else {
            values = val.split(" ");
        }
        // Entries without exactly three tokens are ignored silently. A non-numeric persist flag or
        // integer value throws NumberFormatException out to parseConfigString.
        if (values.length == 3) {
            // Only 1 stores the value; 0, 2 or any other number applies it without persisting.
            int persistance = Integer.parseInt(values[2]);
            // A value longer than one character that contains a quote is treated as a string
            // option, and all its quotes are removed, so "A B" becomes A B.
            if (values[1].length() > 1 && values[1].contains("\"")) {
                String sValue = values[1].replaceAll("\"", "");
                applyStringConfig(values[0], sValue, persistance);
            } else {
                // This path does no normalizing of its own; applyConfigOption decides per key
                // whether val is kept or reduced to 0 or 1.
                int value = Integer.parseInt(values[1]);
                applyConfigOption(values[0], value, persistance);
            }

        }


    }
}
