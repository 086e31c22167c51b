/*
 * Builds the recommended-articles paging source and exposes it only as the base country paging
 * type.
 */
package app.search

import app.tallevik.CountryRepository2
import app.recommendations.LoadRecommendedArticlesPageUseCase
import app.store.GetSelectedStore
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import paging.LegacyCountryPagingSource

/**
 * The parameter order differs from the constructor, which takes the country repository first.
 */
fun create(
  loadRecommendedArticlesPage: LoadRecommendedArticlesPageUseCase,
  countryManager: CountryRepository2,
  getSelectedStore: GetSelectedStore
): LegacyCountryPagingSource<WebshopArticle> =
  RecommendedArticlesPagingSource(countryManager, loadRecommendedArticlesPage, getSelectedStore)
