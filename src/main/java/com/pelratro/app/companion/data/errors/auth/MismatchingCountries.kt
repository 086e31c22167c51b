/*
 * Error holding both country codes and naming each in its message.
 */
package com.pelratro.app.companion.data.errors.auth

data class MismatchingCountries(val appCountry: String, val accountCountry: String) : Throwable(message = "Mismatching countries. Selected: $appCountry, account one: $accountCountry")
