/*
 * Converts invoice data between three layers. The network wrapper becomes a Room row holding page
 * links, fetch time, activation date and invoice entities. Those rows are turned back into UI
 * wrapper models. Article responses skip storage and map straight from the network model to UI
 * models. Link objects are flattened to href strings when stored, and those strings are handed
 * back unchanged to the UI link fields.
 */
package com.pelratro.app.companion.data.database.room.model

import com.pelratro.app.companion.data.models.mrinvoices.models.CustomerArticleUi
import com.pelratro.app.companion.data.models.mrinvoices.models.EmbeddedUi
import com.pelratro.app.companion.data.models.mrinvoices.models.InvoiceLinksUi
import com.pelratro.app.companion.data.models.mrinvoices.models.InvoiceUi
import com.pelratro.app.companion.data.models.mrinvoices.models.LinksUi
import com.pelratro.app.companion.data.models.mrinvoices.models.MrInvoiceArticlesWrapperUi
import com.pelratro.app.companion.data.models.mrinvoices.models.MrInvoiceUi
import com.pelratro.app.companion.data.models.mrinvoices.models.MrInvoicesUi
import com.pelratro.app.companion.data.models.mrinvoices.models.MrInvoicesWrapperUi
import com.pelratro.app.companion.data.models.mrinvoices.models.SelfUi
import com.pelratro.app.companion.data.models.mrinvoices.models.WrapperLinksUi
import com.pelratro.app.companion.data.services.mrinvoices.models.MrInvoiceArticlesWrapper
import com.pelratro.app.companion.data.services.mrinvoices.models.MrInvoicesWrapper
import com.pelratro.app.companion.database.model.invoices.RoomInvoiceItemEntity
import com.pelratro.app.companion.database.model.invoices.RoomInvoiceLinks
import com.pelratro.app.companion.database.model.invoices.RoomMrInvoicesToInvoiceItems
import app.companion.util.CalendarUtils
import java.util.Date

/**
 * Merges several stored pages into one UI wrapper. The invoices of all rows are concatenated in
 * list order. Paging links and the activation date come from the first row only. The list must be
 * non-empty, because first() throws NoSuchElementException on an empty list.
 */
fun List<RoomMrInvoicesToInvoiceItems>.toDomain() = MrInvoicesWrapperUi(
    MrInvoicesUi(
        this.mapNotNull { it.invoices }.flatten().map {
            MrInvoiceUi(
                InvoiceLinksUi(
                    articles = it.links?.articleLink,
                    download = it.links?.downloadLink,
                    self = it.links?.selfLink
                ),
                articleIdList = it.articleIdList,
                currency = it.currency,
                customerCardholderNumber = it.customerCardholderNumber,
                customerCountryCode = it.customerCountryCode,
                customerId = it.customerId,
                customerStoreId = it.customerStoreId,
                invoiceDate = it.invoiceDate,
                invoiceNumber = it.invoiceNumber,
                netAmount = it.netAmount,
                orderIdList = it.orderIdList,
                grossAmount = it.grossAmount,
                customerInvoiceType = it.customerInvoiceType,
                transactionId = it.transactionId
            )
        }
    ),
    links = WrapperLinksUi(
        self = this.first().currentPageUrl,
        next = this.first().nextPageUrl
    ),
    activationDate = this.first().activationDate
)

/**
 * Single-row form of the conversion above. Here the links and activation date come from this row
 * itself.
 */
fun RoomMrInvoicesToInvoiceItems.toDomain() = MrInvoicesWrapperUi(
    MrInvoicesUi(
        invoices?.map {
            MrInvoiceUi(
                InvoiceLinksUi(
                    articles = it.links?.articleLink,
                    download = it.links?.downloadLink,
                    self = it.links?.selfLink
                ),
                articleIdList = it.articleIdList,
                currency = it.currency,
                customerCardholderNumber = it.customerCardholderNumber,
                customerCountryCode = it.customerCountryCode,
                customerId = it.customerId,
                customerStoreId = it.customerStoreId,
                invoiceDate = it.invoiceDate,
                invoiceNumber = it.invoiceNumber,
                netAmount = it.netAmount,
                orderIdList = it.orderIdList,
                grossAmount = it.grossAmount,
                customerInvoiceType = it.customerInvoiceType,
                transactionId = it.transactionId
            )
        }
    ),
    links = WrapperLinksUi(
        self = this.currentPageUrl,
        next = this.nextPageUrl
    ),
    activationDate = this.activationDate
)

/**
 * Each call stamps timeStamp with the current time.
 */
fun MrInvoicesWrapper.toEntity(): RoomMrInvoicesToInvoiceItems =
    RoomMrInvoicesToInvoiceItems(
        currentPageUrl = "${links?.self?.href}",
        nextPageUrl = links?.next?.href,
        timeStamp = Date(),
        activationDate = activationDate?.let { CalendarUtils.parseActivationDate(it) },
        invoices = invoices?.customerInvoices?.map {
            RoomInvoiceItemEntity(
                articleIdList = it.articleIdList,
                currency = it.currency,
                customerCardholderNumber = it.customerCardholderNumber,
                customerCountryCode = it.customerCountryCode,
                customerId = it.customerId,
                customerStoreId = it.customerStoreId,
                invoiceDate = it.invoiceDate,
                invoiceNumber = "${it.invoiceNumber}",
                netAmount = it.netAmount,
                orderIdList = it.orderIdList,
                grossAmount = it.grossAmount,
                customerInvoiceType = it.customerInvoiceType,
                transactionId = it.transactionId,
                currentPageUrl = "${links?.self?.href}",
                links = RoomInvoiceLinks(
                    articleLink = it.links?.articles?.href,
                    downloadLink = it.links?.download?.href,
                    selfLink = it.links?.self?.href
                )
            )
        }
    )

/**
 * Maps an article response straight to UI models without storing it. limit, numFound, start and
 * activationDate are passed through unchanged.
 */
fun MrInvoiceArticlesWrapper.toDomain(): MrInvoiceArticlesWrapperUi =
    MrInvoiceArticlesWrapperUi(
        embedded = EmbeddedUi(
            embedded?.customerArticles?.map {
                CustomerArticleUi(
                    articleTransactionId = it?.articleTransactionId,
                    depositItem = it?.depositItem,
                    description = it?.description,
                    foodItem = it?.foodItem,
                    gTIN = it?.gTIN,
                    invoiceDate = it?.invoiceDate,
                    invoiceLineSequenceNumber = it?.invoiceLineSequenceNumber,
                    itemColliNetAmount = it?.itemColliNetAmount,
                    itemColliGrossAmount = it?.itemColliGrossAmount,
                    itemGroup = it?.itemGroup,
                    itemInputString = it?.itemInputString,
                    itemNumber = it?.itemNumber,
                    lotNumber = it?.lotNumber,
                    netAmount = it?.netAmount,
                    packagePrintCode = it?.packagePrintCode,
                    pieceNetWeight = it?.pieceNetWeight,
                    quantity = it?.quantity,
                    retailStoreID = it?.retailStoreID,
                    returnItem = it?.returnItem,
                    sellingUnit = it?.sellingUnit,
                    sequenceNumber = it?.sequenceNumber,
                    grossAmount = it?.grossAmount,
                    transactionId = it?.transactionId,
                    weightItem = it?.weightItem
                )
            }
        ),
        limit = limit,
        links = LinksUi(
            InvoiceUi(links?.invoice?.href),
            SelfUi(links?.self?.href)
        ),
        numFound = numFound,
        start = start,
        activationDate = activationDate
    )
