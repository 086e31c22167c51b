/*
 * Turns a string with <a> and <b> tags into a Compose AnnotatedString. Each anchor becomes teal
 * text carrying a "link_tag" annotation whose value is the href. The text between anchors is split
 * on bold tags, so alternating pieces are drawn bold. A click handler can look up that tag at the
 * clicked offset to get the URL.
 */
package app.errors2

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import app.bundle.ui.ThemeColors
import java.util.regex.Matcher
import java.util.regex.Pattern

fun toAnnotatedLinks(text: String): AnnotatedString {
    val pattern: Pattern = Pattern.compile(
        "(?i)<a([^>]+)>(.+?)</a>",
        Pattern.CASE_INSENSITIVE or Pattern.MULTILINE or Pattern.DOTALL
    )
    val matcher: Matcher = pattern.matcher(text)
    val startTag = "<a"
    var start = 0

    return buildAnnotatedString {
        while (matcher.find()) {
            // Add text before the link
            val startLink = matcher.start(1)
            val endLink = matcher.end()
            // Group 1 starts right after "<a", so subtracting that tag's length lands on where the
            // anchor begins.
            val textBeforeTag =
                text.substring(
                    startIndex = start,
                    endIndex = startLink - startTag.length
                )
            // The visible text runs from the first > after the attributes to the next <.
            val linkText = text.substring(
                startIndex = text.indexOf('>', startLink) + 1,
                endIndex = text.indexOf('<', startLink + 1)
            )
            appendBoldSegments(
                text = textBeforeTag,
                builder = this
            )
            // Add the link with a "link_tag" annotation
            val link = text.substring(
                startIndex = startLink + " href=\"".length,
                endIndex = text.indexOf('"', startLink + " href=\"".length)
            )
            pushStringAnnotation(
                tag = "link_tag",
                annotation = link
            )
            withStyle(
                style = SpanStyle(
                    color = ThemeColors.teal
                )
            ) {
                append(linkText)
            }
            pop()
            start = endLink
        }
        if (start < text.length) {
            val remainingText =
                text.substring(
                    startIndex = start,
                    endIndex = text.length
                )
            appendBoldSegments(
                text = remainingText,
                builder = this
            )
        }
    }
}

private fun appendBoldSegments(
    text: String,
    builder: AnnotatedString.Builder
) {
    var isBold = false
    // Split pieces alternate between plain and bold, so "a<b>b</b>c" yields a, then bold b, then
    // c; text that opens with <b> gives an empty plain piece first.
    text.split("<b>", "</b>").forEach {
        if (isBold) {
            builder.withStyle(
                style = SpanStyle(
                    fontWeight = FontWeight.Bold
                )
            ) {
                append(it)
            }
        } else {
            builder.append(it)
        }
        isBold = !isBold
    }
}
