package app.searchhint

import app.category.CategoryType
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.webshop.Filter
import com.pelratro.app.companion.data.models.webshop.WebshopSearch

/**
 * The webshop article search: one page of results for a query and its filters, and the filter
 * list built from the selected category types. WebshopSearchRepository2 implements it.
 */
interface WebshopSearchSource {

    suspend fun search(
        query: String,
        currentPage: Int,
        searchFilters: List<Filter>,
        promotions: Boolean?,
        includeCategories: Boolean,
        categoryId: String,
        feature: Feature,
        addToCache: Boolean
    ): Result<WebshopSearch>

    fun buildSearchFilters(
        searchFiltersEnabled: Boolean,
        categoryId: String,
        searchFilters: MutableSet<CategoryType>,
        searchFiltersConfig: Set<Filter>
    ): List<Filter>

    /** The filters a search with these category types and config filters sends, as "key=value" text for logs. */
    fun describe(selectedCategories: MutableSet<CategoryType>, filters: Set<Filter>): String =
        buildSearchFilters(false, "0", selectedCategories, filters).joinToString { "${it.key}=${it.value}" }
}
