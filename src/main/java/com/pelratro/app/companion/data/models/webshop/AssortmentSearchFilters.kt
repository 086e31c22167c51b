/*
 * Describes search filters for addresses and stores, each pairing optional result settings with a
 * set of key/value query filters.
 */
package com.pelratro.app.companion.data.models.webshop

import java.util.HashSet

class AssortmentSearchFilters(val address: Address?, val store: Store?) {

    data class Address(val result: Result?, val query: HashSet<Filter>)

    data class Store(val result: Result?, val query: HashSet<Filter>)

    data class Result(val deliveryMode: List<String>?, val fulfillmentType: List<String>?, val promotion: Boolean?)

}
