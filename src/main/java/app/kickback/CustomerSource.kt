package app.kickback

import com.pelratro.app.companion.data.models.kickback.Kickback
import kotlinx.coroutines.flow.Flow

/**
 * The selected customer's kickback: read from the local store, refreshed from the network and
 * cleared per customer or all at once.
 */
interface CustomerSource {

    fun get(): Flow<Result<Kickback?>>

    suspend fun refreshKickback(): Result<Kickback>

    suspend fun hasKickback(): Boolean

    suspend fun clearAll()

    suspend fun clearKickbackByCustomer(customer: String)
}
