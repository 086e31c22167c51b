/*
 * Compare, hash and print OkHttp challenges by scheme and auth parameters only.
 */
package app.http.util

import okhttp3.Challenge

fun Challenge.equalsChallenge(other: Any?): Boolean =
    other is Challenge
            && other.scheme == scheme
            && other.authParams == authParams

/**
 * Equal challenges under equalsChallenge also get equal hashes.
 */
fun Challenge.hashCodeChallenge(): Int = (899 + scheme.hashCode()) * 31 + authParams.hashCode()

fun Challenge.challengeToString(): String = "$scheme authParams=$authParams"
