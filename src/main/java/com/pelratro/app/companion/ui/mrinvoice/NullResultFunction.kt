/*
 * Maps every article to null, so all articles share one content type.
 */
package com.pelratro.app.companion.ui.mrinvoice

import com.pelratro.app.companion.data.models.mrinvoices.models.CustomerArticleUi

internal object NullResultFunction : Function1<CustomerArticleUi, Void?> {
    override fun invoke(item: CustomerArticleUi): Void? = null
}
