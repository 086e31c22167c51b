package app.bundle.ui;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

public final class LabelLargeTextStyle {
    public static final LabelLargeTextStyle INSTANCE;

    /**
     * The arguments are positional: 14sp size, weight 500, 0.1sp letter spacing, 20sp line height.
     * These are the same slots as in BodyLargeTextStyle.
     */
    private static final TextStyle labelLarge = new TextStyle(0L, TextUnitKt.getSp(14), new FontWeight(500), null, null, FontFamily.Companion.getDefault(), null, TextUnitKt.getSp(0.1), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(20), null, null, null, 0, 0, null, 16645977, null);

    private LabelLargeTextStyle() {
    }

    static {
        INSTANCE = new LabelLargeTextStyle();
    }

    public final TextStyle getLabelLarge() {
        return labelLarge;
    }
}
