package app.errors2

/**
 * A null Boolean counts as false.
 */
val Boolean?.isTrue: Boolean
    get() = this == true

/**
 * Same as the isTrue property, for callers that write it as a call.
 */
@JvmName("isTrueCall")
fun Boolean?.isTrue(): Boolean = this == true
