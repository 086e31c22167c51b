/*
 * Lists articles as stepper rows and keeps both the display data and the mutable FendeMexArticle
 * for each row. When a row's stepper reports a new amount, the adapter writes it into that
 * article, reports the change through onArticleChangeAmount and fires an increase or decrease
 * tracking callback. Row taps pass the article to onArticleClick.
 */
package fendemex.basket

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelratro.app.companion.data.models.fendemex.FendeMexArticle

internal class FendeMexAdapter(
    private val onArticleChangeAmount: (article: FendeMexArticle) -> Unit,
    private val onArticleClick: (article: FendeMexArticle) -> Unit,
    private val trackQuantityIncrease: () -> Unit,
    private val trackQuantityDecrease: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items = emptyList<FendeMexRecyclerItem>()

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewHolderType

    fun setItems(value: List<FendeMexRecyclerItem>) {
        items = value
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {
            is FendeMexItemViewHolder -> {

                // Captures the position of this bind. A null amount is ignored.
                fun onAmountChanged(newAmount: Int?) {
                    if (newAmount == null) return

                    val prevAmount = items[position].article.amount

                    trackQuantityChange(prevAmount, newAmount)

                    // Only the model article is updated; articleUi keeps its old amount until
                    // setItems supplies new items.
                    items[position].article.amount = newAmount
                    onArticleChangeAmount(items[position].article)
                }

                fun onRowClick(unit: Unit) {
                    onArticleClick(items[position].article)
                }

                holder.bind(items[position].articleUi, ::onAmountChanged, ::onRowClick)
            }
        }
    }

    private fun trackQuantityChange(prevAmount: Int, newAmount: Int) {
        // Example: going from 2 to 3 tracks an increase, 3 to 1 tracks a decrease, and 2 to 2
        // tracks nothing.
        val isIncrease = newAmount > prevAmount
        val isDecrease = newAmount < prevAmount

        if (isIncrease) trackQuantityIncrease()
        else if (isDecrease) trackQuantityDecrease()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            // Only view type 1 is accepted; any other type throws.
            1 -> FendeMexItemViewHolder(parent)
            // TODO: make only 1 view holder type, looks like we don't have other
            else -> throw IllegalArgumentException("Wrong view holder type")
        }

    companion object
}
