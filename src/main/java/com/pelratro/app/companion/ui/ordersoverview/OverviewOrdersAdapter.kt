/*
 * Pages a list of orders into a RecyclerView that mixes month headers, order rows, spacers and a
 * footer, and pins the current header at the top through the StickyHeaders interface. Each Item
 * subclass carries its own view type number, 0 to 3. getItemViewType reads that number,
 * onCreateViewHolder maps it to the matching holder, and onBindViewHolder casts the item at the
 * position and binds it. A click on an order row goes from the row's click handler to a lambda set
 * during binding, then to the adapter's OnOrderClickListener. Diffing matches headers by date and
 * orders by number.
 */
package com.pelratro.app.companion.ui.ordersoverview

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelratro.app.companion.R
import com.pelratro.app.companion.ui.ordersoverview.OverviewOrdersAdapter.Item.Footer
import com.pelratro.app.companion.ui.ordersoverview.OverviewOrdersAdapter.Item.Header
import com.pelratro.app.companion.ui.ordersoverview.OverviewOrdersAdapter.Item.Order
import app.databinding.OverviewHeaderViewHolderBinding
import app.databinding.OverviewOrderFooterBinding
import app.databinding.OverviewOrderSeparatorBinding
import app.databinding.OverviewOrderViewHolderBinding
import app.errors2.context
import java.util.Date
import stickyheaders.StickyHeaders
import app.companion.util.CalendarUtils

