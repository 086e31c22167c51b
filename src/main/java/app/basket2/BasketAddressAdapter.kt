/*
 * Shows basket addresses, each with its item count and a checkmark on the selected one, followed
 * by one blank fixed-height spacer row. setData replaces the list and redraws everything. Tapping
 * a row first reports the address to the callback, then flags only that address as selected and
 * rebinds the address rows so the checkmark moves. Selection lives in the mutable selected flag of
 * the BasketAddress objects themselves, so the adapter keeps no index of its own.
 */
package app.basket2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.errors2.context
import app.view.setVisible
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.basket.BasketAddress
import app.databinding.BasketAddressSwitchItemBinding

class BasketAddressAdapter(private var onItemClick: (BasketAddress) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var addresses: List<BasketAddress> = emptyList()

    // One extra placeholder item follows the addresses
    override fun getItemCount(): Int {
        return addresses.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Any position past the last address index is the spacer; with an empty list lastIndex is
        // -1, so position 0 becomes the only row and it is the spacer.
        return if (position > addresses.lastIndex) PLACEHOLDER_VIEW_TYPE else ADDRESS_VIEW_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ADDRESS_VIEW_TYPE -> AddressViewHolder(
                BasketAddressSwitchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            PLACEHOLDER_VIEW_TYPE -> PlaceholderViewHolder(parent.context)
            else -> throw IllegalStateException("Unsupported view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Spacer rows have nothing to bind, and returning here also keeps the spacer's position
        // from reaching addresses[position], where it would be out of range.
        if (holder !is AddressViewHolder) return

        val address = addresses[position]

        val trimmedAddress = address.address.toConstructedString()
        holder.addressText.text = trimmedAddress

        // Counts of 0 and 1 use fixed strings; any other count, for example 3, is passed as the
        // format argument of the plural text.
        holder.basketItemsText.text = when (address.basketItems) {
            0 -> holder.context.getString(R.string.Basket_Selection_ContainsItems_Empty_Text)
            1 -> holder.context.getString(R.string.Basket_Selection_ContainsItems_Single_Text)
            else -> holder.context.getString(
                R.string.Basket_Selection_ContainsItems_Multiple_Text,
                address.basketItems
            )
        }
        // Empty baskets get the primary3 colour and every non-empty basket gets primary4_light1.
        holder.basketItemsText.setTextColor(
            holder.context.getColor(
                when (address.basketItems) {
                    0 -> R.color.primary3
                    else -> R.color.primary4_light1
                }
            )
        )

        holder.checkmark.setVisible(address.selected)

        // The listener captures the address bound at this moment, so it must be set again on every
        // bind to follow recycled rows.
        holder.container.setOnClickListener {
            onItemClick.invoke(address)

            // This mutates the same objects passed to setData, so whoever supplied that list sees
            // the new selection too.
            addresses.forEach { it.selected = false }
            address.selected = true
            // The range covers the address rows only; the trailing spacer is not rebound.
            notifyItemRangeChanged(0, addresses.size)
        }
    }

    fun setData(value: List<BasketAddress>) {
        addresses = value
        // Old and new lists are not compared, so every row is rebound.
        notifyDataSetChanged()
    }

    class AddressViewHolder(binding: BasketAddressSwitchItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val container: ConstraintLayout = binding.contentLayout
        val addressText: TextView = binding.switcherAddress
        val basketItemsText: TextView = binding.switcherBasketItems
        val checkmark: ImageView = binding.switcherCheckmark
    }

    /**
     * A plain View at full width and the stub dimension's height; no view is ever bound to it.
     */
    class PlaceholderViewHolder(context: Context) :
        RecyclerView.ViewHolder(
            View(context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    context.resources.getDimensionPixelSize(R.dimen.basket_selection_stub_item_height)
                )
            }
        )

    companion object {
        private const val ADDRESS_VIEW_TYPE = 1
        private const val PLACEHOLDER_VIEW_TYPE = 2
    }
}
