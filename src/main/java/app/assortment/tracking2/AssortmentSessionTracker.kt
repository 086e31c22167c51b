/*
 * Turns user interactions with webshop articles, bundles and e-catalog articles into assortment
 * events, each grouped under a session feature. The public tracking methods launch on the
 * disposer's coroutine scope with the tracking dispatcher. Each takes the feature from its
 * argument, or from currentFeature when the argument is null, and drops the call when both are
 * null. The "article list shown" event is retried every 200 ms until the sink reports success, and
 * its id becomes the feature's parent id. onArticlesChanged waits for that shown flag and records
 * an "article shown" event at most once per pending visible article.
 */
package app.assortment.tracking2

import app.assortment.tracking2.ArticleVisibility.PendingArticleShownItem
import app.assortment.tracking2.ArticleVisibility.VisibleArticleSource
import app.logging2.logErrorByName
import com.pelratro.app.companion.data.models.ecatalogs.RenmeBexProduct
import com.pelratro.app.companion.data.models.tracking.assortment.ArticleInteraction
import com.pelratro.app.companion.data.models.tracking.assortment.AssortmentEvent
import com.pelratro.app.companion.data.models.tracking.assortment.AssortmentSessionEventType
import com.pelratro.app.companion.data.models.tracking.assortment.SessionFeature
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logging.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Tracks assortment actions (user interactions with articles) and records them as events.
 *
 * All events are grouped by session feature.
 */
object AssortmentSessionTracker : KoinComponent {
    /**
     * The logger is resolved through Koin with the parameter "Assortment".
     */
    private val logger: Logger2 by inject { parametersOf("Assortment") }

    /**
     * Fallback feature for calls whose feature argument is null; if it is also null, the call
     * records nothing.
     */
    private var currentFeature: SessionFeature? = null
    /**
     * The tracking methods and onArticlesChanged launch their coroutines on this dispatcher.
     */
    private val dispatcher: AsyncDispatcher by lazyInstance(tag = DISPATCHER_TRACK_ASSORTMENT)

    private val eventSink: AssortmentEventSink by lazyInstance()

    private val visibleArticleSource by lazyInstance<VisibleArticleSource>()

    private val disposer: CoroutineDisposer by injectInstance()

    /**
     * As a plain val, this reads the disposer when the object is initialised, so first use of the
     * tracker resolves the disposer too.
     */
    private val collectionScope = disposer.coroutineScope

    /**
     * Tracks a user interaction that is associated with a particular article.
     */
    @Suppress("FunctionName")
    internal fun singleArticleTracking(
        providedFeature: SessionFeature?,
        interaction: ArticleInteraction,
        article: WebshopArticle,
        index: Int
    ) {
        // The call returns at once, and the feature is resolved when the coroutine runs, so a
        // later change to currentFeature can still apply.
        collectionScope.launch(dispatcher.dispatcher) {
            val feature = providedFeature ?: currentFeature ?: return@launch
            recordArticleInteraction(interaction, article, index, feature = feature)
        }
    }

    /**
     * Tracks a user interaction that is associated with a particular bundle.
     */
    internal fun companionBundleTracking(
        providedFeature: SessionFeature?,
        interaction: ArticleInteraction,
        bundle: CompanionBundle,
        index: Int?
    ) {
        // A null index is passed through to the bundle record unchanged.
        collectionScope.launch(dispatcher.dispatcher) {
            val feature = providedFeature ?: currentFeature ?: return@launch
            recordBundleInteraction(interaction, bundle, index, feature = feature)
        }
    }

    /**
     * Tracks a user interaction that is associated with a particular e-catalog article.
     */
    @Suppress("FunctionName")
    internal fun renmeBexArticleTracking(
        providedFeature: SessionFeature?,
        interaction: ArticleInteraction,
        article: RenmeBexProduct.Article,
        index: Int?,
        isPersonalized: Boolean,
        isUserSpecific: Boolean
    ) {
        // Both personalisation flags are forwarded unchanged.
        collectionScope.launch(dispatcher.dispatcher) {
            val feature = providedFeature ?: currentFeature ?: return@launch
            recordRenmebexInteraction(
                interaction,
                article,
                index,
                isPersonalized,
                isUserSpecific,
                feature = feature
            )
        }
    }

