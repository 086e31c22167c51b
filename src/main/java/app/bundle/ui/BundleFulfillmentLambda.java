/*
 * Holds the arguments for one call of BundleComposables.fulfillmentPriceWrapper and makes that
 * call each time it is invoked as a two-argument function. The constructor stores twelve values in
 * final fields. invoke passes them back in constructor order, followed by the Composer and the
 * changed value it receives. Repeated invocations therefore reuse the same captured values.
 */
package app.bundle.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.pelratro.app.companion.data.models.webshop.CompanionBundle;
import com.pelratro.app.companion.data.models.webshop.Fulfillment;

import app.compose.Function2;

public final class BundleFulfillmentLambda implements Function2 {
    public final boolean $checked;
    public final CompanionBundle $companionBundle;
    public final boolean $enabled;
    public final boolean $expanded;
    public final Fulfillment $fulfillment;
    public final String $invoker;
    public final boolean $isVisible;
    public final boolean $isselected;
    public final int $paddingEnd;
    public final int $paddingStart;
    public final long $timestamp;
    public final Modifier $this_with;

    /**
     * Parameter order here differs from the field declaration order above, so match values by name
     * when adding one.
     */
    public BundleFulfillmentLambda(Modifier modifier, CompanionBundle companionBundle, Fulfillment fulfillment, boolean enabled, boolean isVisible, boolean isSelected, boolean expanded, boolean checked, long timestamp, String invoker, int paddingStart, int paddingEnd) {
        this.$this_with = modifier;
        this.$companionBundle = companionBundle;
        this.$fulfillment = fulfillment;
        this.$enabled = enabled;
        this.$isVisible = isVisible;
        this.$isselected = isSelected;
        this.$expanded = expanded;
        this.$checked = checked;
        this.$timestamp = timestamp;
        this.$invoker = invoker;
        this.$paddingStart = paddingStart;
        this.$paddingEnd = paddingEnd;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Both arguments arrive as Object and are cast here; a changed value that is not an
        // Integer raises ClassCastException before the wrapper runs.
        return BundleComposables.fulfillmentPriceWrapper(this.$this_with, this.$companionBundle, this.$fulfillment, this.$enabled, this.$isVisible, this.$isselected, this.$expanded, this.$checked, this.$timestamp, this.$invoker, this.$paddingStart, this.$paddingEnd, (Composer) composer, (Integer) changed);
    }
}
