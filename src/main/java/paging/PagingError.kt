/*
 * Errors for paging: an empty result, or a failure on a page with a retry flag.
 */
package paging

sealed class PagingError(message: String) : Throwable(message) {
    data object EmptyResult : PagingError("Result is empty")
    class PageError(override val cause: Throwable, private val page: Int, val retryable: Boolean) : PagingError("Error on page")
}
