package storeselection

import com.pelratro.app.companion.ui.storeselector.SelectorItem

/**
 * The rows of the store selector and the indexes of the selected ones; an index is the row's
 * position in [items].
 */
data class SelectionState(
    val items: List<SelectorItem> = emptyList(),
    val selected: MutableSet<Int> = mutableSetOf(),
) {
    /** The row chosen but not yet confirmed, or null while nothing is selected. */
    val pendingSelection: SelectorItem?
        get() = selected.firstOrNull()?.let { items.getOrNull(it) }
}
