/*
 * Shows a dialog that fills the screen width, sizes its height to its content and reports every
 * dismissal through the callback passed in.
 */
package app.zalmelia

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import com.pelratro.app.companion.R

class FendeMexBeaconDialog(
    context: Context,
    private val onDismissListener: () -> Unit
) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.scan_and_go_beacon_dialog)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Cancelling also ends in a dismiss, so back presses and outside taps reach the callback
        // too.
        setOnDismissListener {
            onDismissListener()
        }
    }
}
