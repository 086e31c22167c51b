package app.search3

import app.article.price.ArticleControllerState.ControllerCompanion
import app.article.price.WebshopArticleController
import app.search5.isEnabled
import com.pelratro.app.companion.data.models.stores.Store
import com.pelratro.app.companion.data.models.webshop.AssortmentSearchFilters
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.data.storages.models.ConfigurationModel

class ArticleResolveContinuation(private val query: String?, private val viewModel: SearchViewModel) {
    suspend operator fun invoke() {
        // A null or empty query is never saved as a search hint; only non-empty text is passed on.
        query?.takeUnless { it.isEmpty() }?.let {
            viewModel.searchHintManager.saveSearchHint(it)
        }
        // The state is reloaded and published whether or not a hint was saved.
        val state1 = viewModel.loadSearchState(true)
        viewModel.updateSearchState(state1)
    }
}

class ArticleCartContinuation(private val viewModel: SearchViewModel, private val store: Store, private val price: ConfigurationModel.Default.Price, private val result: AssortmentSearchFilters.Result, private val firstOption: Boolean, private val secondOption: Boolean) {
    // Builds the controller, marks whether its bundle is in the personal list and in the cart, and registers it.
    suspend operator fun invoke(article: WebshopArticle): WebshopArticleController {
        val controller = WebshopArticleController(article, ControllerCompanion(viewModel.searchParams.isEnabled(), store.isDepot, price, result, false, null, false, firstOption, secondOption))
        val controllerCompanion = controller.controllerCompanion
        // Missing variant or bundle ids are looked up as empty strings rather than skipped.
        val inPersonal = viewModel.isBundleInPersonalList.execute(controller.article.shopVariantId ?: "", controller.bundle?.shopBundleId ?: "")
        controllerCompanion.setInPersonalList(inPersonal)
        // With no cart available, the bundle is marked as not in the basket.
        controller.controllerCompanion.setInBasket(viewModel.basketManager.getCart()?.hasBundle(controller.bundle?.shopBundleId) ?: false)
        viewModel.promotionItems.add(controller)
        return controller
    }
}
