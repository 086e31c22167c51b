/*
 * Supplies overridable defaults: a new thread-local random provider as the strategy, and
 * suppressed-exception attachment through Throwable's addSuppressed, found by reflection once when
 * the holder object first loads.
 */
package platform

import java.lang.reflect.Method
import random.RandomBase
import random.ThreadLocalRandomProvider

internal abstract class ThrowableSuppressor {
    open fun createDefaultStrategy(): RandomBase {
        return ThreadLocalRandomProvider()
    }

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // When the method was not found, the ?. call skips invoke, so nothing is attached.
        SuppressedMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    // Resolved reflectively from Throwable's public methods; null when the runtime lacks them.
    private object SuppressedMethods {
        @JvmField
        val addSuppressedMethod: Method? =
            Throwable::class.java.methods.firstOrNull {
                it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
            }

        @JvmField
        val getSuppressedMethod: Method? = Throwable::class.java
            .methods.firstOrNull { it.name == "getSuppressed" }
    }
}
