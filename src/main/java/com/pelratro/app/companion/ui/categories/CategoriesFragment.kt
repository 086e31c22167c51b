/*
 * Shows a list of filter options and lets the user pick categories, forwarding each item tap and
 * the apply button to an activity-scoped view model. The view model answers through two flows: one
 * pushes the category list with a scroll position into the adapter, the other signals that the
 * selection is done, which pops this screen. Appear and disappear tracking follows the fragment's
 * lifecycle, while scroll tracking and the promotions update run once per created view.
 */
package com.pelratro.app.companion.ui.categories

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import app.search.categories.CategoriesAdapter
import app.search.categories.CategoriesFragmentArgs
import app.search.categories.CategoriesViewModel
import com.pelratro.app.companion.R
import app.databinding.CategoriesFilterBinding
import app.filter.FilterOptions
import com.pelratro.app.companion.utils.base.BaseFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf

class CategoriesFragment : BaseFragment(R.layout.categories_fragment) {

    /**
     * Created once per fragment instance, so the same adapter is reattached whenever the view is
     * recreated.
     */
    private val adapter by lazy { CategoriesAdapter(::onItemClick) }

    private val navArgs by navArgs<CategoriesFragmentArgs>()

    private val binding by viewBinding(CategoriesFilterBinding::bind)

    // Shared with the hosting activity; created with the navigation argument as parameter.
    private val viewModel: CategoriesViewModel by activityViewModel {
        // Koin reuses an existing activity-scoped instance as is, so this parameter only applies
        // on first creation; onViewCreated passes the same value again.
        parametersOf(navArgs.rankedPromotions)
    }

    private fun onItemClick(item: FilterOptions) {
        viewModel.selectItem(item, requireContext())
    }

    private fun onActionClick(view: View) {
        viewModel.applySelection(requireContext())
    }

    private fun onNavigateUpClick(view: View) {
        navigateBackWithNavController()
    }

    override fun bindActions() {
        binding.applyButton.setOnClickListener { onActionClick(it) }
    }

    override fun bindLiveData() {
        super.bindLiveData()
        // Collected in the view lifecycle scope, so collection stops when the view is destroyed.
        viewModel
            .selectionEventsFlow
            .onEach { navigateBackWithNavController() }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel
            .categoryChangesFlow
            .onEach { (categoryItems, position) ->
                adapter.setData(categoryItems)
                // Applying the view model's position after each list update keeps the list at the
                // place it chooses.
                binding.categoriesRecyclerView.scrollToPosition(position)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with onDestroy, so each fragment instance reports once, even if its view is
        // recreated.
        viewModel.trackAppear()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onViewDisappear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { onNavigateUpClick(it) }
        binding.categoriesRecyclerView.adapter = adapter
        binding.categoriesRecyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int,
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Only a fling's settling phase is tracked, so a drag that stops without a
                    // fling sends nothing.
                    if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        viewModel.trackScroll()
                    }
                }
            },
        )
        viewModel.updateRankedPromotions(requireContext(), navArgs.rankedPromotions)
    }
}
