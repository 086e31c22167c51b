package app.personallist3

import com.pelratro.app.companion.data.models.personallist.ChangeArticlesInListResult
import com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource

/**
 * Puts one article into the lists addedListIds and takes it out of removedListIds in a
 * single request. article holds the article as variant id, bundle id and quantity.
 */
interface ChangeArticlesInList {
    suspend fun changeArticlesInList(
        addedListIds: List<String>,
        removedListIds: List<String>,
        article: Triple<String, String, Int>,
        source: FirebaseSource,
    ): Result<ChangeArticlesInListResult>
}
