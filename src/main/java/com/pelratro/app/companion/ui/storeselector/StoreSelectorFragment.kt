/*
 * Shows a paged list of stores and addresses and returns the chosen id to the calling activity.
 * The view model is built from arguments carried in the host activity's intent. List clicks, the
 * confirm button and lifecycle events are forwarded to the view model. The fragment observes the
 * view model's paged items, change events, title, button text, enabled state and completion, and
 * redraws the list, toolbar and button from them. When a completion value arrives, it sets an OK
 * result holding that id and goes back.
 */
package com.pelratro.app.companion.ui.storeselector

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import com.pelratro.app.companion.R
import app.databinding.StoreSelectorBinding
import com.pelratro.app.companion.utils.base.BaseFragment
import app.errors2.ConsumableValue
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.view.binding.fragmentViewBinding

class StoreSelectorFragment : BaseFragment(R.layout.store_selector_fragment) {

    private val binding by fragmentViewBinding { fragment: Fragment ->
        StoreSelectorBinding.bind(
            fragment.requireView()
        )
    }
    /**
     * Arguments are read under the "StoreSelector" key. From API 33 the typed overload is used,
     * and below that the untyped one with a safe cast, so a missing or mistyped extra reaches the
     * view model as null.
     */
    private val viewModel: StoreSelectorViewModel by viewModel {
        val intent = requireActivity().intent
        val selectorArgs = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("StoreSelector", StoreSelectorArgs::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("StoreSelector") as? StoreSelectorArgs
        }
        parametersOf(selectorArgs)
    }
    /**
     * The adapter is built on first access, normally the first paging update, and attaching it to
     * the list needs the view binding to exist.
     */
    private val adapter: StoreSelectorAdapter by lazy { createAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, before its view is created.
        viewModel.initialize()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destruction of the fragment, whichever way the screen was left.
        viewModel.onCancelClicked()
    }

    override fun onResume() {
        super.onResume()
        viewModel.updateTitles()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.logScreenAppeared()
        binding.storeSelectorListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // A settling state is reported once a fling releases, so a drag that stops without
                // a fling logs nothing.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    viewModel.logScroll()
                }
            }
        })
    }

    override fun bindActions() {
        binding.storeSelectorButton.setOnClickListener { view -> onConfirmClick(view) }
    }

    override fun bindLiveData() {
        viewModel.pagedStoreItems.observe(getViewLifecycleOwner(), { onPagingDataChanged(it) })
        viewModel.selectionEvents.observe(getViewLifecycleOwner(), { onItemChanged(it) })
        viewModel.titleText.observe(getViewLifecycleOwner(), { onTitleChanged(it) })
        viewModel.buttonText.observe(getViewLifecycleOwner(), { onButtonTextChanged(it) })
        viewModel.hasSelection.observe(getViewLifecycleOwner(), { onButtonEnabledChanged(it) })
        viewModel.selectionCompleted.observe(getViewLifecycleOwner(), { onResultSelected(it) })
        // The flow is collected in the view's lifecycle scope, so collection ends with the view; a
        // true value shows progress and announces loading.
        viewModel.loginFlow.onEach { loading ->
            binding.lottie.setProgressVisible(loading)
            if (loading) {
                announceLoadingStarted()
            }
        }.launchIn(getViewLifecycleOwner().lifecycleScope)
    }

    /**
     * The cast requires the host activity to be StoreSelectorActivity.
     */
    private fun onTitleChanged(title: Int?) {
        (requireActivity() as StoreSelectorActivity).supportActionBar?.setTitle(title!!)
    }

    private fun onButtonTextChanged(textRes: Int?) {
        binding.storeSelectorButton.setText(textRes!!)
    }

    private fun onButtonEnabledChanged(enabled: Boolean) {
        binding.storeSelectorButton.setEnabled(enabled)
    }

    private fun onPagingDataChanged(newItems: PagingData<SelectorItem>?) {
        adapter.submitData(getViewLifecycleOwner().lifecycle, newItems!!)
        binding.storeSelectorListView.scheduleLayoutAnimation()
    }

    private fun onItemChanged(changedValue: ConsumableValue<Int>) {
        // Only a non-null value from consume refreshes a row, by its adapter position.
        changedValue.consume()?.let { notifyItemChanged(it) }
    }

    private fun notifyItemChanged(changedIndex: Int) {
        adapter.notifyItemChanged(changedIndex)
    }

    private fun onResultSelected(selectionCompleted: ConsumableValue<Int>) {
        selectionCompleted.consume()?.let {
            // For example, a completion value of 42 yields RESULT_OK with extra "id" = 42, and
            // then the screen is closed.
            requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra("id", it))
            requireActivity().onBackPressed()
        }
    }

    private fun createAdapter(): StoreSelectorAdapter {
        val adapterInstance: StoreSelectorAdapter = StoreSelectorAdapter()
        // The store-named callback delivers address items, and the group-named one delivers store
        // items.
        adapterInstance.setOnStoreClicked { item: SelectorItem.AddressItem -> onAddressSelected(item) }
        adapterInstance.setOnGroupClicked { item: SelectorItem.StoreItem -> onStoreSelected(item) }
        binding.storeSelectorListView.setAdapter(adapterInstance)
        return adapterInstance
    }

    private fun onAddressSelected(item: SelectorItem.AddressItem) {
        viewModel.selectAddress(item)
    }

    private fun onStoreSelected(item: SelectorItem.StoreItem) {
        viewModel.selectStoreItem(item)
    }

    private fun onConfirmClick(v: View?) {
        // The result does not come back here; it arrives later through selectionCompleted.
        viewModel.confirmSelection()
    }
}
