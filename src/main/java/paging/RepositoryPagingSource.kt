package paging

import androidx.paging.PagingSource
import app.tallevik.CountryRepository2
import app.webshop.filter.PromotedArticleFilter

abstract class RepositoryPagingSource(private val countryManager: CountryRepository2) : PagingSource<Any, Any>() {
    private val loader = PromotedArticleFilter(countryManager)

    /**
     * Takes no privilege flag; only visibility and filters reach filterPromotedArticles.
     */
    suspend fun loadCountries(isVisible: Boolean, filters: List<Any?>) =
        loader.filterPromotedArticles(isVisible, filters)

    companion object
}
