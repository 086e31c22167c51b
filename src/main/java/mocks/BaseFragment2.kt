package mocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import mocks.edit.MockEditBottomSheet
import mocks.edit.MockList
import mocks.edit.MockListViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The list of request mocks that MocksActivity shows: one section per mock group, opened and
 * closed by its header, a switch per mock, and a tap on a mock opens MockEditBottomSheet.
 */
class BaseFragment2 : Fragment() {

    // Shared with MockEditBottomSheet through the activity, so a saved url reloads this list.
    private val viewModel: MockListViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                MockList(
                    mocks = viewModel.mocksSectionState,
                    onHeaderClicked = viewModel::toggleSection,
                    onItemClicked = { mock -> MockEditBottomSheet.show(childFragmentManager, mock) },
                    onChecked = viewModel::setMockEnabled
                )
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.refresh()
    }
}
