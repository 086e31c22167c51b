package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import java.io.Serializable

/**
 * Safe Args class of the scan_and_go_graph destination: the source the Scan & Go flow was opened
 * from, passed on under "source" (see ScanScaleFragmentDirections).
 */
data class FendeMexScanScaleFragmentArgs(
    val source: FirebaseParameters.FirebaseSource
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putSerializable("source", source as Serializable) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FendeMexScanScaleFragmentArgs {
            bundle.classLoader = FendeMexScanScaleFragmentArgs::class.java.classLoader
            require(bundle.containsKey("source")) { "Required argument \"source\" is missing and does not have an android:defaultValue" }
            val source = requireNotNull(bundle["source"] as FirebaseParameters.FirebaseSource?) {
                "Argument \"source\" is marked as non-null but was passed a null value."
            }
            return FendeMexScanScaleFragmentArgs(source)
        }
    }
}
