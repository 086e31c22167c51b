/*
 * Banner event kinds, each carrying a raw string: VISIBLE or TAPS.
 */
package com.pelratro.app.companion.data.models.tracking.banner

enum class BannerSessionEventType(val rawValue: String) {
    VISIBLE("VISIBLE"),
    TAPS("TAPS");
}
