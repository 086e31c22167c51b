/*
 * Retrofit endpoints for the configuration files, which sit in folders named by version and build
 * type: a metadata map, and a JSON file for each country.
 */
package com.pelratro.app.companion.data.services.configuration

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Streaming
import com.pelratro.app.companion.networking.NetworkResponse

interface ConfigurationService {
    @GET("android/{versionName}/{buildType}/metadata.json")
    suspend fun getMetaData(
        @Path("versionName") versionName: String,
        @Path("buildType") buildType: String
    ): NetworkResponse<Map<String, String>>

    @Streaming
    @GET("android/{versionName}/{buildType}/{countryCode}.json")
    suspend fun getConfiguration(
        @Path("versionName") versionName: String,
        @Path("buildType") buildType: String,
        @Path("countryCode") countryCode: String
    ): NetworkResponse<ResponseBody>

    /**
     * The value strings fill the buildType path segment of both requests.
     */
    enum class CloudConfigBuildType(val value: String){
        NIGHTLY("nightly"), BETA("beta"), RELEASE("release")
    }
}
