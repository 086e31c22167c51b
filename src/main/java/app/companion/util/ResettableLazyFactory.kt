package app.companion.util

/**
 * The manager tracks a value only once it is first read.
 */
fun createResettableLazy(manager: ResetManager, init: () -> Any?): ResettableLazy =
    ResettableLazy(manager, init)

fun createResetManager() = ResetManager()
