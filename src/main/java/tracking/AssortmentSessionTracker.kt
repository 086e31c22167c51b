/*
 * Turns assortment screen activity into tracking events on per-feature sessions and logs the
 * outcomes. Two paths share this singleton. The first is start, stop, restart and the public
 * record methods, which go through the injected tracker and keep per-feature flags in sessionFlags
 * and shownFlags. The second is the AssortmentListener callbacks, which go through sessionTracker,
 * fall back to currentSession when no feature is given, and build priced events from the selected
 * store and the country configuration. Each non-suspending entry point launches a coroutine on the
 * injected scope and returns before the session work finishes. Articles reported by
 * onArticlesChanged wait in a mutex-guarded pending list until a later list or change callback
 * finds them visible for over 200 ms.
 */
package tracking

import app.article.price.ArticlePriceViewModel
import app.article.price.WebshopArticleController
import app.companion.util.AssortmentTrackingLogger
import app.errors2.ArticleTagType
import app.store.GetSelectedStore
import app.tallevik.CountryRepository2
import app.webshop.filter.AssortmentFilter
import com.pelratro.app.companion.data.models.ecatalogs.RenmeBexProduct
import com.pelratro.app.companion.data.models.tracking.SessionTerminationResult
import com.pelratro.app.companion.data.models.tracking.assortment.ArticleInteraction
import com.pelratro.app.companion.data.models.tracking.assortment.AssortmentEvent
import com.pelratro.app.companion.data.models.tracking.assortment.AssortmentSessionEventType
import com.pelratro.app.companion.data.models.tracking.assortment.SessionFeature
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.utils.data.NetDallaBex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.slf4j.LoggerFactory
import app.assortment.tracking.AssortmentSessionTracker as AssortmentTrackingRepository
import app.assortment.tracking.AssortmentSessionTracker as AssortmentSessionRepository
import com.pelratro.app.companion.core.Feature
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.mapNotNull
import app.assortment.tracking2.AssortmentListener

/**
 * Being an object, it holds one set of flags, maps and pending items for the whole process, so
 * every screen that reports through it shares that state.
 */
object AssortmentSessionTracker : AssortmentListener, KoinComponent {
    private val logger = LoggerFactory.getLogger(AssortmentSessionTracker::class.java)

    /**
     * Backs start, stop, restart and the public record methods; each of its calls returns a flow
     * of Result values that is collected to the end.
     */
    private val tracker: AssortmentTrackingRepository by inject()

    /**
     * Called as a function each time a price view model is built, so the store's depot flag is
     * read fresh for every event.
     */
    private val selectedStore: GetSelectedStore by inject()

    /**
     * Every launch in this object runs in this injected scope, so cancelling the scope also
     * cancels pending session calls and shown-event sends.
     */
    private val scope: CoroutineScope by inject()

    private val sessionStore: CountryRepository2 by inject()

    /**
     * Fallback for stop when it is called without a feature.
     */
    private var currentFeature: SessionFeature? = null

    /**
     * Looked up per feature to add a parent id to log messages.
     */
    private val parentIds: MutableMap<SessionFeature, String?> = mutableMapOf()

    /**
     * Keyed by the feature's rawValue; true means recordShown has already sent its one shown event
     * for the current session of that feature.
     */
    private val shownFlags: MutableMap<String, Boolean> = mutableMapOf()

    /**
     * Keyed by the feature's rawValue: set true after a successful start or restart and false
     * after a failed start or a successful stop.
     */
    private val sessionFlags: MutableMap<String, Boolean> = mutableMapOf()

    /**
     * Returns at once; a stop or record call made right after it is not ordered after the session
     * start by this method.
     */
    fun start(feature: SessionFeature) {
        scope.launch {
            withContext(Dispatchers.IO) {

                // A failed start also clears the shown flag, so the next recordShown for this
                // feature sends again.
                tracker.startSessionFlow(feature).collect { result ->
                    result.onSuccess { sessionId ->
                        logger.info("Session started. Id: $sessionId. Feature: ${feature.rawValue}")
                        sessionFlags[feature.rawValue] = true
                    }

                    result.onFailure { error ->
                        logger.info("Session failed to start. Reason: $error. Feature: ${feature.rawValue}")

                        sessionFlags[feature.rawValue] = false
                        shownFlags[feature.rawValue] = false
                    }
                }
            }
        }
    }

