/*
 * Supplies the paging footer row for the orders list. Every holder inflates the same layout and
 * shows it unchanged whatever the LoadState. LoadStateAdapter itself decides when the footer row
 * exists, by default only while loading or after an error.
 */
package app.orders.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.OrdersOverviewLoadViewHolderBinding

class LoadStateFooterAdapter : LoadStateAdapter<LoadStateFooterAdapter.LoadStateViewHolder>() {

    /**
     * Inflation passes attachToParent false because RecyclerView attaches holder views itself.
     */
    class LoadStateViewHolder(
        parent: ViewGroup
    ): RecyclerView.ViewHolder(
        OrdersOverviewLoadViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
    )

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        bindItem(holder, loadState)
    }

    fun bindItem(holder: LoadStateViewHolder, loadState: LoadState) {
        // Nothing to bind; the footer view does not depend on the load state.
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder {
        return LoadStateViewHolder(parent)
    }
}
