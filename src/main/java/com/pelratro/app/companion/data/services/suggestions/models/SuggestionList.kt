/*
 * Holds suggestions already converted to the app's Suggestion model.
 */
package com.pelratro.app.companion.data.services.suggestions.models

import com.pelratro.app.companion.data.models.suggestion.Suggestion

data class SuggestionList(
    val list: List<Suggestion>
)
