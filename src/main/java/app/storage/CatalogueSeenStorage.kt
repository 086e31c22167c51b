/*
 * Keeps seen catalogue URLs as one string set in private shared preferences, read and rewritten
 * whole.
 */
package app.storage

import android.content.Context

class CatalogueSeenStorage(
    context: Context,
) {
    private val preferences = context.getSharedPreferences("CataloguesSeenStorage", Context.MODE_PRIVATE)

    fun getSeenCatalogues(): Set<String> {
        return preferences.getStringSet("seen_catalogues", setOf()) ?: setOf()
    }

    fun markCatalogueSeen(catalogueUrl: String) {
        // plus builds a new set rather than changing the one preferences returned; a duplicate URL
        // leaves the contents unchanged.
        val seenCatalogues = getSeenCatalogues().plus(catalogueUrl)
        saveSeenCatalogues(seenCatalogues)
    }

    fun saveSeenCatalogues(seenSet: Set<String>) {
        preferences.edit().putStringSet("seen_catalogues", seenSet).apply()
    }
}
