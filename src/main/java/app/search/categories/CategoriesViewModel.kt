/*
 * Builds the category rows for a search filter from the tree held by FilterManager and reports
 * selection through three shared flows. selectItem stores the tapped option and emits a rebuilt,
 * position-sorted list with the index to highlight. applySelection then publishes the choice, but
 * only if it differs from savedSelection, and then sends a completion signal. savedSelection is
 * that baseline: it is loaded from FilterManager unless rankedPromotions is set, and
 * updateRankedPromotions and onViewDisappear reset it.
 */
package app.search.categories

import android.content.Context
import androidx.annotation.MainThread
import app.errors2.orFalse
import app.filter.FilterManager
import app.filter.FilterOptions
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.webshop.WebshopCategories
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class CategoriesViewModel(
    private var rankedPromotions: Boolean,
    private val filterManager: FilterManager,
    private val trackingClient: TrackingClient
): StateViewModel() {

    /**
     * Sorts by position, highest first; compareValues ranks null lowest, so with the arguments
     * swapped nulls go last: 5, null, 12 sorts to 12, 5, null.
     */
    private class CategoryComparator: Comparator<FilterOptions> {
        override fun compare(a: FilterOptions, b: FilterOptions): Int =
            compareValues(b.position, a.position)
    }

    /**
     * Null means nothing was chosen during this visit, which buildItems and applySelection treat
     * as the all-categories row.
     */
    private var selectedCategory: FilterOptions? = null
    private var savedSelection: FilterOptions? = if (rankedPromotions) null else filterManager.getPreviousSelectedCategory()
    /**
     * Has no replay, so a collector that subscribes after tryEmit misses the signal; the extra
     * slot lets tryEmit hold one value while a collector is busy.
     */
    private val selectionEvents = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1
    )
    val selectionEventsFlow: SharedFlow<Unit> = selectionEvents

    /**
     * A replay of 1 hands the last applied selection to a collector that subscribes late, until
     * onViewDisappear clears it.
     */
    private val selectedItemEvents = MutableSharedFlow<FilterOptions>(
        replay = 1,
        extraBufferCapacity = 1
    )
    val selectedItemEventsFlow: SharedFlow<FilterOptions> = selectedItemEvents

    private val categoryChanges = MutableSharedFlow<Pair<List<FilterOptions>, Int>>()
    val categoryChangesFlow: SharedFlow<Pair<List<FilterOptions>, Int>> = categoryChanges

    /**
     * Changes the list in place, replacing a node with its only child when both have the same
     * articleCount: Shoes(8) with the single child Sneakers(8) becomes Sneakers(8). The
     * ListIterator inserts the child before the cursor, so this pass does not revisit it.
     */
    private fun flattenSingleChildren(categories: MutableList<WebshopCategories>)
            : MutableList<WebshopCategories> {
        val iterator = categories.listIterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.children.size == 1) {
                val child = item.children.last()
                if (child.articleCount == item.articleCount) {
                    iterator.remove()
                    iterator.add(child)
                }
            } else {
                flattenSingleChildren(item.children)
            }
        }
        return categories
    }

    /**
     * The all row has a null key, which lets emitSelectedIndex match it when selectedCategory is
     * null, and its count is FilterManager's total amount.
     */
    private fun allCategoriesItem(
        expanded: Boolean, enabled: Boolean, context: Context
    ) = FilterOptions.NamedOption(
        key = null,
        name = context.getString(R.string.Search_Filter_Category_Choose_All),
        position = filterManager.getTotalAmount(),
        sortOrder = 0,
        isSelected = true,
        isVisible = true,
        isExpanded = expanded,
        isEnabled = enabled
    )

    private suspend fun emitSelectedIndex(context: Context) {
        // Sorting happens after the list is built, so rows appear by position rather than in tree
        // order. The index is then found in the sorted list, so it matches the adapter, and it
        // falls back to 0 when no key matches.
        val items = buildItems(context).sortedWith(CategoryComparator())
        val selectedIndex = items.indexOfFirst { it.key == selectedCategory?.key }
        categoryChanges.emit(items to if (selectedIndex >= 0) selectedIndex else 0)
    }

    private fun buildItems(context: Context): List<FilterOptions> {
        val categories = filterManager.getCategories() ?: return emptyList()
        flattenSingleChildren(categories.children)
        // Gives the all row plus the top-level categories when there is no selection, when the
        // selection is the all row, or when its key is found nowhere in the tree.
        val selection = selectedCategory ?: return buildUnfilteredList(categories, context)
        if (selection.key == null) return buildUnfilteredList(categories, context)

        val items = ArrayList<FilterOptions>()
        return if (addPathToSelection(categories, selection.key!!, items)) {
            listOf(allCategoriesItem(false, false, context)) + items
        } else {
            buildUnfilteredList(categories, context)
        }
    }

    private fun buildUnfilteredList(
        categories: WebshopCategories, context: Context
    ): List<FilterOptions> = listOf(
        allCategoriesItem(true, true, context)
    ) + categories.children.map {
        it.toItem(expanded = false, sortOrder = 1, enabled = false, visible = false)
    }

    private fun isLeaf(categories: WebshopCategories) = categories.children.isEmpty()

    /**
     * Passes values to LabelOption by position: articleCount goes third and whether the category
     * has children goes fifth; a missing name becomes an empty string.
     */
    private fun WebshopCategories.toItem(
        expanded: Boolean,
        sortOrder: Int,
        visible: Boolean,
        enabled: Boolean
    ): FilterOptions.LabelOption = FilterOptions.LabelOption(
        this.categoryId,
        this.name ?: "",
        articleCount,
        sortOrder,
        this.children.isNotEmpty(),
        expanded,
        visible,
        enabled
    )

    private fun logSelectionEvent(showAll: Boolean) {
        when {
            showAll -> trackingClient.logViewActionEventWithName("search-categories-item-showAll")
            else -> trackingClient.logViewActionEventWithName("search-categories-item-select")
        }
    }

    /**
     * Logs a collapse when the tapped option's position is above the current selection's, with a
     * missing position counted as 0 (for example 40 against 12). An expand is logged for any
     * selected option, so one tap can log both.
     */
    private fun logToggleEvent(item: FilterOptions) {
        selectedCategory?.also {
            if ((item.position?.toInt() ?: 0) > (it.position?.toInt() ?: 0)) {
                trackingClient.logViewActionEventWithName("search-categories-item-collapse")
            }
        }
        if (item.isSelected) trackingClient.logViewActionEventWithName("search-categories-item-expand")
    }

    /**
     * Depth-first search that appends the rows to show and returns whether selectedId was found. A
     * leaf match is listed with all its siblings, with only the match enabled. A non-leaf match is
     * listed expanded, followed by its children. Each ancestor is then inserted at the front, so
     * for Root→A→B→C the rows are A, B, then C and its siblings, with B expanded and A not.
     */
    private fun addPathToSelection(
        categories: WebshopCategories,
        selectedId: String,
        items: MutableList<FilterOptions>
    ): Boolean {
        val item = categories.children.find { it.categoryId == selectedId }
        if (item != null) {
            if (isLeaf(item)) {
                categories.children.forEach { subCat ->
                    if (subCat == item) {
                        items.add(
                            subCat.toItem(
                                expanded = false,
                                sortOrder = 1,
                                enabled = true,
                                visible = true
                            )
                        )
                    } else {
                        items.add(
                            subCat.toItem(
                                expanded = false,
                                sortOrder = 1,
                                enabled = false,
                                visible = false
                            )
                        )
                    }
                }
            } else {
                items.add(
                    item.toItem(
                        expanded = true,
                        sortOrder = 0,
                        enabled = true,
                        visible = true
                    )
                )
                item.children.forEach { subCat ->
                    items.add(
                        subCat.toItem(
                            expanded = false,
                            sortOrder = 1,
                            enabled = false,
                            visible = false
                        )
                    )
                }
            }
            return true
        } else {
            categories.children.forEach {
                if (addPathToSelection(it, selectedId, items)) {
                    // The parent on the selection path is shown expanded unless a deeper item already is.
                    val parent = it.toItem(
                        expanded = !items.any { item -> item.isExpanded },
                        sortOrder = 0,
                        enabled = false,
                        visible = true
                    )
                    items.add(0, parent)
                    return true
                }
            }
        }
        return false
    }

    @MainThread
    fun applySelection(context: Context) {
        // The selection is stored before publishing, and only outside ranked promotions; a null
        // selection is stored as null, not as the all row.
        if (!rankedPromotions) filterManager.savePreviousSelectedCategory(selectedCategory)
        val selection = selectedCategory ?: allCategoriesItem(true, true, context)
        // An unchanged choice sends no selection event, but the completion signal below is sent
        // either way.
        if (savedSelection != selection) {
            selectedItemEvents.tryEmit(selection)
        }
        selectionEvents.tryEmit(Unit)
        logSelectionEvent(selectedCategory?.isSelected.orFalse())
    }

    @MainThread
    fun trackAppear() {
        trackingClient.logViewAppearEventWithName("search-categories")
    }

    @MainThread
    fun onViewDisappear() {
        trackingClient.logViewDisappearEventWithName("search-categories")
        // Clearing the replay cache keeps a later collector from receiving a previous visit's
        // selection.
        selectedCategory = null
        savedSelection = null
        selectedItemEvents.resetReplayCache()
    }

    @MainThread
    fun selectItem(item: FilterOptions, context: Context) {
        // The log runs before selectedCategory changes because logToggleEvent compares against the
        // previous selection.
        if (!item.isExpanded && item.isSelected) logToggleEvent(item)
        selectedCategory = item
        launch {
            emitSelectedIndex(context)
        }
    }

    @MainThread
    fun trackScroll() {
        trackingClient.logViewActionEventWithName("search-categories-scroll")
    }

    @MainThread
    fun updateRankedPromotions(context: Context, rankedPromotions: Boolean) {
        this.rankedPromotions = rankedPromotions
        launch {
            when {
                rankedPromotions -> {
                    // With ranked promotions, any existing baseline is kept, or else it becomes
                    // the all row. Otherwise the stored category is restored as both selection and
                    // baseline, so applySelection emits only when something changes.
                    savedSelection = savedSelection ?: allCategoriesItem(true, true, context)
                }
                else -> {
                    selectedCategory = filterManager.getPreviousSelectedCategory()
                    savedSelection = selectedCategory
                }
            }
            emitSelectedIndex(context)
        }
    }

}
