/*
 * Paging base for webshop articles that filters through PromotedArticleFilter built from the
 * country repository. It returns filterPromotedArticles' result unchanged, with no orEmpty
 * fallback.
 */
package paging

import androidx.paging.PagingSource
import app.tallevik.CountryRepository2
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import app.webshop.filter.PromotedArticleFilter

abstract class RepositoryPagingSource(private val countryManager: CountryRepository2) : PagingSource<Int, WebshopArticle>() {
    private val loader = PromotedArticleFilter(countryManager)

    suspend fun filterArticles(isDepot: Boolean, articles: List<WebshopArticle>?) =
        loader.filterPromotedArticles(isDepot, articles)

    companion object
}
