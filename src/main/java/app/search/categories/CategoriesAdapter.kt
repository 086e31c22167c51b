/*
 * Shows a flat list of filter options as category rows and hands a tapped option back through the
 * constructor callback. setData swaps in a new list and redraws every row. onBindViewHolder maps
 * each option's flags onto its row: sortOrder sets the indent, isVisible sets bold text and the
 * highlighted background, position sets the count, isEnabled sets the checkbox, and isSelected
 * with isExpanded picks the arrow icon.
 */
package app.search.categories

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CategoriesItemBinding
import app.errors2.getContext
import app.filter.FilterOptions
import app.view.setVisible
import com.pelratro.app.companion.R

class CategoriesAdapter(private val onItemClick: (item: FilterOptions) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the row's views, taken once from the binding at inflation, so a recycled row does not
     * look them up again.
     */
    private class CategoryViewHolder(binding: CategoriesItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val container: ConstraintLayout = binding.categoryLayout
        val categoryName: TextView = binding.categoryName
        val categoryCount: TextView = binding.categoryCount
        val checkBox: ImageView = binding.checkBox
        val categoryExpandable: ImageView = binding.categoryExpandable
        val categoryExpanded: ImageView = binding.categoryExpanded
    }

    private var items: List<FilterOptions> = emptyList()

    /**
     * Uses the system display density rather than the view's context and truncates the result; at
     * density 2.0, 16dp becomes 32px.
     */
    private fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    private fun notifyItemClick(item: FilterOptions, view: View) {
        onItemClick(item)
    }

    /**
     * Only the start padding changes, by 16dp per sortOrder level, so sortOrder 0 is flush and
     * sortOrder 1 is indented by 16dp; the other three paddings are kept.
     */
    private fun applyIndent(categoryName: TextView, sortOrder: Int) {
        categoryName.setPadding(
            dpToPx(sortOrder * 16),
            categoryName.paddingTop,
            categoryName.paddingRight,
            categoryName.paddingBottom
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CategoriesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates a CategoryViewHolder for every view
        // type.
        val holder = holder as CategoryViewHolder
        val item = items[position]
        holder.categoryName.text = item.label
        applyIndent(holder.categoryName, item.sortOrder)
        holder.categoryName.setTypeface(if (item.isVisible) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
        // A null position hides the count view; otherwise the number is shown, and it is read out
        // with the localized items suffix.
        item.position?.also {
            holder.categoryCount.text = it.toString()
            holder.categoryCount.contentDescription =
                "$it ${holder.getContext().getString(R.string.FSDLists_Catalog_NumItems)}"
            holder.categoryCount.setVisible(true)
        } ?: holder.categoryCount.setVisible(false)
        // Rows are recycled, so each flag sets visibility both ways; setting only one case would
        // leave the previous item's state showing.
        holder.checkBox.setVisible(item.isEnabled)
        // The collapsed arrow shows only for a selected row that is not expanded; an expanded row
        // shows the other icon instead.
        holder.categoryExpandable.setVisible(item.isSelected && !item.isExpanded)
        holder.categoryExpanded.setVisible(item.isExpanded)
        val backgroundColor =
            if (item.isVisible) R.color.selectedItemBackground else R.color.white
        holder.container.setBackgroundColor(
            ContextCompat.getColor(
                holder.container.context,
                backgroundColor
            )
        )
        // The listener captures the item of this bind, so it is set again on every bind to keep
        // taps tied to the row's current option.
        holder.container.setOnClickListener {
            notifyItemClick(
                item,
                it
            )
        }
    }

    /**
     * Keeps the passed list by reference, without diffing, and redraws all rows.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(value: List<FilterOptions>) {
        items = value
        notifyDataSetChanged()
    }
}
