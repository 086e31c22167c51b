package app.bundle.ui;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Each long is a packed Compose Color, not a raw ARGB int, so pass it only where a Color value is
 * expected.
 */
public final class SurfaceColors {
    private static final long success = ColorKt.Color(0xFF002D72L);
    private static final long warning = ColorKt.Color(0xFFFFED00L);
    private static final long info = ColorKt.Color(0xFF808998L);
    private static final long active = ColorKt.Color(0xFF001432L);
    private static final long disabled = ColorKt.Color(0xFF33435BL);
    private static final long shadow = ColorKt.Color(0xFFB3B8C1L);
    private static final long white = ColorKt.Color(0xFFFFFFFFL);
    /**
     * Same value as info. getOnSurface returns this field, not info.
     */
    private static final long onSurface = ColorKt.Color(0xFF808998L);
    private static final long primary = ColorKt.Color(0xFF0059E4L);
    private static final long outline = ColorKt.Color(0xFF34C082L);
    private static final long badge = ColorKt.Color(0xFFC68600L);
    private static final long divider = ColorKt.Color(0xFFDE351BL);
    private static final long overlay = ColorKt.Color(0xFF9B0053L);
    public static final SurfaceColors INSTANCE;
    
    private SurfaceColors() {
    }

    static {
        INSTANCE = new SurfaceColors();
    }
    
    public final long getActive() {
        return active;
    }
    
    public final long getOnSurface() {
        return onSurface;
    }
    
    public final long getWhite() {
        return white;
    }
}
