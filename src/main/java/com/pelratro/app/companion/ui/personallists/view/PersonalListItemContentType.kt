package com.pelratro.app.companion.ui.personallists.view

internal class PersonalListItemContentType(
    private val items: List<Any?>
) : Function1<Int, Any?> {
    /**
     * Every index yields null, so all rows share one content type.
     */
    override fun invoke(index: Int): Any? {
        // Items have no content type; only the index is looked up.
        items[index]
        return null
    }
}