    @Suppress("OPT_IN_USAGE")
    private fun articleListShownLauncher(
        feature: SessionFeature?,
        parentFeature: SessionFeature?
    ) {
        // A fresh IO scope is created on every call instead of collectionScope, so this retry loop
        // is not bound to the disposer's scope.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            withContext(Dispatchers.IO) {
                articleListShownFlow(feature, parentFeature)
            }
        }
    }

    /**
     * Retries recording the "article list shown" event every 200 ms until it has been added
     * for the given feature.
     */
    private suspend fun articleListShownFlow(
        feature: SessionFeature?,
        parentFeature: SessionFeature?
    ) {
        while (true) {
            // The loop continues only while the flag is exactly false; true, or a missing key that
            // reads as null, ends it.
            if (shownFlags[feature?.rawValue] == false) {
                // While the feature is not ready, nothing is sent and the loop only waits another
                // 200 ms.
                if (readyFlags[feature?.rawValue] == true) {
                    // parentId is the id stored for the parent feature, or null when there is no
                    // parent feature or no id stored for it yet.
                    val event = AssortmentEvent(
                        eventType = AssortmentSessionEventType.ARTICLE_LIST_SHOWN.rawValue,
                        eventTime = System.currentTimeMillis(),
                        parentId = parentFeature?.let { parentIds[parentFeature] }
                    )
                    // With a null feature nothing is sent, but the loop still waits and checks
                    // again.
                    if (feature != null) {
                        eventSink.recordEvent(event, feature = feature).collect {
                            when {
                                it.isSuccess -> {
                                    // getOrThrow cannot throw here because isSuccess was checked.
                                    val id = it.getOrThrow()
                                    val parentId = parentIds[parentFeature]
                                    val featureName = feature.rawValue
                                    logger.info("Article list shown event added. Id: $id, parentId: $parentId. Feature: $featureName")
                                    // Storing the id lets events of features that name this one as
                                    // parent link to it, and the true flag ends the loop and
                                    // unblocks onArticlesChanged.
                                    parentIds[feature] = id
                                    shownFlags[feature.rawValue] = true
                                }
                                it.isFailure -> {
                                    val throwable = it.exceptionOrNull()
                                    val featureName = feature.rawValue
                                    logger.info("Article list shown event not added. Reason: $throwable. Feature: $featureName")
                                    // The flag stays false, so the next pass retries; one failure
                                    // followed by one success sends the event about 200 ms later.
                                    shownFlags[feature.rawValue] = false
                                }
                            }
                        }
                    }
                }
                // The delay also follows a successful attempt, and the loop ends at the next
                // check.
                delay(200)
            } else break
        }
    }

    /**
     * Reconciles the currently visible articles with the pending list, recording an "article
     * shown" event for entries that were already pending.
     */
    private fun onArticlesChanged(
        providedFeature: SessionFeature?,
        visibleArticles: List<WebshopArticle>,
        sourceId: String
    ) {
        collectionScope.launch(dispatcher.dispatcher) {
            val feature = providedFeature ?: currentFeature
            withContext(Dispatchers.IO) {
                // Nothing is tracked until the feature's "article list shown" event has been
                // recorded.
                if (shownFlags[feature?.rawValue] == true) {
                    // If mapping fails, the list is empty, which then removes every pending entry.
                    val variantIds = try {
                        visibleArticles.map { it.shopVariantId }
                    } catch (e: Exception) {
                        if (e !is CancellationException) {
                            e.logErrorByName("AssortmentTrackingInteracter", "onArticlesChanged(), visibleArticles.map()")
                        }
                        // Cancellation is not swallowed: a cancelled coroutine throws here instead
                        // of continuing with the empty list.
                        currentCoroutineContext().ensureActive()
                        emptyList()
                    }
                    pendingArticlesLock.withLock {
                        // Drops pending entries for articles that are no longer visible; pending
                        // [A, B] with visible [B, C] leaves [B].
                        pendingArticles.removeAll { variantIds.isNotInList(it) }
                    }
                    try {
                        visibleArticles.forEach { article ->
                            val index =
                                pendingArticles.indexOfFirst { it.articleId == article.shopVariantId }
                            // indexOfFirst returns -1 when the article has no pending entry, which
                            // leads to the branch that adds one.
                            if (index != -1 && index < pendingArticles.size) {
                                val pendingArticle = pendingArticles[index]
                                if (pendingArticle.isUnsent) {
                                    // A null source gives index 0, and -1 from the source skips
                                    // recording.
                                    val visibleArticleIndex =
                                        visibleArticleSource?.getArticleIndex(
                                            sourceId,
                                            pendingArticle.articleId
                                        ) ?: 0
                                    (providedFeature ?: currentFeature)?.let {
                                        if (visibleArticleIndex != -1) recordArticleShown(
                                            visibleArticleIndex,
                                            article,
                                            it
                                        )
                                    }
                                    // The entry is marked sent even when nothing was recorded, so
                                    // it is never retried while it stays pending.
                                    pendingArticle.wasSent = true
                                }
                            } else {
                                // The first sighting only adds an unsent entry with its timestamp;
                                // the event is recorded on a later pass.
                                pendingArticlesLock.withLock {
                                    pendingArticles.add(
                                        PendingArticleShownItem(
                                            articleId = article.shopVariantId,
                                            time = System.currentTimeMillis(),
                                            wasSent = false
                                        )
                                    )
                                }
                                // This runs for each newly seen article inside forEach, so three
                                // new articles add about 600 ms before the loop ends.
                                delay(200)
                                trackVisibleArticles(sourceId, providedFeature)
                            }
                        }
                    } catch (e: Exception) {
                        if (e !is CancellationException) {
                            e.logErrorByName("AssortmentTrackingInteracter", "onArticlesChanged(), visibleArticles.forEach())")
                        }
                        currentCoroutineContext().ensureActive()
                    }
                }
            }
        }
    }

    /**
     * True when the pending item's article id is absent from this list of visible variant ids.
     */
    private fun List<String>.isNotInList(pendingArticleShownItem: PendingArticleShownItem) =
        !this.contains(pendingArticleShownItem.articleId)
}
