/*
 * Gson model of the delivery-status response, made of a header, an illustration, a main body,
 * progress-bar steps, more body blocks, up to three buttons and a widget state.
 */
package com.pelratro.app.companion.data.services.lordatix

import com.google.gson.annotations.SerializedName

data class LordaTixResponse(
    @SerializedName("header") val header: String?,
    @SerializedName("illustration") val illustration: String?,
    @SerializedName("main-body") val mainBody: Body?,
    @SerializedName("progress-bar") val progressBar: List<ProgressBarStatus>?,
    @SerializedName("body-elements") val bodyElements: List<Body>?,
    @SerializedName("tertiary-button") val tertiaryButton: Button?,
    @SerializedName("secondary-button") val secondaryButton: Button?,
    @SerializedName("primary-button") val primaryButton: Button?,
    @SerializedName("widget-state") val widgetState: String?,
) {
    /**
     * Each button pairs its text with a target and its TargetDetails.
     */
    data class Button(
        @SerializedName("target") val target: String?,
        @SerializedName("targetDetails") val targetDetails: TargetDetails?,
        @SerializedName("text") val text: String?,
    )
}
