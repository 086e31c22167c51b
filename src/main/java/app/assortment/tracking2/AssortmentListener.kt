package app.assortment.tracking2

import com.pelratro.app.companion.data.models.tracking.assortment.ArticleInteraction
import com.pelratro.app.companion.data.models.tracking.assortment.SessionFeature
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.models.webshop.WebshopArticle

interface AssortmentListener {

    /**
     * getVisibleArticles returns List<*>, so callers must check element types themselves. A null
     * listKey is passed through unchanged.
     */
    interface VisibleArticleSource {

        fun getVisibleArticles(listKey: String?): List<*>

        fun getArticleIndex(listKey: String?, articleId: String): Int?
    }

    /**
     * wasSent is a var inside a data class, so flipping it changes equals and hashCode. Do not
     * flip it while the item sits in a hash-based set or map key.
     */
    data class PendingArticleShownItem(
        val id: String?,
        val article: WebshopArticle,
        val position: Int,
        val timestamp: Long,
        var wasSent: Boolean = false
    )

    fun stopAssortmentSession(feature: SessionFeature? = null)

    fun onArticleListShown(feature: SessionFeature? = null, previousFeature: SessionFeature? = null)

    fun onArticlesChanged(listKey: String? = null, feature: SessionFeature? = null)

    /**
     * Articles always carry a non-null index, while the bundle overload below accepts null.
     */
    fun onArticleInteracted(interaction: ArticleInteraction, webshopArticle: WebshopArticle, articleIndex: Int, feature: SessionFeature? = null)

    fun onArticleInteracted(interaction: ArticleInteraction, bundle: CompanionBundle, articleIndex: Int?, feature: SessionFeature? = null)
}
