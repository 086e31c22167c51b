package app.zalmelia

import android.os.Bundle
import androidx.navigation.NavArgs
import com.pelratro.app.companion.utils.tracking.FirebaseParameters

/**
 * Safe Args class of the Scan & Go basket and till destinations (scan_and_go_graph): the source the
 * flow was opened from, passed under "source" (see FendeMexScanningFragmentDirections and
 * FendeMexBasketFragmentDirections).
 */
data class FendeMexNavArgs(
    val source: FirebaseParameters.FirebaseSource
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putSerializable("source", source) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FendeMexNavArgs {
            bundle.classLoader = FendeMexNavArgs::class.java.classLoader
            require(bundle.containsKey("source")) { "Required argument \"source\" is missing and does not have an android:defaultValue" }
            val source = requireNotNull(bundle["source"] as FirebaseParameters.FirebaseSource?) {
                "Argument \"source\" is marked as non-null but was passed a null value."
            }
            return FendeMexNavArgs(source)
        }
    }
}
