/*
 * Web banner event, matching the native one but without a link.
 */
package com.pelratro.app.companion.data.models.tracking.banner

data class WebBannerEvent(
    val timestamp: Long,
    val mediaId: String?,
    val customReportId: String?,
    val index: Int,
    val eventType: BannerSessionEventType,
)
