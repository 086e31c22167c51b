/*
 * Models product recommendation failures as throwables, so callers can tell a failed page, an
 * empty result and the end of paging apart.
 */
package com.pelratro.app.companion.data.errors

sealed class ProductRecommendationsErrors(message: String): Throwable(message) {
    /**
     * The page is nullable, so the message can read "Failed to load page: null".
     */
    class PageLoadError(page: Int?) : ProductRecommendationsErrors("Failed to load page: $page")
    data object EmptyRecommendations : ProductRecommendationsErrors("No recommendations found")
    data object EmptyResponse : ProductRecommendationsErrors("Recommendations response is empty")
    data object EndOfPagination : ProductRecommendationsErrors("No more recommendations")
}
