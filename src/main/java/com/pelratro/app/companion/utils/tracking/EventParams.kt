/*
 * Holds one string key and value; booleans become "true" or "false", and numbers use their
 * toString().
 */
package com.pelratro.app.companion.utils.tracking

data class EventParams(val key: String, val value: String) {
    constructor(key: String, value: Boolean): this(key, if (value) "true" else "false")
    constructor(key: String, value: Number): this(key, value.toString())
}
