/*
 * Parses a list of filter strings into card type flags, card type names and an allowlist id. The
 * fsd, cc and guest flags stay null for a null list and start false otherwise, which lets
 * getCardFlags tell no filter (null) from a filter without flags (empty list). Entries of the form
 * key:value set card types or the allowlist id. Anything else is logged and ignored.
 */
package app.companion.util

import org.slf4j.LoggerFactory

/**
 * Filters for cards to show
 *
 * @param filters a list of strings denoting filters
 */
internal class CardFilter(filters: List<String>?) {
    private var fsd: Boolean? = null
    private var cc: Boolean? = null
    private var guest: Boolean? = null
    private var allowlistId: String? = null
    private val logger = LoggerFactory.getLogger(this::class.java)
    private var cardTypes: MutableSet<String> = mutableSetOf()

    init {
        if (filters != null) {
            fsd = false
            cc = false
            guest = false
        }

        // Whitespace is removed only for the flag match, e.g. " fsd " sets fsd; the colon split
        // below uses the original string.
        filters?.forEach { filterString ->
            val trimmedString = filterString.replace("\\s".toRegex(), "")
                .replace("[\n\r]", "")

            when (trimmedString) {
                "fsd" -> {
                    fsd = true
                    return@forEach
                }
                "cc" -> {
                    cc = true
                    return@forEach
                }
                "guest" -> {
                    guest = true
                    return@forEach
                }
            }

            val split = filterString.split(":")

            // Entries with no colon or with more than one, like "a:b:c", are skipped.
            if (split.size != 2) {
                logger.warn("unknown string $filterString")
                return@forEach
            }

            // Duplicate card types collapse in the set; a later allowlist-id replaces an earlier
            // one.
            when (split[0]) {
                "cardtype" -> cardTypes.add(split[1])
                "allowlist-id" -> allowlistId = split[1]
                else -> logger.warn("unknown value ${split[0]} in string $filterString")
            }
        }
    }

    fun getAllowlistId(): String? {
        return allowlistId
    }

    fun getCardTypes(): Set<String> {
        // Returns the mutable set itself, typed as read-only.
        return cardTypes
    }

    fun getCardFlags(): List<CardType>? {
        // Null only for a null filter list; flags are added in fsd, cc, guest order.
        if (fsd == null && cc == null && guest == null) return null

        val flags = mutableListOf<CardType>()

        if (fsd == true) flags.add(CardType.FSD)
        if (cc == true) flags.add(CardType.CC)
        if (guest == true) flags.add(CardType.GUEST)

        return flags
    }
}
