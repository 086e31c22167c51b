package app.cart

import com.pelratro.app.companion.utils.data.QuantityBundle

/** What a change of the cart did, emitted on BasketManager.action once the server accepted it. */
sealed class BasketAction {
    sealed class ArticleAction(val quantityBundle: QuantityBundle) : BasketAction() {
        class ArticleAdded(quantityBundle: QuantityBundle) : ArticleAction(quantityBundle)
        class ArticleRemoved(quantityBundle: QuantityBundle) : ArticleAction(quantityBundle)
        class ArticleChanged(quantityBundle: QuantityBundle) : ArticleAction(quantityBundle)
    }
}
