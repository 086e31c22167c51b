/*
 * Turns selected filters into two query shapes for assortment requests: a list of values from
 * entries keyed "filter", and a key-to-value map of every other entry. One constructor adds
 * filters derived from store, category and search selections; the other adds one only when an
 * address is selected.
 */
package com.pelratro.app.companion.data.models.webshop

import app.category.CategoryType

import com.pelratro.app.companion.data.models.stores.Store

class AssortmentQueryParameters {
    val filter: List<String>
    val other: Map<String, String>

    constructor(
        store: Store,
        categoryId: String,
        searchFilters: Set<CategoryType>,
        assortmentFilters: Set<Filter>
    ) {
        /* Adds the promotion filter when the promotion search filter is selected */
        val promotionFilter = if (searchFilters.contains(CategoryType.PROMOTION)) {
            listOf(Filter("filter", "promotion:true"))
        } else {
            emptyList()
        }

        /* Adds the fsd:true filter when the store is a depot */
        val depotFilter = if (store.isDepot) listOf(Filter("filter", "fsd:true")) else emptyList()

        /* Adds the category filter when categories are selected and the category id is not "0" */
        val categoryFilter = if (searchFilters.contains(CategoryType.CATEGORIES) && categoryId != "0") {
            listOf(Filter("filter", "category:$categoryId"))
        } else {
            emptyList()
        }

        // Order is caller filters, then promotion, category, depot; e.g. a depot store with
        // PROMOTION and CATEGORIES selected, categoryId "12" and no caller filters yields filter =
        // [promotion:true, category:12, fsd:true].
        val queries = (assortmentFilters + promotionFilter + categoryFilter + depotFilter)
            .distinct()
            .toList()
            .groupBy {
                when {
                    it.key == "filter" -> "filter"
                    else -> "other"
                }
            }

        this.filter = queries["filter"].orEmpty().map {
            it.value
        }

        // When two non-filter entries share a key, associate keeps the later value; with none,
        // other is an empty map.
        this.other = queries["other"]?.associate {
            it.key to it.value
        } ?: emptyMap()
    }

    constructor(
        assortmentFilters: Set<Filter>,
        isAddressSelected: Boolean,
    ) {
        val queries = when (isAddressSelected) {
            // Copies into a new mutable set so the caller's set is unchanged; adding an fsd:true
            // filter already present does not duplicate it.
            true -> assortmentFilters.toMutableSet().apply {
                add(Filter("filter", "fsd:true"))
            }.distinct().toList()
            false -> assortmentFilters.distinct().toList()
        }.groupBy {
            when {
                it.key == "filter" -> "filter"
                else -> "other"
            }
        }

        this.filter = queries["filter"].orEmpty().map {
            it.value
        }

        this.other = queries["other"]?.associate {
            it.key to it.value
        } ?: emptyMap()
    }

}
