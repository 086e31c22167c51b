/*
 * Turns each WebshopArticle of a search page into a WebshopArticleController that carries the
 * promotion flag, depot flag, price configuration, assortment result and basket and list
 * availability. After building the controller, it records whether the article's variant and bundle
 * ids are in any personal list. It also records whether the current cart holds the bundle, and
 * registers the controller in owner.searchItems. As a suspend function object, SearchCollector can
 * pass it straight to PagingData.map.
 */
package app.search3

import app.article.price.ArticlePriceViewModel
import app.article.price.WebshopArticleController
import app.search5.isEnabled
import com.pelratro.app.companion.data.models.stores.Store
import com.pelratro.app.companion.data.models.webshop.AssortmentSearchFilters
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.data.storages.models.ConfigurationModel

/**
 * SearchCollector builds one instance per emitted page, so every article on that page shares the
 * same store, price, assortment and availability flags.
 */
class ArticleCartFlagMapper(
    private val owner: SearchViewModel,
    private val store: Store,
    private val price: ConfigurationModel.Default.Price,
    private val result: AssortmentSearchFilters.Result,
    private val isBasketAvailable: Boolean,
    private val isShoppingListAvailable: Boolean
) : suspend (WebshopArticle) -> WebshopArticleController {
    /**
     * Runs once per article as PagingData.map transforms it; search params and the promotion flag are read
     * at that moment.
     */
    override suspend fun invoke(item: WebshopArticle): WebshopArticleController {
        val params = owner.searchParams
        val isPromotionSearch = params.isEnabled()
        // The remaining constructor arguments keep their default values.
        val controllerState = ArticlePriceViewModel.ControllerCompanion(
            isPromotionSearch,
            store.isDepot,
            price,
            result,
            isBasketAvailable = isBasketAvailable,
            isShoppingListAvailable = isShoppingListAvailable
        )
        val controller = WebshopArticleController(item, controllerState)
        val state = controller.controllerCompanion

        // A missing variant or bundle id falls back to an empty string, so the list lookup always
        // gets two non-null ids.
        val articleId = controller.article.shopVariantId ?: ""
        val bundleId = controller.bundle?.shopBundleId ?: ""
        val listCheck = owner.isBundleInPersonalList.isBundleInAnyList(articleId, bundleId)
        state.isInPersonalList = listCheck
        // Every controller created here is appended to owner.searchItems; nothing here removes
        // or deduplicates them.
        owner.searchItems.add(controller)

        // This is the same companion object as state above; the basket flag is written only after
        // the controller is added to searchItems.
        val basketState = controller.controllerCompanion
        val basketCart = owner.basketManager.getCurrentCart()
        // With no current cart, the article counts as not in the basket; the bundle id passed may
        // be null when the controller has no bundle.
        val inBasket = basketCart?.hasBundle(controller.bundle?.shopBundleId) ?: false
        basketState.isInBasket = inBasket

        return controller
    }
}
