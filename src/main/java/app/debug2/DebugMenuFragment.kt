/*
 * Shows a debug bottom sheet whose rows fire a crash hook, open the mock API screen, or clear
 * stored tokens, article statuses and kickback customer data. setupDialog inflates the layout and
 * links the sheet's BottomSheetBehavior so that hiding the sheet dismisses the fragment. It then
 * wires each row to a private handler. The clearing handlers start their suspending work in
 * lifecycleScope and dismiss straight away. Collaborators come from Koin, and the host sets the
 * two nullable listeners; onResume and onPause report visibility through visibilityListener.
 */
package app.debug2

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import app.catalogue.CatalogCacheStore
import app.consent.ConsentManager
import app.customer.ClearArticleStatusUseCase
import app.eligibility2.GetSelectedCustomer
import app.kickback.CustomerSource
import app.auth.DeleteAllTokens
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.repositories.CustomerRepository
import com.pelratro.app.companion.ui.mocks.MocksActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

open class DebugMenuFragment : BottomSheetDialogFragment() {

    /**
     * Lets the host learn when the menu is on screen: true is sent from onResume and false from
     * onPause.
     */
    interface DebugMenuListener {
        fun onVisible(visible: Boolean)
    }

    companion object {
        fun newInstance() = DebugMenuFragment()
    }

    /**
     * Koin resolves each injected property lazily on first read, so a missing binding only fails
     * when that property is used.
     */
    val customerRepository: CustomerRepository by inject()

    val getSelectedCustomer: GetSelectedCustomer by inject()

    val customerSource: CustomerSource by inject()

    val consentManager: ConsentManager by inject()

    val deleteAllTokens: DeleteAllTokens by inject()

    val clearArticleStatusUseCase: ClearArticleStatusUseCase by inject()

    val catalogCacheStore: CatalogCacheStore by inject()

    /**
     * The host sets this; while it is null, tapping the crash row does nothing.
     */
    var crashListener: ShakeAndCrashListener? = null

    var visibilityListener: DebugMenuListener? = null

    private val sheetCallback: BottomSheetBehavior.BottomSheetCallback = object :
        BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {}

        // Dragging the sheet fully down reaches STATE_HIDDEN, and dismissing here makes that
        // gesture close the fragment as well.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss()
            }
        }
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        val contentView: View = View.inflate(context, R.layout.debug_menu_dialog, null)
        dialog.setContentView(contentView)

        // The inflated view's parent is the sheet container inside a CoordinatorLayout, and its
        // layout params carry the sheet behavior; this lookup only works after setContentView has
        // attached the view.
        val layoutParams = (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior

        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            behavior.addBottomSheetCallback(sheetCallback)
        }

        val debugCrashAppTextView = contentView.findViewById<TextView>(R.id.debugCrashAppTextView)
        debugCrashAppTextView.setOnClickListener { onCrashButtonClick(it) }

        val mockAPI = contentView.findViewById<TextView>(R.id.mockAPI)
        mockAPI.setOnClickListener { onMockApiClick(it) }

        val clearTokens = contentView.findViewById<TextView>(R.id.clearTokens)
        clearTokens.setOnClickListener { onClearTokensClick(it) }

        val clearDoNotShowAgain = contentView.findViewById<TextView>(R.id.clearDoNoShowAgain)
        clearDoNotShowAgain.setOnClickListener { onClearDoNotShowClick(it) }

        val clearKickback = contentView.findViewById<TextView>(R.id.clearKickback)
        clearKickback.setOnClickListener { onClearKickbackClick(it) }
    }

    private fun onCrashButtonClick(@Suppress("UNUSED_PARAMETER") view: View) {
        crashListener?.onCrash()
    }

    private fun onMockApiClick(@Suppress("UNUSED_PARAMETER") view: View) {
        requireActivity().startActivity(Intent(requireActivity(), MocksActivity::class.java))
    }

    private fun onClearTokensClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // The suspending delete is launched on lifecycleScope, and dismiss is called right after
        // launching without waiting for it.
        lifecycleScope.launch {
            deleteAllTokens()
        }
        dismiss()
    }

    private fun onClearDoNotShowClick(@Suppress("UNUSED_PARAMETER") view: View) {
        lifecycleScope.launch {
            clearArticleStatusUseCase.clearStatus()
        }
        dismiss()
    }

    private fun onClearKickbackClick(@Suppress("UNUSED_PARAMETER") view: View) {
        lifecycleScope.launch {
            customerSource.clearAll()
        }
        dismiss()
    }

    override fun onPause() {
        super.onPause()
        visibilityListener?.onVisible(false)
    }

    override fun onResume() {
        super.onResume()
        visibilityListener?.onVisible(true)
    }
}
