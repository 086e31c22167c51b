package app.bundle.ui;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

/**
 * Static fields initialize in textual order. The first style already calls a ThemeColors getter,
 * which forces ThemeColors to initialize before any style here is built.
 */
public final class TypographyStyles {
    /**
     * Em letter spacing scales with size: 0.036em at 24sp is about 0.86sp. This style uses a 36sp
     * line height, while headlineLarge uses 32sp at the same 24sp size.
     */
    private static final TextStyle headlineSmall = new TextStyle(ThemeColors.INSTANCE.getGreen(), TextUnitKt.getSp(24), FontWeight.Companion.getMedium(), FontStyle.box_impl(FontStyle.Companion.getNormal___LCdwA()), null, FontFamily.Companion.getSansSerif(), null, TextUnitKt.getEm(0.036d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(36), null, null, null, 0, 0, null, 16645968, null);
    private static final TextStyle headlineLarge = new TextStyle(ThemeColors.INSTANCE.getSky(), TextUnitKt.getSp(24), FontWeight.Companion.getMedium(), FontStyle.box_impl(FontStyle.Companion.getNormal___LCdwA()), null, FontFamily.Companion.getSansSerif(), null, TextUnitKt.getEm(0.036d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(32), null, null, null, 0, 0, null, 16645968, null);
    /**
     * A 2.5em line height at 20sp gives 50sp.
     */
    private static final TextStyle titleLarge = new TextStyle(ThemeColors.INSTANCE.getBlack(), TextUnitKt.getSp(20), FontWeight.Companion.getMedium(), FontStyle.box_impl(FontStyle.Companion.getNormal___LCdwA()), null, FontFamily.Companion.getSansSerif(), null, TextUnitKt.getEm(0.015d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getEm(2.5d), null, null, null, 0, 0, null, 16645968, null);
    private static final TextStyle bodyLarge = new TextStyle(ThemeColors.INSTANCE.getBlack(), TextUnitKt.getSp(16), FontWeight.Companion.getNormal(), FontStyle.box_impl(FontStyle.Companion.getNormal___LCdwA()), null, FontFamily.Companion.getSansSerif(), null, TextUnitKt.getEm(0.044d), null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777040, null);
    /**
     * The weight slot is null. A 2.5em line height at 14sp gives 35sp.
     */
    private static final TextStyle bodySmall = new TextStyle(ThemeColors.INSTANCE.getBlack(), TextUnitKt.getSp(14), null, FontStyle.box_impl(FontStyle.Companion.getNormal___LCdwA()), null, FontFamily.Companion.getSansSerif(), null, TextUnitKt.getEm(0.0025d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getEm(2.5d), null, null, null, 0, 0, null, 16645972, null);
    /**
     * The caption styles take Color.Black directly rather than a ThemeColors value.
     */
    private static final TextStyle captionLarge = new TextStyle(Color.Companion.getBlack_0d7_KjU(), TextUnitKt.getSp(12), null, FontStyle.box_impl(FontStyle.Companion.getNormal___LCdwA()), null, FontFamily.Companion.getSansSerif(), null, TextUnitKt.getSp(0.0017d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(4), null, null, null, 0, 0, null, 16645972, null);
    /**
     * captionSmall and captionMedium hold identical values but are separate objects, so a change
     * to one does not reach the other.
     */
    private static final TextStyle captionSmall = new TextStyle(Color.Companion.getBlack_0d7_KjU(), TextUnitKt.getSp(12), null, FontStyle.box_impl(FontStyle.Companion.getNormal___LCdwA()), null, FontFamily.Companion.getSansSerif(), null, TextUnitKt.getSp(0.0025d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(4), null, null, null, 0, 0, null, 16645972, null);
    private static final TextStyle captionMedium = new TextStyle(Color.Companion.getBlack_0d7_KjU(), TextUnitKt.getSp(12), null, FontStyle.box_impl(FontStyle.Companion.getNormal___LCdwA()), null, FontFamily.Companion.getSansSerif(), null, TextUnitKt.getSp(0.0025d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(4), null, null, null, 0, 0, null, 16645972, null);
    private static final TextStyle labelSmall = new TextStyle(ThemeColors.INSTANCE.getWhite(), TextUnitKt.getSp(14), null, FontStyle.box_impl(FontStyle.Companion.getNormal___LCdwA()), null, FontFamily.Companion.getSansSerif(), null, TextUnitKt.getSp(0.09d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(2), null, null, null, 0, 0, null, 16645972, null);
    /**
     * The color slot is 0L here and in subtitle, subtitleSmall and bodyMedium, unlike the styles
     * that take a ThemeColors value.
     */
    private static final TextStyle titleSmall = new TextStyle(0L, TextUnitKt.getSp(20), FontWeight.Companion.getMedium(), FontStyle.box_impl(FontStyle.Companion.getNormal___LCdwA()), null, FontFamily.Companion.getSansSerif(), null, TextUnitKt.getSp(0.25d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(20), null, null, null, 0, 0, null, 16645969, null);
    private static final TextStyle subtitle = new TextStyle(0L, TextUnitKt.getSp(16), FontWeight.Companion.getNormal(), FontStyle.box_impl(FontStyle.Companion.getNormal___LCdwA()), null, FontFamily.Companion.getSansSerif(), null, TextUnitKt.getSp(0.15d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(20), null, null, null, 0, 0, null, 16645969, null);
    private static final TextStyle labelMedium = new TextStyle(ThemeColors.INSTANCE.getBlack(), TextUnitKt.getSp(14), FontWeight.Companion.getMedium(), FontStyle.box_impl(FontStyle.Companion.getNormal___LCdwA()), null, FontFamily.Companion.getSansSerif(), null, TextUnitKt.getSp(0.01d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(2), null, null, null, 0, 0, null, 16645968, null);
    /**
     * 0.15em letter spacing at 10sp is 1.5sp, and a 2.5em line height is 25sp.
     */
    private static final TextStyle overline = new TextStyle(ThemeColors.INSTANCE.getBlack(), TextUnitKt.getSp(10), FontWeight.Companion.getMedium(), FontStyle.box_impl(FontStyle.Companion.getNormal___LCdwA()), null, FontFamily.Companion.getSansSerif(), null, TextUnitKt.getEm(0.15d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getEm(2.5d), null, null, null, 0, 0, null, 16645968, null);
    private static final TextStyle subtitleSmall = new TextStyle(0L, TextUnitKt.getSp(14), FontWeight.Companion.getMedium(), FontStyle.box_impl(FontStyle.Companion.getNormal___LCdwA()), null, FontFamily.Companion.getSansSerif(), null, TextUnitKt.getSp(0.15d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(20), null, null, null, 0, 0, null, 16645969, null);
    private static final TextStyle bodyMedium = new TextStyle(0L, TextUnitKt.getSp(14), FontWeight.Companion.getMedium(), FontStyle.box_impl(FontStyle.Companion.getNormal___LCdwA()), null, FontFamily.Companion.getSansSerif(), null, TextUnitKt.getSp(1.35d), null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777041, null);
    /**
     * Declared after every style field, so it is assigned last. Nothing in this class reads
     * INSTANCE during initialization.
     */
    public static final TypographyStyles INSTANCE = new TypographyStyles();
    
    private TypographyStyles() {
    }
    
    public final TextStyle getTitleSmall() {
        return titleSmall;
    }
    
    public final TextStyle getBodyLarge() {
        return bodyLarge;
    }
    
    public final TextStyle getBodySmall() {
        return bodySmall;
    }
    
    public final TextStyle getBodyMedium() {
        return bodyMedium;
    }
    
    public final TextStyle getCaptionLarge() {
        return captionLarge;
    }
    
    public final TextStyle getCaptionMedium() {
        return captionMedium;
    }
    
    public final TextStyle getHeadlineSmall() {
        return headlineSmall;
    }
    
    public final TextStyle getHeadlineLarge() {
        return headlineLarge;
    }
    
    public final TextStyle getTitleLarge() {
        return titleLarge;
    }
    
    public final TextStyle getSubtitleSmall() {
        return subtitleSmall;
    }
    
    public final TextStyle getOverline() {
        return overline;
    }
    
    public final TextStyle getSubtitle() {
        return subtitle;
    }
    
    public final TextStyle getLabelMedium() {
        return labelMedium;
    }
}
