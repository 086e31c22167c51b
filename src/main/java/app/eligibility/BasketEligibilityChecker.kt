/*
 * Decides whether the user must choose a basket before using a feature. It combines the customer's
 * address count, the country's per-feature store selector config, the current cart and a
 * shown-once flag from basket preferences. The addresses, config and cart are all fetched first,
 * and the preference is touched only when the earlier checks fall through.
 */
package app.eligibility

import app.business.AddressManager
import app.cart.BasketManager
import app.tallevik.CountryRepository2
import app.storage.BasketPreferences
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.services.webshop.models.WebshopCart
import com.pelratro.app.companion.data.storages.models.ConfigurationModel

/**
 * Checks if a basket selection is required for a feature
 */
class BasketEligibilityChecker(
    private val basketPreferences: BasketPreferences,
    private val countryManager: CountryRepository2,
    private val addressManager: AddressManager,
    private val basketManager: BasketManager,
) : BasketRule {
    override suspend fun isBasketSelectionRequired(
        feature: Feature?,
        customer: CustomerUi?,
    ): Boolean {
        // Without a customer nothing is fetched and no selection is required.
        val currentUser: CustomerUi = customer ?: return false

        val addressCount: Int = addressManager.fetchCustomerAddresses(currentUser).size
        val multipleAddresses: Boolean = addressCount > 1
        val hasStoreSelector: Boolean =
            when (feature) {
                // A missing config, or a feature not listed here, counts as having no store
                // selector.
                Feature.Promotions -> countryManager.loadPromotionsConfig()?.storeSelector != null
                Feature.Catalogues -> countryManager.loadCataloguesConfig()?.storeSelector != null
                Feature.OrderLists -> countryManager.loadOrderListsConfig()?.storeSelector != null
                Feature.Search -> countryManager.loadSearchConfig()?.storeSelector != null
                else -> false
            }
        val cart: WebshopCart? = basketManager.getCurrentCart()
        // A null cart or null article list counts as empty.
        val cartEmpty: Boolean = cart?.articles?.isEmpty() ?: true
        // The first match wins. For example, with two addresses, Search with a selector, a filled
        // cart and no flag yet, the flag is set and true is returned, and the next call returns
        // false.
        return when {
                !multipleAddresses -> false
                !hasStoreSelector -> true
                cartEmpty -> true
                !basketPreferences.isBasketSelectionShown() -> {
                    basketPreferences.setBasketSelectionShown(true)
                    true
                }

                else -> false
            }
    }
}
