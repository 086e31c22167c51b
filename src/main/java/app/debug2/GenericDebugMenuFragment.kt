/*
 * Extends DebugMenuFragment but swaps its dialog for a smaller layout offering mock API, token
 * clearing, a crash row and clearing the login suggestion. setupDialog inflates the generic layout
 * and wires the two rows it contains. It then builds two more rows from a shared row layout at
 * runtime and appends them to the inner LinearLayout. The parent's sheet callback is not
 * registered here. The handlers are private, so they exist apart from the parent's private
 * handlers of the same name and do not override them; only setupDialog is overridden.
 */
package app.debug2

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.session.SessionManager
import com.pelratro.app.companion.R
import com.pelratro.app.companion.ui.mocks.MocksActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class GenericDebugMenuFragment : DebugMenuFragment() {

    private val sessionManager: SessionManager by inject()

    private fun onMockApiClick(@Suppress("UNUSED_PARAMETER") view: View) {
        requireActivity().startActivity(Intent(requireActivity(), MocksActivity::class.java))
    }

    /**
     * Unlike the parent's version, this one leaves the sheet open after starting the delete.
     */
    private fun onClearTokensClick(@Suppress("UNUSED_PARAMETER") view: View) {
        lifecycleScope.launch {
            deleteAllTokens()
        }
    }

    private fun onCrashButtonClick(@Suppress("UNUSED_PARAMETER") view: View) {
        crashListener?.onCrash()
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        val contentView = View.inflate(context, R.layout.generic_debug_menu_dialog, null)

        dialog.setContentView(contentView)

        val linearLayout = contentView.findViewById<LinearLayout>(R.id.debugMenuInnerLinearLayout)
        val mockAPI = contentView.findViewById<TextView>(R.id.mockAPI)
        mockAPI.setOnClickListener { onMockApiClick(it) }

        val clearTokens = contentView.findViewById<TextView>(R.id.clearTokens)
        clearTokens.setOnClickListener { onClearTokensClick(it) }

        val crashTextView =
            View.inflate(context, R.layout.generic_debug_menu_dialog_textview, null) as TextView
        crashTextView.text = "Crash App"
        crashTextView.setOnClickListener { onCrashButtonClick(it) }
        linearLayout.addView(crashTextView)

        val clearLoginSuggestionTextView =
            View.inflate(requireContext(), R.layout.generic_debug_menu_dialog_textview, null) as TextView
        clearLoginSuggestionTextView.text = "Clear login suggestion"
        clearLoginSuggestionTextView.setOnClickListener { onClearLoginSuggestionClick(it) }
        linearLayout.addView(clearLoginSuggestionTextView)
    }

    private fun onClearLoginSuggestionClick(@Suppress("UNUSED_PARAMETER") view: View) {
        sessionManager.clearLoginSuggestion()
        dismiss()
    }
}
