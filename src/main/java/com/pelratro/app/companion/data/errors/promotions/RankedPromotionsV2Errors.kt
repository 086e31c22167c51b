/*
 * Defines throwable errors for paged promotion loading, where only PageLoadError carries data.
 */
package com.pelratro.app.companion.data.errors.promotions

sealed class RankedPromotionsV2Errors(message: String): Throwable(message) {
    /**
     * This is not a data class, so two errors for the same page compare unequal.
     */
    class PageLoadError(page: Int): RankedPromotionsV2Errors("Failed to load page: $page")
    data object EndOfPagination: RankedPromotionsV2Errors("No more promotions")
    data object EmptyResponse: RankedPromotionsV2Errors("Promotions response is empty")
    data object EmptyPromotions: RankedPromotionsV2Errors("No promotions found")
}
