package com.pelratro.app.companion.data.services.depots

import C3.a_2
import T7.f
import T7.s_2
import com.pelratro.app.companion.data.services.depots.models.Depot
import com.pelratro.app.companion.networking.NetworkResponse

/**
 * DepotRepository.refresh passes its args string here as countryCode and checks isSuccess before
 * reading the body.
 */
interface DepotService {
    @a_2("/orderfulfillment.depotsettings.v1/public/store/de/info")
    @f("orderfulfillment.depotsettings.v1/public/store/{country}/info")
    suspend fun load(
        @s_2("country") countryCode: String
    ): NetworkResponse<List<Depot>>
}
