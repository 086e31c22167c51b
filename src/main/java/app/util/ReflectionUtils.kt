/*
 * Casts a value to this class's type, or returns null otherwise.
 */
package app.util

import kotlin.reflect.KClass

fun <T : Any> KClass<T>.safeCast(value: Any?): T? {
    return if (isInstance(value)) value as T else null
}
