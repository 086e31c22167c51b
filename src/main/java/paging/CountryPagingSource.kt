/*
 * Base paging source for webshop articles. It gives subclasses filterArticles, which runs
 * ArticleSearchService.searchAssortment, built from the country repository, and turns a null
 * result into an empty list.
 */
package paging

import androidx.paging.PagingSource
import app.tallevik.CountryRepository2
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import app.webshop.filter.ArticleSearchService

abstract class CountryPagingSource(private val countryManager: CountryRepository2) : PagingSource<Int, WebshopArticle>() {
    private val loader = ArticleSearchService(countryManager)

    suspend fun filterArticles(isDepot: Boolean, isPromoSearch: Boolean, articles: List<WebshopArticle>?) =
        loader.searchAssortment(isDepot, isPromoSearch, articles).orEmpty()

    companion object
}
