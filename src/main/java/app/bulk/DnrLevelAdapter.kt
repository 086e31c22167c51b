/*
 * Lists DnrLevel entries as rows showing the buy threshold, the relative discount and a net or
 * gross unit price, and highlights the row the current quantity qualifies for. bindLevel fills
 * each row, and styleItem picks its look by asking findCurrentLevel for the highest level the
 * quantity reaches. setQuantity stores a new quantity and rebinds every row, so the highlight
 * follows the quantity.
 */
package app.bulk

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.companion.util.PercentFormatter
import app.databinding.BulkQuantityItemBinding
import app.errors2.context
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.webshop.DnrLevel
import com.pelratro.app.companion.data.services.webshop.models.CompanionCurrency

/**
 * netPrice picks singleNet over singleGross for the price column, and quantity is the only mutable
 * state, driving the highlight.
 */
class DnrLevelAdapter(
    private val netPrice: Boolean,
    private var quantity: Int,
    private val onDiscountClick: (Int) -> Unit
) :
    ListAdapter<DnrLevel, DnrLevelAdapter.DnrViewHolder>(DIFF_CALLBACK) {

    /**
     * mainLayout carries the row background, while container, the root, takes the clicks.
     */
    class DnrViewHolder(binding: BulkQuantityItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val amount: TextView = binding.amount
        val discount: TextView = binding.discount
        val price: TextView = binding.price
        val mainLayout: ConstraintLayout = binding.mainLayout
        val container: ConstraintLayout = binding.rootLayout
        val divider: View = binding.divider
    }

    private fun applyStyle(holder: DnrViewHolder, background: Drawable?, color: Int) {
        holder.mainLayout.background = background
        holder.amount.setTextColor(color)
        holder.discount.setTextColor(color)
        holder.price.setTextColor(color)
    }

    companion object {
        /**
         * Both checks compare whole items with ==, so an edited level counts as a removed item
         * plus an inserted one rather than a changed one.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DnrLevel>() {
            override fun areItemsTheSame(oldItem: DnrLevel, newItem: DnrLevel): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: DnrLevel, newItem: DnrLevel): Boolean =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DnrViewHolder {
        return DnrViewHolder(
            BulkQuantityItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: DnrViewHolder, position: Int) {
        bindLevel(holder, position)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setQuantity(amount: Int) {
        quantity = amount
        // Any row may gain or lose the highlight, so the whole list is rebound.
        notifyDataSetChanged()
    }

    // Highest level whose threshold the current quantity reaches
    private fun findCurrentLevel(): DnrLevel {
        // A null threshold counts as 0 both here and in the sort.
        val eligibleLevels = currentList.filter { it.threshold?.toInt() ?: 0 <= quantity }
        // styleItem calls this only after quantity >= that row's threshold, so the list holds at
        // least that row and [0] exists; for thresholds 1, 10 and 50 with quantity 12, levels 1
        // and 10 remain and 10 sorts first.
        return eligibleLevels.sortedByDescending { it.threshold?.toInt() ?: 0 }[0]
    }

    private fun onDiscountClicked(level: DnrLevel?, view: View) {
        // A tapped level without a threshold reports 0.
        onDiscountClick(level?.threshold?.toInt() ?: 0)
    }

    fun bindLevel(holder: DnrViewHolder, position: Int) {
        val level = currentList[position]
        holder.container.setOnClickListener { onDiscountClicked(level, it) }
        holder.amount.text = holder.context.getString(
            R.string.Dnr_Bulk_Selector_Buy, level?.threshold?.toInt()
        ) + " +"
        holder.discount.text = level?.relativeDiscount?.let { "${PercentFormatter.formatPercent(it.toDouble())} %" }
            .orEmpty()
        holder.price.text = CompanionCurrency.formatNumber(
            if (netPrice) {
                level?.singleNet?.toFloat()
            } else {
                level?.singleGross?.toFloat()
            }
        )
        // Set on every bind so recycled holders are reset, and before styleItem, which hides it
        // again for the highlighted row.
        holder.divider.isVisible = (position + 1) != currentList.count()
        styleItem(holder, level)
    }

    private fun styleItem(holder: DnrViewHolder, level: DnrLevel?) {
        val threshold = level?.threshold?.toInt() ?: 0
        val shouldMatchQuantity = quantity >= threshold
        // For thresholds 1, 10 and 50 with quantity 12, rows 1 and 10 pass the first test but only
        // row 10 equals the current level.
        if (shouldMatchQuantity && (level == findCurrentLevel())) {
            applyStyle(
                holder,
                ContextCompat.getDrawable(holder.context, R.drawable.bg_bulk_dark),
                ContextCompat.getColor(holder.context, R.color.primary5)
            )
            holder.divider.visibility = View.GONE
        } else {
            applyStyle(
                holder,
                ContextCompat.getDrawable(holder.context, R.drawable.bg_bottom_sheet),
                ContextCompat.getColor(holder.context, R.color.brand1)
            )
        }
    }
}
