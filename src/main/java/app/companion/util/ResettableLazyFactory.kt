/*
 * Factory functions that only call the ResettableLazy and ResetManager constructors.
 */
package app.companion.util

fun <T> createResettableLazy(manager: ResetManager, init: () -> T): ResettableLazy<T> =
    ResettableLazy(manager, init)

fun createResetManager() = ResetManager()
