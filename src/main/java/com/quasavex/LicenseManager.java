/*
 * Activates a license key against the native decode library and keeps the outcome. activate hands
 * a non-empty key to checkLicense, which writes the customer id and key into native buffers, maps
 * the native response code to a LicenseResult status, reports it to the caller's EventDispatcher
 * and stores it as lastResult. On codes 0 or 2 the native symbology and feature bitmasks are read
 * into sets and, when multicode is enabled, saved performance preferences are replayed into
 * PerfSettings. One shared instance, made when the class loads, holds the native library,
 * PerfSettings and ActivationService singletons.
 */
package com.quasavex;

import app.codec.EventDispatcher;

import com.quasavex.utils.AppContext;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"WeakerAccess", "unused"})
public class LicenseManager {
    private static final String TAG = "CDLicense";
    // Static, so the key from the latest check is shared; getLicenseInfo and checkLicense take its
    // first ten characters.
    private static String licenseKey = "";
    // True only for native response code 0; code 65 also maps to activated but leaves this false.
    boolean licensed = false;
    int attempts = 0;
    private ActivationService session = null;
    // When true, every activated check refetches remote config; when false, only a key whose first
    // ten characters differ from the saved ones does.
    boolean offline = false;
    HashSet enabledSymbologies = new HashSet();
    HashSet enabledFeatures = new HashSet();

    private static LicenseManager instance;
    protected LicenseResult lastResult;
    // Static fields initialize in textual order, so instance is still null here and getInstance
    // builds the single object; instance fields such as the two sets are set before the
    // constructor's init runs.
    public static final LicenseManager INSTANCE = getInstance();
    protected EventDispatcher resultCallback;
    private PerfSettings perfSettings;
    private String customerId;
    private NativeLib nativeLib;

    // Runs only after a native response of 0 or 2. Parameters 41 and 42 feed the symbology set and
    // 34 the feature set; the old sets are emptied and then replaced by new ones.
    private void applyPerformanceSettings() {
        final int edkEnabled = nativeLib.getParam(41, 0);
        final int edkEnabled2 = nativeLib.getParam(42, 0);
        final int enabledFeature2 = nativeLib.getParam(34, 0);
        enabledSymbologies.clear();
        enabledFeatures.clear();

        boolean multicode = AppContext.isMulticodeEnabled();
        enabledSymbologies = collectSymbologies(edkEnabled, edkEnabled2, multicode);
        enabledFeatures = featureSet(enabledFeature2);

        // With multicode on, the verification type's ordinal is saved, the DPM mode is applied
        // from its saved name (default "disable"), then data formatting and output format are
        // replayed.
        if (multicode) {
            putPrefInt("CDSDK_PERF_VERIFICATION_TYPE_INT", perfSettings.getVerificationType().ordinal());
            perfSettings.setDpm(dpmFromString(getPrefString("CDSDK_PERF_DPM", dpmName(PerfSettings.DpmMode.disable))));
            applyDataFormatting();
            applyOutputFormat();
        }
    }

    // Called at the start of every license load, so each key check begins with these two native
    // parameters set the same way.
    private void initNative() {
        nativeLib.setParam(99, 1782480773);
        nativeLib.setParam(8, 0);
    }

    // Synchronized lazy creation; INSTANCE calls it once during class loading.
    private static synchronized LicenseManager getInstance() {
        if (instance == null) {
            instance = new LicenseManager();
        }

        return instance;
    }

    // init binds the native library, PerfSettings and ActivationService references before any
    // license call can use them.
    private LicenseManager() {
        init();
    }

    private int nativeGetInt(int cmd, int subCmd) {
        return nativeLib.CRD_Get(1, cmd, subCmd);
    }

    private int nativeSetBuffer(int cmd, ByteBuffer buffer) {
        return nativeLib.setBufferParam(cmd, buffer);
    }

    // Reads the private "CDSDK_Settings" preferences file; a missing key returns defaultValue.
    private static int getPrefInt(String key, int defaultValue) {
        SharedPreferences prefs = AppContext.getContext().getSharedPreferences("CDSDK_Settings", Context.MODE_PRIVATE);
        return prefs.getInt(key, defaultValue);
    }

