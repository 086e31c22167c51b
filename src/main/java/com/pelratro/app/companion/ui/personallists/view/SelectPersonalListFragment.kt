/*
 * Shows a bottom sheet where the user toggles personal lists for one article and submits the
 * changes, with the list rendered in Compose from the view model's list state. The companion
 * show() packs the tracking source, position, article id and bundle id into the arguments, and the
 * view model factory reads them back as its parameters. The completion callback is held only in a
 * field on the instance. Submitting drives a sync flow: Started opens a progress dialog, and
 * either finish state closes that dialog and invokes the callback; success also closes the sheet,
 * while errors show a toast instead.
 */
package com.pelratro.app.companion.ui.personallists.view

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import app.personallist2.SelectPersonalListViewModel
import app.personallist.LoadState2.SyncState

import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratro.app.companion.R
import com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource

import java.io.Serializable

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import loading.LottieProgressFragment

class SelectPersonalListFragment : BottomSheetDialogFragment() {

    /**
     * Null unless set by show(). It is invoked after both the successful and the failed finish of
     * a sync.
     */
    private var onListsSelected: (() -> Unit)? = null

    /**
     * Koin builds the view model lazily on first access, so the arguments must already be set by
     * then. The parameters are passed positionally.
     */
    private val viewModel: SelectPersonalListViewModel by viewModel {
        // API 33 added the typed getSerializable overload and deprecated the untyped one. Older
        // versions fall back to a safe cast, which yields null if the stored value is not
        // Serializable.
        val trackingSource = if (Build.VERSION.SDK_INT >= 33) {
            requireArguments().getSerializable(TRACKING_SOURCE, Serializable::class.java)
        } else {
            requireArguments().getSerializable(TRACKING_SOURCE) as? Serializable
        }
        parametersOf(
            trackingSource,
            requireArguments().getInt(POSITION_KEY),
            requireArguments().getString(ARTICLE_ID_KEY),
            requireArguments().getString(BUNDLE_ID_KEY),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first access here creates the view model from the arguments. Action observation
        // therefore starts once per fragment instance, before any view exists.
        viewModel.observeActions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Open the bottom sheet fully expanded and skip the collapsed state
        requireDialog().setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            // findViewById returns null if the sheet container is absent, and the !! on the next
            // line would then throw.
            val bottomSheet = bottomSheetDialog.findViewById<View>(MaterialR.id.design_bottom_sheet)
            BottomSheetBehavior.from(bottomSheet!!).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                // With skipCollapsed set, dragging down hides the sheet instead of stopping at the
                // peek height.
                skipCollapsed = true
            }
        }

        return ComposeView(requireContext()).apply {
            // Keeps the composition alive until the view tree's lifecycle is destroyed, tying it
            // to the fragment view rather than to window attachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme {
                    // Each new emission of listsState recomposes SelectPersonalListView with the
                    // latest list state.
                    val listsState = viewModel.listsState.collectAsState()
                    SelectPersonalListView(
                        listState = listsState.value,
                        onListSelected = { id, selected ->
                            viewModel.setListSelected(id, selected)
                        },
                        onCreateClicked = {
                            startActivity(
                                CreateListActivity.intent(
                                    requireContext(),
                                    FirebaseSource.ListSelector
                                )
                            )
                        },
                        onDoneClicked = { viewModel.submitChanges() },
                    )
                }
            }
        }
    }

    /**
     * References the progress dialog currently shown so that a finish state can dismiss it. It is
     * null when none is showing.
     */
    private var lottieProgressFragment : LottieProgressFragment? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed and
        // restarts for a new view.
        viewModel.changeResults.onEach {
            when (it) {
                is SyncState.Started -> {
                    LottieProgressFragment().also { progress -> lottieProgressFragment = progress }
                        .show(childFragmentManager, "LottieProgressFragment")
                }
                is SyncState.FinishedSuccessfully -> {
                    lottieProgressFragment?.dismissAllowingStateLoss()
                    lottieProgressFragment = null
                    // Only the success branch closes the sheet. The state-loss variant lets
                    // dismissal proceed even after the fragment state has been saved.
                    dismissAllowingStateLoss()
                    onListsSelected?.invoke()
                }
                is SyncState.FinishedWithErrors -> {
                    lottieProgressFragment?.dismissAllowingStateLoss()
                    lottieProgressFragment = null
                    // On errors the sheet stays open. The callback still runs, then a long toast
                    // reports the failure.
                    onListsSelected?.invoke()
                    Toast.makeText(requireContext(), R.string.General_Service_NotAvailable, Toast.LENGTH_LONG).show()
                }
                else -> {}
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    companion object {
        /**
         * Used as the fragment manager tag when the sheet is shown.
         */
        private const val TAG = "SelectPersonalListFragment"

        const val TRACKING_SOURCE = "trackingSource"
        const val POSITION_KEY = "position"
        const val ARTICLE_ID_KEY = "articleId"
        const val BUNDLE_ID_KEY = "bundleId"

        fun show(
            trackingSource: FirebaseSource,
            position: Int,
            articleId: String,
            bundleId: String,
            fragmentManager: FragmentManager,
            onListsSelected: () -> Unit
        ) {
            SelectPersonalListFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(TRACKING_SOURCE, trackingSource)
                    putInt(POSITION_KEY, position)
                    putString(ARTICLE_ID_KEY, articleId)
                    putString(BUNDLE_ID_KEY, bundleId)
                }
                // The callback lives only in memory on this instance, unlike the values above,
                // which go into the arguments Bundle.
                this.onListsSelected = onListsSelected
            }.show(fragmentManager, TAG)
        }
    }
}
