/*
 * A SharedPrefsCache typed to SuggestionList; all of its storage behaviour comes from the base
 * class.
 */
package app.storage

import android.content.Context
import com.pelratro.app.companion.data.services.suggestions.models.SuggestionList
import storage.cache.SharedPrefsCache

class SuggestionListStore(context: Context) : SharedPrefsCache<SuggestionList>(
    context = context,
    dataClass = SuggestionList::class.java
)
