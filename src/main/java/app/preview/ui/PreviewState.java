/*
 * ACTIVE or STOPPED; getEntries returns one EnumEntries instance, built once from values().
 */
package app.preview.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PreviewState {
    ACTIVE,
    STOPPED;

    private static final EnumEntries<PreviewState> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PreviewState> getEntries() {
        return ENTRIES;
    }
}
