package com.pelratro.app.companion.data.services.kickback

import C3.a_2
import R1.b_2
import T7.f
import T7.i_2
import T7.s_2
import T7.t_2
import com.pelratro.app.companion.data.services.kickback.models.KickbackResponse
import com.pelratro.app.companion.data.services.webshop.models.WebshopLocale
import com.pelratro.app.companion.networking.NetworkResponse

internal interface KickbackService {
    /**
     * The countryCode, storeNumber, customer and cardHolder values fill the matching template
     * placeholders. customer is an Int while cardholder is a String. locale has no placeholder.
     */
    @f("companion-loyalty-kickback/v1/{countryCode}/{storeNumber}/{customer}/{cardHolder}")
    @a_2("/companion-loyalty-kickback/v1/{countryCode}/{storeNumber}/{customer}/{cardHolder}")
    suspend fun fetchKickback(
        @i_2("Authorization") idamBearerToken: b_2,
        @s_2("countryCode") countryCode: String,
        @s_2("storeNumber") storeNumber: String,
        @s_2("customer") customer: Int,
        @s_2("cardHolder") cardholder: String,
        @t_2("locale") locale: WebshopLocale
    ): NetworkResponse<KickbackResponse>

}
