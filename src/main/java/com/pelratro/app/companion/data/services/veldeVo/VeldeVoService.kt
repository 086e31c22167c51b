package com.pelratro.app.companion.data.services.veldeVo

import C3.a_2
import T7.f
import T7.y_2
import com.pelratro.app.companion.data.services.veldeVo.model.VeldeVoResponse
import com.pelratro.app.companion.networking.NetworkResponse

/**
 * Loads the feature introduction response from the given url; failures come back inside
 * NetworkResponse.
 */
interface VeldeVoService {
    @f
    @a_2("/test/3.45.json")
    suspend fun loadVeldeVo(
        @y_2 url: String,
    ): NetworkResponse<VeldeVoResponse>
}
