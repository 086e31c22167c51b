package com.pelratro.app.companion.ui.personallists.view

/**
 * Hands the key lambda both the index and the item at that index.
 */
internal class PersonalListItemKey(
    val key: (Int, Any?) -> Any,
    val items: List<Any?>
) : Function1<Int, Any> {
    override fun invoke(p1: Int): Any {
        return key(p1, items[p1])
    }
}
