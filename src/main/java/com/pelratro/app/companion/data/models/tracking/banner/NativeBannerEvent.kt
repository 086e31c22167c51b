/*
 * Native banner event: timestamp, position index, type, and nullable media, report id and link.
 */
package com.pelratro.app.companion.data.models.tracking.banner

data class NativeBannerEvent(
    val timestamp: Long,
    val mediaId: String?,
    val customReportId: String?,
    val link: String?,
    val index: Int,
    val eventType: BannerSessionEventType,
)
