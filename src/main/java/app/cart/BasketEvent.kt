package app.cart

import app.auth.BearerToken
import com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource

/** What the basket view model asks the screen to do when the basket is opened. */
sealed class BasketEvent {
    /** Open the webshop cart at url, signed in with the customer's session token. */
    class CartLoaded(val session: BearerToken, val url: String, val trackingSource: FirebaseSource) : BasketEvent()

    /** Let the customer choose the delivery address whose cart to open. */
    object ShowSelectionDialog : BasketEvent()
}
