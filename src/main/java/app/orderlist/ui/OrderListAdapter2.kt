/*
 * Shows SimpleOrderList entries as cards with a title and an item count, and passes card taps to
 * onItemClick. setItems replaces the whole list and redraws every row. bindItem fills each card
 * and attaches a throttled click listener that forwards the item and the position it was bound at.
 */
package app.orderlist.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.OrderListItemBinding
import com.pelratro.app.companion.data.models.orderlist.SimpleOrderList
import app.view.setThrottledClickListener
import com.pelratro.app.companion.R

/*
* Aufgabe: Adapter für OrderList (Titelkarte + Anzahl)
* Hauptfunktion: Liste aufbauen + View Binding
* Hauptbeziehung: SimpleOrderList
* */
class OrderListAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Field for the underlying data
    private var items: List<SimpleOrderList> = listOf()

    /**
     * Defaults to a no-op, so taps before a listener is assigned do nothing.
     */
    var onItemClick: (item: SimpleOrderList, position: Int) -> Unit = { _, _ -> }

    // ---------- Adapter
    // Anzahl der Items
    override fun getItemCount() = items.count()

    // Erzeugt einen ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderListViewHolder {
        // Passing parent with attachToRoot false gives the card layout params from the
        // RecyclerView without adding it here.
        val binding = OrderListItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return OrderListViewHolder(binding)
    }

    // ViewHolder hält referenzen auf views
    inner class OrderListViewHolder(binding: OrderListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val container = binding.cardView
        val titleView = binding.item.orderListTitle
        val amountView = binding.item.orderListAmount
    }


    /**
     * The cast holds because onCreateViewHolder only creates OrderListViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        bindItem(holder as OrderListViewHolder, position)

    // Bindet die Daten + Click Events
    fun bindItem(holder: OrderListViewHolder, position: Int) {
        val item = items[position]

        holder.container.setThrottledClickListener { handleClick(item, position, it) }

        holder.titleView.text = item.title
        val suffix = holder.container.context.getString(R.string.FSDLists_Catalog_NumItems)
        // With amount 3, the text is 3, a space, then the FSDLists_Catalog_NumItems string.
        holder.amountView.text = "${item.amount} $suffix"
    }


    fun setItems(value: List<SimpleOrderList>) {
        items = value
        notifyDataSetChanged()
    }

    private fun handleClick(item: SimpleOrderList, position: Int, @Suppress("UNUSED_PARAMETER") view: View) {
        onItemClick(item, position)
    }
}
