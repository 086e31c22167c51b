/*
 * Gson request body recording a cardholder's decision for a survey; the cardholder id may be null.
 */
package com.pelratro.app.companion.data.services.danalytics.models

import com.google.gson.annotations.SerializedName

data class FsdLeadRequestBody(
    @SerializedName("cardholderId") val cardHolderId: String?,
    @SerializedName("decision") val decision: String,
    @SerializedName("surveyId") val surveyId: String,
) {
}
