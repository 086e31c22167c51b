/*
 * Groups the allow-list entries of one cardholder, with an optional business id.
 */
package com.pelratro.app.companion.data.models.allowList

data class AllowListBusiness(
    val cardholderId: String,
    val businessId: String?,
    val allowlist: List<AllowList>
) {
    data class AllowList(
        var allowListId: String
    )
}
