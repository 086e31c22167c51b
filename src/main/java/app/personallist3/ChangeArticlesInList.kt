package app.personallist3

import com.pelratro.app.companion.data.models.personallist.ChangeArticlesInListResult
import com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource

/**
 * Puts one article into the lists addedArticleIds and takes it out of removedArticleIds in a
 * single request. listIds holds the article as variant id, bundle id and quantity.
 */
interface ChangeArticlesInList {
    suspend fun changeArticlesInList(
        addedArticleIds: List<String>,
        removedArticleIds: List<String>,
        listIds: Triple<String, String, Int>,
        source: FirebaseSource,
    ): Result<ChangeArticlesInListResult>
}
