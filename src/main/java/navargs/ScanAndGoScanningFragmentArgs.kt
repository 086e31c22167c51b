package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import java.io.Serializable

/**
 * Safe Args class of the Scan & Go scanning destination (scan_and_go_graph): the source the flow
 * was opened from, passed under "source" (see TrolleyScanFragmentDirections.toFendeMexScanning).
 */
data class ScanAndGoScanningFragmentArgs(
    val source: FirebaseParameters.FirebaseSource
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putSerializable("source", source as Serializable) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScanAndGoScanningFragmentArgs {
            bundle.classLoader = ScanAndGoScanningFragmentArgs::class.java.classLoader
            require(bundle.containsKey("source")) { "Required argument \"source\" is missing and does not have an android:defaultValue" }
            val source = requireNotNull(bundle["source"] as FirebaseParameters.FirebaseSource?) {
                "Argument \"source\" is marked as non-null but was passed a null value."
            }
            return ScanAndGoScanningFragmentArgs(source)
        }
    }
}
