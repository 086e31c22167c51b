/*
 * Fits the sheet's footer to the lazy-list item signature. When the change bits masked by 0x11
 * equal 0x10 and the composer is skipping, the group is skipped. Otherwise the summary and then
 * the footer actions are composed, in that order.
 */
package com.pelratro.app.companion.ui.mrinvoice

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

internal class FooterContent(
    private val sheet: InvoiceDetailSheet,
    private val enabled: Boolean,
) : Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(
        lazyItemScope: LazyItemScope,
        composer: Composer,
        n: Int,
    ) {
        renderFooter(lazyItemScope, composer, n)
    }

    private fun renderFooter(
        scope: LazyItemScope,
        composer: Composer?,
        changed: Int,
    ) {
        if ((changed and 0x11) == 0x10 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            renderSummary(
                sheet,
                enabled,
                composer,
                0
            )
            renderFooterActions(sheet)
        }
    }
}
