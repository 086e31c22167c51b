/*
 * Builds string cache keys for assortment queries. The first overload derives filter and other
 * parameters from store, category and search selections through AssortmentQueryParameters; the
 * second takes a prebuilt one; both feed the same private formatter.
 */
package com.pelratro.app.companion.data.models.webshop

import app.category.CategoryType

import com.pelratro.app.companion.data.models.stores.Store

/**
 * Builds the cache query param string from [store], [AssortmentQueryParameters], the search term and cardholderId.
 */
fun AssortmentCacheQueryParams(
    searchTerm: String,
    store: Store,
    countryCode: String,
    categoryId: String,
    cardholderId: String?,
    searchFilters: Set<CategoryType>,
    assortmentFilters: Set<Filter>,
): String {
    val parameters = AssortmentQueryParameters(
        store = store,
        categoryId = categoryId,
        searchFilters = searchFilters,
        assortmentFilters = assortmentFilters
    )
    return buildQueryParamString(
        searchTerm = searchTerm,
        storeId = store.id,
        countryCode = countryCode,
        filterParametersList = parameters.filter,
        otherParametersMap = parameters.other,
        cardholderId = cardholderId
    )
}

fun AssortmentCacheQueryParams(
    searchTerm: String,
    store: Store,
    countryCode: String,
    cardholderId: String?,
    assortmentQueryParameters: AssortmentQueryParameters
): String {
    return buildQueryParamString(
        searchTerm = searchTerm,
        storeId = store.id,
        countryCode = countryCode,
        filterParametersList = assortmentQueryParameters.filter,
        otherParametersMap = assortmentQueryParameters.other,
        cardholderId = cardholderId
    )
}

/**
 * Builds the query param string used as cache key. If [searchTerm] is blank, "empty" is used in its place.
 */
private fun buildQueryParamString(
    searchTerm: String,
    storeId: Int,
    countryCode: String,
    filterParametersList: List<String>,
    otherParametersMap: Map<String, String>,
    cardholderId: String?
): String = buildString {
    // Six segments joined by "&": term, store id, country, filters, other map, cardholder. E.g.
    // blank term, store 5, "NL", filters [promotion:true], other {sort=price}, no cardholder gives
    // "empty&5&NL&promotion:true&{sort=price}&empty".
    append(searchTerm.takeIf { it.isNotBlank() } ?: "empty")
    append("&")
    append(storeId.toString())
    append("&")
    append(countryCode)
    append("&")
    // An empty filter list leaves an empty segment, so the key contains "&&" there rather than
    // dropping the separator.
    append(filterParametersList.joinToString(separator = "&"))
    append("&")
    // Uses Map.toString, so the segment looks like {key=value, ...} in the map's iteration order.
    append(otherParametersMap.toString())
    append("&")
    append(cardholderId ?: "empty")
}
