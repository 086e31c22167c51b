/*
 * Reads a data-collection policy, an API key and an endpoint from the native library and stores
 * them in app storage, then uses the policy to decide when to send a device report.
 * fetchRemoteConfig writes those three stored values. setMode records the mode, decodes the stored
 * policy and dispatches to either a call-count check or an elapsed-time check. When a check is
 * due, a payload map with the selected sections is built, wrapped as {"data":[...]} JSON and
 * POSTed on a short-lived background HandlerThread. Nothing is sent until the policy, key and
 * endpoint are all stored.
 */
package com.quasavex;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.quasavex.utils.AppContext;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;
import logging.Logger2;

class ActivationService {
    private static final String TAG = "f";
    /**
     * Built by getInstance during static initialisation; instance has no initializer, so the
     * object stored there by that call stays, and later getInstance calls return the same one.
     */
    protected static final ActivationService INSTANCE = getInstance();
    private static ActivationService instance;
    /**
     * Static, so it is shared by every caller; setMode writes it and buildPayload reads it, where
     * 1 gives the event "activate" and any other value "decode".
     */
    private static int mode;
    /**
     * Created together with backgroundHandler by startBackgroundThread and cleared together by
     * stopBackgroundThread; a null handler means no worker is running.
     */
    private HandlerThread backgroundThread;
    private Handler backgroundHandler;

    static String getTag() { return TAG; }

    /**
     * The first native argument is fixed at 1; fetchRemoteConfig uses the result as a byte length.
     */
    private int readNativeValue(int a, int b) {
        return NativeLib.INSTANCE.CRD_Get(1, a, b);
    }

    /**
     * Prefixing 0x makes Integer.decode read the text as hexadecimal, e.g. "1f" gives 31; non-hex
     * text throws NumberFormatException, which no caller here catches.
     */
    private int parseHex(String hex) {
        return Integer.decode("0x" + hex);
    }

    /**
     * Wraps the payload in a one-element list under "data", giving {"data":[{...}]}.
     */
    private String toJson(HashMap data) {
        ArrayList listData = new ArrayList();
        listData.add(data);

        HashMap values = new HashMap();
        values.put("data", listData);

        JSONObject jsonObject = new JSONObject(values);
        return jsonObject.toString();
    }

    private HashMap buildAppInfo() {
        HashMap info = new HashMap();
        info.put("id", AppContext.getContext().getPackageName());
        info.put("name", getAppName());
        info.put("ver", getAppVersion());
        return info;
    }

    /**
     * ver, event, node_id and time are always present, and each flag adds one nested section.
     * node_id is the Settings.Secure android_id and time is in milliseconds, while the timestamp
     * stored by upload is in seconds.
     */
    private HashMap buildPayload(boolean withLicense, boolean withLibInfo, boolean withAppInfo, boolean withOsInfo, boolean withHwInfo) {
        HashMap payload = new HashMap();
        payload.put("ver", "1");
        payload.put("event", mode == 1 ? "activate" : "decode");
        payload.put("node_id", Settings.Secure.getString(AppContext.getContext().getContentResolver(), "android_id"));
        payload.put("time", System.currentTimeMillis());
        if (withLicense) payload.put("license", LicenseManager.INSTANCE.getLicenseInfo());
        if (withLibInfo) payload.put("lib_info", getLibInfo());
        if (withAppInfo) payload.put("app_info", buildAppInfo());
        if (withOsInfo) payload.put("os_info", getOsInfo());
        if (withHwInfo) payload.put("hw_info", getHardwareInfo());
        return payload;
    }

