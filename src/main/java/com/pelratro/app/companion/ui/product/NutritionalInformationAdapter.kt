/*
 * Renders nutrition data in a RecyclerView and picks one of three row layouts from the runtime
 * type of each AdapterItem. A NutritionalInformation row shows a header string resource over a
 * nested, non-scrolling list of label/value pairs drawn by LineItemAdapter. A NestedInformation
 * row shows a label over a fresh instance of this same adapter, so groups can nest to any depth.
 * Any other item gets the simple label/value row, which is filled only for SimpleInformation. Rows
 * appear only after setData supplies items, and getItemViewType and onCreateViewHolder must agree
 * on the type codes 0, 1 and 2.
 */
package com.pelratro.app.companion.ui.product

import app.databinding.NutritionalInformationComplexEntryBinding
import app.databinding.NutritionalInformationEntryBinding
import app.databinding.NutritionalInformationNestedEntryBinding
import app.databinding.NutritionalInformationSimpleEntryBinding
import app.decor.AdapterItem
import app.decor.ListDivider
import app.errors2.context
import app.view.setVisible
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelratro.app.companion.R

class NutritionalInformationAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Header row. headerRight is a string resource id that is resolved at bind time, and entries
     * are label/value pairs listed under the header in order.
     */
    data class NutritionalInformation(
        val headerRight: Int,
        val entries: List<Pair<String, String>>
    ) : AdapterItem

    /**
     * Group row. Its values are drawn by a new NutritionalInformationAdapter, so they can be any
     * AdapterItem, including further groups.
     */
    data class NestedInformation(
        val label: String,
        val values: List<AdapterItem>
    ) : AdapterItem

    /**
     * Plain row. A null label hides the label view, so the value stands alone.
     */
    data class SimpleInformation(
        val label: String?,
        val value: String
    ) : AdapterItem

    private companion object

    /**
     * Replaced as a whole by setData and empty until then, so the list starts with no rows.
     */
    private var items: List<AdapterItem> = emptyList()

    override fun getItemCount() = items.size

    /**
     * These codes must match onCreateViewHolder: 1 for header rows, 2 for groups and 0 for
     * everything else, which includes SimpleInformation.
     */
    override fun getItemViewType(position: Int) =
        when (items[position]) {
            is NutritionalInformation -> 1
            is NestedInformation -> 2
            else -> 0
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts the holder, which relies on getItemViewType having created the
        // matching holder type for this position.
        when (val item = items[position]) {
            is NutritionalInformation -> (holder as NutritionalInformationViewHolder).run {
                servingSize.text = servingSize.context.getString(item.headerRight)

                lineItems.run {
                    // The nested list is shown in full inside the outer list, so it never scrolls itself
                    layoutManager = object : LinearLayoutManager(context) {
                        override fun canScrollVertically() = false
                    }
                    // A new LineItemAdapter is built on every bind, so a recycled holder always
                    // shows the entries of the item now bound.
                    adapter = LineItemAdapter(item.entries)
                }
            }

            is NestedInformation -> (holder as NestedInformationViewHolder).run {
                label.text = item.label

                lineItems.run {
                    layoutManager = object : LinearLayoutManager(context) {
                        override fun canScrollVertically() = false
                    }

                    // A new inner adapter per bind holds this group's values; any child that is
                    // itself a group repeats this step one level deeper.
                    adapter = NutritionalInformationAdapter().apply {
                        setData(item.values)
                    }

                    // The allergens divider drawable separates the child rows of the group.
                    ListDivider(holder.context, R.drawable.allergens_divider)
                        .let(::addItemDecoration)
                }
            }

            is SimpleInformation -> (holder as SimpleInformationViewHolder).run {
                // The label view is hidden rather than left blank when there is no label.
                label.isVisible = item.label != null
                label.text = item.label
                value.text = item.value
            }
        }
    }

    /**
     * Rows are inflated without attaching them to parent, because RecyclerView adds each row view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        when (viewType) {
            1 -> NutritionalInformationViewHolder(
                NutritionalInformationEntryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            2 -> NestedInformationViewHolder(
                NutritionalInformationNestedEntryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> SimpleInformationViewHolder(
                NutritionalInformationSimpleEntryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

    /**
     * Swaps in the new list and redraws every row; there is no diffing, so a list with the same
     * content still rebinds all rows.
     */
    fun setData(value: List<AdapterItem>) {
        items = value
        notifyDataSetChanged()
    }

    /**
     * Draws the label/value pairs of one header row; the list is fixed when the adapter is
     * constructed.
     */
    class LineItemAdapter(private val items: List<Pair<String, String>>) :
        RecyclerView.Adapter<LineItemAdapter.LineItemViewHolder>() {

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: LineItemViewHolder, position: Int) {
            val (label, value) = items[position]

            holder.apply {
                this.label.text = label
                this.value.apply {
                    text = value
                    // The value text is coloured with the primary1 colour on every bind.
                    setTextColor(context.getColor(R.color.primary1))
                }

                // Position 0 hides its divider, so no line is drawn above the first entry.
                if (position == 0) {
                    divider.setVisible(false)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            LineItemViewHolder(
                NutritionalInformationComplexEntryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

        /**
         * Exposes the label, value and divider views of one line item to onBindViewHolder.
         */
        class LineItemViewHolder(binding: NutritionalInformationComplexEntryBinding) :
            RecyclerView.ViewHolder(binding.root) {
            val label = binding.lineItemLabel
            val value = binding.lineItemValue
            val divider = binding.divider
        }
    }

    /**
     * Holds the serving-size header and the nested list that LineItemAdapter fills.
     */
    private class NutritionalInformationViewHolder(binding: NutritionalInformationEntryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val servingSize = binding.servingSize
        val lineItems = binding.nutritionalInformationLineItems
    }

    private class NestedInformationViewHolder(binding: NutritionalInformationNestedEntryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val label = binding.label
        val lineItems = binding.lineItems
    }

    private class SimpleInformationViewHolder(binding: NutritionalInformationSimpleEntryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val label = binding.label
        val value = binding.value
    }
}
