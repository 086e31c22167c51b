/*
 * Retrofit call that fetches depot records for a country: the code fills the {country} path
 * segment, and the reply is a NetworkResponse holding a Depot list.
 */
package com.pelratro.app.companion.data.services.depots

import api.Endpoint
import retrofit2.http.GET
import retrofit2.http.Path
import com.pelratro.app.companion.data.services.depots.models.Depot
import com.pelratro.app.companion.networking.NetworkResponse

interface DepotService {
    @Endpoint("/orderfulfillment.depotsettings.v1/public/store/de/info")
    @GET("orderfulfillment.depotsettings.v1/public/store/{country}/info")
    suspend fun load(
        @Path("country") countryCode: String
    ): NetworkResponse<List<Depot>>
}
