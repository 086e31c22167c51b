/*
 * Wraps an enum constant array as an EnumEntries list backed by it.
 */
package app.enums

object EnumEntriesFactory {
    fun asEnumEntries(entries: Array<Enum<*>>): EnumEntries<Enum<*>> = EnumEntriesList(entries)
}
