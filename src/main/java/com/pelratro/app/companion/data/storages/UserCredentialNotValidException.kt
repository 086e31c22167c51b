/*
 * Marker exception with no message or cause, for invalid user credentials.
 */
package com.pelratro.app.companion.data.storages

class UserCredentialNotValidException : Exception()
