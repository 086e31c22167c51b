package promotions.footer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratro.app.companion.R

/**
 * Adapter base for promotion lists whose rows may end in a footer row (layout
 * promotion_footer_item). The footer follows the items only when showFooter is true.
 */
abstract class PromotionFooter(
    items: List<Any>,
    private val showFooter: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<Any> = items
        private set

    /**
     * Runs when the footer's text is tapped.
     */
    var onFooterClick: (() -> Unit)? = null

    fun setItems(items: List<Any>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size + if (showFooter) 1 else 0

    override fun getItemViewType(position: Int): Int =
        if (showFooter && position == items.size) FOOTER_TYPE else ITEM_TYPE

    fun isFooterType(viewType: Int): Boolean = viewType == FOOTER_TYPE

    fun getFooter(parent: ViewGroup): RecyclerView.ViewHolder =
        PromotionFooterViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.promotion_footer_item, parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PromotionFooterViewHolder) {
            holder.footerTextView.setOnClickListener { onFooterClick?.invoke() }
        }
    }

    /**
     * Holds the footer's text, which the list makes clickable.
     */
    class PromotionFooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val footerTextView: TextView = view.requireViewById(R.id.promotion_footer_item_text)
    }

    private companion object {
        const val ITEM_TYPE = 0
        const val FOOTER_TYPE = 1
    }
}
