/*
 * Sealed credit errors, each a singleton object, so a when over them can be exhaustive and matched
 * by equality.
 */
package com.pelratro.app.companion.data.errors.credit

sealed class CreditErrors(message: String) : Throwable(message) {
    data object EmptyResponse : CreditErrors("Credit response is empty")
    data object EmptyDatabase : CreditErrors("Database is empty")
    data object NoCreditCustomer : CreditErrors("User is not a credit customer")
    data object NoCardSelected : CreditErrors("No card selected, credit call not possible")
}
