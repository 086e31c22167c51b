package platform

/**
 * Holds the platform helpers used at run time.
 */
internal object Platforms {
    @JvmField
    val implementations: ThrowableSuppressor = object : ThrowableSuppressor() {}
}
