/*
 * Models the error body returned when sending a magic link, read through Gson.
 */
package com.pelratro.app.companion.auth.data.services.models

import com.google.gson.annotations.SerializedName

data class SendMagicLinkErrorResponseData(
    @SerializedName("status") var status: Int?,
    @SerializedName("message") var message: String?,
    @SerializedName("results") var results: List<List<Result>>?
) {
    /**
     * One entry of the nested results lists, pairing an error code with its message; either field
     * may be null.
     */
    data class Result(
        @SerializedName("errorCode")
        var errorCode: String?,
        @SerializedName("errorMessage")
        var errorMessage: String?
    )
}
