package app.cart

/** Why the cart of the selected customer could not be found or loaded. */
sealed class CartError : Exception() {
    /** The customer has no delivery address for the selected store. */
    object NoAddress : CartError()

    /** The server knows no active cart for the customer and store. */
    object NoActiveCart : CartError()

    /** No store number to ask the cart for. */
    object MissingStoreNumber : CartError()
}