    /**
     * Both termination results, sent on or put on hold, end the session locally, so flags are
     * reset in either case.
     */
    fun stop(feature: SessionFeature? = null) {
        scope.launch {
            withContext(Dispatchers.IO) {

                // With no argument and no current feature, nothing is stopped.
                val featureToStop = feature ?: currentFeature ?: return@withContext

                // On failure the flags stay as they were, so recordShown remains blocked if it had
                // already sent for this feature.
                tracker.stopSessionFlow(featureToStop).collect { result ->
                    result.onSuccess { value ->
                        when (value) {
                            is SessionTerminationResult.SentToDanalytics -> {
                                logger.info("Session stopped and sent to danalytics. Id: ${value.sessionId}, Feature: ${featureToStop.rawValue}")
                            }
                            is SessionTerminationResult.PutOnHold -> {
                                logger.info("Session stopped and put on hold. Id: ${value.sessionId}, Feature: ${featureToStop.rawValue}")
                            }
                        }
                        sessionFlags[featureToStop.rawValue] = false
                        shownFlags[featureToStop.rawValue] = false
                    }

                    result.onFailure { error ->
                        logger.info("Session was not stopped. Reason: $error. Feature: ${featureToStop.rawValue}")
                    }
                }
            }
        }
    }

    /**
     * A successful restart marks the session active but leaves shownFlags untouched, so a feature
     * that already sent its shown event stays blocked.
     */
    fun restart(feature: SessionFeature) {
        scope.launch {
            withContext(Dispatchers.IO) {
                tracker.restartSessionFlow(feature).collect { result ->
                    result.onSuccess { sessionId ->
                        logger.info("Session restarted. Feature: ${feature.rawValue}")
                        sessionFlags[feature.rawValue] = true
                    }

                    result.onFailure { error ->
                        logger.info("Session failed to restart. Reason: $error. Feature: ${feature.rawValue}")
                    }
                }
            }
        }
    }


    /**
     * Records interaction activity for the given [feature] by adding an article interaction event
     * to the active session.
     */
    suspend fun recordInteraction(article: Article, interaction: ArticleInteraction, count: Int, feature: SessionFeature) {

        // A null rawValue means the interaction has no affordance to report, so no event is sent
        // and only a log line is written.
        if(interaction.rawValue == null) {
            logger.info("Error. Invalid interaction affordance. Feature: ${feature.rawValue}")
            return
        }

        // Suspends until the tracker's flow completes; each emitted Result is logged, and failures
        // are not retried.
        tracker.addArticleInteractedEvent(interaction = interaction, articleName = article.rawValue, feature = feature, count = count).collect { result ->
            result.onSuccess { id ->
                logger.info("Article interacted event added. Type: ${interaction.rawValue}. Id: $id, parentId: ${parentIds[feature]}. Feature: ${feature.rawValue}")

            }
            result.onFailure { error ->
                logger.info("Article interacted event not added. Type: ${interaction.rawValue}. Reason: ${error.message}. Feature: ${feature.rawValue}")
            }
        }
    }

    /**
     * Records shown activity for the given [feature] by adding article shown events to the active session.
     */
    suspend fun recordShown(count: Int, title: String?, feature: SessionFeature? ) {

        // A null feature sends nothing and does not touch any flag.
        val resolvedFeature: SessionFeature = feature ?: return

        // Example: the first call with count 5 for feature F sets F's flag and sends; a second
        // call returns here; after a successful stop or a failed start, a call sends again. A
        // count of 0 returns without setting the flag.
        if (count == 0 || shownFlags[resolvedFeature.rawValue] == true) {
            return
        }
        // The flag is set before the flow is collected, so a failed add still blocks later calls
        // until the flag is reset.
        shownFlags[resolvedFeature.rawValue] = true
        tracker.addArticleShownEvent(count, resolvedFeature).collect { result ->
            result.onSuccess { id ->
                logger.info("Article shown event added. Id: $id, parentId: ${parentIds[resolvedFeature]}. Feature: ${resolvedFeature.rawValue}")
            }
            result.onFailure { error ->
                logger.info("Article shown event not added. Reason: ${error.message}. Feature: ${resolvedFeature.rawValue}")
            }
        }
    }