    // Maps native codes: 0 and 65 give activated, 2 gives expired, and any other code, negatives
    // included, gives invalid; networkIssue and unknown never come from here.
    private LicenseResult.Status statusFromResponse(int responseCode) {
        Log.d(TAG, "responseCode=" + responseCode);
        LicenseResult.Status status;

        switch (responseCode) {
            case 0:
            case 65:
                status = LicenseResult.Status.activated;
                break;
            case 2:
                status = LicenseResult.Status.expired;
                break;
            default:
                status = LicenseResult.Status.invalid;
        }

        return status;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    // A null or empty key yields invalid without touching the native library; the callback gets
    // one LicenseResult and lastResult an equal but separate one. resultCallback is called on both
    // paths, so it must be non-null.
    public void activate(String licenseKey, EventDispatcher resultCallback) {
        this.resultCallback = resultCallback;

        if (TextUtils.isEmpty(licenseKey)) {
            LicenseResult.Status status = LicenseResult.Status.invalid;
            this.resultCallback.onEvent(new LicenseResult(status, statusMessage(status)));
            lastResult = new LicenseResult(status, statusMessage(status));
        } else {
            checkLicense(licenseKey);
        }
    }

    protected Date getExpiryDate() {
        // packed as (years since 1900) * 512 + (day of year - 1)
        int licExpirationDate = nativeGetInt(33, 0);
        // Example: a packed value of 64044 gives 64044 / 512 = 125, so year 1900 + 125, and 64044
        // % 512 = 44, so day of year 45. Any value below 512 gives year 0 and returns null,
        // whatever the day bits hold.
        int year = licExpirationDate / 512;
        int dayOfYear = (licExpirationDate % 512) + 1;

        if (year == 0) {
            return null;
        }

        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, 1900 + year);
        cal.set(Calendar.DAY_OF_YEAR, dayOfYear);
        // The time is set to the last second of that day in the local time zone; the millisecond
        // field keeps whatever the current time had.
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        Date date = new Date();
        date.setTime(cal.getTimeInMillis());
        return date;
    }

    // Expects a key of at least ten characters and a non-null expiry date, since it reads both
    // directly; the expiry goes in as epoch milliseconds.
    protected HashMap getLicenseInfo() {
        HashMap info = new HashMap();
        info.put("type", "EDK");
        info.put("key_id", licenseKey.substring(0, 10));
        info.put("cust_id", customerId);
        info.put("exp", getExpiryDate().getTime());
        return info;
    }

    // The key is stored in the static field before loading, so getLicenseInfo sees it even when
    // the check fails. The callback is told the result before lastResult is set and before any
    // remote config fetch.
    private void checkLicense(String edkKey) {
        LicenseResult.Status status;
        licenseKey = edkKey;

        int responseCode = loadNativeLicense(edkKey);
        licensed = responseCode == 0;
        status = statusFromResponse(responseCode);

        String expiryString = null;
        if (getExpiryDate() != null) {
            expiryString = getExpiryDate().toString();
        }

        resultCallback.onEvent(new LicenseResult(status, statusMessage(status), expiryString, getExpiryDate()));
        lastResult = new LicenseResult(status, statusMessage(status), expiryString, getExpiryDate());

        Log.d(TAG, "CDLicenseResult.status=" + status);

        // Only activated results touch the session; the saved key prefix under "cdsdk_dc_lks" lets
        // repeat online activations with the same key skip the fetch, and either way the session
        // mode is then set to 1.
        if (status == LicenseResult.Status.activated) {
            if (offline) {
                getSession().fetchRemoteConfig();
            } else {
                String keyId = edkKey.substring(0, 10);
                String prevKeyId = AppContext.readString("cdsdk_dc_lks", "");
                if (!keyId.equals(prevKeyId)) {
                    AppContext.writeString("cdsdk_dc_lks", keyId);
                    getSession().fetchRemoteConfig();
                }
            }
            getSession().setMode(1);
        }
    }

    // Writes the customer id to buffer 36, using a fixed string when it is empty, then the key to
    // buffer 37; only the second call's return code is used. Because both 0 and 2 load the enabled
    // sets, an expired license still gets them.
    private int loadNativeLicense(String edkKey) {
        Log.d(TAG, "In loadEDKCRD..........................");

        initNative();

        int responseCode;
        nativeSetBuffer(36, LicenseEncoder.toNativeBuffer(TextUtils.isEmpty(customerId) ? "ReplaceExpirationLib" : customerId));
        responseCode = nativeSetBuffer(37, LicenseEncoder.toNativeBuffer(edkKey == null ? "NoString" : edkKey));

        if (responseCode == 0 || responseCode == 2) {
            applyPerformanceSettings();
        }

        return responseCode;
    }

