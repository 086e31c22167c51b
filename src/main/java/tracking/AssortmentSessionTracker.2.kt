package tracking

import app.errors2.ArticleTagType
import com.pelratro.app.companion.data.models.ecatalogs.RenmeBexProduct
import com.pelratro.app.companion.data.models.tracking.assortment.ArticleInteraction
import com.pelratro.app.companion.data.models.tracking.assortment.AssortmentEvent
import com.pelratro.app.companion.data.models.tracking.assortment.AssortmentSessionEventType
import com.pelratro.app.companion.data.models.tracking.assortment.SessionFeature
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.utils.data.NetDallaBex
import app.tallevik.CountryRepository2
import app.webshop.filter.AssortmentFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.companion.util.AssortmentTrackingLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.article.price.ArticlePriceViewModel
import app.article.price.WebshopArticleController
import session.AssortmentSessionRepository
import app.store.GetSelectedStore

object AssortmentSessionTracker : AssortmentListener, KoinComponent {
	private val sessionTracker by inject<AssortmentSessionRepository>()
	private val countryRepository by inject<CountryRepository2>()
	private val scope by inject<CoroutineScope>()
	private val selectedStore by inject<GetSelectedStore>()
	private val logger = AssortmentTrackingLogger.logger()

	var shownFlagsPlaceholder: AssortmentListener.VisibleArticleSource? = null
	private val pendingShownItems: MutableList<AssortmentListener.PendingArticleShownItem> = ArrayList()
	private val mutex = Mutex()
	private var articlesChangedJob: Job? = null

	private var assortmentShownFlags: MutableMap<String, Boolean> = LinkedHashMap()
	/**
	 * Keyed by raw value, which is nullable because onArticleListShown may resolve no feature.
	 */
	private var sessionShownFlags: MutableMap<String?, Boolean> = LinkedHashMap()
	private var sessionRawValues: MutableMap<SessionFeature, String> = LinkedHashMap()

	private var currentSession: SessionFeature? = null

	fun startSession(sessionFeature: SessionFeature) {
		currentSession = sessionFeature

		// Fire-and-forget: the identifier is stored only when the flow emits, so events recorded
		// before then carry a null sessionIdentifier.
		scope.launch {
			sessionTracker.startAssortmentSession(sessionFeature)
				.collect { value ->
					sessionRawValues.put(sessionFeature, value)
					logger.log("Assortment session logged with identifier $value (${sessionFeature.name})")
				}
		}
	}

	fun restartSession(sessionFeature: SessionFeature) {
		// Shown flags are reset before the new identifier arrives, so isCurrentSessionShown reads
		// false for the restarted feature.
		assortmentShownFlags.put(sessionFeature.rawValue, false)
		sessionShownFlags.put(sessionFeature.rawValue, false)
		currentSession = sessionFeature

		scope.launch {
			sessionTracker.restartAssortmentSession(sessionFeature)
				.collect { value ->
					sessionRawValues.put(sessionFeature, value)
					logger.log("Assortment session logged with identifier $value (${sessionFeature.name})")
				}
		}
	}