    /**
     * Records an article shown event and an article interaction event for the given [feature].
     */
    suspend fun recordShownResult(article: Article, numberOfArticles: Int, count: Int, interaction: ArticleInteraction, feature: SessionFeature) {

        // Returning here skips both events, including the shown event, which itself does not
        // depend on the interaction.
        if (interaction.rawValue == null) {
            logger.info("Error. Invalid interaction affordance. Feature: ${feature.rawValue}")
            return
        }

        // Unlike recordShown, this neither reads nor sets shownFlags, so it sends a shown event on
        // every call.
        tracker.addArticleShownEvent(numberOfArticles, feature).collect { result ->
            result.onSuccess { id ->
                logger.info("Article shown event added. Id: $id, parentId: ${parentIds[feature]}. Feature: ${feature.rawValue}")
            }
            result.onFailure { error ->
                logger.info("Article shown event not added. Reason: ${error.message}. Feature: ${feature.rawValue}")
            }
        }

        // Runs after the shown flow has completed and is sent even if the shown event failed.
        tracker.addArticleInteractedEvent(interaction, article.rawValue, feature, count).collect { result ->
            result.onSuccess { id ->
                logger.info("Article interacted event added. Type: ${interaction.rawValue}. Id: $id, parentId: ${parentIds[feature]}. Feature: ${feature.rawValue}")
            }
            result.onFailure { error ->
                logger.info("Article interacted event not added. Type: ${interaction.rawValue}. Reason: ${error.message}. Feature: ${feature.rawValue}")
            }
        }
    }

    // The listener side (from the assortment screens) records through AssortmentSessionRepository;
    // scope and selectedStore above are shared with it.
    private val sessionTracker by inject<AssortmentSessionRepository>()
    /**
     * Supplies the price configuration and the search filter results for every priced event.
     */
    private val countryRepository by inject<CountryRepository2>()
    private val assortmentLogger = AssortmentTrackingLogger.assortmentLogger

    /**
     * Set from outside; while null, onArticlesChanged sees no visible articles, which clears the
     * pending list.
     */
    var visibleArticleSource: AssortmentListener.VisibleArticleSource? = null
    /**
     * Read and changed only inside mutex.withLock, because the list and change callbacks can run
     * concurrently.
     */
    private val pendingShownItems: MutableList<AssortmentListener.PendingArticleShownItem> = ArrayList()
    private val mutex = Mutex()
    /**
     * Holds the latest onArticlesChanged coroutine so the next change can cancel it.
     */
    private var articlesChangedJob: Job? = null

    /**
     * Keyed by rawValue; read by isCurrentSessionShown and reset to false by restartSession.
     */
    private var assortmentShownFlags: MutableMap<String, Boolean> = LinkedHashMap()
    /**
     * Nullable keys let onArticleListShown record a reset even when no feature and no current
     * session exist.
     */
    private var sessionShownFlags: MutableMap<String?, Boolean> = LinkedHashMap()
    /**
     * Filled with the identifier each successful start or restart emits for the feature, replacing
     * any earlier one.
     */
    private var sessionRawValues: MutableMap<SessionFeature, String> = LinkedHashMap()

    /**
     * The fallback feature for every listener callback and record method that receives no feature;
     * it is set before the start request completes.
     */
    private var currentSession: SessionFeature? = null

    /**
     * mapNotNull drops failed results, so a failed start is not logged and leaves the previous
     * identifier in sessionRawValues.
     */
    fun startSession(sessionFeature: SessionFeature) {
        currentSession = sessionFeature

        scope.launch {
            sessionTracker.startSessionFlow(sessionFeature)
                .mapNotNull { it.getOrNull() }
                .collect { value ->
                    sessionRawValues.put(sessionFeature, value)
                    assortmentLogger.info("Assortment session logged with identifier $value (${sessionFeature.name})")
                }
        }
    }

    /**
     * The shown flags are cleared synchronously, before the restart request is launched.
     */
    fun restartSession(sessionFeature: SessionFeature) {
        assortmentShownFlags.put(sessionFeature.rawValue, false)
        sessionShownFlags.put(sessionFeature.rawValue, false)
        currentSession = sessionFeature

        scope.launch {
            sessionTracker.restartSessionFlow(sessionFeature)
                .mapNotNull { it.getOrNull() }
                .collect { value ->
                    sessionRawValues.put(sessionFeature, value)
                    assortmentLogger.info("Assortment session logged with identifier $value (${sessionFeature.name})")
                }
        }
    }

