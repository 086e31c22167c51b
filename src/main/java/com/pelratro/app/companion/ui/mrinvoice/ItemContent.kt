/*
 * Composes the top section of the invoice sheet as one lazy-list item. The item is skipped when
 * the change bits masked by 0x11 equal 0x10 and the composer is skipping.
 */
package com.pelratro.app.companion.ui.mrinvoice

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bundle.ui.Divider
import app.bundle.ui.PillIndicator

internal class ItemContent(
    private val sheet: InvoiceDetailSheet,
    private val tag: String,
    private val enabled: Boolean,
    private val invoiceState: State<*>,
    private val pdfOpenedState: State<Boolean>,
) : Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(
        lazyItemScope: LazyItemScope,
        composer: Composer,
        n: Int,
    ) {
        renderItem(lazyItemScope, composer, n)
    }

    private fun renderItem(
        scope: LazyItemScope,
        composer: Composer?,
        changed: Int,
    ) {
        if ((changed and 0x11) == 0x10 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The calls run in a fixed top-to-bottom order: pill, header, divider, title, divider,
            // customer, totals, PDF button. Reordering these calls reorders the sheet.
            PillIndicator(composer, 0)
            renderHeader(
                sheet,
                pdfOpenedState.value,
                composer,
                0
            )
            Divider(
                Modifier.padding(top = 8.dp),
                0L,
                0f,
                composer,
                6,
                6
            )
            renderTitle(sheet, composer, 0)
            Divider(
                Modifier.padding(top = 8.dp),
                0L,
                0f,
                composer,
                6,
                6
            )
            renderCustomer(
                sheet,
                tag,
                enabled,
                composer,
                0
            )
            renderTotals(sheet, tag, enabled, composer, 0)
            // invoiceState is passed on without being read here, so renderPdfButton decides when
            // to observe it.
            renderPdfButton(sheet, invoiceState, composer, 0)
        }
    }
}
