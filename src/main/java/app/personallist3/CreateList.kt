package app.personallist3

import com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource

/**
 * Creates a new personal list named name for the selected customer.
 */
interface CreateList {
    suspend fun createList(
        name: String,
        globallyVisible: Boolean,
        readOnlyForEmployees: Boolean,
        storeId: Int?,
        source: FirebaseSource,
    ): Result<Unit>
}
