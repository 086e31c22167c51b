/*
 * Builds a debug dialog from a layout, wiring three text buttons and one checkbox that is created
 * in code and appended to the inner linear layout. The mock button opens MocksActivity, the token
 * button runs deleteAllTokens in lifecycleScope, and the catalog button starts
 * catalogCacheStore.deleteAll and then closes the dialog. The checkbox mirrors useNativeECatalogs
 * on the injected SettingsStore. All wiring happens in setupDialog, so no handler exists before it
 * runs.
 */
package app.debug2

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.settings.SettingsStore
import com.pelratro.app.companion.R
import com.pelratro.app.companion.ui.mocks.MocksActivity
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The debug dialog containing all debug related options.
 */
class DebugMenuDialog2 : DebugMenuFragment(), KoinComponent {
    /**
     * Resolved lazily from Koin on first access, which is the read of the checkbox's initial state
     * in setupDialog.
     */
    private val debugPreferences by inject<SettingsStore>()
    /**
     * Assigned in setupDialog; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var contentView: View

    override fun setupDialog(dialog: Dialog, style: Int) {
        contentView = View.inflate(context, R.layout.generic_debug_menu_dialog, null)
        dialog.setContentView(contentView)
        val rootView = contentView
            .findViewById(R.id.debugMenuInnerLinearLayout) as LinearLayout
        // Init MockApi button
        val mockApi = rootView.findViewById(R.id.mockAPI) as TextView
        // Function references fit View.OnClickListener because each handler takes a single View,
        // which the handlers ignore.
        mockApi.setOnClickListener(::onMockApiClicked)
        // Set delete tokens button listener
        val clearTokensButton = contentView
            .findViewById(R.id.clearTokens) as TextView
        clearTokensButton.setOnClickListener(::onClearTokensClicked)

        // Set delete catalogs button listener
        val deleteCatalogsButton = contentView
            .findViewById(R.id.clearCachedCatalogs) as TextView
        deleteCatalogsButton.setOnClickListener(::onClearCatalogsClicked)


        // Dynamically init checkbox
        val nativeECatalogsCheckBox = CheckBox(requireContext())
        // Width wraps the label and height fills the parent; the margins below are horizontal
        // only.
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        layoutParams.setMargins(
            nativeECatalogsCheckBox.resources.getDimensionPixelSize(R.dimen.margin_8),
            0,
            nativeECatalogsCheckBox.resources.getDimensionPixelSize(R.dimen.margin_8),
            0
        )
        nativeECatalogsCheckBox.layoutParams = layoutParams
        nativeECatalogsCheckBox.text = "Activate native e-catalogs"
        // The stored value is applied before the listener is attached, so setting the initial
        // state does not write back to the store.
        nativeECatalogsCheckBox.isChecked = debugPreferences.useNativeECatalogs
        nativeECatalogsCheckBox.setOnCheckedChangeListener(::onNativeCatalogsToggled)
        rootView.addView(nativeECatalogsCheckBox)
    }

    private fun onMockApiClicked(view: View) {
        requireActivity().startActivity(Intent(requireActivity(), MocksActivity::class.java))
    }

    private fun onClearTokensClicked(view: View) {
        // The dialog stays open after token deletion, unlike the catalog action.
        lifecycleScope.launch { deleteAllTokens() }
    }

    private fun onClearCatalogsClicked(view: View) {
        lifecycleScope.launch { catalogCacheStore.deleteAll() }
        // Dismisses at once without waiting for the launched deletion to finish.
        dismiss()
    }

    private fun onNativeCatalogsToggled(view: CompoundButton?, isChecked: Boolean) {
        // Each toggle writes straight to the store, with no confirmation step.
        debugPreferences.useNativeECatalogs = isChecked
    }

    companion object
}
