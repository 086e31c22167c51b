package app.personallist3

/**
 * Removes the article bundleId from the personal list listId.
 */
interface DeleteArticleFromList {
    suspend fun deleteArticleFromList(listId: String, bundleId: String): Result<Unit>
}
