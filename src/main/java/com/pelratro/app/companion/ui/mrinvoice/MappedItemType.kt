/*
 * Gives the lazy list a content type for each index by applying mapper to items[index]. With
 * NullResultFunction, every item gets the same null type.
 */
package com.pelratro.app.companion.ui.mrinvoice

import com.pelratro.app.companion.data.models.mrinvoices.models.CustomerArticleUi

internal class MappedItemType(
    private val mapper: Function1<CustomerArticleUi, Void?>,
    private val items: List<CustomerArticleUi>,
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? = mapper.invoke(items[index])
}
