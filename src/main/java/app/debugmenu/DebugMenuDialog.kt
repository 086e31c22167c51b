/*
 * Fills the debug menu dialog with Compose content: setupDialog inflates a layout, finds its
 * ComposeView and shows a title followed by tappable tiles. Tapping a tile opens the mock API
 * screen, clears cached tokens in a coroutine, or clears invoice hint preferences and closes the
 * dialog.
 */
package app.debugmenu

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
import app.bundle.ui.Spacer
import app.debug2.DebugDivider
import app.debug2.DebugMenuFragment
import app.debug2.DebugTile
import app.storage.PaperInvoiceHintPreferences
import com.pelratro.app.companion.R
import com.pelratro.app.companion.ui.mocks.MocksActivity
import kotlinx.coroutines.launch

class DebugMenuDialog: DebugMenuFragment() {

    override fun setupDialog(dialog: Dialog, style: Int) {
        // The view is inflated with a null parent, so it takes no layout params from a container
        // before setContentView attaches it.
        val view = View.inflate(context, R.layout.debug_menu_dialog_compose, null)
        dialog.setContentView(view)

        // The layout must hold a ComposeView with this id; otherwise the lookup yields null and
        // setContent throws.
        val composeView = view.findViewById<ComposeView>(R.id.compose_container)
        composeView.setContent {
            MaterialTheme {
                Column(
                    modifier = Modifier.padding(top = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment =  Alignment.Start
                ) {
                    Text(
                        text = "Debug menu",
                        fontSize = 16.sp,
                        modifier = Modifier.padding(start = 16.dp)
                    )
                    Spacer(8)
                    DebugDivider()
                    Spacer(16)
                    // The activity starts from the host activity, and the dialog stays open behind
                    // it.
                    DebugTile("Mock API") {
                        requireActivity().startActivity(Intent(requireContext(), MocksActivity::class.java))
                    }
                    Spacer()
                    DebugTile("Clear cached tokens") {
                        // The coroutine runs in the fragment's lifecycleScope and is cancelled if
                        // that lifecycle ends first; this tile does not dismiss the dialog.
                        lifecycleScope.launch {
                            deleteAllTokens()
                        }
                    }
                    Spacer()
                    DebugTile("Clear invoice preferences") {
                        // A new preferences object is built from the current context on each tap,
                        // and the dialog closes once the clear returns.
                        PaperInvoiceHintPreferences(requireContext()).clearAll()
                        dismiss()
                    }
                    Spacer()
                }
            }
        }
    }
}
