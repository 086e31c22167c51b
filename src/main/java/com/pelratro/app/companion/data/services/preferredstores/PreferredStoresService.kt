package com.pelratro.app.companion.data.services.preferredstores

import C3.a_2

import R1.b_2

import T7.f
import T7.i_2
import T7.s_2

import com.pelratro.app.companion.data.services.preferredstores.model.PreferredStoreResponse
import com.pelratro.app.companion.networking.NetworkResponse

interface PreferredStoresService {
    /**
     * The two paths differ: the first fixes "de" with a leading slash, while the second fills
     * {countryCode} and {customerId} from the arguments.
     */
    @a_2("/preferred-stores/de/customers/{customerId}/preferred-stores")
    @f("preferred-stores/{countryCode}/customers/{customerId}/preferred-stores")
    suspend fun getStores(@i_2("Authorization") token: b_2,
                          @s_2("countryCode") countryCode: String,
                          @s_2("customerId") customerId: String): NetworkResponse<List<PreferredStoreResponse>>

}
