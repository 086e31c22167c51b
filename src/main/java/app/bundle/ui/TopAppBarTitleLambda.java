/*
 * Captures the ten arguments of TopAppBars.titledAppBar and replays them each time invoke runs,
 * followed by the Composer and changed value it receives, returning titledAppBar's result.
 * titleRes and titleText are both stored as given. titleRes and iconRes are boxed Integers and so
 * can hold null.
 */
package app.bundle.ui;

import androidx.compose.material3.TopAppBarColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.compose.Function0;
import app.compose.Function2;
import app.compose.Function3;

public final class TopAppBarTitleLambda implements Function2 {
    public final TopAppBarColors $colors;
    public final Function0 $colorToken;
    public final int $level;
    public final Modifier $this_with;
    public final Integer $titleRes;
    public final String $titleText;
    public final Integer $iconRes;
    /**
     * The Function3 slot is held without being invoked here; titledAppBar receives it as is.
     */
    public final Function3 $slot;
    public final int $$dirty;
    public final int $scrollBehavior;

    public TopAppBarTitleLambda(Modifier modifier, Integer titleRes, String titleText, Integer iconRes, int level, Function0 colorToken, TopAppBarColors colors, Function3 slot, int dirty, int scrollBehavior) {
        this.$this_with = modifier;
        this.$titleRes = titleRes;
        this.$titleText = titleText;
        this.$iconRes = iconRes;
        this.$level = level;
        this.$colorToken = colorToken;
        this.$colors = colors;
        this.$slot = slot;
        this.$$dirty = dirty;
        this.$scrollBehavior = scrollBehavior;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The cast throws ClassCastException if changed is not an Integer.
        return TopAppBars.titledAppBar(this.$this_with, this.$titleRes, this.$titleText, this.$iconRes, this.$level, this.$colorToken, this.$colors, this.$slot, this.$$dirty, this.$scrollBehavior, (Composer) composer, (Integer) changed);
    }
}
