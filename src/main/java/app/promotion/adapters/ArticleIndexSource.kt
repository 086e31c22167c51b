package app.promotion.adapters

import com.pelratro.app.companion.data.models.webshop.AssortmentSearchFilters
import com.pelratro.app.companion.data.services.webshop.models.WebshopCart
import com.pelratro.app.companion.data.storages.models.ConfigurationModel

/**
 * What a list of promoted articles reads from its screen to show prices and basket state.
 */
interface ArticleIndexSource {
    fun getSearchFilters(): AssortmentSearchFilters.Result

    fun isPromotionsVisible(): Boolean

    fun isDepotStore(): Boolean

    fun getConfigurationPrice(): ConfigurationModel.Default.Price?

    fun getWebshopCart(): WebshopCart
}
