package app.bundle.ui;

import androidx.annotation.DrawableRes;

import com.pelratro.app.companion.R;

import app.enums.EnumEntries;
import app.enums.EnumEntriesFactory;

public enum ShoppingListAction {
    BASKET(R.drawable.ic_basket_blue),
    ACTIVE_CHECKMARK(R.drawable.ic_basket_active),
    /**
     * Shares its drawable with ACTIVE_CHECKMARK, so the icon alone does not tell the two states
     * apart.
     */
    INACTIVE_CHECKMARK(R.drawable.ic_basket_active),
    ADD_TO_SHOPPING_LIST(R.drawable.ic_shopping_list_add_grey);

    /**
     * Built once from values(); getEntries always returns this same instance.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesFactory.enumEntries(values());
    private final int iconDrawableRes;

    public final int getIconDrawableRes() {
        return this.iconDrawableRes;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private ShoppingListAction(@DrawableRes int iconDrawableRes) {
        this.iconDrawableRes = iconDrawableRes;
    }
}
