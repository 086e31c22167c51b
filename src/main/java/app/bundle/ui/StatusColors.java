package app.bundle.ui;

import androidx.compose.ui.graphics.ColorKt;

public final class StatusColors {
    private static final long success = ColorKt.Color(0xFF002D72L);
    private static final long warning = ColorKt.Color(0xFFFFED00L);
    private static final long info = ColorKt.Color(0xFF33435BL);
    private static final long error = ColorKt.Color(0xFF808998L);
    private static final long disabled = ColorKt.Color(0xFFB3B8C1L);
    private static final long white = ColorKt.Color(0xFFFFFFFFL);
    /**
     * Same value as error but a separate field, so editing one leaves the other unchanged.
     */
    private static final long errorContainer = ColorKt.Color(0xFF808998L);
    private static final long onSurface = ColorKt.Color(0xFF0059E4L);
    private static final long outline = ColorKt.Color(0xFF0047B6L);
    private static final long surfaceVariant = ColorKt.Color(0xFF669BEEL);
    private static final long hover = ColorKt.Color(0xFF34C082L);
    private static final long badge = ColorKt.Color(0xFFC68600L);
    private static final long divider = ColorKt.Color(0xFFDE351BL);
    private static final long shadow = ColorKt.Color(0xFFE45D48L);
    private static final long overlay = ColorKt.Color(0xFF9B0053L);
    /**
     * Same value as onSurface; surfaceTint likewise matches surfaceVariant. Each copy must be
     * edited on its own.
     */
    private static final long primaryAccent = ColorKt.Color(0xFF0059E4L);
    private static final long surfaceTint = ColorKt.Color(0xFF669BEEL);
    public static final StatusColors INSTANCE;
    
    private StatusColors() {
    }

    static {
        INSTANCE = new StatusColors();
    }
    
    public final long getErrorContainer() {
        return errorContainer;
    }
    
    public final long getOnSurface() {
        return onSurface;
    }
}
