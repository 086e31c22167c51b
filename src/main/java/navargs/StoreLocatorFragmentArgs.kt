package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import java.io.Serializable

/**
 * Safe Args class of the store_locator_graph start destination: the source the store locator was
 * opened from, passed under "source" (see MoreMenuFragmentDirections, SearchFragmentDirections).
 */
data class StoreLocatorFragmentArgs(
    val source: FirebaseParameters.FirebaseSource
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putSerializable("source", source as Serializable) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StoreLocatorFragmentArgs {
            bundle.classLoader = StoreLocatorFragmentArgs::class.java.classLoader
            require(bundle.containsKey("source")) { "Required argument \"source\" is missing and does not have an android:defaultValue" }
            val source = requireNotNull(bundle["source"] as FirebaseParameters.FirebaseSource?) {
                "Argument \"source\" is marked as non-null but was passed a null value."
            }
            return StoreLocatorFragmentArgs(source)
        }
    }
}
