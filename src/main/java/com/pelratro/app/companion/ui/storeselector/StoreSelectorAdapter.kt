/*
 * Shows a paged, mixed list of store groups, single stores and section headers in a RecyclerView,
 * turning each SelectorItem's viewType into one of three holders. Paging feeds items in,
 * getItemViewType picks the holder kind, onCreateViewHolder builds it, and onBindViewHolder wires
 * the click callback and hands the item to BaseViewHolder.bind, which then calls the subclass's
 * bindContent. A click on a row goes from the holder's callback back to the adapter, which
 * forwards it to the listener registered with setOnStoreClicked or setOnGroupClicked. An item's
 * viewType must match its subclass, because binding casts the item without checking.
 */
package com.pelratro.app.companion.ui.storeselector

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.StoreSelectorHeaderBinding
import app.databinding.StoreSelectorItemBinding
import com.pelratro.app.companion.R

class StoreSelectorAdapter
    : PagingDataAdapter<SelectorItem, RecyclerView.ViewHolder>(DIFF_CALLBACK)
{
    // These listeners are set from outside; while one is null, clicks on the matching rows are
    // dropped.
    private var onGroupClicked: ((SelectorItem.StoreItem) -> Unit)? = null
    private var onStoreClicked: ((SelectorItem.AddressItem) -> Unit)? = null

    private fun handleStoreClick(item: SelectorItem.AddressItem) {
        notifyStoreClick(item)
    }

    // StoreItemHolder clicks arrive here through handleStoreClick, and the null-safe let means
    // nothing runs when no store listener has been set.
    private fun notifyStoreClick(item: SelectorItem.AddressItem?) {
        item?.let { onStoreClicked?.invoke(it) }
    }

    private fun handleGroupClick(item: SelectorItem.StoreItem) {
        notifyGroupClick(item)
    }

    private fun notifyGroupClick(item: SelectorItem.StoreItem?) {
        item?.let { onGroupClicked?.invoke(it) }
    }

    // Replaces any earlier listener, so only one store listener is kept at a time.
    fun setOnStoreClicked(listener: (SelectorItem.AddressItem) -> Unit) {
        onStoreClicked = listener
    }

    fun setOnGroupClicked(listener: (SelectorItem.StoreItem) -> Unit) {
        onGroupClicked = listener
    }

    override fun getItemViewType(position: Int): Int {
        // A position that has not loaded yet has a null item, so it falls back to 0 instead of an
        // item's type.
        return getItem(position)?.viewType ?: 0
    }



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null item is a placeholder that has not loaded yet, so the holder keeps whatever it
        // showed before.
        val item = getItem(position) ?: return

        when(holder) {
            is StoreGroupHolder -> {
                // The callback is set again on every bind because holders are recycled between
                // positions, and the cast below holds only while viewType 1 is given to StoreItem
                // values.
                holder.setOnItemClick { handleGroupClick(it) }
                holder.bind(item as SelectorItem.StoreItem)
            }
            is StoreItemHolder -> {
                holder.setOnItemClick { handleStoreClick(it) }
                holder.bind(item as SelectorItem.AddressItem)
            }
            is TextViewHolder -> {
                holder.bind(item as SelectorItem.SectionItem)
            }
        }
    }

    // 1 = store group, 2 = store item, 3 = section header
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        when (viewType) {
            1 -> StoreGroupHolder(parent)
            2 -> StoreItemHolder(parent)
            3 -> TextViewHolder(parent)
            else -> throw IllegalArgumentException("Wrong view holder type: $viewType")
        }

    // Row for a single store: the whole row and its radio button both report the bound AddressItem
    // to the same callback.
    class StoreItemHolder(parent: ViewGroup) : BaseViewHolder(StoreSelectorItemBinding
        .inflate(LayoutInflater.from(parent.context), parent, false)) {

        private var onDetailsClick : ((SelectorItem.AddressItem) -> Unit)? = null

        init {
            // This smart-casts binding so the typed view fields below can be reached.
            binding as StoreSelectorItemBinding
            binding.rootLayout.setOnClickListener(::handleDetailsClick)
            binding.storeSelectorRadioButton.setOnClickListener(::handleSelectClick)
        }

        private fun handleDetailsClick(v: View) {
            // Reads the item stored by bind, so it depends on bind having run before the row can
            // be clicked.
            onDetailsClick?.invoke(item as SelectorItem.AddressItem)
        }

        private fun handleSelectClick(v: View) {
            onDetailsClick?.invoke(item as SelectorItem.AddressItem)
        }

        fun setOnItemClick(listener: (SelectorItem.AddressItem) -> Unit) {
            onDetailsClick = listener
        }

        override fun bindContent() {
            binding as StoreSelectorItemBinding
            binding.storeSelectorTitle.text = (item as SelectorItem.AddressItem).title
            // Joins the prefix string, one space, info and then debugInfo with no separator; with
            // an empty debugInfo the line is just prefix, space and info.
            binding.storeSelectorInformation.text =
                    context.getString(R.string.StoreSelector_List_FSD_Item_StorePrefix) + " " +
                    (item as SelectorItem.AddressItem).info +
                    (item as SelectorItem.AddressItem).debugInfo
            // When showInfo is false the line is set to GONE, so it takes no space in the layout.
            binding.storeSelectorInformation.visibility = if ((item as SelectorItem.AddressItem).showInfo)
                    View.VISIBLE
                else
                    View.GONE
            binding.storeSelectorRadioButton.isChecked = (item as SelectorItem.AddressItem).selected
        }

    }

    // Group row that reuses the single-store layout but hides the information line and appends
    // debugInfo directly to the title.
    class StoreGroupHolder(parent: ViewGroup) : BaseViewHolder(StoreSelectorItemBinding
        .inflate(LayoutInflater.from(parent.context), parent, false)) {

        private var onDetailsClick : ((SelectorItem.StoreItem) -> Unit)? = null

        init {
            binding as StoreSelectorItemBinding
            binding.rootLayout.setOnClickListener(::handleDetailsClick)
            binding.storeSelectorRadioButton.setOnClickListener(::handleSelectClick)
        }

        private fun handleDetailsClick(v: View) {
            onDetailsClick?.invoke(item as SelectorItem.StoreItem)
        }

        private fun handleSelectClick(v: View) {
            onDetailsClick?.invoke(item as SelectorItem.StoreItem)
        }

        fun setOnItemClick(listener: (SelectorItem.StoreItem) -> Unit) {
            onDetailsClick = listener
        }

        override fun bindContent() {
            binding as StoreSelectorItemBinding
            binding.storeSelectorTitle.text = (item as SelectorItem.StoreItem).title +
                    (item as SelectorItem.StoreItem).debugInfo
            binding.storeSelectorInformation.visibility = View.GONE
            binding.storeSelectorRadioButton.isChecked = (item as SelectorItem.StoreItem).selected
        }

    }

    // Header row for a SectionItem; it sets no click handling.
    class TextViewHolder(parent: ViewGroup) : BaseViewHolder(StoreSelectorHeaderBinding
        .inflate(LayoutInflater.from(parent.context), parent, false)) {
        override fun bindContent() {
            binding as StoreSelectorHeaderBinding
            binding.storeSelectorHeaderTitle.setText((item as SelectorItem.SectionItem).title)
        }
    }

    // Holds the view binding untyped, and each subclass casts it to the layout it inflated.
    abstract class BaseViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

        protected val context: Context = itemView.context
        /**
         * Set only through bind, so reading it before the first bind throws
         * UninitializedPropertyAccessException.
         */
        protected lateinit var item: SelectorItem

        abstract fun bindContent()

        /**
         * Stores the item before calling bindContent, which reads it, so this order must be kept.
         */
        fun bind(item: SelectorItem) {
            this.item = item
            bindContent()
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SelectorItem>() {
            override fun areItemsTheSame(
                oldItem: SelectorItem,
                newItem: SelectorItem
            ): Boolean {
                // Items are matched by their position field, so two items with the same position
                // count as the same row and only their contents are compared.
                return oldItem.position == newItem.position
            }

            override fun areContentsTheSame(
                oldItem: SelectorItem,
                newItem: SelectorItem
            ): Boolean {
                // Uses equals, so a change in any compared field, such as selected, makes DiffUtil
                // rebind that row.
                return oldItem == newItem
            }
        }
    }
}
