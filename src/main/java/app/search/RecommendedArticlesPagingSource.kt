/*
 * Loads recommended webshop articles for the paging library, starting from page 1. Each API page
 * is filtered by the selected store's depot flag, kept in an instance-wide list and returned with
 * the API's next key. Prepend loads return Invalid.
 */
package app.search

import androidx.paging.PagingState
import app.tallevik.CountryRepository2
import app.recommendations.LoadRecommendedArticlesPageUseCase
import app.store.GetSelectedStore
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import paging.LegacyCountryPagingSource
import paging.PagingError

internal class RecommendedArticlesPagingSource(
  countryManager: CountryRepository2,
  private val loadRecommendedArticlesPage: LoadRecommendedArticlesPageUseCase,
  private val getSelectedStore: GetSelectedStore
) : LegacyCountryPagingSource<WebshopArticle>(countryManager) {

  /**
   * Grows with every filtered page this instance returns. It decides how empty results and
   * failures are reported.
   */
  private val loadedArticles = mutableListOf<WebshopArticle>()

  /**
   * Refreshes always restart from page 1.
   */
  override fun getRefreshKey(state: PagingState<Int, WebshopArticle>): Int? = 1

  override suspend fun load(
    params: LoadParams<Int>
  ): LoadResult<Int, WebshopArticle> {
    val page = params.key ?: return LoadResult.Page(emptyList(), null, null)
    return loadRecommendedArticlesPage.loadPage(page).fold(onSuccess = { apiPage ->
      val isDepot = getSelectedStore().isDepot
      val pagedArticles = filterArticles(isDepot, false, articles = apiPage.articles)
      loadedArticles.addAll(pagedArticles)
      when {
        // A later page yields EmptyResult only if the list, which already includes this empty
        // page, holds nothing and no next page exists.
        page != 1 && pagedArticles.isEmpty() && loadedArticles.isEmpty() && apiPage.nextPage == null ->
          LoadResult.Error(PagingError.EmptyResult)

        // If a next page exists, an empty filtered page 1 is still returned so loading continues.
        page == 1 && pagedArticles.isEmpty() && apiPage.nextPage == null -> LoadResult.Error(PagingError.EmptyResult)

        else -> when (params) {
          is LoadParams.Refresh -> LoadResult.Page(pagedArticles, null, apiPage.nextPage)
          is LoadParams.Append -> LoadResult.Page(pagedArticles, null, apiPage.nextPage)
          is LoadParams.Prepend -> LoadResult.Invalid()
        }
      }
    }, onFailure = { throwable ->
      throwable?.toErrorResult(params) ?: LoadResult.Error(Throwable())
    })
  }

  // A failure on the first page is always reported as having nothing loaded yet
  private fun Throwable.toErrorResult(params: LoadParams<Int>): LoadResult<Int, WebshopArticle> =
    when (params.key) {
      // Page 1 failures are marked retryable. Other pages pass whether nothing has been loaded
      // yet, and a null key counts as 1.
      1 -> LoadResult.Error(PagingError.PageError(this, params.key!!, retryable = true))
      else -> LoadResult.Error(PagingError.PageError(this, params.key ?: 1, loadedArticles.isEmpty()))
    }
}
