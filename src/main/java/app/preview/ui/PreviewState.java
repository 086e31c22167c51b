package app.preview.ui;

import app.enums.b_2;

public enum PreviewState {
    ACTIVE,
    STOPPED;

    /**
     * Built once from values(), so getEntries returns the same object on every call.
     */
    private static final h6.a_2 ENTRIES = b_2.a(values());

    public static h6.a_2 getEntries() {
        return ENTRIES;
    }
}
