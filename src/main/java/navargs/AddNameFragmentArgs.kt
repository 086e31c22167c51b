package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Safe Args class of the registration_graph destination addNameFragment: the scanned card
 * number (optional), under the key ScanCardFragmentDirections writes it with.
 */
data class AddNameFragmentArgs(
    val cardNumber: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddNameFragmentArgs {
            bundle.classLoader = AddNameFragmentArgs::class.java.classLoader
            return AddNameFragmentArgs(bundle.getString("cardNumber"))
        }
    }
}
