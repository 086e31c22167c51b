/*
 * Shows the add-card instructions in a bottom sheet, filling the header, second-step and
 * confirmation texts with the app flavor in upper case. It logs appear, disappear and drag-close
 * events through a tracker obtained with Koin's viewModel delegate. The view binding exists only
 * between onCreateView and onDestroyView. Callers open the sheet through the companion show
 * method.
 */
package com.pelratro.app.companion.ui.signup.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratro.app.companion.R
import app.addcard.cardholder.HelpTracker
import app.companion.util.VersionProvider
import app.databinding.AddCardHintBinding
import app.logging2.BuildInfo
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Bottom sheet showing the add-card instructions.
 */
@StabilityInferred(parameters = 0)
public class HowToGetStartedFragment() : BottomSheetDialogFragment() {
  private var _binding: AddCardHintBinding? = null

  /**
   * Throws if read before the view is inflated or after it is destroyed, because the backing field
   * is null outside that window.
   */
  private val binding: AddCardHintBinding
    get() = _binding!!

  private val viewModel: HelpTracker by viewModel()

  private val versionProvider: VersionProvider = VersionProvider()

  /**
   * Runs when the user cancels the sheet rather than when code dismisses it, and that is the only
   * place the drag-close event is logged.
   */
  override fun onCancel(dialog: DialogInterface) {
    super.onCancel(dialog)
    viewModel.logHelpCloseDragClick()
  }

  public override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    viewModel.logHelpAppear()
    _binding = AddCardHintBinding.inflate(layoutInflater, container, false)
    return binding.root
  }

  public override fun onDestroyView() {
    super.onDestroyView()
    // Drops the binding so the fragment, which can outlive its view, does not keep the destroyed
    // view hierarchy alive.
    _binding = null
    viewModel.logHelpDisappear()
  }

  public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.title.text = getString(R.string.AddCard_Instructions_Header,
        versionProvider.flavor.value.uppercase())
    binding.second.text = getString(R.string.AddCard_Instructions_Body_Step2,
        versionProvider.flavor.value.uppercase())
    binding.end.text = getString(R.string.AddCard_Instructions_Body_Confirmation,
        versionProvider.flavor.value.uppercase())
    // Joins two strings with a space to form the description that accessibility services read for
    // the whole sheet.
    binding.root.contentDescription =
        requireContext().getString(R.string.AddCard_Introduction_HowToGetStarted) + " " +
        requireContext().getString(R.string.Voiceover_OverlayController_Maximized)
  }

  public companion object {
    public fun show(fragmentManager: FragmentManager) {
      HowToGetStartedFragment().show(fragmentManager, "HowToGetStartedFragment")
    }
  }
}
