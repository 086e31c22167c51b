/*
 * Pairs a list of preferred stores with a Timestamp.
 */
package com.pelratro.app.companion.data.models.preferredstores

import com.pelratro.app.companion.core.Timestamp

data class PreferredStores(
    val timestamp: Timestamp,
    val stores: List<PreferredStore>
)
