/*
 * Base for items that act as their own view-holder factory. getViewHolder inflates layoutRes into
 * the parent's context and hands the view to the subclass's createViewHolder.
 */
package app.recycler.items

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.IItemVHFactory

abstract class AbstractViewHolderItem : AbstractItem(), IItemVHFactory<RecyclerView.ViewHolder> {
    override fun getViewHolder(
        parent: ViewGroup
    ): RecyclerView.ViewHolder =
        createViewHolder(inflateView(parent.context, parent))

    abstract fun createViewHolder(view: View): RecyclerView.ViewHolder

    /**
     * attachToRoot is false because RecyclerView attaches item views itself; the parent only
     * supplies layout params.
     */
    open fun inflateView(ctx: Context, parent: ViewGroup): View =
        LayoutInflater.
            from(ctx).
            inflate(layoutRes, parent, false)

    abstract val layoutRes: Int
}
