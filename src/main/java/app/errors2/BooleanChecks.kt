package app.errors2

/**
 * Null-safe checks of a Boolean? for callers that want a plain call: null counts as false.
 */
object BooleanChecks {
    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true

    @JvmStatic
    fun orFalse(value: Boolean?): Boolean = value ?: false
}
