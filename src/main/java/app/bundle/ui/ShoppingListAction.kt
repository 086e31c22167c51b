package app.bundle.ui

import androidx.annotation.DrawableRes
import com.pelratro.app.companion.R

/**
 * Kotlin builds entries once from values(); entries always returns this same instance.
 */
enum class ShoppingListAction(@DrawableRes val iconDrawableRes: Int) {
    BASKET(R.drawable.ic_basket_blue),
    ACTIVE_CHECKMARK(R.drawable.ic_basket_active),
    /**
     * Shares its drawable with ACTIVE_CHECKMARK, so the icon alone does not tell the two states
     * apart.
     */
    INACTIVE_CHECKMARK(R.drawable.ic_basket_active),
    ADD_TO_SHOPPING_LIST(R.drawable.ic_shopping_list_add_grey);
}
