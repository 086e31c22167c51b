/*
 * Wraps a string as a Koin qualifier whose text is its value.
 */
package token

import org.koin.core.qualifier.Qualifier

data class Token2(override val value: String) : Qualifier {
    override fun toString(): String = value
}