    // Odd types scale the threshold (x100 for counts, x60 for minutes); 0-3 apply to mode 0, 4-7 to mode 1, 8-11 always.
    private void dispatchSampling(int modeCheck, int type, int threshold, boolean withLicense, boolean withLibInfo, boolean withAppInfo, boolean withOsInfo, boolean withHwInfo) {
        switch (type) {
            case 1:
                if (modeCheck == 0) sendIfCountReached(threshold * 100, withLicense, withLibInfo, withAppInfo, withOsInfo, withHwInfo);
                break;
            case 0:
                if (modeCheck == 0) sendIfCountReached(threshold, withLicense, withLibInfo, withAppInfo, withOsInfo, withHwInfo);
                break;
            case 3:
                if (modeCheck == 0) sendIfFreqDue(threshold * 60, withLicense, withLibInfo, withAppInfo, withOsInfo, withHwInfo);
                break;
            case 2:
                if (modeCheck == 0) sendIfFreqDue(threshold, withLicense, withLibInfo, withAppInfo, withOsInfo, withHwInfo);
                break;
            case 5:
                if (modeCheck == 1) sendIfCountReached(threshold * 100, withLicense, withLibInfo, withAppInfo, withOsInfo, withHwInfo);
                break;
            case 4:
                if (modeCheck == 1) sendIfCountReached(threshold, withLicense, withLibInfo, withAppInfo, withOsInfo, withHwInfo);
                break;
            case 7:
                if (modeCheck == 1) sendIfFreqDue(threshold * 60, withLicense, withLibInfo, withAppInfo, withOsInfo, withHwInfo);
                break;
            case 6:
                if (modeCheck == 1) sendIfFreqDue(threshold, withLicense, withLibInfo, withAppInfo, withOsInfo, withHwInfo);
                break;
            case 9:
                sendIfCountReached(threshold * 100, withLicense, withLibInfo, withAppInfo, withOsInfo, withHwInfo);
                break;
            case 8:
                sendIfCountReached(threshold, withLicense, withLibInfo, withAppInfo, withOsInfo, withHwInfo);
                break;
            case 11:
                sendIfFreqDue(threshold * 60, withLicense, withLibInfo, withAppInfo, withOsInfo, withHwInfo);
                break;
            case 10:
                sendIfFreqDue(threshold, withLicense, withLibInfo, withAppInfo, withOsInfo, withHwInfo);
                break;
        }
    }

    /**
     * Compares whole minutes since the stored send time (in seconds) with the interval. Example:
     * last sent at 1000 s and now 4630 s gives 60 minutes, so an interval of 60 is due. A stored 0
     * means never sent and sends at once. Only upload refreshes the stored time.
     */
    private void sendIfFreqDue(int intervalMinutes, boolean withLicense, boolean withLibInfo, boolean withAppInfo, boolean withOsInfo, boolean withHwInfo) {
        long lastSent = AppContext.getLong("cdsdk_dc_sampling_freq", 0);
        long currentTimeMillis = System.currentTimeMillis() / 1000;
        int minutes = (int) (currentTimeMillis - lastSent) / 60;

        if (lastSent == 0 || minutes >= intervalMinutes) {
            sendReport(withLicense, withLibInfo, withAppInfo, withOsInfo, withHwInfo, SampleType.SAMPLE_TYPE_FREQ);
        }
    }


    /**
     * Starts a worker if none exists, queues the task, then stops the worker at once;
     * stopBackgroundThread posts the quit behind the task on the same looper, so the task still
     * runs first and each call gets a fresh thread.
     */
    private void postToBackground(Runnable r) {
        if (backgroundHandler == null) {
            startBackgroundThread();
        }
        if (backgroundHandler != null) {
            backgroundHandler.post(r);
            stopBackgroundThread();
        } else {
            Log.e(TAG, "mBackgroundHandler is null!");
        }
    }

