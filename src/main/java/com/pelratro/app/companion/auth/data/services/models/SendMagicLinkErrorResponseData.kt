package com.pelratro.app.companion.auth.data.services.models

import t1.c_2

/**
 * results nests Result entries two lists deep, and any level may be null.
 */
data class SendMagicLinkErrorResponseData(
    @c_2("status") var status: Int?,
    @c_2("message") var message: String?,
    @c_2("results") var results: List<List<Result>>?
) {
    data class Result(
        @c_2("errorCode")
        var errorCode: String?,
        @c_2("errorMessage")
        var errorMessage: String?
    )
}
