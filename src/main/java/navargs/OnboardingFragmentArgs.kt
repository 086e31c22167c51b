package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import java.io.Serializable

/**
 * Safe Args class of the click_and_collect_graph start destination: the source (tenant) the
 * click & collect feature was opened from, passed under "source" (see HomeFragmentDirections and
 * MoreMenuFragmentDirections).
 */
data class OnboardingFragmentArgs(
    val tenant: FirebaseParameters.FirebaseSource
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putSerializable("source", tenant as Serializable) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnboardingFragmentArgs {
            bundle.classLoader = OnboardingFragmentArgs::class.java.classLoader
            require(bundle.containsKey("source")) { "Required argument \"source\" is missing and does not have an android:defaultValue" }
            val source = requireNotNull(bundle["source"] as FirebaseParameters.FirebaseSource?) {
                "Argument \"source\" is marked as non-null but was passed a null value."
            }
            return OnboardingFragmentArgs(source)
        }
    }
}
