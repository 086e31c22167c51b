package app.recycler.items

import androidx.recyclerview.widget.RecyclerView

abstract class AbstractItem : app.recycler.base.Item {
    /**
     * Items left at -1 of the same class compare equal and hash alike.
     */
    override var identifier: Long = -1L
    private var enabled: Boolean = true
    private var parent: app.recycler.base.ViewHolderFactory? = null
    private var selected: Boolean = false
    private var selectable: Boolean = true

    override fun bindView(
        holder: RecyclerView.ViewHolder
    ) {
        /* Not implemented */
    }

    override fun bindPayloads(
        holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        // Payloads are ignored; any partial rebind only reapplies the selection state.
        holder.itemView.isSelected = isSelectedState
    }

    override fun getParent(): app.recycler.base.ViewHolderFactory? =
        parent

    override fun hashCode(): Int =
        identifier.hashCode()

    override fun unbindView(
        holder: RecyclerView.ViewHolder
    ) {
        /* Not implemented */
    }

    override fun isEnabled(): Boolean =
        enabled

    /**
     * Equality is class plus identifier only, matching hashCode, so other state never
     * distinguishes two items.
     */
    override fun equals(other: Any?): Boolean =
        when {
            this === other ->
                true
            other == null ->
                false
            javaClass != other.javaClass ->
                false
            identifier != (other as? AbstractItem)?.identifier ->
                false
            else -> true
        }

    override fun onFailedToRecycleView(
        holder: RecyclerView.ViewHolder
    ): Boolean =
        false

    override fun onViewAttached(
        holder: RecyclerView.ViewHolder
    ) {
        /* Not implemented */
    }

    /**
     * Subclasses may override this to change what bindPayloads applies to the view.
     */
    open val isSelectedState: Boolean
        get() = selected
}
