package app.assortment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SearchProgressBinding

/**
 * Footer of the article lists (search, recommendations): LoadStateAdapter shows its one row while
 * the next page loads or failed, and none once loading is done. Callers set loadState from the
 * pager's append state.
 */
class LoadingStateAdapter : LoadStateAdapter<LoadingStateAdapter.LoadingViewHolder>() {

    class LoadingViewHolder(val binding: SearchProgressBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadingViewHolder =
        LoadingViewHolder(SearchProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    // The row is the same progress view for Loading and Error, so there is nothing to bind.
    override fun onBindViewHolder(holder: LoadingViewHolder, loadState: LoadState) = Unit
}
