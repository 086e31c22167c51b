/*
 * Shows a confirm-or-cancel dialog for cancelling the order, and logs its appearance, its
 * disappearance and each button tap through a view model. show() builds the dialog, sets the
 * optional confirm callback and then shows it under a fixed tag. onCreateView inflates the layout,
 * onViewCreated wires both buttons and logs the appearance, and onDestroy logs the disappearance.
 */
package com.pelratro.app.companion.ui.fendemex.fragments.supersmart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.view.binding.fragmentViewBinding
import app.databinding.SupersmartDialogBinding
import com.pelratro.app.companion.utils.tracking.EventParams
import app.errors2.setDialogSize
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.brivevik.FendeMexBaseViewModel
import app.fendemex.SuperSmartCartViewModel

class SuperSmartCancelDialog : DialogFragment() {
  companion object {
    fun show(fragmentManager: FragmentManager, onConfirm: (() -> Unit)?) {
      SuperSmartCancelDialog().apply {
        setOnConfirm(onConfirm)
      }.show(fragmentManager, "SuperSmartCancelDialog")
    }
  }

  /**
   * Binds to the view already inflated in onCreateView, so it can only be used once that view
   * exists.
   */
  private val binding: SupersmartDialogBinding by fragmentViewBinding { fragment: Fragment ->
    SupersmartDialogBinding.bind(fragment.requireView())
  }

  /**
   * Koin supplies a SuperSmartCartViewModel scoped to this dialog, and the dialog uses it only
   * through the base type for logging.
   */
  private val viewModel: FendeMexBaseViewModel by viewModel<SuperSmartCartViewModel>()

  /**
   * Held only in memory; when it is null, confirm just dismisses and logs.
   */
  private var onConfirm: (() -> Unit)? = null

  fun setOnConfirm(callback: (() -> Unit)?) {
    onConfirm = callback
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = SupersmartDialogBinding.inflate(inflater, container, false).root

  override fun onDestroy() {
    super.onDestroy()
    viewModel.logEventWithParams("View.Disappear", EventParams("name", "zalmeLia-supersmart-cancelOrder"))
  }

  override fun onResume() {
    super.onResume()
    setDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.finishButton.setOnClickListener { onConfirmClicked(it) }
    binding.cancelButton.setOnClickListener { onCancelClicked(it) }

    viewModel.logEventWithParams("View.Appear", EventParams("name", "zalmeLia-supersmart-cancelOrder"))
  }

  private fun onConfirmClicked(view: View) {
    // Dismisses before logging and calling back. Allowing state loss lets the dismissal go ahead
    // even after state has been saved.
    dismissAllowingStateLoss()
    viewModel.logEventWithParams(
        "View.Action", EventParams("name", "zalmeLia-supersmart-cancelOrder-confirm"))
    onConfirm?.invoke()
  }

  private fun onCancelClicked(view: View) {
    viewModel.logEventWithParams(
        "View.Action", EventParams("name", "zalmeLia-supersmart-cancelOrder-cancel-action"))
    dismissAllowingStateLoss()
  }
}
