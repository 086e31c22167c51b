/*
 * Shows the FendeMex basket preview as a list of articles in a bottom sheet, backed by the
 * activity-scoped FendeMexViewModel2, so its state is shared with the host activity. The view
 * model's article list flows into the adapter and the header count. Adapter callbacks flow back to
 * the view model as add, send and quantity-log calls. From onResume until its view is destroyed,
 * the fragment is registered with AssortmentTracker, so the tracker can ask which articles are
 * fully on screen.
 */
package com.pelratro.app.companion.ui.fendemex.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import app.databinding.ArticleBinding
import com.pelratro.app.companion.utils.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.assortment.tracking2.AssortmentListener
import app.assortment.tracking2.AssortmentTracker
import app.brivevik.FendeMexViewModel2
import fendemex.basket.FendeMexAdapter

class FendeMexBottomSheetFragment :
    BaseFragment(R.layout.scan_and_go_bottom_sheet_fragment),
    AssortmentListener.VisibleArticleSource {
    private val viewModel: FendeMexViewModel2 by activityViewModel()
    private val binding by viewBinding(ArticleBinding::bind)
    /**
     * Built once per fragment instance and kept across view recreations; the four lambdas forward
     * item and quantity events to the view model.
     */
    private val adapter by lazy {
        FendeMexAdapter({ viewModel.addArticle(it) },
            { viewModel.sendArticle(it) },
            { viewModel.logQuantityIncrease() },
            { viewModel.logQuantityDecrease() })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.openZalmeLia()
    }

    override fun bindActions() {}

    override fun bindLiveData() {
        viewModel.articlesLiveData.observe(this) {
            adapter.setItems(it)
            binding.headerTextView.text =
                requireContext().getString(R.string.ZalmeLia_Basket_Title, it.size)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.dismissBasketPreview()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AssortmentTracker.setVisibleArticleSource(null)
    }

    override fun onPause() {
        super.onPause()
        viewModel.logBasketPreviewDisappear()
    }

    override fun onResume() {
        super.onResume()
        AssortmentTracker.setVisibleArticleSource(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.showBasketPreview()
        binding.articleRecycler.adapter = adapter
    }

    /**
     * The tag is ignored; the lookup uses only the adapter item id.
     */
    override fun getArticleIndex(tag: String?, adapterItemId: String): Int? =
        viewModel.indexOfArticle(adapterItemId)

    override fun getVisibleArticles(tag: String?): List<WebshopArticle> =
        (binding.articleRecycler.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
            if (layoutManager.childCount > 0) {
                val first = layoutManager.findFirstCompletelyVisibleItemPosition()
                val last = layoutManager.findLastCompletelyVisibleItemPosition()
                // Both positions are -1 when no item is completely visible; the range is passed to
                // the view model unchanged.
                viewModel.getArticlesBetween(first, last).map { WebshopArticle(it) }
            } else {
                emptyList()
            }
        } ?: emptyList()
}
