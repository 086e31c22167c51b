/*
 * Packs the twelve arguments of TopAppBars.appBarWithIcons into a two-argument function, so the
 * app bar can be produced later from a Composer and a changed value. invoke places those two, cast
 * to Composer and Integer, after the captured fields in constructor order. It returns whatever
 * appBarWithIcons returns.
 */
package app.bundle.ui;

import androidx.compose.material3.TopAppBarColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.compose.Function0;
import app.compose.Function2;

public final class TopAppBarLambda implements Function2 {
    public final TopAppBarColors $colors;
    public final Function0 $navIconColorToken;
    public final int $navIconRes;
    public final Modifier $this_with;
    public final Function0 $titleColorToken;
    /**
     * Boxed Integer rather than int, so this field can hold null, which is forwarded unchanged.
     */
    public final Integer $titleRes;
    public final int $actionIconRes;
    public final boolean $showNavIcon;
    public final boolean $centerTitle;
    public final boolean $scrollable;
    public final int $$dirty;
    public final int $onNavigationIconClick;

    public TopAppBarLambda(Modifier modifier, Integer titleRes, int navIconRes, int actionIconRes, Function0 navIconColorToken, Function0 titleColorToken, TopAppBarColors colors, boolean showNavIcon, boolean centerTitle, boolean scrollable, int dirty, int onNavigationIconClick) {
        this.$this_with = modifier;
        this.$titleRes = titleRes;
        this.$navIconRes = navIconRes;
        this.$actionIconRes = actionIconRes;
        // Both Function0 color tokens are stored without being called; appBarWithIcons decides
        // whether and when they run.
        this.$navIconColorToken = navIconColorToken;
        this.$titleColorToken = titleColorToken;
        this.$colors = colors;
        this.$showNavIcon = showNavIcon;
        this.$centerTitle = centerTitle;
        this.$scrollable = scrollable;
        this.$$dirty = dirty;
        this.$onNavigationIconClick = onNavigationIconClick;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Every invocation reuses the same final field values.
        return TopAppBars.appBarWithIcons(this.$this_with, this.$titleRes, this.$navIconRes, this.$actionIconRes, this.$navIconColorToken, this.$titleColorToken, this.$colors, this.$showNavIcon, this.$centerTitle, this.$scrollable, this.$$dirty, this.$onNavigationIconClick, (Composer) composer, (Integer) changed);
    }
}
