package analytics.screen

import com.pelratro.app.companion.utils.tracking.FirebaseParameters

import java.io.Serializable

/**
 * Represents a screen together with its Firebase tracking source
 *
 * @property source source parameter for firebase
 */
sealed class TrackedScreen(
    val isVisible: Boolean,
    val source: FirebaseParameters.FirebaseSource,
    val isTopLevel: Boolean,
    val isLoginRequired: Boolean,
) : Serializable {
    /**
     * HomeScreen is the only top-level screen here and the only one whose visibility the caller
     * sets.
     */
    class HomeScreen(isVisible: Boolean) : TrackedScreen(isVisible, FirebaseParameters.FirebaseSource.Home, true, false)
    /**
     * Login is never visible and is the only screen here requiring login.
     */
    data object Login : TrackedScreen(false, FirebaseParameters.FirebaseSource.Login, false, true)
    data object NoBusiness : TrackedScreen(true, FirebaseParameters.FirebaseSource.AvailabilityFence, false, false)
}
