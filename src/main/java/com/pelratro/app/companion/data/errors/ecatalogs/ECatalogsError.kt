/*
 * Sealed e-catalogs errors: four singleton cases plus NoArticle, a class carrying the hotspot id.
 */
package com.pelratro.app.companion.data.errors.ecatalogs

sealed class ECatalogsError(message: String) : Throwable(message) {
    object RequestError : ECatalogsError("Error during request")
    object EmptyProductResponse : ECatalogsError("Empty product response")
    /**
     * Plain class, so two instances with equal ids are not equal.
     */
    class NoArticle(val hotspotId: Long) : ECatalogsError("No article for hotspot: $hotspotId")
    object NoCachedData : ECatalogsError("No cached data for e-catalogs")
    object UnknownProductType : ECatalogsError("Unknown product type")
}
