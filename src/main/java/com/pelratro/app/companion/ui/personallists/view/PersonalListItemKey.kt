/*
 * Maps an index to a key by calling key with that index and its item.
 */
package com.pelratro.app.companion.ui.personallists.view

internal class PersonalListItemKey(
    val key: (Int, Any?) -> Any,
    val items: List<Any?>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
