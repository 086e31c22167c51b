package promotions.footer

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratro.app.companion.R

/**
 * The footer row at the end of a promotion list (layout promotion_footer_item).
 */
class PromotionFooter {

    /**
     * Holds the footer's text, which the list makes clickable.
     */
    class PromotionFooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val footerTextView: TextView = view.requireViewById(R.id.promotion_footer_item_text)
    }
}