    /**
     * The sampling state is reset or timestamped before the endpoint and key check, so even a
     * skipped send restarts the count or interval. The response lines are joined with carriage
     * returns and logged; on any exception the trace is printed and an empty response is logged.
     */
    private void upload(final JSONObject jsonObject, SampleType sampleType) {

        // TIME comes from the call-counter path, so the counter goes back to 0; FREQ records the
        // send time in seconds for sendIfFreqDue.
        if (sampleType == SampleType.SAMPLE_TYPE_TIME) {
            AppContext.putInt("cdsdk_dc_sampling_interval", 0);
        } else if (sampleType == SampleType.SAMPLE_TYPE_FREQ) {
            AppContext.putLong("cdsdk_dc_sampling_freq", (System.currentTimeMillis() / 1000));
        }
        final String endPoint = getEndPoint();
        final String apiKey = getApiKey();
        if (TextUtils.isEmpty(endPoint) || TextUtils.isEmpty(apiKey)) return;
        postToBackground(new Runnable() {
            public void run() {
                StringBuilder response = new StringBuilder();
                HttpURLConnection conn = null;
                try {
                    URL url = new URL(endPoint);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                    conn.setRequestProperty("Accept", "application/json");
                    conn.setRequestProperty("x-api-key", apiKey);
                    conn.setRequestMethod("POST");
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setDoInput(true); //Allow Inputs
                    conn.setDoOutput(true); //Allow Outputs
                    conn.setUseCaches(false); //Don't Use a Cached Copy
                    OutputStream os = conn.getOutputStream();
                    DataOutputStream wr = new DataOutputStream(os);
                    // writeBytes writes the low eight bits of each char of the JSON text.
                    wr.writeBytes(jsonObject.toString());
                    wr.flush();
                    wr.close();
                    os.close();
                    InputStream in = conn.getInputStream();
                    BufferedReader rd = new BufferedReader(new InputStreamReader(in));
                    String line;
                    while ((line = rd.readLine()) != null) {
                        response.append(line);
                        response.append('\r');
                    }
                    rd.close();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                Log.e(ActivationService.getTag(), "Data Collection\n" + response.toString());
            }
        });
    }

    /**
     * Serialises the map and parses it back into a JSONObject for upload; an exception in that
     * step is printed and nothing is sent.
     */
    private void sendReport(boolean withLicense, boolean withLibInfo, boolean withAppInfo, boolean withOsInfo, boolean withHwInfo, SampleType sampleType) {
        HashMap data = buildPayload(withLicense, withLibInfo, withAppInfo, withOsInfo, withHwInfo);
        String jsonData = toJson(data);
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            upload(jsonObject, sampleType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Byte 1 selects the report contents, the low nibble of byte 5 the sampling type and byte 7 its threshold.
    private void applyPolicyRules(String[] headerArray, int modeCode) {

        // toBitFlags puts the most significant bit at index 0, so 0xF8 (11111000) turns on all
        // five report sections and 0x80 only the license section.
        int lic = parseHex(headerArray[1]);
        boolean[] bits0 = toBitFlags(lic);
        boolean license = bits0[0];
        boolean libInfo = bits0[1];
        boolean appInfo = bits0[2];
        boolean osInfo = bits0[3];
        boolean hwInfo = bits0[4];
        boolean policy1Bit5 = bits0[5];
        boolean policy1Bit6 = bits0[6];
        boolean policy1Bit7 = bits0[7];


        int onDecodeSampling = parseHex(headerArray[2]);
        boolean[] bits1 = toBitFlags(onDecodeSampling);
        boolean currentLicense = bits1[0];
        boolean currentLibInfo = bits1[1];
        boolean currentAppInfo = bits1[2];
        boolean currentOsInfo = bits1[3];
        boolean currentHwInfo = bits1[4];
        boolean policy2Bit5 = bits1[5];
        boolean policy2Bit6 = bits1[6];
        boolean policy2Bit7 = bits1[7];


        int policy3 = parseHex(headerArray[3]);
        boolean[] bits2 = toBitFlags(policy3);
        boolean policy3Bit0 = bits2[0];
        boolean policy3Bit1 = bits2[1];
        boolean policy3Bit2 = bits2[2];


        toBitFlags(parseHex(headerArray[4]));


        parseHex(headerArray[5].substring(0, 1));

        // The second hex digit of byte 5; e.g. "0B" gives type 11, while "0C" gives 12, which
        // matches no case in dispatchSampling, so nothing is sent.
        int sampling = parseHex(headerArray[5].substring(1, 2));

        int period = parseHex(headerArray[6]);

        // Example: "05" with type 11 gives an interval of 300 minutes, and with type 9 a target
        // count of 500.
        int threshold = parseHex(headerArray[7]);

        // modeCode is the value given to setMode, so it decides which mode-specific sampling types
        // can fire.
        dispatchSampling(modeCode, sampling, threshold, license, libInfo, appInfo, osInfo, hwInfo);

    }

    /**
     * Returns the label the package manager shows for this app, or an empty string if the lookup
     * throws.
     */
    private String getAppName() {
        try {
            return AppContext.getContext().getApplicationInfo().loadLabel(AppContext.getContext().getPackageManager()).toString();
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * Counts calls in stored state and sends when the stored count equals the target, without
     * incrementing on that call; upload then resets it to 0. Example: with target 3, counts 0, 1
     * and 2 increment and the fourth call sends. The test is equality, so a stored count above the
     * target keeps rising without sending.
     */
    private void sendIfCountReached(int targetCount, boolean withLicense, boolean withLibInfo, boolean withAppInfo, boolean withOsInfo, boolean withHwInfo) {
        int count = AppContext.getInt("cdsdk_dc_sampling_interval", 0);
        if (count == targetCount) {
            sendReport(withLicense, withLibInfo, withAppInfo, withOsInfo, withHwInfo, SampleType.SAMPLE_TYPE_TIME);
        } else {
            AppContext.putInt("cdsdk_dc_sampling_interval", (count + 1));
        }
    }

    /**
     * Cuts the string into two-character pieces from the start, and an odd length leaves a
     * one-character last piece; a 16-character policy gives eight pieces, indices 0 to 7.
     */
    private String[] splitPairs(String s) {
        ArrayList<String> parts = new ArrayList<>();
        for (int i = 0; i < s.length(); i = i + 2) {
            parts.add(s.substring(i, Math.min(s.length(), i + 2)));
        }
        return parts.toArray(new String[0]);
    }

    /**
     * Index 0 holds bit 7 and index 7 holds bit 0, so the flags read left to right like the binary
     * digits, and bits above 7 are ignored. Example: 0xA0 gives true at indices 0 and 2.
     */
    private static boolean[] toBitFlags(int src) {
        boolean[] dst = new boolean[8];
        for (int i = 0; i < 8; i++) {
            dst[7 - i] = (src & (1 << i)) != 0;
        }
        return dst;
    }

    /**
     * Returns this package's versionName, or an empty string if the lookup throws.
     */
    private String getAppVersion() {
        try {
            return AppContext.getContext().getPackageManager().getPackageInfo(AppContext.getContext().getPackageName(), 0).versionName;
        } catch (Exception ex) {
            return "";
        }
    }

    private String getApiKey() {
        // Written by fetchRemoteConfig; an empty value makes upload skip sending.
        return AppContext.getString("cdsdk_dc_api_key", "");
    }

    private String getEndPoint() {
        // Written by fetchRemoteConfig; an empty value makes upload skip sending.
        return AppContext.getString("cdsdk_dc_end_point", "");
    }

    private HashMap getHardwareInfo() {
        HashMap info = new HashMap();
        info.put("model", Build.MODEL);
        return info;
    }

    private HashMap getLibInfo() {
        HashMap info = new HashMap();
        info.put("sdk_ver", "4.0.0");
        info.put("cd_ver", CdDecoder.sharedInstance.getVersion());
        return info;
    }

    private HashMap getOsInfo() {
        HashMap info = new HashMap();
        info.put("type", "Android");
        info.put("ver", String.valueOf(Build.VERSION.SDK_INT));
        return info;
    }

    /**
     * Creates the instance lazily under the class lock.
     */
    private static synchronized ActivationService getInstance() {
        if (instance == null) {
            instance = new ActivationService();
        }
        return instance;
    }

    /**
     * Posts the quit instead of calling it directly, so tasks already queued on this handler run
     * before the looper exits. The fields are cleared at once, so the next postToBackground starts
     * a new thread.
     */
    synchronized void stopBackgroundThread() {
        final String TAG = getTag();
        Logger2.debug(TAG, "stopBackgroundThread()");
        if (backgroundHandler == null) {
            return;
        }
        final HandlerThread thread = backgroundThread;
        if (thread != null) {
            backgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    thread.quit();
                }
            });
        }

        backgroundThread = null;
        backgroundHandler = null;
    }

    /**
     * Stores the mode, then applies the stored policy only when it has 16 characters, is not all
     * zeros and its first byte is 00; any other header leaves it unapplied. Invalid hex in any
     * pair makes parseHex throw out of this method.
     */
    public void setMode(int mode) {
        this.mode = mode;

        String policy = AppContext.getString("cdsdk_dc_policy", "");


        if (TextUtils.isEmpty(policy)) return;

        if (policy.length() != 16) return;

        if (policy.equals("0000000000000000")) return;

        String[] parts = splitPairs(policy);

        int header = parseHex(parts[0]);

        if (header == 0) applyPolicyRules(parts, mode);
    }

    /**
     * Each of the three native reads gives a length, and only lengths from 1 to 199 are fetched,
     * converted to text and stored. A length outside that range leaves the value stored earlier in
     * place. The API key is masked in the log.
     */
    public void fetchRemoteConfig() {

        int p = readNativeValue(91, 0);
        if (p > 0 && p < 200) {
            byte[] x = NativeLib.INSTANCE.CRD_Get2(1, 92, p);

            String policy = CodeTables.bytesToAsciiString(x);

            AppContext.putString("cdsdk_dc_policy", policy);
            Logger2.info(TAG, "Data Collection\nPolicy: " + policy);
        }
        int q = readNativeValue(93, 0);
        if (q > 0 && q < 200) {
            byte[] y = NativeLib.INSTANCE.CRD_Get2(1, 94, q);

            String apiKey = CodeTables.bytesToAsciiString(y);

            AppContext.putString("cdsdk_dc_api_key", apiKey);
            Logger2.info(TAG, "Data Collection\nApiKey: ***");
        }
        int r = readNativeValue(95, 0);
        if (r > 0 && r < 200) {
            byte[] z = NativeLib.INSTANCE.CRD_Get2(1, 96, r);

            String endPoint = CodeTables.bytesToAsciiString(z);

            AppContext.putString("cdsdk_dc_end_point", endPoint);
            Logger2.info(TAG, "Data Collection\nUrl: " + endPoint);
        }

    }

    /**
     * Creates a background-priority HandlerThread and a Handler on its looper; getLooper waits
     * until the thread's looper is ready. A second call while a thread exists only logs a warning.
     */
    synchronized void startBackgroundThread() {
        final String TAG = getTag();
        Logger2.debug(TAG, "startBackgroundThread()");
        // already running
        if (this.backgroundThread != null) {
            Logger2.warn(TAG, "Background thread already started!");
            return;
        }

        this.backgroundThread = new HandlerThread("LicenseBackground", Process.THREAD_PRIORITY_BACKGROUND);
        this.backgroundThread.start();
        this.backgroundHandler = new Handler(this.backgroundThread.getLooper());
    }

    /**
     * Tells upload which stored state to update: the call counter for TIME and the last-send
     * timestamp for FREQ.
     */
    enum SampleType {
        SAMPLE_TYPE_TIME,
        SAMPLE_TYPE_FREQ
    }
}
