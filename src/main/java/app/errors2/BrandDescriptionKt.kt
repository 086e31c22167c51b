package app.errors2

import java.util.Locale

/**
 * The brand name read out for a logo, from a build flavour value: its first letter in upper case,
 * e.g. "abc" gives "Abc".
 */
fun contentDescription(flavourValue: String): String =
    flavourValue.replaceFirstChar { it.titlecase(Locale.ROOT) }
