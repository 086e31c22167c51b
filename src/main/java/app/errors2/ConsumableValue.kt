/*
 * Wraps a value that consume hands out once, returning null on every later call, while getValue
 * always returns it.
 */
package app.errors2

open class ConsumableValue<out T>(
        private val value: T
) {
    private var consumed = false

    fun getValue() = value

    fun consume(): T?{
        return if(consumed)
            null
        else {
            consumed = true
            value
        }
    }

    /**
     * Equality and hashCode ignore whether the value was consumed.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConsumableValue<*>
                || value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }
}
