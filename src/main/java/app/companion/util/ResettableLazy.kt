/*
 * Resettable lazy property delegate: the first read registers this delegate with the manager and
 * runs init. reset swaps in a fresh Lazy, so the next read recomputes and registers again.
 */
package app.companion.util

import kotlin.reflect.KProperty

class ResettableLazy<T>(
    private val manager: ResetManager,
    private val init: () -> T
) : Resettable {

    @Volatile
    private var value: Lazy<T> = createLazy()

    private fun createLazy(): Lazy<T> = lazy { computeValue(this) }

    private fun computeValue(thisRef: ResettableLazy<T>): T {
        manager.register(thisRef)
        return this.init()
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value.getValue(thisRef, property)
    }

    override fun reset() {
        value = createLazy()
    }
}
