package paging

import androidx.paging.PagingSource
import app.tallevik.CountryRepository2
import app.webshop.filter.ArticleSearchService

/**
 * Same wiring as CountryPagingSource: one ArticleSearchService built from the repository.
 */
abstract class LegacyCountryPagingSource(private val countryManager: CountryRepository2) : PagingSource<Any, Any>() {
    private val loader = ArticleSearchService(countryManager)

    /**
     * Passes all three arguments straight through to searchAssortment.
     */
    suspend fun loadCountries(isVisible: Boolean, isPrivilege: Boolean, filters: List<Any?>) =
        loader.searchAssortment(isVisible, isPrivilege, filters)

    companion object
}
