/*
 * Appends the companion user agent to the WebView's default user-agent string, with " /;" between
 * the two.
 */
package app.companion.util

import android.webkit.WebView
import com.pelratro.app.companion.data.models.CompanionUserAgent

internal class WebViewUserAgent(private val webView: WebView, private val companionUserAgent: CompanionUserAgent) : CompanionUserAgent {

    override fun toString(): String {
        return "${webView.settings.userAgentString} /;${companionUserAgent}}"
    }
}
