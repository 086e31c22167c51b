/*
 * Shows a debug menu dialog as a Compose column of tappable tiles, each running one developer
 * action: opening screens, forcing a crash, or clearing tokens, the selected customer, debug logs
 * or feature introduction state. setupDialog inflates a layout, sets it as the dialog content,
 * then fills its ComposeView. Actions that call suspending work launch it in lifecycleScope, and
 * some tiles dismiss the dialog afterwards.
 */
package app.debug2

import android.app.Dialog
import android.content.Intent
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import com.pelratro.app.companion.R
import com.pelratro.app.companion.ui.debug.PipActivity
import com.pelratro.app.companion.ui.mocks.MocksActivity
import com.pelratro.app.companion.ui.storeselector.StoreSelectorArgs
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import app.bundle.ui.Spacer
import app.companion.veldevo.FeatureIntroManager
import kotlinx.coroutines.launch
import app.companion.util.LogMarkers
import org.koin.android.ext.android.inject

class DebugMenuDialog: DebugMenuFragment() {

    /**
     * Resolved lazily through Koin, so the lookup happens on first use in the feature introduction
     * tile.
     */
    private val featureIntroManager: FeatureIntroManager by inject()

    // Empties every file in the debug log directory without deleting it.
    private fun clearDebugLogs() {
        // listFiles returns null when the directory is missing, is not a directory or cannot be
        // read; the null check makes the method do nothing then.
        val files = LogMarkers.getExternalFilesDirectory(requireContext()).listFiles()
        if (files != null) {
            for (file in files) {
                // Subdirectories are skipped rather than walked, so only top-level files are
                // emptied.
                if (file.isFile) {
                    file.writeText("")
                }
            }
        }
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        // Inflated with a null parent; the dialog becomes its container through setContentView.
        val contentView = View.inflate(context, R.layout.debug_menu_dialog_compose, null)
        dialog.setContentView(contentView)

        val composeView = contentView.findViewById<ComposeView>(R.id.compose_container)
        composeView.setContent {
            MaterialTheme {
                Column(
                    modifier = Modifier.padding(top = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text("Debug menu", modifier = Modifier.padding(start = 16.dp), fontSize = 16.sp)

                    Spacer(8)

                    DebugDivider()

                    Spacer(16)

                    // Dismissing after starting the activity keeps the dialog from staying on
                    // screen over the new one.
                    DebugTile("StartFirebase Events Dialog") {
                        startActivity(Intent(requireContext(), PipActivity::class.java))
                        dismiss()
                    }

                    Spacer()

                    DebugTile("Crash App") {
                        // With no crash listener set, the safe call makes this tile do nothing.
                        crashListener?.onCrash()
                    }

                    Spacer()

                    DebugTile("Mock API") {
                        // Launched from the hosting activity without dismissing, so the menu is
                        // still shown on return.
                        requireActivity().startActivity(Intent(requireContext(), MocksActivity::class.java))
                    }

                    Spacer()

                    DebugTile("Clear cached tokens") {
                        // Launched in the fragment's lifecycleScope, so it is cancelled if that
                        // lifecycle is destroyed.
                        lifecycleScope.launch {
                            deleteAllTokens()
                        }
                    }

                    Spacer()

                    DebugTile("Clear customer") {
                        lifecycleScope.launch {
                            // getOrNull turns a failed lookup into null, so deletion is skipped
                            // when no customer is selected or the lookup failed.
                            getSelectedCustomer().getOrNull()?.let {
                                customerRepository.deleteCustomer(it)
                            }
                        }
                    }

                    Spacer()

                    DebugTile("Clear Debug Log") {
                        clearDebugLogs()
                        dismiss()
                    }

                    Spacer()

                    DebugTile("Trigger store selector") {
                        // context is null once the fragment is detached, and the tile then starts
                        // nothing.
                        context?.let {
                            it.startActivity(StoreSelectorArgs.Builder(requireContext())
                                .setContentMode(StoreSelectorArgs.ContentMode.SearchMode)
                                .setSource(FirebaseParameters.FirebaseSource.More)
                                .build())
                        }
                    }

                    Spacer()

                    DebugTile("Set feature introduction not seen") {
                        lifecycleScope.launch {
                            featureIntroManager.markAllFeaturesUnseen()
                        }
                        // dismiss runs right after the launch and does not wait for the coroutine
                        // to finish.
                        dismiss()
                    }

                    Spacer()
                }
            }
        }
    }

}
