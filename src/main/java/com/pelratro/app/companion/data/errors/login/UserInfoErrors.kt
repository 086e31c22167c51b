/*
 * Sealed user-info errors with one case, NoFound, whose message is null.
 */
package com.pelratro.app.companion.data.errors.login

sealed class UserInfoErrors : Throwable() {

    data object NoFound : UserInfoErrors()
}
