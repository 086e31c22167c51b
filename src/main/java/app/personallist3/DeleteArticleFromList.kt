package app.personallist3

/**
 * Removes the article articleId from the personal list listId.
 */
interface DeleteArticleFromList {
    suspend fun deleteArticleFromList(listId: String, articleId: String): Result<Unit>
}
