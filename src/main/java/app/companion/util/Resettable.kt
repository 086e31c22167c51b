package app.companion.util

/**
 * A value that ResetManager can drop, so that it is computed again on its next read.
 */
interface Resettable {
    fun reset()
}
