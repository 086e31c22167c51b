package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Safe Args class of the registration_graph destination verifyCardPinFragment: the masked
 * principal name the server gave for the card and the card number, both optional, read under the
 * keys ScanCardFragmentDirections and AddCardConformationDirections write them with.
 */
data class VerifyCardPinArgs(
    val maskedNumber: String?,
    val cardNumber: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerifyCardPinArgs {
            bundle.classLoader = VerifyCardPinArgs::class.java.classLoader
            return VerifyCardPinArgs(bundle.getString("maskedUserPrincipalName"), bundle.getString("cardNumber"))
        }
    }
}
