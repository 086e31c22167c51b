package tracking

import com.pelratro.app.companion.data.models.tracking.SessionTerminationResult
import com.pelratro.app.companion.data.models.tracking.assortment.ArticleInteraction
import com.pelratro.app.companion.data.models.tracking.assortment.SessionFeature
import app.tallevik.CountryRepository2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mu.KotlinLogging
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repository.AssortmentTrackingRepository
import app.store.GetSelectedStore

object AssortmentSessionTracker : KoinComponent {
    private val logger = KotlinLogging.logger {}

    private val tracker: AssortmentTrackingRepository by inject()

    private val selectedStore: GetSelectedStore by inject()

    private val scope: CoroutineScope by inject()

    private val sessionStore: CountryRepository2 by inject()

    private var currentFeature: SessionFeature? = null

    private val parentIds: MutableMap<SessionFeature, String?> = mutableMapOf()

    /**
     * Per-feature marker, keyed by rawValue, that a shown event was already requested. It is
     * cleared by a successful stop or a failed start.
     */
    private val shownFlags: MutableMap<String, Boolean> = mutableMapOf()

    private val sessionFlags: MutableMap<String, Boolean> = mutableMapOf()

    fun start(feature: SessionFeature) {
        // Returns at once; the session flags change only after the flow emits.
        scope.launch {
            withContext(Dispatchers.IO) {

                tracker.startSessionFlow(feature).collect { result ->
                    result.onSuccess { sessionId ->
                        logger.info("Session started. Id: $sessionId. Feature: ${feature.rawValue}")
                        sessionFlags[feature.rawValue] = true
                    }

                    result.onFailure { error ->
                        logger.info("Session failed to start. Reason: $error. Feature: ${feature.rawValue}")

                        // Clearing the shown marker lets the next recordShown call add its event
                        // after a failed start.
                        sessionFlags[feature.rawValue] = false
                        shownFlags[feature.rawValue] = false
                    }
                }
            }
        }
    }

    fun stop(feature: SessionFeature? = null) {
        scope.launch {
            withContext(Dispatchers.IO) {

                val featureToStop = feature ?: currentFeature
                // With no argument and no current feature, nothing is stopped. This local shadows
                // the property for the rest of the block.
                val currentFeature = featureToStop ?: return@withContext

                tracker.stopSessionFlow(currentFeature).collect { result ->
                    result.onSuccess { value ->
                        when (value) {
                            is SessionTerminationResult.SentToDanalytics -> {
                                logger.info("Session stopped and sent to danalytics. Id: ${value.sessionId}, Feature: ${currentFeature.rawValue}")
                            }
                            is SessionTerminationResult.PutOnHold -> {
                                logger.info("Session stopped and put on hold. Id: ${value.sessionId}, Feature: ${currentFeature.rawValue}")
                            }
                        }
                        // Flags are cleared only on success. A failed stop leaves both flags as
                        // they were.
                        sessionFlags[currentFeature.rawValue] = false
                        shownFlags[currentFeature.rawValue] = false
                    }

                    result.onFailure { error ->
                        logger.info("Session was not stopped. Reason: $error. Feature: ${currentFeature.rawValue}")
                    }
                }
            }
        }
    }

    fun restart(feature: SessionFeature) {
        scope.launch {
            withContext(Dispatchers.IO) {
                val restart = tracker.restartSessionFlow(feature)

                restart.collect { result ->
                    result.onSuccess { sessionId ->
                        logger.info("Session restarted. Feature: ${feature.rawValue}")
                        // Shown state is left untouched, so a feature that already logged its
                        // shown event stays suppressed after a restart.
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

        // An interaction without a raw value is dropped before any event is sent.
        if(interaction.rawValue == null) {
            logger.info("Error. Invalid interaction affordance. Feature: ${feature.rawValue}")
            return
        }

        val resolvedInteraction = interaction

        val eventFlow = tracker.addArticleInteractedEvent(interaction = resolvedInteraction, articleName = article.rawValue, feature = feature, count = count)

        eventFlow.collect { result ->
            result.onSuccess { id ->
                logger.info("Article interacted event added. Type: ${resolvedInteraction.rawValue}. Id: $id, parentId: ${parentIds[feature]}. Feature: ${feature.rawValue}")

            }
            result.onFailure { error ->
                logger.info("Article interacted event not added. Type: ${resolvedInteraction.rawValue}. Reason: ${error.message}. Feature: ${feature.rawValue}")
            }
        }
    }

    /**
     * Records shown activity for the given [feature] by adding article shown events to the active session.
     */
    suspend fun recordShown(count: Int, title: String?, feature: SessionFeature? ) {

        val resolvedFeature: SessionFeature = feature ?: return

        // A zero count returns without setting the marker, so a later nonzero count still records.
        // For example, count 0 then 12 sends one event, with 12.
        if (count == 0 || shownFlags[resolvedFeature.rawValue] == true) {
            return
        }
        // The marker is set before the event is sent, so a failed add still blocks further shown
        // events until the marker is cleared.
        shownFlags[resolvedFeature.rawValue] = true
        val resultEvent = tracker.addArticleShownEvent(count, resolvedFeature)

        resultEvent.collect { result ->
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

        // Checked first, so an invalid interaction also suppresses the shown event.
        if (interaction.rawValue == null) {
            logger.info("Error. Invalid interaction affordance. Feature: ${feature.rawValue}")
            return
        }

        // This ignores shownFlags and always adds a shown event, even if recordShown already did.
        val shown = tracker.addArticleShownEvent(numberOfArticles, feature)
        shown.collect { result ->
            result.onSuccess { id ->
                logger.info("Article shown event added. Id: $id, parentId: ${parentIds[feature]}. Feature: ${feature.rawValue}")
            }
            result.onFailure { error ->
                logger.info("Article shown event not added. Reason: ${error.message}. Feature: ${feature.rawValue}")
            }
        }

        // Runs only after the shown flow has finished collecting, so the shown event is always
        // requested first.
        val articleInteraction = tracker.addArticleInteractedEvent(interaction, article.rawValue, feature, count)
        articleInteraction.collect { result ->
            result.onSuccess { id ->
                logger.info("Article interacted event added. Type: ${interaction.rawValue}. Id: $id, parentId: ${parentIds[feature]}. Feature: ${feature.rawValue}")
            }
            result.onFailure { error ->
                logger.info("Article interacted event not added. Type: ${interaction.rawValue}. Reason: ${error.message}. Feature: ${feature.rawValue}")
            }
        }
    }
}
