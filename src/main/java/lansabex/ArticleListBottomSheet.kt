/*
 * Shows an order's articles in a list, switching between a progress indicator and the list as the
 * view model's replacement states arrive. The factory stores the order id in the arguments, from
 * which the view model is built, and attaches the back and article callbacks. Tapping an article
 * first records it as selected in the view model, then forwards it to the caller. onViewCreated
 * reports appearance and onDestroyView reports disappearance, bracketing the view's lifetime for
 * the view model.
 */
package lansabex

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.view.binding.fragmentViewBinding
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.orderoverview.OverviewOrderProduct
import com.pelratro.app.companion.data.services.webshop.models.CompanionCurrency
import app.databinding.ArticleListBinding
import lansabex.LansaBexViewModel.Companion.ReplacementState
import com.pelratro.app.companion.utils.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ArticleListBottomSheet : BaseFragment(R.layout.article_list_bottom_sheet) {
    companion object Factory {
        fun newInstance(
            orderId: String,
            onBackClick: () -> Unit,
            onArticleClick: (OverviewOrderProduct) -> Unit
        ): ArticleListBottomSheet {
            // The order id travels in the arguments so that createOrderParameters can read it
            // back; if the key is missing, null is passed to the view model.
            val args = Bundle().apply { putString("ORDER_ID", orderId) }

            return ArticleListBottomSheet().apply {
                arguments = args
                this.onBackClick = onBackClick
                this.onArticleClick = onArticleClick
            }
        }
    }

    /**
     * Resolved through Koin on first access, with the order id from the arguments as its only
     * parameter.
     */
    private val orderViewModel: LansaBexViewModel by viewModel { createOrderParameters() }
    private val binding: ArticleListBinding by fragmentViewBinding { fragment ->
        ArticleListBinding.bind(fragment.requireView())
    }
    /**
     * Built once on first use, so every later submitList goes to the same adapter that is attached
     * to the RecyclerView.
     */
    private val articleAdapter by lazy { createAdapter() }

    /**
     * Both callbacks default to no-ops, so clicks do nothing until a caller such as newInstance
     * replaces them.
     */
    var onBackClick: () -> Unit = {}
    var onArticleClick: (OverviewOrderProduct) -> Unit = { _ -> }

    private fun createAdapter(): OrderArticleAdapter {
        return OrderArticleAdapter { product -> onArticleClicked(product) }
    }

    private fun onArticleClicked(product: OverviewOrderProduct) {
        orderViewModel.selectArticle(product)
        onArticleClick(product)
    }

    private fun createOrderParameters() =
        parametersOf(arguments?.getString("ORDER_ID"))

    private fun onBackClicked(view: View) {
        onBackClick()
    }

    override fun bindActions() {
        // Collection is tied to the view lifecycle scope, so it ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            orderViewModel.states.collect {
                when (it) {
                    is ReplacementState.Ready -> {
                        binding.progress.isVisible = false
                        binding.recyclerViewAllArticles.isVisible = true
                        articleAdapter.submitList(it.items)
                    }
                    is ReplacementState.Failure, ReplacementState.Idle -> Unit
                    is ReplacementState.Loading -> {
                        binding.recyclerViewAllArticles.isVisible = false
                        binding.progress.isVisible = true
                    }
                }
            }
        }

        // The label is the currency symbol, a space, then the net or gross caption chosen by
        // isNetPricing.
        binding.textViewNetLabel.text = "${CompanionCurrency.getCurrencySymbol(orderViewModel.price.currency)} ${
            getString(if (orderViewModel.isNetPricing) R.string.General_Net_Caps else R.string.Invoices_List_Gross)
        }"

        binding.recyclerViewAllArticles.adapter = articleAdapter
        binding.recyclerViewAllArticles.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )

        binding.imageViewBackArrow.setOnClickListener(this::onBackClicked)
    }

    override fun isBackPressedDispatcherActive() = false

    override fun onDestroyView() {
        super.onDestroyView()
        // Called after super, pairing with the onAppear call made once the view is set up.
        orderViewModel.onDisappear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerViewAllArticles.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Notify the view model once the list starts settling after a fling
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    orderViewModel.onScroll()
                }
            }
        })
        // Called last, after the scroll listener is attached to the list.
        orderViewModel.onAppear()
    }
}