	/**
	 * Only the repository is told; currentSession and the stored identifier stay as they are.
	 */
	override fun stopAssortmentSession(feature: SessionFeature?) {
		scope.launch {
			sessionTracker.stopAssortmentSession(feature)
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
		// A null feature falls back to the current session, and the override still wins when the
		// events are recorded.
		val resolvedFeature = feature ?: currentSession

		sessionShownFlags.put(resolvedFeature?.rawValue, false)

		scope.launch {
			// Ready items are taken and removed under the lock so two overlapping flushes cannot
			// send the same item twice; sending happens after the lock is released because
			// recording suspends.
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

	override fun onArticlesChanged(
		key: String,
		override: SessionFeature?
	) {
		// Only the latest snapshot matters, so an earlier job still waiting for the lock or
		// sending is cancelled.
		articlesChangedJob?.cancel()
		articlesChangedJob = null

		// The visible articles are read now, on the caller's thread; with no source set the
		// snapshot is empty and only ready items are flushed.
		val visibleArticles = shownFlagsPlaceholder?.getVisibleArticles(key) ?: emptyList()

		articlesChangedJob = scope.launch {
			val readyItems = mutex.withLock {
				// Every pending item is dropped here, not only the ready ones: items still under
				// 200 ms are discarded and replaced by the new snapshot, so a list that changes
				// faster than that never reports them.
				val ready = pendingShownItems.filter { isReadyToSend(it) }
				pendingShownItems.clear()

				// Positions are indices into the current visible list and timestamps are now, so
				// none of these are ready until 200 ms later; they go out on the next
				// onArticleListShown or onArticlesChanged call.
				visibleArticles.forEachIndexed { index, article ->
					pendingShownItems += AssortmentListener.PendingArticleShownItem(
						key,
						article,
						index,
						System.currentTimeMillis()
					)
				}

				ready
			}

			// Here the feature is the override alone, with no fallback to currentSession; a null
			// override passes through as null.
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
		// Strictly greater: an item exactly 200 ms old is not ready yet.
		val isVisibleLongEnough = System.currentTimeMillis() - item.timestamp > 200L
		val isPending = !item.wasSent
		return isVisibleLongEnough && isPending
	}

	/**
	 * True only when a true flag is stored for the current feature; a missing entry or a null
	 * session gives false.
	 */
	val isCurrentSessionShown: Boolean get() = assortmentShownFlags[currentSession?.rawValue] == true

	private suspend fun recordInteraction(
		interaction: ArticleInteraction,
		article: WebshopArticle,
		position: Int,
		feature: SessionFeature?
	) {
		val configuration = countryRepository.configuration()

		val articleViewModel = WebshopArticleController(
			article,
			ArticlePriceViewModel.ControllerCompanion(
				isPromotionSearch = article.isPromoted,
				isDepotSelected = selectedStore().isDepot,
				priceConfiguration = configuration.default.price,
				searchFilterResult = AssortmentFilter.resultFor(
					countryRepository,
					currentSession?.feature,
					selectedStore().isDepot
				)
			)
		)

		// Net or gross is picked once from the country price configuration and applies to both
		// price and strikethrough price.
		val isNetPrice = NetDallaBex.isNetPrice(configuration.default.price)

		// sessionIdentifier is null when feature is null or its session has not emitted an
		// identifier yet. Availability counts AVAILABLE and LIMITED alike.
		val trackingEvent = AssortmentEvent(
			eventType = AssortmentSessionEventType.ARTICLE_INTERACTED.rawValue,
			sessionIdentifier = sessionRawValues[feature],
			articleInteraction = interaction.rawValue,
			articleId = articleViewModel.bundle?.mgbId,
			articleTitle = articleViewModel.description,
			price = if (isNetPrice) articleViewModel.cheapestPrice?.articleNet else articleViewModel.cheapestPrice?.articleGross,
			strikethroughPrice = if (isNetPrice) articleViewModel.cheapestPrice?.strikeThroughNet else articleViewModel.cheapestPrice?.strikeThroughGross,
			timestamp = System.currentTimeMillis(),
			position = position,
			hasImage = articleViewModel.largeImageUrls.isNotEmpty(),
			isAvailable = articleViewModel.availability in listOf(
				ArticleTagType.AVAILABLE,
				ArticleTagType.LIMITED
			),
			isPromotion = article.isPromoted,
			isBulkDiscount = articleViewModel.hasBulkDiscounts
		)

		// Every result the flow emits is logged; a flow that emits nothing logs nothing.
		sessionTracker.addEventFlow(trackingEvent, feature)
			.collect { result ->
				logger.log("Assortment event ${interaction.rawValue} logged with identifier $result (${feature?.name ?: "current session"})")
			}
	}

	private suspend fun recordShown(
		position: Int,
		article: WebshopArticle,
		feature: SessionFeature?
	) {
		val configuration = countryRepository.configuration()

		// Shown events always build the controller as a promotion search, while the event's
		// isPromotion still comes from the article.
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

		val trackingEvent = AssortmentEvent(
			eventType = AssortmentSessionEventType.ARTICLE_SHOWN.rawValue,
			sessionIdentifier = sessionRawValues[feature],
			articleId = articleViewModel.bundle?.mgbId,
			articleTitle = articleViewModel.description,
			price = if (isNetPrice) articleViewModel.cheapestPrice?.articleNet else articleViewModel.cheapestPrice?.articleGross,
			strikethroughPrice = if (isNetPrice) articleViewModel.cheapestPrice?.strikeThroughNet else articleViewModel.cheapestPrice?.strikeThroughGross,
			timestamp = System.currentTimeMillis(),
			position = position,
			hasImage = articleViewModel.largeImageUrls.isNotEmpty(),
			isAvailable = articleViewModel.availability in listOf(
				ArticleTagType.AVAILABLE,
				ArticleTagType.LIMITED
			),
			isPromotion = article.isPromoted,
			isBulkDiscount = articleViewModel.hasBulkDiscounts
		)

		sessionTracker.addEventFlow(trackingEvent, feature)
			.collect { result ->
				logger.log("Assortment event logged with identifier $result (${feature?.name ?: "current session"})")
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
		// E-catalog articles have no price, image or availability data here, so those fields are
		// null. cartId is set only for AddToCart interactions.
		val trackingEvent = AssortmentEvent(
			eventType = AssortmentSessionEventType.ARTICLE_INTERACTED.rawValue,
			sessionIdentifier = sessionRawValues[feature],
			articleInteraction = interaction.rawValue,
			articleId = article.productId.toString(),
			articleTitle = article.title,
			price = null,
			strikethroughPrice = null,
			timestamp = System.currentTimeMillis(),
			position = position,
			hasImage = null,
			isAvailable = null,
			isPromotion = isPromotion,
			isBulkDiscount = isBulkDiscount,
			cartId = (interaction as? ArticleInteraction.AddToCart)?.cartId
		)

		sessionTracker.addEventFlow(trackingEvent, feature)
			.collect { result ->
				logger.log("Assortment event ${interaction.rawValue} logged with identifier $result (${feature?.name ?: "current session"})")
			}
	}

	private suspend fun recordInteractionBundle(
		interaction: ArticleInteraction,
		bundle: CompanionBundle,
		position: Int?,
		feature: SessionFeature?
	) {
		val configuration = countryRepository.configuration()

		val articleViewModel = ArticlePriceViewModel(
			bundle,
			ArticlePriceViewModel.ControllerCompanion(
				isPromotionSearch = bundle.isPromoted,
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
			sessionIdentifier = sessionRawValues[feature],
			articleInteraction = interaction.rawValue,
			articleId = articleViewModel.bundle?.mgbId,
			articleTitle = articleViewModel.description,
			price = if (isNetPrice) articleViewModel.cheapestPrice?.articleNet else articleViewModel.cheapestPrice?.articleGross,
			strikethroughPrice = if (isNetPrice) articleViewModel.cheapestPrice?.strikeThroughNet else articleViewModel.cheapestPrice?.strikeThroughGross,
			timestamp = System.currentTimeMillis(),
			position = position,
			hasImage = articleViewModel.largeImageUrls.isNotEmpty(),
			isAvailable = articleViewModel.availability in listOf(
				ArticleTagType.AVAILABLE,
				ArticleTagType.LIMITED
			),
			isPromotion = bundle.isPromoted,
			isBulkDiscount = articleViewModel.hasBulkDiscounts,
			cartId = (interaction as? ArticleInteraction.AddToCart)?.cartId
		)

		sessionTracker.addEventFlow(trackingEvent, feature)
			.collect { result ->
				logger.log("Assortment event ${interaction.rawValue} logged with identifier $result (${feature?.name ?: "current session"})")
			}
	}
}
