/*
 * Shows a tooltip dialog across the full width at the top of the screen, on a transparent
 * background, and reports its closing to a callback. show creates the dialog, sets the callback
 * and adds it under a fixed tag. The callback runs from the dialog's dismiss listener and from the
 * close button.
 */
package ui.dialogs

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pelratro.app.companion.R
import app.databinding.HotspotsTooltipBinding
import app.view.binding.fragmentViewBinding

class ECatalogsTooltipDialog : DialogFragment(R.layout.hotspots_tooltip_layout) {

    /**
     * The listener lives only in this instance and is not saved, so a recreated dialog starts with
     * none until the caller sets it again.
     */
    private var onDismissed: (() -> Unit)? = null

    private val binding by fragmentViewBinding { fragment -> HotspotsTooltipBinding.bind(fragment.requireView()) }

    /**
     * Passing null removes the callback.
     */
    fun setOnDismissedListener(listener: (() -> Unit)?) {
        onDismissed = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return HotspotsTooltipBinding.inflate(inflater, container, false).root
    }

    override fun onStart() {
        super.onStart()
        // Width matches the parent and height wraps the content. The top gravity pins the window
        // to the upper edge, and the transparent drawable replaces the default window background.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.TOP)
        }
        // The dialog exists by onStart, so its listener can be set here, and it is set again on
        // each start.
        dialog?.setOnDismissListener(::onDialogDismissed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener(::onCloseClicked)
    }

    private fun onDialogDismissed(dialogInterface: DialogInterface) {
        // The listener set in onStart replaces the fragment's own, which removes the fragment.
        onDismiss(dialogInterface)
        onDismissed?.invoke()
    }

    private fun onCloseClicked(view: View) {
        // Allowing state loss lets a tap close the tooltip even after the state has been saved,
        // where plain dismiss would throw.
        dismissAllowingStateLoss()
        onDismissed?.invoke()
    }

    companion object {
        fun show(fragmentManager: FragmentManager, onDismissed: () -> Unit) {
            val tooltip = ECatalogsTooltipDialog()
            tooltip.setOnDismissedListener(onDismissed)
            // Each call adds a new instance, and the fixed tag lets the fragment manager look the
            // tooltip up.
            tooltip.show(fragmentManager, "ECatalogsTooltipDialog")
        }
    }
}
