package app.bundle.ui;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

/**
 * TypographyStyles calls these getters from its static initializers. Renaming or removing one
 * breaks that class, and reading ThemeColors there triggers this class's initialization first.
 */
public final class ThemeColors {
    private static final long green = ColorKt.Color(0xFF002D72L);
    private static final long amber = ColorKt.Color(0xFF33578EL);
    private static final long indigo = ColorKt.Color(0xFF6681AAL);
    private static final long orange = ColorKt.Color(0xFFFFED00L);
    private static final long lightAmber = ColorKt.Color(0xFFFFFEF2L);
    private static final long peach = ColorKt.Color(0xFFFEE209L);
    private static final long lavender = ColorKt.Color(0xFFCCD5E3L);
    private static final long lightBlue = ColorKt.Color(0xFFE6EAF1L);
    private static final long blushPink = ColorKt.Color(0xFFF2F5F8L);
    private static final long mauve = ColorKt.Color(0xFF99ABC7L);
    private static final long teal = ColorKt.Color(0xFF0064FEL);
    /**
     * Alpha 0x4D is 77 of 255, about 30% opacity.
     */
    private static final long translucentGrey = ColorKt.Color(0x4D0064FE);
    private static final long slate = ColorKt.Color(0xFF34C082L);
    private static final long stone = ColorKt.Color(0xFFDE351BL);
    private static final long sky = ColorKt.Color(0xFF001432L);
    private static final long paleYellow = ColorKt.Color(0xFFF2F7FFL);
    private static final long grey = ColorKt.Color(0xFF33435BL);
    private static final long navy = ColorKt.Color(0xFF667284L);
    private static final long rose = ColorKt.Color(0xFF99A1ADL);
    private static final long pastelPink = ColorKt.Color(0xFFCCD0D6L);
    private static final long mist = ColorKt.Color(0xFFE6E8EBL);
    private static final long frost = ColorKt.Color(0xFFF2F3F5L);
    private static final long white = ColorKt.Color(0xFFFFFFFFL);
    private static final long snow = ColorKt.Color(0xFFF4F4F4L);
    private static final long coral = ColorKt.Color(0xFFF7A800L);
    /**
     * Same value as paleYellow. The two fields are edited separately.
     */
    private static final long cream = ColorKt.Color(0xFFF2F7FFL);
    /**
     * Same value as mauve.
     */
    private static final long crimson = ColorKt.Color(0xFF99ABC7L);
    private static final long pale = ColorKt.Color(0xFFE4E4E4L);
    /**
     * Alpha 0x1A is 26 of 255, about 10% opacity.
     */
    private static final long darkTranslucent = ColorKt.Color(0x1A66A2FE);
    private static final long black = Color.Companion.getBlack_0d7_KjU();
    private static final long ice = ColorKt.Color(0xFFE55D49L);
    /**
     * Alpha 0x99 is 153 of 255, 60% opacity, over black RGB.
     */
    private static final long translucentRed = ColorKt.Color(0x99000000L);
    private static final long salmon = ColorKt.Color(0xFF9B0053L);
    private static final long dust = ColorKt.Color(0xFF4D5B70L);
    private static final long ash = ColorKt.Color(0xFFF5E6EEL);
    /**
     * Same value as salmon.
     */
    private static final long dusty = ColorKt.Color(0xFF9B0053L);
    /**
     * Only the low 32 bits are read as ARGB, so this becomes 0x330064FE: alpha 0x33, 51 of 255,
     * 20% opacity.
     */
    private static final long deepTeal = ColorKt.Color(0xFF330064FEL);
    public static final ThemeColors INSTANCE;
    
    private ThemeColors() {
    }

    static {
        INSTANCE = new ThemeColors();
    }
    
    public final long getSnow() {
        return snow;
    }
    
    public final long getCream() {
        return cream;
    }
    
    public final long getBlack() {
        return black;
    }
    
    public final long getTranslucentRed() {
        return translucentRed;
    }
    
    public final long getGreen() {
        return green;
    }
    
    public final long getAmber() {
        return amber;
    }
    
    public final long getIndigo() {
        return indigo;
    }
    
    public final long getLightBlue() {
        return lightBlue;
    }
    
    public final long getOrange() {
        return orange;
    }
    
    public final long getPeach() {
        return peach;
    }
    
    public final long getDeepTeal() {
        return deepTeal;
    }
    
    public final long getDusty() {
        return dusty;
    }
    
    public final long getAsh() {
        return ash;
    }
    
    public final long getPale() {
        return pale;
    }
    
    public final long getCrimson() {
        return crimson;
    }
    
    public final long getDarkTranslucent() {
        return darkTranslucent;
    }
    
    public final long getTeal() {
        return teal;
    }
    
    public final long getTranslucentGrey() {
        return translucentGrey;
    }
    
    public final long getSlate() {
        return slate;
    }
    
    public final long getStone() {
        return stone;
    }
    
    public final long getSky() {
        return sky;
    }
    
    public final long getGrey() {
        return grey;
    }
    
    public final long getNavy() {
        return navy;
    }
    
    public final long getRose() {
        return rose;
    }
    
    public final long getPastelPink() {
        return pastelPink;
    }
    
    public final long getMist() {
        return mist;
    }
    
    public final long getFrost() {
        return frost;
    }
    
    public final long getWhite() {
        return white;
    }
    
    public final long getSalmon() {
        return salmon;
    }
    
    public final long getDust() {
        return dust;
    }
    
    public final long getIce() {
        return ice;
    }
    
    public final long getCoral() {
        return coral;
    }
}
