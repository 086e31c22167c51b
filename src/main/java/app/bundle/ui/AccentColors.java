package app.bundle.ui;

import androidx.compose.ui.graphics.ColorKt;

public final class AccentColors {
    private static final long primary = ColorKt.Color(0xFF0059E4L);
    /**
     * Alpha 0x1F is 31 of 255, about 12% opacity, over the same RGB as primary.
     */
    private static final long onPrimary = ColorKt.Color(0x1F0059E4);
    private static final long secondary = ColorKt.Color(0xFF0047B6L);
    private static final long tertiary = ColorKt.Color(0xFF667284L);
    private static final long white = ColorKt.Color(0xFFFFFFFFL);
    public static final AccentColors INSTANCE;
    
    private AccentColors() {
    }

    static {
        INSTANCE = new AccentColors();
    }
    
    public final long getTertiary() {
        return tertiary;
    }
}
