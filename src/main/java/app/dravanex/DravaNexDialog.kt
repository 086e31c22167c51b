/*
 * Shows a full-width alert dialog with three choices: call support, go to the nearest store, or
 * dismiss. When the view is created, it logs the open through DravaNexViewModel and builds the
 * store warning text. Each choice goes through handleAction, which logs the action, passes it to
 * the optional callback and dismisses the dialog. A generic action is also logged whenever the
 * fragment is destroyed.
 */
package app.dravanex

import android.os.Bundle
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.databinding.DravaNexDialogBinding
import app.errors2.toClickableHtml
import app.view.binding.fragmentViewBinding
import com.pelratro.app.companion.R
import com.pelratro.app.companion.utils.base.BaseDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The callback set by the factory is not kept in arguments, so a dialog the system recreates has
 * none.
 */
internal class DravaNexDialog : BaseDialogFragment() {

    enum class ActionType {
        CALL_FOR_SUPPORT,
        GO_TO_NEAREST_STORE,
        DISMISS_OK
    }

    companion object Factory {
        private const val ARG_SOURCE = "source"

        /**
         * The source is stored in the arguments bundle and may be null, in which case the open
         * event carries no source parameter.
         */
        fun create(source: String?, onActionChosen: ((ActionType) -> Unit)?): DravaNexDialog {
            return DravaNexDialog()
                .apply { arguments = bundleOf(ARG_SOURCE to source) }
                .apply { this.onActionChosen = onActionChosen }
        }
    }

    /**
     * Lazy because arguments can be read only once the fragment exists; requireArguments throws if
     * the dialog was built without create.
     */
    private val source: String? by lazy { requireArguments().getString(ARG_SOURCE) }
    private var onActionChosen: ((ActionType) -> Unit)? = null

    private val viewModel by viewModel<DravaNexViewModel>()
    /**
     * Binds to the view already inflated in onCreateView, so it can be used only after that method
     * has returned.
     */
    private val binding by fragmentViewBinding { fragment: Fragment ->
        DravaNexDialogBinding.bind(fragment.requireView())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DravaNexDialogBinding.inflate(layoutInflater, container, false).root
    }

    /**
     * Logs the generic "dravaNex-alert" action on every destroy, even after a button has
     * already logged its own action.
     */
    override fun onDestroy() {
        super.onDestroy()

        viewModel.logAction(null)
    }

    override fun bindActions() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the dialog or its window is null, the dialog keeps its default width.
        dialog?.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT

        viewModel.logOpen(source)

        showWarningText()

        binding.callUsText.setOnClickListener(::onCallSupportClick)
        binding.frontDeskSupportText.setOnClickListener(::onStoreClick)
        binding.okButton.setOnClickListener(::onDismissClick)
    }

    /**
     * The action is logged and the callback invoked while the dialog is still showing; dismiss
     * comes last, and onDestroy later logs the generic action as well.
     */
    private fun handleAction(type: ActionType) {
        viewModel.logAction(type)

        onActionChosen?.invoke(type)

        dismiss()
    }

    private fun onCallSupportClick(view: View) {
        handleAction(ActionType.CALL_FOR_SUPPORT)
    }

    private fun onStoreClick(view: View) {
        handleAction(ActionType.GO_TO_NEAREST_STORE)
    }

    private fun onDismissClick(view: View) {
        handleAction(ActionType.DISMISS_OK)
    }

    private fun showWarningText() {

        // The uppercased version name is formatted into the second string, which is then formatted
        // into the first.
        val versionNumber = versionProvider.versionName.uppercase()
        val storeWarning = getString(R.string.DravaNex_Warning_Action_Store2, versionNumber)
        // The whole text is set in black, and each occurrence of the store warning is wrapped in
        // an anchor with an empty href, so it is marked as a link.
        val text = getString(R.string.DravaNex_Warning_Action_Store1, storeWarning).let {
            "<html><string><font color=\"#000000\">$it</font></string></html>"
                .replace(storeWarning, "<a href=\"\">$storeWarning</a>")
        }

        // Handles span clicks by doing nothing, so the anchor only marks up the text.
        fun ignoreSpanClick(span: URLSpan) {
            // Don't do anything
        }

        val spanned = text.toClickableHtml(onSpanClicked = ::ignoreSpanClick)
        binding.frontDeskSupportText.text = spanned
    }
}
