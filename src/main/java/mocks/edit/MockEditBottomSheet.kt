/*
 * Shows a bottom sheet for editing one mock's URL. show() puts the Mock into the fragment
 * arguments under "mock", and the lazy mock property reads it back. onViewCreated fills the title
 * and text field from it. Save checks the text, then hands a copy with the new URL to the
 * activity-scoped MockListViewModel, which also drives the mock list screen.
 */
package mocks.edit

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.FragmentManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.mocks.Mock
import app.databinding.MockEditBottomSheetFragmentBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

@SuppressLint("InflateParams")
class MockEditBottomSheet : BottomSheetDialogFragment() {

  private val viewModel: MockListViewModel by activityViewModel()

  private val mock by lazy { readMockArgument() }
  /**
   * The layout is inflated here with a null parent instead of onCreateView's container, which is
   * why InflateParams is suppressed; onCreateView only returns this root.
   */
  private val binding: MockEditBottomSheetFragmentBinding by viewBinding { _: MockEditBottomSheet ->
    MockEditBottomSheetFragmentBinding.bind(
      LayoutInflater.from(requireContext()).inflate(R.layout.mock_edit_bottom_sheet_fragment, null, false),
    )
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    mock?.let {
      binding.titleView.text = it.tag
      binding.editText.setText(it.mockUrl)
    }

    binding.closeButton.setOnClickListener {
      onCloseClicked(it)
    }
    // Any edit clears the "Url is empty" error that onSaveClicked may have set.
    binding.editText.doOnTextChanged { _, _, _, _ ->
      binding.editText.error = null
    }
    binding.saveButton.setOnClickListener {
      onSaveClicked(it)
    }
  }

  private fun onCloseClicked(v: View) {
    dismissAllowingStateLoss()
  }

  private fun onSaveClicked(v: View) {

    val mockUrl: String
    binding.editText.text.let {
      // A null or empty field sets an error on the field and returns early, so the sheet stays
      // open and nothing is saved.
      if (it.isNullOrEmpty()) {
        return binding.editText.run {
          error = "Url is empty"
        }
      }
      mockUrl = it.toString()
    }

    // If the argument was missing or was not a Mock, Save does nothing and the sheet stays open.
    // Otherwise the sheet is dismissed and then the save is started.
    mock?.let { mock ->
      dismissAllowingStateLoss()
      viewModel.saveMock(mock.copy(mockUrl = mockUrl))
    }
  }

  private fun readMockArgument(): Mock? {
    return arguments?.let {
      // From API 33 the typed getSerializable is used; older versions use the untyped call with a
      // safe cast, so a value of the wrong type yields null.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        it.getSerializable("mock", Mock::class.java)
      } else {
        it.getSerializable("mock") as? Mock
      }
    }
  }

  companion object {
    fun show(fragmentManager: FragmentManager, mock: Mock) {
      MockEditBottomSheet().apply {
        arguments = Bundle().apply {
          putSerializable("mock", mock)
        }
        show(fragmentManager, "MockEditFragment")
      }
    }
  }
}
