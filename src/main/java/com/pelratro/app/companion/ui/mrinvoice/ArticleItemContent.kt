/*
 * Renders one article row of a lazy list. invoke receives the item scope and the index and records
 * in the change flags whether each of them changed. It then either composes sheet.renderArticleRow
 * for articles[index] inside a replaceable group, or skips the group when nothing changed and the
 * composer allows skipping.
 */
package com.pelratro.app.companion.ui.mrinvoice

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.pelratro.app.companion.data.models.mrinvoices.models.CustomerArticleUi

internal class ArticleItemContent(
    private val articles: List<CustomerArticleUi>,
    private val sheet: InvoiceDetailSheet,
    private val enabled: Boolean,
    private val tag: String,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(
        interval: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var flags = changed
        // When the caller gives no change bits for the scope, the composer is asked and 4
        // (changed) or 2 (unchanged) is merged in. The index is handled the same way with 32 or
        // 16.
        if ((changed and 14) == 0) {
            flags = changed or if (composer.changed(interval)) 4 else 2
        }
        if ((changed and 112) == 0) {
            flags = flags or if (composer.changed(index)) 32 else 16
        }
        // The previous output is reused only when the flags masked by 731 equal 146 and the
        // composer is skipping.
        if ((flags and 731) != 146 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    flags,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)"
                )
            }
            composer.startReplaceableGroup(-2128441249)
            sheet.renderArticleRow(
                articles[index],
                enabled,
                tag,
                composer,
                0
            )
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return
        }
        composer.skipToGroupEnd()
    }
}
