/*
 * Turns an &-separated install referrer string into EventParams key/value pairs, plus one "url"
 * entry holding the whole string.
 */
package app.companion.util

import com.pelratro.app.companion.utils.tracking.EventParams

class InstallReferrerParser {
    fun parseInstallReferrer(installReferrer: String): Array<EventParams> {
        val referrerPairs = installReferrer.split("&")
            .filter { it.isNotBlank() }
            .map { pair ->
                val keyAndValue = pair.split("=")
                val key = keyAndValue.getOrNull(0).orEmpty()
                val value = keyAndValue.getOrNull(1).orEmpty()
                EventParams(key, value)
            }
        return (referrerPairs + EventParams("url", installReferrer)).toTypedArray()
    }
}
