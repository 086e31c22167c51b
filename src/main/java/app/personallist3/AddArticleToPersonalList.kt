package app.personallist3

import com.pelratro.app.companion.data.models.personallist.ChangeArticlesInListResult
import com.pelratro.app.companion.utils.tracking.FirebaseParameters

/**
 * Adds one article (variant id and bundle id) to the personal list listId; trackingSource names
 * the screen the add started from.
 */
interface AddArticleToPersonalList {
    suspend fun addArticleToList(
        listId: String,
        shopVariantId: String,
        shopBundleId: String,
        trackingSource: FirebaseParameters.FirebaseSource,
    ): Result<ChangeArticlesInListResult>
}