    // Gives each status its user-facing text; unknown falls through to the default message.
    private String statusMessage(LicenseResult.Status status) {
        switch (status) {
            case activated:
                return "License Activated";
            case expired:
                return "License Expired";
            case invalid:
                return "Invalid license information, check license key or customer id.";
            case networkIssue:
                return "Network Issue";
            default:
                return "Unknown license error, contact Northwind Imaging.";
        }
    }

    private ActivationService getSession() {
        if (session == null) {
            session = ActivationService.INSTANCE;
        }
        return session;
    }

    private PerfSettings getPerfSettings() {
        if (perfSettings == null) {
            perfSettings = PerfSettings.DEFAULT;
        }

        return perfSettings;
    }

    // apply() updates the in-memory preferences at once and writes to disk in the background.
    private static void putPrefInt(String key, int value) {
        SharedPreferences.Editor prefsEditor = AppContext.getContext().getSharedPreferences("CDSDK_Settings", Context.MODE_PRIVATE).edit();
        prefsEditor.putInt(key, value);
        prefsEditor.apply();
    }

    // Bit 0 is the least significant; for value 5 bits 0 and 2 are set.
    private static boolean isBitSet(int value, int bit) {
        return (value & (1 << bit)) != 0;
    }

    // Matches case exactly; "disable" and any unrecognized name both give disable.
    private PerfSettings.DpmMode dpmFromString(String mode) {
        PerfSettings.DpmMode dpmMode;
        switch (mode) {
            case "dotPeenDarkOnLight":
                dpmMode = PerfSettings.DpmMode.dotPeenDarkOnLight;
                break;
            case "dotPeenLightOnDark":
                dpmMode = PerfSettings.DpmMode.dotPeenLightOnDark;
                break;
            case "laserChemEtch":
                dpmMode = PerfSettings.DpmMode.laserChemEtch;
                break;
            case "dotpeenAndEtch":
                dpmMode = PerfSettings.DpmMode.dotpeenAndEtch;
                break;
            case "disable":
            default:
                dpmMode = PerfSettings.DpmMode.disable;
                break;
        }
        return dpmMode;
    }

    // Gives the same strings dpmFromString accepts, so a mode saved by name reads back as itself.
    private String dpmName(PerfSettings.DpmMode dpmMode) {
        String name;
        switch (dpmMode) {
            case dotPeenDarkOnLight:
                name = "dotPeenDarkOnLight";
                break;
            case dotPeenLightOnDark:
                name = "dotPeenLightOnDark";
                break;
            case laserChemEtch:
                name = "laserChemEtch";
                break;
            case dotpeenAndEtch:
                name = "dotpeenAndEtch";
                break;
            case disable:
            default:
                name =  "disable";
        }
        return name;
    }

    private static String getPrefString(String key, String defaultValue) {
        SharedPreferences prefs = AppContext.getContext().getSharedPreferences("CDSDK_Settings", Context.MODE_PRIVATE);
        return prefs.getString(key, defaultValue);
    }

    // Loops over as many bits as the binary form has, up to 32 for a negative value; only bits 0
    // to 6 map to features and higher bits are ignored. Example: 85 (binary 1010101) gives
    // lowContrast, dpm, gs1Parsing and verifier. Zero gives an empty set, and undefined is never
    // added.
    private static HashSet featuresFromBits(int bits) {
        HashSet features = new HashSet();
        for (int i = 0; i < Integer.toBinaryString(bits).length(); i++) {
            if (isBitSet(bits, i)) {
                switch (i) {
                    case 0:
                        features.add(PerfSettings.Feature2.lowContrast);
                        break;
                    case 1:
                        features.add(PerfSettings.Feature2.multicode);
                        break;
                    case 2:
                        features.add(PerfSettings.Feature2.dpm);
                        break;
                    case 3:
                        features.add(PerfSettings.Feature2.dlParsing);
                        break;
                    case 4:
                        features.add(PerfSettings.Feature2.gs1Parsing);
                        break;
                    case 5:
                        features.add(PerfSettings.Feature2.udiParsing);
                        break;
                    case 6:
                        features.add(PerfSettings.Feature2.verifier);
                        break;
                }
            }
        }
        return features;
    }

