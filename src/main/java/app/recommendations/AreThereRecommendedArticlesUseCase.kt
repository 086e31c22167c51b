package app.recommendations

/**
 * Whether the selected customer has personalised article recommendations to show.
 */
interface AreThereRecommendedArticlesUseCase {
    suspend fun areThereRecommendedArticles(): Boolean
}
