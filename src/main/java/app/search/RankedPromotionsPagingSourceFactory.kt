/*
 * Builds the ranked promotions paging source from its dependencies and hands it out as the general
 * RepositoryPagingSource type, so callers need not depend on the concrete class.
 */
package app.search

import app.auth.GetAlexRealmClientToken
import app.auth2.CustomerSaver
import app.tallevik.CountryRepository2
import app.eligibility2.GetSelectedCustomer
import app.filter.FilterManager
import app.store.GetSelectedStore
import app.webshop.search.WebshopArticleSearch
import app.webshop.search2.GetWebshopSearch
import com.pelratro.app.companion.data.repositories.RankedPromotionsV2Repository
import paging.RepositoryPagingSource

object RankedPromotionsPagingSourceFactory {
    /**
     * The arguments are listed in a different order from the constructor and passed positionally
     * in the constructor's order, so any reordering of the constructor must be matched here.
     */
    fun create(
        rankedPromotionsRepository: RankedPromotionsV2Repository,
        searchAssortment: WebshopArticleSearch,
        getArticlesFromCache: GetWebshopSearch,
        getCustomerAccessToken: CustomerSaver,
        getAlexRealmClientToken: GetAlexRealmClientToken,
        getSelectedCustomer: GetSelectedCustomer,
        countryManager: CountryRepository2,
        filterManager: FilterManager,
        getSelectedStore: GetSelectedStore,
    ): RepositoryPagingSource =
        RankedPromotionsPagingSource(
            countryManager,
            getSelectedCustomer,
            getAlexRealmClientToken,
            getCustomerAccessToken,
            getSelectedStore,
            rankedPromotionsRepository,
            getArticlesFromCache,
            filterManager,
            searchAssortment
        )
}