    // Codes 1, 2, 4, 5, 6 and 7 are the values setOutputFormat saves; 0, 3 and any other code give
    // disable.
    private PerfSettings.OutputFormat formatFromCode(int cde) {
        PerfSettings.OutputFormat format;
        switch (cde) {
            case 1:
                format = PerfSettings.OutputFormat.dlParsing;
                break;
            case 2:
                format = PerfSettings.OutputFormat.jsonParsing;
                break;
            case 4:
                format = PerfSettings.OutputFormat.strMatchReplace;
                break;
            case 5:
                format = PerfSettings.OutputFormat.gs1Parsing;
                break;
            case 6:
                format = PerfSettings.OutputFormat.udiParsing;
                break;
            case 7:
                format = PerfSettings.OutputFormat.isoParsing;
                break;
            case 0:
            default:
                format = PerfSettings.OutputFormat.disable;
                break;
        }
        return format;
    }

    // Unions the sets CodeTables builds from both masks; a symbology present in both appears once.
    private HashSet collectSymbologies(int edk1, int edk2, boolean multicode) {
        HashSet allSymbologies = new HashSet();

        allSymbologies.addAll(CodeTables.applySymbologyMask(edk1, multicode));
        allSymbologies.addAll(CodeTables.getEnabledSymbologies(edk2, multicode));

        return allSymbologies;
    }

    // Returns a separate copy of the decoded feature set.
    private HashSet featureSet(int enabledFeatures) {
        HashSet features = featuresFromBits(enabledFeatures);
        return new HashSet(features);
    }


    protected boolean isLicensed() {
        return licensed;
    }

    private void init() {
        getNativeLib();
        getPerfSettings();
        getSession();
    }

    // Reads the saved enable flag; when off, passing an empty string makes setDataFormatting take
    // its disabled branch, since it needs at least two non-blank characters.
    private void applyDataFormatting() {
        boolean enabled = (getPrefInt("CDSDK_PERF_DataFormatting_Enable", 0) == 1);

        if (enabled) {
            perfSettings.setDataFormatting(true, getPrefString("CDSDK_PERF_DataFormatting_String", ""));
        } else {
            perfSettings.setDataFormatting(true, "");
        }
    }

    // Replays the saved string for the stored format; jsonParsing reads the same preference key as
    // dlParsing because setOutputFormat saves both there.
    private void applyOutputFormat() {
        int defaultFormat = PerfSettings.OutputFormat.disable.ordinal();
        int formatVal = getPrefInt("cdsdk_format_output_option_validation", defaultFormat);
        PerfSettings.OutputFormat format = formatFromCode(formatVal);

        switch (format) {
            case disable:
                perfSettings.setOutputFormat(PerfSettings.OutputFormat.disable, "");
                break;
            case dlParsing:
                perfSettings.setOutputFormat(PerfSettings.OutputFormat.dlParsing, getPrefString("CDSDK_PERF_DataParsing_DLParsing_String", ""));
                break;
            case jsonParsing:
                perfSettings.setOutputFormat(PerfSettings.OutputFormat.jsonParsing, getPrefString("CDSDK_PERF_DataParsing_DLParsing_String", ""));
                break;
            case strMatchReplace:
                perfSettings.setOutputFormat(PerfSettings.OutputFormat.strMatchReplace, getPrefString("CDSDK_PERF_StrMatchReplace_String", ""));
                break;
            case gs1Parsing:
                perfSettings.setOutputFormat(PerfSettings.OutputFormat.gs1Parsing, getPrefString("CDSDK_PERF_GS1Parsing_String", ""));
                break;
            case udiParsing:
                perfSettings.setOutputFormat(PerfSettings.OutputFormat.udiParsing, getPrefString("CDSDK_PERF_UDIParsing_String", ""));
                break;
            case isoParsing:
                perfSettings.setOutputFormat(PerfSettings.OutputFormat.isoParsing, getPrefString("CDSDK_PERF_ISOParsing_String", ""));
                break;
        }
    }

    private NativeLib getNativeLib() {
        if ( nativeLib == null ) {
            nativeLib = NativeLib.INSTANCE;
        }

        return nativeLib;
    }

}
