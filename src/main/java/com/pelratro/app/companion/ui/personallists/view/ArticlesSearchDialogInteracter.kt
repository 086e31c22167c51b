/*
 * Declares what an implementer must provide: adding an article by shop ids, dismissal, a bundle's
 * basket quantity and the first and last visible item indices.
 */
package com.pelratro.app.companion.ui.personallists.view

import com.pelratro.app.companion.data.models.webshop.CompanionBundle

interface ArticlesSearchDialogInteracter {

    /**
     * Both ids are nullable, so implementations must handle either one being absent.
     */
    fun onArticleAddClicked(
        shopBundleId: String?,
        shopVariantId: String?
    )

    fun onDismiss()

    fun getQuantityInBasket(bundle: CompanionBundle): Int
    fun onFirstVisibleItemIndexChanged(index: Int)

    fun onLastVisibleItemIndexChanged(index: Int)
}
