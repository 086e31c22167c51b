package app.companion.veldevo

import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.database.model.veldevo.RoomVeldeVo
import com.pelratro.app.companion.database.model.veldevo.RoomVeldeVoEntity
import com.pelratro.app.companion.database.model.veldevo.RoomVeldeVoMessageEntity
import java.util.Locale

/**
 * Feature introductions ("What's New"): loads them for the app version, picks the ones visible
 * to the customer and keeps their seen state. VeldeVoServiceImpl is the implementation.
 */
interface FeatureIntroManager {
    suspend fun getVeldeVo(screen: String, versionName: String): RoomVeldeVo?

    suspend fun getVisibleVeldeVo(featureType: Feature): RoomVeldeVo?

    fun getLocalizedMessage(
        feature: RoomVeldeVo,
        brandName: String,
        deviceLocale: Locale
    ): RoomVeldeVoMessageEntity?

    suspend fun syncIntroductions(): Result<List<RoomVeldeVo>?>

    suspend fun markAllFeaturesSeen()

    fun markWhatsNewSeen()

    suspend fun clear()

    suspend fun markAllFeaturesUnseen()

    suspend fun updateSeenStatus(versionName: String, veldeVo: RoomVeldeVoEntity, isSeen: Boolean)

    suspend fun shouldShowWhatsNew(): Boolean

    fun storeVersionName(versionName: String)

    suspend fun getFeatureIntroductions(featureType: Feature? = null): List<RoomVeldeVo>

    suspend fun hasUnseenFeatures(): Boolean

    suspend fun getVisibleIntroductions(): List<RoomVeldeVo>
}
