/*
 * Retrofit endpoint that fetches the deprecation notice for a build type and country and decodes
 * the JSON directly into the Room entity.
 */
package com.pelratro.app.companion.data.services.configuration

import retrofit2.http.GET
import retrofit2.http.Path
import com.pelratro.app.companion.database.model.depricationnotice.RoomDeprecationNoticeEntity
import com.pelratro.app.companion.networking.NetworkResponse

interface DeprecationService {

    @GET("0901124-09011337-status/deprecation/android/{buildType}/{countryCode}.json")
    suspend fun getDeprecationNotice(
        @Path("buildType") buildType: String,
        @Path("countryCode") countryCode: String
    ): NetworkResponse<RoomDeprecationNoticeEntity>

    /**
     * Its value strings match those of ConfigurationService.CloudConfigBuildType.
     */
    enum class DeprecationBuildType(val value: String) {
        NIGHTLY("nightly"), BETA("beta"), RELEASE("release")
    }
}
