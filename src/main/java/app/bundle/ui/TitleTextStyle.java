package app.bundle.ui;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

public final class TitleTextStyle {
    public static final TitleTextStyle INSTANCE;
    
    private static final TextStyle titleText;

    static {
        TitleTextStyle titleTextStyle = new TitleTextStyle();
        INSTANCE = titleTextStyle;
        // 20sp size, weight 400, 26sp line height. The letter-spacing slot holds 0L rather than an
        // sp value. INSTANCE is assigned first, but the getter reads only this static field.
        titleText = new TextStyle(0L, TextUnitKt.getSp(20), new FontWeight(400),
                null, null, FontFamily.Companion.getDefault(), null,
                0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(26),
                null, null, null, 0, 0, null, 16646105, null);
    }

    private TitleTextStyle() {
    }
    
    public final TextStyle getTitleText() {
        return titleText;
    }
}
