package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Safe Args class of the registration_graph destination addCardDeadEndFragment: the message body
 * the server gave for the card (optional), under the key ScanCardFragmentDirections writes it with.
 */
data class AddCardDeadEndFragmentArgs(
    val messageBody: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddCardDeadEndFragmentArgs {
            bundle.classLoader = AddCardDeadEndFragmentArgs::class.java.classLoader
            return AddCardDeadEndFragmentArgs(bundle.getString("messageBody"))
        }
    }
}
