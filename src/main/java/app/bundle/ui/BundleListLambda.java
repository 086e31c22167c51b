/*
 * Captures the eighteen values needed to draw one bundle item and forwards them to
 * BundleComposables.bundleItem when invoked with a Composer and a changed value, returning its
 * result. The three Function0 callbacks and the Function1 for the price are stored here, not
 * called. They run only if bundleItem invokes them. Every field is final, so each invocation
 * renders from the same captured state.
 */
package app.bundle.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.pelratro.app.companion.data.models.webshop.CompanionBundle;

import java.util.List;

import app.compose.Function0;
import app.compose.Function1;
import app.compose.Function2;

public final class BundleListLambda implements Function2 {
    public final Function1 $bundlePrice;
    public final List $bundleProducts;
    public final boolean $checked;
    public final CompanionBundle $companionBundle;
    public final boolean $enabled;
    public final boolean $expanded;
    public final String $invoker;
    public final ShoppingListAction $iconType;
    public final boolean $isLoading;
    public final boolean $isSelectable;
    public final boolean $isVisible;
    public final Function0 $onAddBundleToShoppingList;
    public final Function0 $onClick;
    public final Function0 $onLongClick;
    public final int $paddingEnd;
    public final int $paddingStart;
    public final int $spaceBetween;
    public final Modifier $this_with;

    /**
     * Arguments must come in the order bundleItem expects, since invoke hands the fields back in
     * exactly this order; the differing field declaration order above has no effect.
     */
    public BundleListLambda(Modifier modifier, CompanionBundle companionBundle, List bundleProducts, boolean enabled, boolean isVisible, Function0 onClick, Function0 onLongClick, Function0 onAddBundleToShoppingList, Function1 bundlePrice, ShoppingListAction iconType, boolean isSelectable, boolean checked, boolean isLoading, boolean expanded, String invoker, int paddingStart, int paddingEnd, int spaceBetween) {
        this.$this_with = modifier;
        this.$companionBundle = companionBundle;
        this.$bundleProducts = bundleProducts;
        this.$enabled = enabled;
        this.$isVisible = isVisible;
        this.$onClick = onClick;
        this.$onLongClick = onLongClick;
        this.$onAddBundleToShoppingList = onAddBundleToShoppingList;
        this.$bundlePrice = bundlePrice;
        this.$iconType = iconType;
        this.$isSelectable = isSelectable;
        this.$checked = checked;
        this.$isLoading = isLoading;
        this.$expanded = expanded;
        this.$invoker = invoker;
        this.$paddingStart = paddingStart;
        this.$paddingEnd = paddingEnd;
        this.$spaceBetween = spaceBetween;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The composer and changed arguments are cast to Composer and Integer; passing anything
        // else fails with ClassCastException before bundleItem runs.
        return BundleComposables.bundleItem(this.$this_with, this.$companionBundle, this.$bundleProducts, this.$enabled, this.$isVisible, this.$onClick, this.$onLongClick, this.$onAddBundleToShoppingList, this.$bundlePrice, this.$iconType, this.$isSelectable, this.$checked, this.$isLoading, this.$expanded, this.$invoker, this.$paddingStart, this.$paddingEnd, this.$spaceBetween, (Composer) composer, (Integer) changed);
    }
}
