/*
 * Provides one process-wide AssortmentListener that forwards every callback unchanged to
 * AssortmentSessionTracker and adds no logic of its own. Callers use it through the interface.
 * setVisibleArticleSource hands that same tracker the source it reads visible articles from, so
 * all state lives in the tracker, not here.
 */
package app.assortment.tracking2

import com.pelratro.app.companion.data.models.tracking.assortment.ArticleInteraction
import com.pelratro.app.companion.data.models.tracking.assortment.SessionFeature
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import tracking.AssortmentSessionTracker

object AssortmentTracker : AssortmentListener {

    /**
     * Refers to the same AssortmentSessionTracker that setVisibleArticleSource writes to directly.
     */
    private val delegate = AssortmentSessionTracker

    override fun stopAssortmentSession(feature: SessionFeature?) {
        delegate.stopAssortmentSession(feature)
    }

    override fun onArticleListShown(feature: SessionFeature?, previousFeature: SessionFeature?) {
        delegate.onArticleListShown(feature, previousFeature)
    }

    override fun onArticlesChanged(listKey: String?, feature: SessionFeature?) {
        delegate.onArticlesChanged(listKey, feature)
    }

    override fun onArticleInteracted(interaction: ArticleInteraction, webshopArticle: WebshopArticle, articleIndex: Int, feature: SessionFeature?) {
        delegate.onArticleInteracted(interaction, webshopArticle, articleIndex, feature)
    }

    override fun onBundleArticleInteracted(interaction: ArticleInteraction, bundle: CompanionBundle, articleIndex: Int?, feature: SessionFeature?) {
        delegate.onBundleArticleInteracted(interaction, bundle, articleIndex, feature)
    }

    /**
     * This is not part of AssortmentListener, so only code holding AssortmentTracker can set it.
     * Each call replaces the previous source for every caller, and passing null leaves no source.
     */
    fun setVisibleArticleSource(source: AssortmentListener.VisibleArticleSource?) {
        AssortmentSessionTracker.visibleArticleSource = source
    }
}
