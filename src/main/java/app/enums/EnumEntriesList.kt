/*
 * Read-only EnumEntries view over an array of enum constants, which lookups expect to be ordered
 * by ordinal.
 */
package app.enums

import java.io.Serializable
import kotlin.enums.EnumEntries

internal class EnumEntriesList(
    private val entries: Array<Enum<*>>,
) : AbstractList<Enum<*>>(),
    EnumEntries<Enum<*>>,
    Serializable {
    override val size: Int get() = entries.size

    override fun get(index: Int): Enum<*> {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("Index $index out of bounds for size ${entries.size}")
        }
        return entries[index]
    }

    /**
     * Looks only at the slot matching the element's ordinal, so lookup takes constant time and an
     * out-of-range ordinal gives false.
     */
    override operator fun contains(element: Enum<*>): Boolean {
        // Check if the enum is in the array at its ordinal position
        val ordinal: Int = element.ordinal
        return entries.getOrNull(ordinal) == element
    }

    override fun indexOf(element: Enum<*>): Int {
        val ordinal: Int = element.ordinal
        return if (entries.getOrNull(ordinal) == element) ordinal else -1
    }

    /**
     * Same result as indexOf, since that lookup checks a single slot.
     */
    override fun lastIndexOf(element: Enum<*>): Int = indexOf(element)
}
