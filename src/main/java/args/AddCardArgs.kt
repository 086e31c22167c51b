package args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.pelratro.app.companion.data.models.signup.CardToBeAdded

/**
 * Safe Args class of the registration_graph destination addCardConformation: the card number, the
 * card the server is about to add and the PIN it was verified with (optional), under the keys
 * AddNameFragmentDirections and VerifyCardPinFragmentDirections write them with.
 */
data class AddCardArgs(
    val cardNumber: String,
    val cardToBeAdded: CardToBeAdded,
    val pin: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddCardArgs {
            bundle.classLoader = AddCardArgs::class.java.classLoader
            val cardNumber = requireNotNull(bundle.getString("cardNumber")) {
                "Argument \"cardNumber\" is marked as non-null but was passed a null value."
            }
            val cardToBeAdded = requireNotNull(bundle.getSerializable("cardToBeAdded") as CardToBeAdded?) {
                "Argument \"cardToBeAdded\" is marked as non-null but was passed a null value."
            }
            return AddCardArgs(cardNumber, cardToBeAdded, bundle.getString("pin"))
        }
    }
}