    /**
     * The results are drained without being logged, and neither currentSession nor any flag is
     * changed.
     */
    override fun stopAssortmentSession(feature: SessionFeature?) {
        scope.launch {
            sessionTracker.stopSessionFlow(feature ?: currentSession ?: return@launch).collect()
        }
    }

    override fun onArticleInteracted(
        interaction: ArticleInteraction,
        webshopArticle: WebshopArticle,
        position: Int,
        feature: SessionFeature?
    ) {
        scope.launch {
            recordInteraction(interaction, webshopArticle, position, feature)
        }
    }

    override fun onArticleListShown(
        feature: SessionFeature?,
        override: SessionFeature?
    ) {
        // The resolved feature only decides which flag is reset; the send below still prefers
        // override.
        val resolvedFeature = feature ?: currentSession

        sessionShownFlags.put(resolvedFeature?.rawValue, false)

        scope.launch {
            // Ready items are removed from the pending list under the lock; items not yet ready
            // stay for a later callback.
            val readyItems = mutex.withLock {
                pendingShownItems.filter { isReadyToSend(it) }
                    .also { pendingShownItems.removeAll(it) }
            }

            readyItems.forEach { item ->
                recordShown(
                    position = item.position,
                    article = item.article,
                    feature = override ?: resolvedFeature
                )
            }
        }
    }

    override fun onBundleArticleInteracted(
        interaction: ArticleInteraction,
        bundle: CompanionBundle,
        position: Int?,
        feature: SessionFeature?
    ) {
        scope.launch {
            recordInteractionBundle(interaction, bundle, position, feature)
        }
    }

    fun onRenmeBexArticleInteracted(
        interaction: ArticleInteraction,
        renmeBexArticle: RenmeBexProduct.Article,
        position: Int?,
        isPromotion: Boolean,
        isBulkDiscount: Boolean,
        override: SessionFeature?
    ) {
        scope.launch {
            recordInteractionArticle(
                interaction,
                renmeBexArticle,
                position,
                isPromotion,
                isBulkDiscount,
                override
            )
        }
    }

    /**
     * Visible articles are read on the calling thread, before the coroutine starts.
     */
    override fun onArticlesChanged(
        key: String?,
        override: SessionFeature?
    ) {
        // If the previous job is still running, the events it has not yet sent may be lost, since
        // its items were already taken off the pending list.
        articlesChangedJob?.cancel()
        articlesChangedJob = null

        val visibleArticles = visibleArticleSource?.getVisibleArticles(key) ?: emptyList<Any?>()

        articlesChangedJob = scope.launch {
            val readyItems = mutex.withLock {
                val ready = pendingShownItems.filter { isReadyToSend(it) }
                // Items not yet ready are dropped here rather than carried over; an article still
                // visible is queued again below with a fresh timestamp.
                pendingShownItems.clear()

                // A non-WebshopArticle entry is skipped but still uses up its index. Example: [A,
                // x, B] queues A at position 0 and B at position 2.
                visibleArticles.forEachIndexed { index, article ->
                    pendingShownItems += AssortmentListener.PendingArticleShownItem(
                        key,
                        article as? WebshopArticle ?: return@forEachIndexed,
                        index,
                        System.currentTimeMillis()
                    )
                }

                ready
            }

            // The feature passed on is override alone, so recordShown falls back to currentSession
            // when override is null.
            readyItems.forEach { item ->
                recordShown(
                    position = item.position,
                    article = item.article,
                    feature = override
                )
            }
        }
    }

    // A pending article counts once it has been visible for more than 200 ms and was not sent yet.
    private fun isReadyToSend(item: AssortmentListener.PendingArticleShownItem): Boolean {
        // The difference must be strictly greater than 200 ms. Example: timestamp 1000, now 1200
        // gives 200, not ready; now 1201 is ready.
        val isVisibleLongEnough = System.currentTimeMillis() - item.timestamp > 200L
        val isPending = !item.wasSent
        return isVisibleLongEnough && isPending
    }

    /**
     * With no current session, or no entry for its rawValue, this yields false.
     */
    val isCurrentSessionShown: Boolean get() = assortmentShownFlags[currentSession?.rawValue] == true

