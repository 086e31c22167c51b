/*
 * Shows order-list categories as a row of chips with one selection at a time, kept both in each
 * holder's isSelected flag and in selectedIndex. selectItem sets the selection from code and
 * rebinds every row, while a tap goes through onChipClick, which clears the old chip, stores the
 * new index and reports the item and position to categorySelected. The selected chip is bound
 * disabled, so it cannot be tapped off.
 */
package app.orderlist.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CategoryChipBinding
import com.google.android.material.chip.Chip
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.orderlist.OrderListCategories

/*
* Aufgabe: Chip-Leiste (Kategorieauswahl) für OrderList
* Hauptfunktion: Chips bauen + nur eine Auswahl (Single-Select)
* Hauptbeziehung: CategoriesDataHolder
* */
class CategoryChipAdapter(
    private val categorySelected: (CategoriesDataHolder, Int) -> Unit
) : ListAdapter<CategoriesDataHolder, CategoryChipAdapter.ChipViewHolder>(DIFF_CALLBACK) {

    private var selectedIndex: Int = 0

    // Setzt die Auswahl auf den gegebenen Index
    fun selectItem(index: Int) {
        // Every flag is cleared first so exactly one stays set; an index outside currentList
        // throws IndexOutOfBoundsException.
        currentList.forEach { it.isSelected = false }
        selectedIndex = index
        currentList[selectedIndex].isSelected = true
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipViewHolder {
        val binding = CategoryChipBinding.inflate(LayoutInflater.from(parent.context))
        return ChipViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChipViewHolder, position: Int) {
        val item = currentList[position]
        // NoCategory is labelled from a string resource rather than from its name.
        val label = when (val category = item.category) {
            is OrderListCategories.Item -> item.category.name
            is OrderListCategories.NoCategory ->
                holder.itemView.context.getString(R.string.ArticleDetails_Category_Unknown)
        }
        holder.binding.categoriesChip.text = label
        holder.binding.categoriesChip.isChecked = item.isSelected
        holder.binding.categoriesChip.isEnabled = !item.isSelected

        holder.binding.categoriesChip.setOnClickListener { onChipClick(holder, item, position, it) }
    }

    // Klick: Auswahl umschalten + Callback
    private fun onChipClick(holder: ChipViewHolder, item: CategoriesDataHolder, position: Int, view: View) {
        val chip = view as Chip
        // Only a click that leaves the chip checked while it is pressed counts; a tap that
        // unchecks it changes nothing.
        if (chip.isChecked && chip.isPressed) {
            holder.binding.categoriesChip.isEnabled = false
            item.isSelected = chip.isChecked

            // Auswahl ausschalten + neu setzen
            if (selectedIndex != holder.absoluteAdapterPosition) {
                // Only the old row is rebound: moving from index 0 to 2 rebinds row 0 here, while
                // row 2 already shows checked from the tap itself.
                currentList[selectedIndex].isSelected = false
                notifyItemChanged(selectedIndex)
            }

            selectedIndex = holder.absoluteAdapterPosition
            categorySelected(item, position)
        }
    }


    class ChipViewHolder(val binding: CategoryChipBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CategoriesDataHolder>() {
            // Items are matched by category name, so DiffUtil treats two categories with the same
            // name as one item.
            override fun areItemsTheSame(
                oldItem: CategoriesDataHolder,
                newItem: CategoriesDataHolder
            ): Boolean = oldItem.category.name == newItem.category.name

            override fun areContentsTheSame(
                oldItem: CategoriesDataHolder,
                newItem: CategoriesDataHolder
            ): Boolean = oldItem == newItem
        }
    }
}
