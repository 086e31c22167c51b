/*
 * Sealed categories errors, each a singleton object with a fixed message.
 */
package com.pelratro.app.companion.data.errors.categories

sealed class CategoriesErrors(message: String) : Throwable(message) {
    data object EmptyResponse : CategoriesErrors("Categories response is empty")
    data object EmptyDatabase : CategoriesErrors("Database is empty")
}
