package app.bundle.ui;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

public final class BodyLargeTextStyle {
    public static final BodyLargeTextStyle INSTANCE;

    /**
     * The arguments are positional: 16sp size, weight 400, 0.5sp letter spacing, 24sp line height.
     * Moving a value to another slot changes what it sets.
     */
    private static final TextStyle bodyLarge = new TextStyle(0L, TextUnitKt.getSp(16), new FontWeight(400), null, null, FontFamily.Companion.getDefault(), null, TextUnitKt.getSp(0.5), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(24), null, null, null, 0, 0, null, 16645977, null);

    private BodyLargeTextStyle() {
    }

    static {
        INSTANCE = new BodyLargeTextStyle();
    }

    public final TextStyle getBodyLarge() {
        return bodyLarge;
    }
}
