/*
 * Converts configuration search filters into assortment search filters, mapping the address and
 * store parts and flattening their JSON query objects into filter sets.
 */
package com.pelratro.app.companion.data.models.webshop

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.pelratro.app.companion.data.storages.models.ConfigurationModel
import java.util.HashSet

/**
 * A null query gives an empty set, and an array value adds one filter per element under the same
 * key, so {"a":["x","y"]} gives (a,x) and (a,y).
 */
private fun parseQueryFilters(query: JsonObject?): HashSet<Filter> {
    return if (query == null) HashSet()
    else HashSet<Filter>().apply {
        query.entrySet().forEach {
            if (it.value is JsonArray) {
                (it.value as JsonArray).forEach { element -> add(Filter(it.key, element.asString)) }
            } else {
                add(Filter(it.key, it.value.asString))
            }
        }
    }
}

fun ConfigurationModel.SearchFilters.Address.toAssortmentAddress() =
    AssortmentSearchFilters.Address(result?.toAssortmentResult(), parseQueryFilters(query))

fun ConfigurationModel.SearchFilters.Result.toAssortmentResult() =
    AssortmentSearchFilters.Result(deliveryMode, fulfillmentType, promotion)

fun ConfigurationModel.SearchFilters.toAssortmentSearch() =
    AssortmentSearchFilters(address?.toAssortmentAddress(), store?.toAssortmentStore())

fun ConfigurationModel.SearchFilters.Store.toAssortmentStore() =
    AssortmentSearchFilters.Store(result?.toAssortmentResult(), parseQueryFilters(query))
