package com.pelratro.app.companion.ui.storeselector

/**
 * Base of the store selector list entries. [viewType] is 1 for stores, 2 for addresses and 3 for sections.
 */
sealed class SelectorItem(val position: Int, var selected: Boolean, val viewType: Int) {

    /**
     * Data class equality uses isSelected as constructed, not the base selected var. Changing
     * selected alone leaves equals unchanged.
     */
    data class StoreItem(
        val title: String,
        val debugInfo: String,
        val storeId: Int,
        private var isSelected: Boolean,
        private val index: Int
    ) : SelectorItem(index, isSelected, 1)

    /**
     * Sections are never created selected.
     */
    data class SectionItem(val title: Int, private val index: Int) : SelectorItem(index, false, 3)

    data class AddressItem(
        val title: String,
        val info: String,
        val showInfo: Boolean,
        val debugInfo: String,
        val addressId: String,
        private var isSelected: Boolean,
        private val index: Int
    ) : SelectorItem(index, isSelected, 2)
}
