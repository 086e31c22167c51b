/*
 * Classifies URL strings by case-sensitive scheme prefix, by URLUtil for http and https, and by a
 * .pdf extension.
 */
package app.companion.util

import android.net.Uri
import android.webkit.URLUtil

object UrlClassifier {

    fun isTelUrl(url: String): Boolean = url.startsWith("tel:")

    fun isMailtoUrl(url: String): Boolean = url.startsWith("mailto:")

    fun isHttpUrl(url: String): Boolean = URLUtil.isHttpUrl(url) ||
            URLUtil.isHttpsUrl(url)

    fun isIntentUrl(url: String): Boolean = url.startsWith("intent://")

    /**
     * Only the last path segment is checked, so a trailing query string does not hide the
     * extension.
     */
    fun isPdfUrl(url: String): Boolean {
        val path = Uri.parse(url).lastPathSegment ?: url

        return path.endsWith(".pdf", ignoreCase = true)
    }
}
