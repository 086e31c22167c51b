/*
 * Shows basket rows in a RecyclerView, building an item or stub holder from each
 * BasketRecyclerItem's viewHolderType and passing the amount, click and delete callbacks to item
 * holders on every bind. setItems swaps the whole list at once, and a row's swipe offset is
 * cleared when its holder is recycled.
 */
package fendemex.basket

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelratro.app.companion.data.models.fendemex.FendeMexArticleUiData

internal class ArticleAdapter(
    private val onAmountChanged: ((String, Int?) -> Unit)?,
    private val onArticleClick: ((article: FendeMexArticleUiData) -> Unit)?,
    private val onDelete: ((String, Boolean) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items = emptyList<BasketRecyclerItem>()

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewHolderType

    fun setItems(value: List<BasketRecyclerItem>) {
        items = value
        // Redraws every row, since no per-item difference is computed.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BasketItemViewHolder -> {
                holder.setOnDelete(onDelete)
                holder.setOnArticleClick(onArticleClick)
                holder.setOnAmountChanged(onAmountChanged)
                holder.bind(items[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            // Type 1 rows get an item holder and type 2 rows a stub; stub holders get nothing
            // bound.
            1 -> BasketItemViewHolder(parent)
            2 -> BasketStubViewHolder(parent)
            else -> throw IllegalArgumentException("Wrong view holder type")
        }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? SwipeResettable)?.resetSwipe()
    }

    companion object
}
