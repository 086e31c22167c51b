/*
 * Result of an add/remove request; each Error names the bundle, list, operation and status code of
 * a failure.
 */
package com.pelratro.app.companion.data.services.tailoredAssortment.model

class ChangeArticlesInListResponse(
    val errors: List<Error>?
) {
    class Error(
        val bundleId: String?,
        val listId: String?,
        val operation: String?,
        val statusCode: Int?
    )
}
