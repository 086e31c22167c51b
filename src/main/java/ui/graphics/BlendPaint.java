/*
 * A Paint that can be created with a Porter-Duff transfer mode already set, clamps any alpha to
 * the range 0 to 255, and ignores text locale changes.
 */
package ui.graphics;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import androidx.core.math.MathUtils;

public class BlendPaint extends Paint {

    public BlendPaint() {
        super();
    }

    public BlendPaint(int flags) {
        super(flags);
    }

    public BlendPaint(PorterDuff.Mode mode) {
        super();
        setXfermode(new PorterDuffXfermode(mode));
    }

    public BlendPaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public void setAlpha(int a) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Below API 30 the alpha is written into the top byte of the color.
            int color = getColor();
            // Only the RGB bits are kept before the clamped alpha is placed in the top byte; for
            // example, a = 300 clamps to 255, so color 0x12345678 becomes 0xFF345678.
            color &= 0x00ffffff;
            color |= MathUtils.clamp(a, 0, 255) << 24;
            setColor(color);
        } else {
            super.setAlpha(MathUtils.clamp(a, 0, 255));
        }
    }

    // Text locales are ignored.
    @Override
    public void setTextLocales(LocaleList locales) {
    }
}
