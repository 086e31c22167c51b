/*
 * Base class for FastAdapter list items, keeping an identifier, enabled, selected and selectable
 * flags, and an optional tag. Equality and hashing rest only on the runtime class and the
 * identifier, so the adapter treats two items with the same id as the same item. Binding with
 * payloads only mirrors the selected state onto the item view, and the lifecycle hooks are empty
 * for subclasses to override.
 */
package app.recycler.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.IItemVHFactory

abstract class AbstractItem : IItem<RecyclerView.ViewHolder> {
    /**
     * -1 marks an item with no identifier assigned; any two such items of the same class compare
     * equal.
     */
    override var identifier: Long = -1L
    private var enabled: Boolean = true
    private var parent: IItemVHFactory<RecyclerView.ViewHolder>? = null
    private var selected: Boolean = false
    private var selectable: Boolean = true

    open fun bindView(
        holder: RecyclerView.ViewHolder
    ) {
        /* Not implemented */
    }

    override fun bindView(
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Reads isSelectedState rather than the raw flag so subclasses can change what is shown as
        // selected; the payloads are ignored.
        holder.itemView.isSelected = isSelectedState
    }

    override val factory: IItemVHFactory<RecyclerView.ViewHolder>?
        get() = parent

    override fun hashCode(): Int =
        identifier.hashCode()

    override fun unbindView(
        holder: RecyclerView.ViewHolder
    ) {
        /* Not implemented */
    }

    override var isEnabled: Boolean
        get() = enabled
        set(value) {
            enabled = value
        }

    override var isSelected: Boolean
        get() = selected
        set(value) {
            selected = value
        }

    override var isSelectable: Boolean
        get() = selectable
        set(value) {
            selectable = value
        }

    override var tag: Any? = null

    override fun equals(other: Any?): Boolean =
        when {
            this === other ->
                true
            other == null ->
                false
            javaClass != other.javaClass ->
                false
            // This is reached only when the classes match, so the safe cast always succeeds here.
            identifier != (other as? AbstractItem)?.identifier ->
                false
            else -> true
        }

    override fun failedToRecycle(
        holder: RecyclerView.ViewHolder
    ): Boolean =
        false

    override fun attachToWindow(
        holder: RecyclerView.ViewHolder
    ) {
        /* Not implemented */
    }

    override fun detachFromWindow(
        holder: RecyclerView.ViewHolder
    ) {
        /* Not implemented */
    }

    /**
     * Overload taking an Int id: 5 matches identifier 5L, while identifiers outside the Int range
     * can never match.
     */
    override fun equals(id: Int): Boolean =
        id.toLong() == identifier

    /**
     * Defaults to the selected flag; override it to derive the displayed selection differently.
     */
    open val isSelectedState: Boolean
        get() = selected

    /**
     * The holder of an item's views, bound and unbound by the adapter with the item it shows.
     */
    abstract class ViewHolder<Item : GenericItem>(view: View) : FastAdapter.ViewHolder<Item>(view)
}
