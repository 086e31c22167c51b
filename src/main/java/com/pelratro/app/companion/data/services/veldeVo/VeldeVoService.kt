/*
 * Declares the Retrofit GET that loads a VeldeVoResponse from the URL the caller passes, wrapped
 * in NetworkResponse.
 */
package com.pelratro.app.companion.data.services.veldeVo

import api.Endpoint
import retrofit2.http.GET
import retrofit2.http.Url
import com.pelratro.app.companion.data.services.veldeVo.model.VeldeVoResponse
import com.pelratro.app.companion.networking.NetworkResponse

interface VeldeVoService {
    @GET
    @Endpoint("/test/3.45.json")
    suspend fun loadVeldeVo(
        @Url url: String,
    ): NetworkResponse<VeldeVoResponse>
}
