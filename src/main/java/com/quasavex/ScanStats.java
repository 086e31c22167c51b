/*
 * Keeps process-wide scan counters plus the last status, error code and timestamp in one lazily
 * created instance; counters start at 0 and the last-value fields at -1.
 */
package com.quasavex;

class ScanStats {
    public int lastStatus;
    public int lastErrorCode;
    public long lastTimestamp;
    public int successCount = 0;
    public int failCount = 0;
    public int scanCount = 0;
    private static ScanStats instance;

    public static ScanStats getInstance() {
        if (instance == null) {
            instance = new ScanStats();
        }

        return instance;
    }

    ScanStats() {
        scanCount = 0;
        successCount = 0;
        failCount = 0;
        lastErrorCode = -1;
        lastTimestamp = -1;
        lastStatus = -1;
    }
}
