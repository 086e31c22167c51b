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

/**
 * A null Boolean counts as false.
 */
fun Boolean?.orFalse(): Boolean = this ?: false

/**
 * A null Boolean counts as true.
 */
fun Boolean?.orTrue(): Boolean = this ?: true
