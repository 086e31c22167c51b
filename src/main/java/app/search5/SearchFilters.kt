/*
 * Holds the mutable search choices (query, category and promotion switch) and keeps activeFlags in
 * step with them. Each setter stores its value and adds or removes the matching CategoryType.
 * Unless locked, the last category is restored from filterManager at construction and promotion
 * changes are written back to it.
 */
package app.search5

import app.category.CategoryType
import app.filter.FilterManager
import app.filter.FilterOptions
import com.pelratro.app.companion.utils.tracking.FirebaseParameters

class SearchFilters(
    val source: FirebaseParameters.FirebaseSource,
    private val locked: Boolean,
    private val filterManager: FilterManager
) {
    private var query: String? = null
    private var category: FilterOptions? = null
    private var promotionEnabled: Boolean = filterManager.isPromotionsActivated() || locked
    val activeFlags: MutableSet<CategoryType> = mutableSetOf()

    init {
        // Passes the value through the setter again so PROMOTION gets into activeFlags. When
        // unlocked, this also writes the unchanged setting back to filterManager.
        setPromotionEnabled(locked || filterManager.isPromotionsActivated())

        if (!locked) {
            setCategory(filterManager.getPreviousSelectedCategory())
        }
    }

    fun isLocked() = locked

    fun setQuery(query: String?) {
        this.query = query
    }

    fun setCategory(category: FilterOptions?) {
        this.category = category
        // A NamedOption counts as all categories, like null, so only other options mark CATEGORIES
        // active.
        when (category) {
            null -> activeFlags.remove(CategoryType.CATEGORIES)
            is FilterOptions.NamedOption -> activeFlags.remove(CategoryType.CATEGORIES)
            else -> activeFlags.add(CategoryType.CATEGORIES)
        }
    }

    fun setPromotionEnabled(enabled: Boolean) {
        this.promotionEnabled = enabled
        if (enabled) activeFlags.add(CategoryType.PROMOTION)
        else activeFlags.remove(CategoryType.PROMOTION)
        if (!locked) {
            filterManager.setPromotionsActivated(enabled)
        }
    }

    fun getQuery(): String? = query

    fun getCategory(): FilterOptions? = category

    fun isPromotionEnabled(): Boolean = promotionEnabled

    fun isAllCategories() =
        category == null || category is FilterOptions.NamedOption
}

/**
 * Whether the search runs as a promotion search; false before the filters exist.
 */
fun SearchFilters?.isEnabled(): Boolean = this?.isPromotionEnabled() == true
