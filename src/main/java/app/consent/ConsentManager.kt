package app.consent

import com.pelratro.app.companion.data.models.consent.ConsentMetadata
import com.pelratro.app.companion.data.models.consent.ConsentPermissionState
import kotlinx.coroutines.flow.Flow

/**
 * The selected customer's personalization consent: its state at the consent service (cached
 * locally) and the metadata of how often and how the consent request was shown.
 */
interface ConsentManager {

    /**
     * Records one showing of the consent request; every flag is written as given, so callers pass
     * the full current state.
     */
    suspend fun updateConsentState(
        incrementAppearCount: Boolean = false,
        hasBeenRequested: Boolean = false,
        hasBeenClosed: Boolean = false,
        accepted: Boolean = false,
        declined: Boolean = false
    )

    suspend fun getPrivacyPolicyUrl(): String?

    /** Sends [permission] to the consent service; one result per collection. */
    fun observePermission(permission: ConsentPermissionState): Flow<Result<Unit>>

    suspend fun getConsentMetadata(): ConsentMetadata?

    suspend fun clearConsent()

    /** The current consent state, from the local cache or else the consent service. */
    fun observeConsent(): Flow<Result<ConsentPermissionState>>
}
