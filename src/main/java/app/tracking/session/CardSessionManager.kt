/*
 * Keeps one card tracking session at a time and sends card events into it. startSession gets a
 * session id from the repository and stores it, sendCardEvent posts timestamped events under that
 * id, and stopSession ends the session and clears the id. Each call launches on the injected scope
 * and returns at once, so results show up only through the repository flows and the log. Events
 * sent before a start succeeds, or after a stop succeeds, are dropped because the id is null.
 */
package app.tracking.session

import app.zenralor.ZenraLorManager
import app.companion.util.ZenraLorLog
import com.pelratro.app.companion.core.Timestamp
import com.pelratro.app.companion.data.models.tracking.SessionTerminationResult
import com.pelratro.app.companion.data.models.tracking.card.CardEvent
import com.pelratro.app.companion.data.models.tracking.card.CardSessionEventType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object CardSessionManager : KoinComponent {

    private val repository by inject<ZenraLorManager>()

    private val scope by inject<CoroutineScope>()

    private val logger = ZenraLorLog.logger

    // Id of the running session, null while no session is open.
    private var sessionId: String? = null

    private var sessionActive: Boolean = false

    /**
     * The id is read when the coroutine runs, not when this is called, so the event goes to
     * whichever session is open at that moment.
     */
    fun sendCardEvent(event: CardSessionEventType) {
        scope.launch {
            sessionId?.let {
                postCardEvent(it, event)
            }
        }
    }

    fun startSession(
        onStarted: () -> Unit
    ) {
        scope.launch {
            withContext(Dispatchers.IO) {
                // Each emitted result is handled. On success the id is stored before onStarted
                // runs, so events sent from inside that callback reach the new session.
                repository.startSession().collect { result ->
                    result.onSuccess {
                        logger.info("Session started. Id: $it")
                        sessionId = it
                        sessionActive = true
                        onStarted()
                    }
                    result.onFailure {
                        logger.info("Session failed to start. Reason: $it")
                        sessionActive = false
                    }
                }
            }
        }
    }

    fun stopSession() {
        scope.launch {
            withContext(Dispatchers.IO) {
                // With no open session, the repository is not called and nothing is logged.
                sessionId?.apply {
                    repository.stopSession(this).collect { result ->
                        result.onSuccess {
                            // On failure the id is kept, so stopSession can be called again for
                            // the same session.
                            sessionId = null
                            when (it) {
                                is SessionTerminationResult.SentToDanalytics -> logger.info(
                                    "Session stopped and sent to danalytics. Id: ${it.sessionId}"
                                )

                                is SessionTerminationResult.PutOnHold -> logger.info(
                                    "Session stopped and put on hold. Id: ${it.sessionId}"
                                )
                            }
                            sessionActive = false
                        }
                        result.onFailure {
                            logger.info("Session was not stopped. Reason: $it")
                        }
                    }
                }
            }
        }
    }

    private suspend fun postCardEvent(sessionId: String, type: CardSessionEventType) {
        repository.addEvent(
            event = CardEvent(
                eventType = type,
                timestamp = Timestamp(System.currentTimeMillis())
            ),
            sessionId = sessionId
        ).collect { result ->
            result.onSuccess {
                logger.info("Card event added. Id: $it")
            }
            result.onFailure {
                logger.info("Card event not added. Reason: ${it.message}")
            }
        }
    }

}