    private suspend fun recordInteraction(
        interaction: ArticleInteraction,
        article: WebshopArticle,
        position: Int,
        feature: SessionFeature?
    ) {
        // Builds the event before choosing a feature; when both feature and currentSession are
        // null, the return at the send discards the finished event.
        val configuration = countryRepository.loadConfiguration()

        // The filter result comes from currentSession, not from the feature argument, so prices
        // follow the current session's feature.
        val articleViewModel = WebshopArticleController(
            article,
            ArticlePriceViewModel.ControllerCompanion(
                isPromotionSearch = article.isPromoted(),
                isDepotSelected = selectedStore().isDepot,
                priceConfiguration = configuration.default.price,
                searchFilterResult = AssortmentFilter.resultFor(
                    countryRepository,
                    currentSession?.feature,
                    selectedStore().isDepot
                )
            )
        )

        // The net-price setting picks net or gross values for both the price and the
        // strike-through price, so the two are always on the same basis.
        val isNetPrice = NetDallaBex.isNetPrice(configuration.default.price)

        val trackingEvent = AssortmentEvent(
            eventType = AssortmentSessionEventType.ARTICLE_INTERACTED.rawValue,
            interaction = interaction.rawValue,
            productId = articleViewModel.bundle?.getMgbId(),
            productTitle = articleViewModel.description,
            productPrice = if (isNetPrice) articleViewModel.cheapestPrice?.articleNet else articleViewModel.cheapestPrice?.articleGross,
            productStrikeThroughPrice = if (isNetPrice) articleViewModel.cheapestPrice?.strikeThroughNet else articleViewModel.cheapestPrice?.strikeThroughGross,
            timestamp = System.currentTimeMillis(),
            position = position,
            hasImage = articleViewModel.largeImageUrls.isNotEmpty(),
            isAvailable = articleViewModel.availability in listOf(
                ArticleTagType.AVAILABLE,
                ArticleTagType.LIMITED
            ),
            onPromotions = article.isPromoted(),
            onBMPL = articleViewModel.hasBulkDiscounts()
        )

        // Each result emitted by the flow is logged, including failures, since result is logged as
        // a whole.
        sessionTracker.addEventFlow(trackingEvent, feature ?: currentSession ?: return)
            .collect { result ->
                assortmentLogger.info("Assortment event ${interaction.rawValue} logged with identifier $result (${feature?.name ?: "current session"})")
            }
    }

    private suspend fun recordShown(
        position: Int,
        article: WebshopArticle,
        feature: SessionFeature?
    ) {
        val configuration = countryRepository.loadConfiguration()

        // isPromotionSearch is always true here, while onPromotions still reports the article's
        // own promotion state.
        val articleViewModel = WebshopArticleController(
            article,
            ArticlePriceViewModel.ControllerCompanion(
                isPromotionSearch = true,
                isDepotSelected = selectedStore().isDepot,
                priceConfiguration = configuration.default.price,
                searchFilterResult = AssortmentFilter.resultFor(
                    countryRepository,
                    currentSession?.feature,
                    selectedStore().isDepot
                )
            )
        )

        val isNetPrice = NetDallaBex.isNetPrice(configuration.default.price)

        // Shown events carry no interaction and no cart id.
        val trackingEvent = AssortmentEvent(
            eventType = AssortmentSessionEventType.ARTICLE_SHOWN.rawValue,
            productId = articleViewModel.bundle?.getMgbId(),
            productTitle = articleViewModel.description,
            productPrice = if (isNetPrice) articleViewModel.cheapestPrice?.articleNet else articleViewModel.cheapestPrice?.articleGross,
            productStrikeThroughPrice = if (isNetPrice) articleViewModel.cheapestPrice?.strikeThroughNet else articleViewModel.cheapestPrice?.strikeThroughGross,
            timestamp = System.currentTimeMillis(),
            position = position,
            hasImage = articleViewModel.largeImageUrls.isNotEmpty(),
            isAvailable = articleViewModel.availability in listOf(
                ArticleTagType.AVAILABLE,
                ArticleTagType.LIMITED
            ),
            onPromotions = article.isPromoted(),
            onBMPL = articleViewModel.hasBulkDiscounts()
        )

        sessionTracker.addEventFlow(trackingEvent, feature ?: currentSession ?: return)
            .collect { result ->
                assortmentLogger.info("Assortment event logged with identifier $result (${feature?.name ?: "current session"})")
            }
    }