class OverviewOrdersAdapter
    (
    private val orderClickListener: OnOrderClickListener,
) :
    PagingDataAdapter<OverviewOrdersAdapter.Item, RecyclerView.ViewHolder>(DIFF_CALLBACK), StickyHeaders {

    companion object {
        /**
         * Items of different kinds never match. Spacer and Footer pairs also never match, so
         * paging replaces them instead of updating them in place. A header with the same date but
         * a changed currency counts as the same item with changed contents, and is rebound.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Item>() {
            override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
                return if (oldItem is Header && newItem is Header) {
                    oldItem.date == newItem.date
                } else if (oldItem is Order && newItem is Order) {
                    oldItem.number == newItem.number
                } else {
                    false
                }
            }

            override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
                return if (oldItem is Header && newItem is Header) {
                    // Data class equality compares every constructor field.
                    oldItem == newItem
                } else if (oldItem is Order && newItem is Order) {
                    oldItem == newItem
                } else {
                    false
                }
            }
        }

        /**
         * The holder's lambda calls this so that it reaches the adapter's private listener.
         */
        private fun dispatchOrderClick(adapter: OverviewOrdersAdapter, order: Order) {
            adapter.orderClickListener.onOrderClick(order)
        }
    }


    interface OnOrderClickListener {
        fun onOrderClick(order: Order)
    }

    override fun isStickyHeader(position: Int): Boolean {
        // Positions outside the item range return false instead of reaching getItem, and a null
        // placeholder item is not a Header either.
        return if (position in 0 until itemCount) getItem(position) is Header else false
    }

    override fun getStickyHeaderLayoutRes(position: Int): Int {
        return R.layout.overview_header_view_holder_layout
    }

    override fun onStickyHeaderAttached(position: Int) {
        Log.d("Header position", position.toString())

    }

    override fun bindStickyHeader(header: View, position: Int) {
        Log.d("Header position in binding ", position.toString())
        // Each call wraps the supplied view in a new holder and binds it only when the item is a
        // Header; otherwise the view keeps what it last showed.
        if (getItem(position) is Header) {
            val headerViewHolder = HeaderViewHolder(OverviewHeaderViewHolderBinding.bind(header))
            val item = getItem(position) as Header
            headerViewHolder.bind(item)
        }
    }

    override fun findStickyHeaderPosition(position: Int): Int {
        // Walks backward from position down to 1 and returns the first header it finds; index 0 is
        // never tested and is the fallback. With headers at 0 and 5, position 8 checks 8, 7, 6 and
        // 5 and returns 5, while position 3 checks 3, 2 and 1 and returns 0.
        for (i in position downTo 1) {
            if (isStickyHeader(i)) {
                return i
            }
        }
        return 0
    }

    override fun showStickyHeader(header: View) {
        val headerViewHolder = HeaderViewHolder(OverviewHeaderViewHolderBinding.bind(header))
        // Only makes the label group visible; the text comes from bindStickyHeader.
        headerViewHolder.binding.groupHeaderLabels.visibility = View.VISIBLE
    }

    override fun hasStickyHeaders(): Boolean {
        return true
    }

    // viewType is the number that getItemViewType returns and onCreateViewHolder switches on, so
    // the two must stay in step.
    sealed class Item(val viewType: Int) {
        data class Header(val date: Date, val currencySymbol: String, val primaryPriceType: Int) :
            Item(0)

        data class Order(
            @StringRes val statusStringRes: Int,
            val price: String,
            val number: String,
            val submissionDate: Date,
            val isOrderStatusCancelled: Boolean,
            val deliveryStatusDate: Date,
            @StringRes val dateStatusStringRes: Int
        ) :
            Item(1)

        /**
         * As a plain class, a Spacer is equal only to itself.
         */
        class Spacer :
            Item(2)

        data class Footer(val orderNumber:String) :
            Item(3)
    }

    class HeaderViewHolder(val binding: OverviewHeaderViewHolderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Header) {
            // primaryPriceType is resolved as a string resource id, giving the symbol, a space,
            // then that string.
            binding.currency.text =
                "${item.currencySymbol} ${context.getString(item.primaryPriceType)}"
            binding.date.text = CalendarUtils.formatMonthYear(item.date)
        }
    }

    class OrderViewHolder private constructor(private val binding: OverviewOrderViewHolderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Stays null until setOnOrderClickListener is called; until then a click does nothing.
         */
        private var listener: ((Order) -> Unit)? = null
        /**
         * Set by bind and read at click time, so a click reports the order most recently bound to
         * this holder.
         */
        private lateinit var order: Order

        init {
            // The handler is attached once per holder and looks up the listener and order only
            // when clicked, so a recycled holder needs no new handler.
            binding.root.setOnClickListener { view -> onRowClicked(this, view) }
        }

        constructor(parent: ViewGroup) : this(
            OverviewOrderViewHolderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )


        fun bind(order: Order) {
            this.order = order
            binding.orderNumber.text = order.number
            binding.orderStatus.text = context.getString(order.statusStringRes)
            binding.orderPrice.text = order.price
            // For cancelled orders the status string gets an empty argument in place of the
            // formatted delivery date.
            binding.orderInitDate.text = if (!order.isOrderStatusCancelled) {
                context.getString(order.dateStatusStringRes,CalendarUtils.formatDate(order.deliveryStatusDate))
            } else {
                context.getString(order.dateStatusStringRes,"")
            }
        }

        fun setOnOrderClickListener(listener: ((Order) -> Unit)?) {
            this.listener = listener
        }

        companion object {
            private fun onRowClicked(holder: OrderViewHolder, view: View) {
                if (holder.listener != null) {
                    holder.listener!!.invoke(holder.order)
                }
            }
        }
    }

    class SpacerViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        OverviewOrderSeparatorBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    )

    class FooterViewHolder private constructor(private val binding: OverviewOrderFooterBinding) :
        RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(
            OverviewOrderFooterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        fun bind(orderNumber: String) {
            // The last known order number fills the placeholder of the footer string.
            binding.info.text = context.getString(R.string.Orders_List_LastKnown,orderNumber)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null item, such as a placeholder not yet loaded, falls back to view type 0.
        return getItem(position)?.viewType ?: 0
    }

    // SpacerViewHolder has no branch because it shows no data.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            val item = getItem(position) as Header?
            holder.bind(item!!)
        } else if (holder is OrderViewHolder) {

            // The click lambda is set again on every bind, so it always points at this adapter.
            val item = getItem(position) as Order?

            holder.setOnOrderClickListener { order ->
                dispatchOrderClick(
                    this,
                    order
                )
            }
            holder.bind(item!!)
        }
        else if (holder is FooterViewHolder) {
            val item = getItem(position) as Footer?
            holder.bind(item!!.orderNumber)
        }
    }

    // Each view type number creates a new holder of its kind, and any other number throws.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                HeaderViewHolder(
                    OverviewHeaderViewHolderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            1 -> {
                OrderViewHolder(parent)
            }

            2 -> {
                SpacerViewHolder(parent)
            }

            3 -> {
                FooterViewHolder(parent)
            }

            else -> throw IllegalArgumentException("Wrong view holder type: $viewType")
        }
    }

}
