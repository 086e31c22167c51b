/*
 * Records analytics for a price-checker scanning flow. Session starts, stops and article
 * interactions go to the AssortmentSessionTracker object, whose listener methods this class gets
 * by delegation. Named view, click and disappear events go to the injected TrackingClient. The
 * tracker is a single object, so its session is shared by every instance of this class.
 * startDallaBexSession opens that session under SessionFeature.PRICE_CHECKER, and
 * endDallaBexSession or trackScanResultsDisappear stop it.
 */
package personallist.viewmodel

import app.assortment.tracking2.AssortmentListener
import tracking.AssortmentSessionTracker
import com.pelratro.app.companion.data.models.tracking.assortment.ArticleInteraction
import com.pelratro.app.companion.data.models.tracking.assortment.SessionFeature
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.TrackingClient

class DallaBexTracker(
    private val trackingClient: TrackingClient
) : StateViewModel(), AssortmentListener by AssortmentSessionTracker {

    fun startDallaBexSession() {
        AssortmentSessionTracker.startSession(SessionFeature.PRICE_CHECKER)
    }

    fun sendDefaultInteraction() {
        onArticleListShown()
    }

    fun trackAddBundleToList(index: Int, bundle: CompanionBundle?) {
        // A null bundle records nothing.
        bundle ?: return
        onBundleArticleInteracted(ArticleInteraction.AddToMShopShoppingLists(), bundle, index)
    }

    fun trackArticleSelected(article: WebshopArticle, index: Int) {
        onArticleInteracted(ArticleInteraction.OpenDetails(), article, index)

        // One selection produces three records: the tracker interaction, a view-action event and a
        // named event that carries the row index.
        trackingClient.logViewActionEventWithName("dallaBex-scanning-scanResultsPreview-item-select")
        trackingClient.logEvent(
            "DallaBex.ScanResultsPreview.Item.Select",
            EventParams("index", index)
        )
    }

    fun endDallaBexSession() {
        stopAssortmentSession(SessionFeature.PRICE_CHECKER)
    }

    fun trackScanResultsDisappear() {
        // Unlike endDallaBexSession, this stops the session without naming a feature.
        stopAssortmentSession()

        trackingClient.logViewDisappearEventWithName("dallaBex-scanning-scanResultsPreview")
    }

    fun trackScanningDisappear() {
        trackingClient.logViewDisappearEventWithName("dallaBex-scanning")
        trackingClient.logViewDisappearEventWithName("dallaBex-scanning-scanResultsPreview")
    }

    fun trackScanningAppear() {
        // Appearing marks the list as shown on the tracker, then logs both the scanning view and
        // its results preview as appearing.
        onArticleListShown()

        trackingClient.logViewAppearEventWithName("dallaBex-scanning")
        trackingClient.logViewAppearEventWithName("dallaBex-scanning-scanResultsPreview")
    }
}
