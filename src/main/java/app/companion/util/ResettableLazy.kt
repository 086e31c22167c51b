package app.companion.util

import kotlin.reflect.KProperty

class ResettableLazy(
    private val manager: ResetManager,
    private val init: () -> Any?
) : Resettable {

    @Volatile
    private var value: Lazy<Any?> = createLazy()

    /**
     * Registration runs inside the initializer, so only values actually read are registered, once
     * per computation.
     */
    private fun createLazy(): Lazy<Any?> = lazy { computeValue(this) }

    private fun computeValue(thisRef: ResettableLazy): Any? {
        manager.register(thisRef)
        return this.init()
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        return value.getValue(thisRef, property)
    }

    override fun reset() {
        value = createLazy()
    }
}
