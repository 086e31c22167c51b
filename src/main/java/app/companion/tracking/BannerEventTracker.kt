package app.companion.tracking

import com.pelratro.app.companion.data.models.tracking.SessionTerminationResult
import com.pelratro.app.companion.data.models.tracking.banner.NativeBannerEvent
import com.pelratro.app.companion.data.models.tracking.banner.WebBannerEvent
import kotlinx.coroutines.flow.Flow

/**
 * Banner tracking sessions and their events (BannerTrackingManager implements it). Each call gives
 * a cold flow of Results.
 */
interface BannerEventTracker {
    /** Sends the sessions that finished earlier but were not sent yet. */
    fun finishedSessions(): Flow<Result<Unit>>

    /** Opens a session; the result holds its id. */
    fun startSessions(): Flow<Result<String>>

    /** Stops the running session, then opens a new one; the result holds its id. */
    fun autoStartSessions(): Flow<Result<String>>

    fun stopSessions(): Flow<Result<SessionTerminationResult>>

    /** Adds a web banner event; the result holds its id. */
    fun addWebEvent(event: WebBannerEvent): Flow<Result<String>>

    /** Adds a native banner event; the result holds its id. */
    fun addNativeEvent(event: NativeBannerEvent): Flow<Result<String>>
}
