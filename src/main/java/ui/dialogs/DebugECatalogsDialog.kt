/*
 * Debug menu page whose controls each trigger one developer action: crashing through
 * crashListener, opening the mocks screen, deleting tokens, clearing the catalog store or the
 * feature-intro state, and switching the useNativeECatalogs setting. Dependencies come from Koin.
 * The view is inflated in onCreateView and bound lazily from requireView, so binding works only
 * while the view exists.
 */
package ui.dialogs

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.companion.veldevo.FeatureIntroManager
import app.debug2.DebugMenuFragment
import app.hotspots.CatalogStore
import app.settings.SettingsStore
import app.view.binding.fragmentViewBinding
import app.databinding.DebugCatalogsDialogBinding
import com.pelratro.app.companion.ui.mocks.MocksActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent

class DebugECatalogsDialog : DebugMenuFragment(), KoinComponent {

    val featureIntroManager: FeatureIntroManager by inject()

    private val catalogStore: CatalogStore by inject()

    private val debugPreferences: SettingsStore by inject()

    private val binding by fragmentViewBinding { fragment -> DebugCatalogsDialogBinding.bind(fragment.requireView()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DebugCatalogsDialogBinding.inflate(inflater, container, false).root
    }

    /**
     * Tells the host through visibilityListener whether this page is showing: false on each pause,
     * true on each resume.
     */
    override fun onPause() {
        super.onPause()
        visibilityListener?.onVisible(false)
    }

    override fun onResume() {
        super.onResume()
        visibilityListener?.onVisible(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.debugCrashAppTextView.setOnClickListener(::onCrashClicked)
        binding.mockAPI.setOnClickListener(::onMocksClicked)
        binding.clearTokens.setOnClickListener(::onClearAllClicked)
        binding.clearTooltip.setOnClickListener(::onClearCacheClicked)
        binding.clearVeldeVo.setOnClickListener(::onResetClicked)
        // The box shows the stored setting before its listener is attached, and the listener
        // copies each new box state back to the setting.
        binding.forceMockedProducts.isChecked = debugPreferences.useNativeECatalogs
        binding.forceMockedProducts.setOnClickListener(::onDebugToggled)
    }

    private fun onCrashClicked(view: View) {
        crashListener?.onCrash()
    }

    private fun onMocksClicked(view: View) {
        val intent = Intent(requireActivity(), MocksActivity::class.java)
        requireActivity().startActivity(intent)
    }

    private fun onClearAllClicked(view: View) {
        lifecycleScope.launch {
            // Runs in lifecycleScope, so the work is tied to this fragment's lifecycle.
            deleteAllTokens()
        }
        // Dismisses straight away, without waiting for the launched deletion to finish.
        dismiss()
    }

    private fun onClearCacheClicked(view: View) {
        // Clears the store and dismisses in one step, with no coroutine.
        catalogStore.clear()
        dismiss()
    }

    private fun onResetClicked(view: View) {
        lifecycleScope.launch {
            featureIntroManager.clear()
            // Dismisses only after clear has returned, inside the same coroutine.
            dismiss()
        }
    }

    private fun onDebugToggled(view: View) {
        // By the time a click listener runs, a checkable button has already toggled, so isChecked
        // holds the new value.
        debugPreferences.useNativeECatalogs = binding.forceMockedProducts.isChecked
    }

    companion object
}
