/*
 * Parses strings into VeldeVo enums with a NONE fallback, and turns text with [label|url] markers
 * or HTML into spannable text whose links call back instead of being underlined.
 * linkifyBracketedText rewrites markers as anchor tags, then toClickableHtml parses the HTML and
 * replaces every URLSpan through replaceLinkSpan.
 */
package app.errors2

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.webkit.URLUtil
import veldevo.VeldeVoButtonType
import veldevo.VeldeVoTag

/**
 * Matching ignores case by upper-casing first; any unknown name gives NONE.
 */
fun String.toTypeOrNone(): VeldeVoButtonType =
    try {
        VeldeVoButtonType.valueOf(this.uppercase())
    } catch (e: Exception) {
        VeldeVoButtonType.NONE
    }

fun String.toKindOrNone(): VeldeVoTag =
    try {
        VeldeVoTag.valueOf(this.uppercase())
    } catch (e: Exception) {
        VeldeVoTag.NONE
    }

/**
 * True only for a 16-character string that starts and ends with compareWith, which must be three
 * characters long to match.
 */
fun String.isWrappedWith(compareWith: String) = length == 16 && take(3) == compareWith && takeLast(3) == compareWith

private fun replaceLinkSpan(
    builder: SpannableStringBuilder,
    span: URLSpan,
    onSpanClicked: (URLSpan) -> Unit
) {
    // Range and flags are read before removeSpan, since they can't be read from a removed span.
    val start = builder.getSpanStart(span)
    val end = builder.getSpanEnd(span)
    val flags = builder.getSpanFlags(span)
    val clickable = object : ClickableSpan() {
        override fun onClick(view: View) {
            onSpanClicked(span)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }
    builder.setSpan(clickable, start, end, flags);
    builder.removeSpan(span);
}

fun String.linkifyBracketedText(onSpanClicked: (URLSpan) -> Unit): SpannableStringBuilder {
    var source = this
    //regex detects pattern for [label|url]
    Regex("\\[.+?\\|.+?]")
            .findAll(source)
            .toList()
            .map { it.value }.forEach {
                val parts = it.replace(Regex("[\\[\\]]"), "").split("|")
                //if second element self is a link
                val url = parts.last()
                // A marker whose last part isn't a valid URL becomes just its label, e.g.
                // "[Terms|none]" becomes "Terms".
                source = source.replace(it, if (URLUtil.isValidUrl(url))
                    "<a href=\"$url\">${parts.first()}</a>"
                else
                    parts.first())

            }
    return source.toClickableHtml(onSpanClicked)
}

fun String.toClickableHtml(onSpanClicked: (URLSpan) -> Unit): SpannableStringBuilder {
    // Newlines become <br> first, because HTML parsing would otherwise collapse them.
    val plainText = Html.fromHtml(replace("\n", "<br>"), Html.FROM_HTML_MODE_COMPACT)
    val spannable = SpannableStringBuilder(plainText)
    val viewSpans =
            spannable.getSpans(0, plainText.length, URLSpan::class.java)

    for (span in viewSpans) {
        replaceLinkSpan(spannable, span, onSpanClicked)
    }
    return spannable
}
