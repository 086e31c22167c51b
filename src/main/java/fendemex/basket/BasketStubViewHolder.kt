/*
 * Row holder with a fixed inflated layout and no data. ArticleAdapter creates it for view type 2
 * and never binds it.
 */
package fendemex.basket

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelratro.app.companion.R

class BasketStubViewHolder(private val parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.scan_and_go_basket_stub_item,
        parent,
        false
    )
)
