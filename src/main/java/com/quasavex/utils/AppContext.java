package com.quasavex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.quasavex.NativeLib;

/**
 * Holds the application context for the decoder classes and reads and writes their settings in
 * the "CDSDK_Settings" preferences, the file LicenseManager reads too. The get/put and read/write
 * pairs reach the same store.
 */
public final class AppContext {
    private static final String PREFS_NAME = "CDSDK_Settings";
    private static Context context;

    private AppContext() {
    }

    // Keeps the application context, so no activity is held past its life.
    public static void setContext(Context value) {
        context = value.getApplicationContext() != null ? value.getApplicationContext() : value;
    }

    public static Context getContext() {
        return context;
    }

    private static SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static int readInt(String key, int defaultValue) {
        return getInt(key, defaultValue);
    }

    public static void writeInt(String key, int value) {
        putInt(key, value);
    }

    public static String readString(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public static void writeString(String key, String value) {
        putString(key, value);
    }

    // Bit 1 of the native feature word (param 34) is the multicode feature, as LicenseManager
    // reads the same word into PerfSettings.Feature2.
    public static boolean isMulticodeEnabled() {
        return (NativeLib.INSTANCE.getParam(34, 0) & (1 << 1)) != 0;
    }
}
