package com.pelratro.app.companion.ui.search.models

import app.category.CategoryType
import app.search5.SearchFilters

/**
 * Reads the search's current filters for the search view model. Null filters (before initSearch)
 * mean no query, all categories, no flags and no promotion search.
 */
object SearchFilterUtils {

    // Filters are locked only when the screen was opened for ranked promotions.
    fun isRankedPromotion(filters: SearchFilters?): Boolean = filters?.isLocked() == true

    fun isSearchPromotion(filters: SearchFilters?): Boolean = filters?.isPromotionEnabled() == true

    // The label of the selected category; null while all categories are searched.
    fun getFiltersLabel(filters: SearchFilters?): String? =
        filters?.takeUnless { it.isAllCategories() }?.getCategory()?.label

    fun getQuery(filters: SearchFilters?): String = filters?.getQuery().orEmpty()

    // "0" is the id of all categories.
    fun getCategory(filters: SearchFilters?): String =
        filters?.takeUnless { it.isAllCategories() }?.getCategory()?.key ?: "0"

    fun getActiveFlags(filters: SearchFilters?): Set<CategoryType> = filters?.activeFlags.orEmpty()
}
