/*
 * Turns a list index into an item key by applying mapper to items[index]. An index outside items
 * throws.
 */
package com.pelratro.app.companion.ui.mrinvoice

import com.pelratro.app.companion.data.models.mrinvoices.models.CustomerArticleUi

internal class MappedItemKey(
    private val mapper: Function1<CustomerArticleUi, Long>,
    private val items: List<CustomerArticleUi>,
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? = mapper.invoke(items[index])
}
