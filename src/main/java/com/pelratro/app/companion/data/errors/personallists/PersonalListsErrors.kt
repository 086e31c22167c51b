/*
 * Defines three singleton throwable errors for personal list requests; because the class is
 * sealed, a when over them can be exhaustive.
 */
package com.pelratro.app.companion.data.errors.personallists

sealed class PersonalListsErrors(errorMsg: String) : Throwable(errorMsg) {
    data object EmptyResponse : PersonalListsErrors("Personal list request gave null response")
    data object NoActiveUserError : PersonalListsErrors("User not logged in or without active business")
    data object RequestError : PersonalListsErrors("Error while performing personal list request")
}
