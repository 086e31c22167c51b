/*
 * Keeps a mutable allow-list ID, set directly or copied from an AllowListBusiness.AllowList.
 */
package com.pelratro.app.companion.data.models.customer

import com.pelratro.app.companion.data.models.allowList.AllowListBusiness

data class AllowListUi(
    var allowListId: String,
) {
    constructor(allowList: AllowListBusiness.AllowList) : this(
        allowListId = allowList.allowListId,
    )
}
