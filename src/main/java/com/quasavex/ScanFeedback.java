/*
 * Gives scan feedback as a short tone and a vibration through one shared instance created when the
 * class loads. The constructor builds a ToneGenerator on the notification stream and fetches the
 * vibrator service from AppContext, so a context must exist when the class initializes. The beep
 * and toggle methods first confirm that the shared instance exists. The static checks compare
 * Build.MODEL against fixed model strings.
 */
package com.quasavex;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Vibrator;

import com.quasavex.utils.AppContext;

import logging.Logger;

public class ScanFeedback {

    /**
     * Built during class initialization; sInstance has no initializer, so it keeps the object
     * getInstance assigns here.
     */
    public static final ScanFeedback INSTANCE = ScanFeedback.getInstance();
    private static ScanFeedback sInstance;
    private boolean vibrateOnScanEnabled = true;
    private ToneGenerator toneGenerator;
    private boolean beepOnScanEnabled = true;
    private Vibrator vibrator;
    int beepTone = 25;

    private ScanFeedback() {
        // Volume 100 is the ToneGenerator maximum.
        toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 100);
        vibrator = (Vibrator) AppContext.getContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Logs a warning and throws IllegalStateException when sInstance is null; the beep and enable
     * methods call it first, but vibrate does not.
     */
    private void checkNotClosed() {
        if (sInstance == null) {
            Logger.warn("CDDevice", "Shared object has already been closed!");
            throw new IllegalStateException("Shared object has already been closed!");
        }
    }

    protected static boolean isSamsungFlagship() {
        // Matches by substring, so a model string with extra text around one of these ten codes
        // still returns true.
        if (Build.MODEL.contains("SM-G960"))
            return true;
        else if (Build.MODEL.contains("SM-G965"))
            return true;
        else if (Build.MODEL.contains("SM-N950"))
            return true;
        else if (Build.MODEL.contains("SM-G955"))
            return true;
        else if (Build.MODEL.contains("SM-N930"))
            return true;
        else if (Build.MODEL.contains("SM-G930"))
            return true;
        else if (Build.MODEL.contains("SM-G935"))
            return true;
        else if (Build.MODEL.contains("SM-G891A"))
            return true;
        else if (Build.MODEL.contains("SM-G920"))
            return true;
        else if (Build.MODEL.contains("SM-G925"))
            return true;
        else
            return false;
    }

    protected static boolean isSamsungBeepDevice() {
        // Accepts three codes, all of which isSamsungFlagship also accepts.
        return Build.MODEL.contains("SM-G930") ||
                Build.MODEL.contains("SM-G891A") ||
                Build.MODEL.contains("SM-G935");
    }

    protected static boolean isNexusDevice() {
        // Matching is by substring, so a model string is accepted as soon as it contains one of
        // the three names.
        if (Build.MODEL.contains("Nexus 5")) {
            return true;
        } else if (Build.MODEL.contains("Nexus 5X")) {
            return true;
        } else if (Build.MODEL.contains("Nexus 6P")) {
            return true;
        } else {
            return false;
        }
    }

    protected static boolean isExcludedDevice() {
        String str = Build.MODEL;
        if (str.equals("SAMSUNG-SM-G920A")) {
            return false;
        }
        if (str.equals("SAMSUNG-SM-G900A")) {
            return false;
        }
        if (str.equals("Nexus 5")) {
            return false;
        }
        if (str.equals("Nexus 5")) {
            return false;
        }
        return false;
    }

    private static synchronized ScanFeedback getInstance() {
        if (sInstance == null) {
            sInstance = new ScanFeedback();
        }
        return sInstance;
    }

    /**
     * Recreates the tone generator if it is null, then plays beepTone for 50 milliseconds.
     */
    protected void playBeepSound2() {
        Logger.debug("CDDevice", "playBeepSound()");

        checkNotClosed();

        if (toneGenerator == null) {
            toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 100);
        }

        toneGenerator.startTone(beepTone, 50);
    }

    protected void vibrate() {
        // Vibrates for 300 milliseconds, with no closed check.
        vibrator.vibrate(300L);
    }

    public boolean isBeepOnScanEnabled() {
        return beepOnScanEnabled;
    }

    public boolean isVibrateOnScanEnabled() {
        return vibrateOnScanEnabled;
    }

    /**
     * Returns this so calls can be chained; the vibrate toggle below returns nothing instead.
     */
    public ScanFeedback enableBeepOnScan2(boolean enable) {
        Logger.debug("CDDevice", "enableBeepOnScan(" + enable + ")");

        checkNotClosed();

        this.beepOnScanEnabled = enable;

        return this;
    }

    public void enableVibrateOnScan2(boolean enable) {
        Logger.debug("CDDevice", "enableVibrateOnScan(" + enable + ")");

        checkNotClosed();

        this.vibrateOnScanEnabled = enable;
    }
}
