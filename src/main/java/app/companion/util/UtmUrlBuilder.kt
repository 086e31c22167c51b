/*
 * Turns a link into one tagged for this app. The URL given at construction is parsed once.
 * buildUtmUrl rebuilds it from that parse with its scheme, authority, path and every query
 * parameter except the six utm and itm keys, and leaves out the fragment. It then appends fixed
 * utm_source, utm_medium and utm_content values and stores the result in url.
 */
package app.companion.util

import android.net.Uri
import app.logging2.logErrorByName

class UtmUrlBuilder(url: String) {
    var url: String
        private set

    private val uri: Uri
    private val builder: Uri.Builder

    companion object {
        private const val UTM_SOURCE = "utm_source"
        private const val UTM_MEDIUM = "utm_medium"
        private const val UTM_CONTENT = "utm_content"

        private const val ITM_SOURCE = "itm_source"
        private const val ITM_MEDIUM = "itm_medium"
        private const val ITM_CONTENT = "itm_content"

        private const val UTM_SOURCE_VALUE = "companion"
        private const val UTM_MEDIUM_VALUE = "non-paid"
        private const val UTM_CONTENT_VALUE = "catalog"

    }

    init {
        this.url = url
        builder = Uri.Builder()
        // The uri is fixed here; replaceAccountId later edits only the url text.
        uri = Uri.parse(url)
    }

    fun replaceAccountId(businessAccountId: String): Unit {
        // Every occurrence of the literal placeholder is replaced.
        url = url.replace("<ACCOUNT_ID>", businessAccountId)
    }

    fun buildUtmUrl(): UtmUrlBuilder {
        val utmList = mutableListOf<String>(
            UTM_SOURCE,
            UTM_MEDIUM,
            UTM_CONTENT,
            ITM_SOURCE,
            ITM_MEDIUM,
            ITM_CONTENT,
        )
        try {

            builder.scheme(uri.scheme)
            builder.authority(uri.authority)

            // Iterates over all path segments of input URL and append them to the new one
            uri.pathSegments.forEach { segment -> builder.appendPath(segment) }

            // Get all query parameters for the iterating
            val param = uri.queryParameterNames

            // Iterating over the query parameters
            param.forEach { key ->
                if (!utmList.contains(key))
                    // Only the first value of a repeated key is kept, since getQueryParameter
                    // returns the first one.
                    builder.appendQueryParameter(key, uri.getQueryParameter(key))
            }

            builder.appendQueryParameter(UTM_SOURCE, UTM_SOURCE_VALUE)
            builder.appendQueryParameter(UTM_MEDIUM, UTM_MEDIUM_VALUE)
            builder.appendQueryParameter(UTM_CONTENT, UTM_CONTENT_VALUE)
            url = builder.toString()
        } catch (e: Exception) {
            // On failure url keeps its previous value, and the same builder is still returned.
            logErrorByName(e, "UrlBuilder", "updateUtmParams()")
        }
        return this
    }
}
