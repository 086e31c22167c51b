package com.quasavex;

import android.util.Log;

import java.nio.ByteBuffer;

/**
 * JNI binding of the native barcode decoder library. The decoding, the licence check and the
 * settings all run in native code; the Java side only forwards the calls. When the library is not
 * present, each native call throws UnsatisfiedLinkError, so nothing decodes and no licence is
 * accepted.
 */
public final class NativeLib {
    private static final String TAG = "CDNative";
    private static final String LIBRARY_NAME = "quasavex";

    public static final NativeLib INSTANCE = new NativeLib();
    // The settings classes read the same singleton under this name.
    static final NativeLib instance = INSTANCE;

    static {
        try {
            System.loadLibrary(LIBRARY_NAME);
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "native library " + LIBRARY_NAME + " not loaded: " + e.getMessage());
        }
    }

    private NativeLib() {
    }

    // Generic get/set of the native properties: target, property id, value.
    public native int CRD_Get(int target, int cmd, int subCmd);

    public native byte[] CRD_Get2(int target, int cmd, int length);

    public native int CRD_Set(int target, int cmd, int value);

    public native int CRD_Set(int target, int cmd, ByteBuffer buffer);

    // Entry points the decoder calls by their native names.
    native int a();

    native int b(int codeCount);

    native int c(int index, int subIndex);

    native int d(int width, int height, int decodeWidth, int decodeHeight);

    native int e(int index, ByteBuffer buffer);

    native byte[] g(int index, int subIndex, int length);

    native int h(int codeCount);

    native byte[] j(int index, int subIndex);

    native int k(int index, int subIndex);

    native int m(int index, int value);

    // Named forms used by the settings classes; CdDecoder calls the same entry points as
    // getNativeParam (c), setNativeInt and setNativeFlag (m) and setNativeBuffer (e).
    public int getParam(int index, int subIndex) {
        return c(index, subIndex);
    }

    int setParam(int index, int value) {
        return m(index, value);
    }

    int setBufferParam(int index, ByteBuffer buffer) {
        return e(index, buffer);
    }

    int setIntProperty(int index, int value) {
        return m(index, value);
    }

    int setBooleanProperty(int index, boolean value) {
        return m(index, value ? 1 : 0);
    }
}