    private suspend fun recordInteractionArticle(
        interaction: ArticleInteraction,
        article: RenmeBexProduct.Article,
        position: Int?,
        isPromotion: Boolean,
        isBulkDiscount: Boolean,
        feature: SessionFeature?
    ) {
        // No configuration or view model is used, so price, image and availability are sent as
        // null; cartId is set only for AddToCart interactions.
        val trackingEvent = AssortmentEvent(
            eventType = AssortmentSessionEventType.ARTICLE_INTERACTED.rawValue,
            interaction = interaction.rawValue,
            productId = article.productId.toString(),
            productTitle = article.title,
            productPrice = null,
            productStrikeThroughPrice = null,
            timestamp = System.currentTimeMillis(),
            position = position,
            hasImage = null,
            isAvailable = null,
            onPromotions = isPromotion,
            onBMPL = isBulkDiscount,
            cartId = (interaction as? ArticleInteraction.AddToCart)?.cartId
        )

        sessionTracker.addEventFlow(trackingEvent, feature ?: currentSession ?: return)
            .collect { result ->
                assortmentLogger.info("Assortment event ${interaction.rawValue} logged with identifier $result (${feature?.name ?: "current session"})")
            }
    }

    private suspend fun recordInteractionBundle(
        interaction: ArticleInteraction,
        bundle: CompanionBundle,
        position: Int?,
        feature: SessionFeature?
    ) {
        val configuration = countryRepository.loadConfiguration()

        // Bundles are priced directly by ArticlePriceViewModel, with the same currentSession
        // filters as single articles.
        val articleViewModel = ArticlePriceViewModel(
            bundle,
            ArticlePriceViewModel.ControllerCompanion(
                isPromotionSearch = bundle.isPromoted(),
                isDepotSelected = selectedStore().isDepot,
                priceConfiguration = configuration.default.price,
                searchFilterResult = AssortmentFilter.resultFor(
                    countryRepository,
                    currentSession?.feature,
                    selectedStore().isDepot
                )
            )
        )

        val isNetPrice = NetDallaBex.isNetPrice(configuration.default.price)

        val trackingEvent = AssortmentEvent(
            eventType = AssortmentSessionEventType.ARTICLE_INTERACTED.rawValue,
            interaction = interaction.rawValue,
            productId = articleViewModel.bundle?.getMgbId(),
            productTitle = articleViewModel.description,
            productPrice = if (isNetPrice) articleViewModel.cheapestPrice?.articleNet else articleViewModel.cheapestPrice?.articleGross,
            productStrikeThroughPrice = if (isNetPrice) articleViewModel.cheapestPrice?.strikeThroughNet else articleViewModel.cheapestPrice?.strikeThroughGross,
            timestamp = System.currentTimeMillis(),
            position = position,
            hasImage = articleViewModel.largeImageUrls.isNotEmpty(),
            isAvailable = articleViewModel.availability in listOf(
                ArticleTagType.AVAILABLE,
                ArticleTagType.LIMITED
            ),
            onPromotions = bundle.isPromoted(),
            onBMPL = articleViewModel.hasBulkDiscounts(),
            cartId = (interaction as? ArticleInteraction.AddToCart)?.cartId
        )

        sessionTracker.addEventFlow(trackingEvent, feature ?: currentSession ?: return)
            .collect { result ->
                assortmentLogger.info("Assortment event ${interaction.rawValue} logged with identifier $result (${feature?.name ?: "current session"})")
            }
    }
}

/**
 * The core feature whose search filters an assortment session's articles are priced with; features
 * without their own filters get null, so the selected country's filters apply.
 */
private val SessionFeature.feature: Feature?
    get() = when (this) {
        // Several session features share one core feature. Example: ASSORTMENT_SEARCH and
        // PERSONAL_LIST_SEARCH both price with the Search filters.
        SessionFeature.ASSORTMENT_SEARCH, SessionFeature.PERSONAL_LIST_SEARCH -> Feature.Search
        SessionFeature.RANKED_PROMOTIONS, SessionFeature.SEARCH_PROMOTION -> Feature.Promotions
        SessionFeature.PRICE_CHECKER -> Feature.SearchScanBarcode
        SessionFeature.CLICK_COLLECT, SessionFeature.CLICK_COLLECT_RECENTLY_BOUGHT -> Feature.MShopClickAndCollect
        SessionFeature.ORDER_LIST -> Feature.OrderLists
        else -> null
    }
