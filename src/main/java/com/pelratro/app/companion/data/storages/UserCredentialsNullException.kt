/*
 * Marker exception with no message or cause, for absent user credentials.
 */
package com.pelratro.app.companion.data.storages

class UserCredentialsNullException : Exception()
