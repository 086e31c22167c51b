/*
 * Backs an invoice details screen by loading the invoice's article list, getting its PDF to open
 * or share, and sending tracking and Datadog events. Each public action launches a coroutine that
 * emits into a private MutableSharedFlow, and the view collects the read-only copies. The flows
 * are built with no replay, so the view must be collecting before an action runs or the emission
 * is lost. The price configuration is read once at construction and then answers the currency and
 * net-price queries.
 */
package app.invoices.printouts

import app.tallevik.CountryRepository2
import app.datadog.DataDogEventSender
import app.eligibility2.GetSelectedCustomer
import app.invoice.InvoiceStore
import app.invoices.InvoicePdfManager
import app.logging2.logErrorByName
import com.pelratro.app.companion.data.models.datadog.DataDogEvent
import com.pelratro.app.companion.data.models.mrinvoices.models.CustomerArticleUi
import com.pelratro.app.companion.data.repositories.CustomerRepository
import com.pelratro.app.companion.data.storages.models.ConfigurationModel
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.data.NetDallaBex
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.slf4j.LoggerFactory
import java.util.Date
import com.google.android.material.bottomsheet.BottomSheetBehavior

class MrInvoiceDetailsViewModel(
    private val invoiceManager: InvoiceStore,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val customerRepository: CustomerRepository,
    private val invoicePdfManager: InvoicePdfManager,
    countryManager: CountryRepository2,
    private val trackingClient: TrackingClient,
    private val sendDataDogEvent: DataDogEventSender,
) : StateViewModel() {

    /**
     * Blocks the constructing thread until the selected country loads; the cast throws
     * ClassCastException if the loaded configuration is not ConfigurationModel.Default.
     */
    private val price: ConfigurationModel.Default.Price = runBlocking {
        (countryManager.loadSelectedCountry() as ConfigurationModel.Default).price
    }

    fun getCurrency(): String = price.currency

    /**
     * Every flow here uses MutableSharedFlow defaults: with no subscriber an emit is dropped, and
     * with subscribers emit suspends until each has taken the value.
     */
    private val loadingFlow = MutableSharedFlow<Boolean>()
    val loadingFlowReadOnly: SharedFlow<Boolean> = loadingFlow

    private val successFlow = MutableSharedFlow<List<CustomerArticleUi>>()
    val successFlowReadOnly: SharedFlow<List<CustomerArticleUi>> = successFlow

    private val errorFlow = MutableSharedFlow<Unit>()
    val errorFlowReadOnly: SharedFlow<Unit> = errorFlow

    /**
     * The first value is whether a cached copy exists and the second is the file name given to
     * downloadPdf.
     */
    private val pdfFileNameFlow = MutableSharedFlow<Pair<Boolean, String>>()
    fun getPdfFileNameFlow(): SharedFlow<Pair<Boolean, String>> = pdfFileNameFlow

    private val openInProgressFlow = MutableSharedFlow<Boolean>()
    val openInProgressFlowReadOnly: SharedFlow<Boolean> = openInProgressFlow

    private val shareInProgressFlow = MutableSharedFlow<Boolean>()
    val shareInProgressFlowReadOnly: SharedFlow<Boolean> = shareInProgressFlow

    private val errorEvents = MutableSharedFlow<Throwable>()
    val errorEventsReadOnly: SharedFlow<Throwable> = errorEvents

    private val openEvents = MutableSharedFlow<String>()
    val openEventsReadOnly: SharedFlow<String> = openEvents

    private val shareEvents = MutableSharedFlow<String>()
    val shareEventsReadOnly: SharedFlow<String> = shareEvents

    fun isNetPriceEnabled(): Boolean = NetDallaBex.isNetPrice(price)

    /**
     * A missing URL goes straight to handleError without the fetch-started event, so that trace
     * has an error with no start.
     */
    fun loadArticles(mrInvoice: InvoiceDetail) {
        val invoiceDetailsUrl = mrInvoice.downloadArticlesDocumentUrl
        if (invoiceDetailsUrl == null) {
            launch {
                handleError(Exception("Invoice details url not available"))
            }
            return
        }

        logFetchStarted()

        launch {

            loadingFlow.emit(true)

            invoiceManager.loadInvoiceArticles(invoiceDetailsUrl)
                .onSuccess { result ->
                    val articles = result.embedded?.customerArticles?.toList()
                    // Null means embedded or customerArticles was absent; an empty list still
                    // counts as success. Loading is cleared before the result so the spinner hides
                    // first.
                    if (articles == null) {
                        loadingFlow.emit(false)
                        errorFlow.emit(Unit)

                        logFetchResult(false)
                    } else {
                        loadingFlow.emit(false)
                        successFlow.emit(articles)

                        logFetchResult(true)
                    }
                }
                .onFailure {
                    handleError(it)
                }
        }
    }

    fun logOpenPdfFile(filename: String) {
        LoggerFactory.getLogger(MrInvoiceDetailsViewModel::class.java).info("Open pdf file: $filename")
    }

    /**
     * Receives a BottomSheetBehavior state, and only STATE_HIDDEN is tracked.
     */
    fun onSwipeClosed(state: Int) {
        // Hidden: the details sheet was dragged closed
        if (state == BottomSheetBehavior.STATE_HIDDEN) {
            logCloseDrag()
        }
    }

    fun openPdf(invoice: InvoiceDetail) {
        launch { getPdf(invoice, pdfAction = PdfAction.OPEN) }
    }

    fun reportMissingInvoiceNumber(date: Date?, transactionId: String?) {
        launch {
            val barcodeNumber = customerRepository.getSelectedCustomer()?.selectedCard?.barcodeNumber
            // String templates print absent values as "null", and trimIndent strips the shared
            // leading indent so each field starts its own line.
            val description = """
                        invoice-date: $date
                        transaction-id: $transactionId
                        customer-card: $barcodeNumber
                        """
                .trimIndent()

            // Sent as a warning tagged reason:invoices and does not touch any UI flow.
            sendDataDogEvent.sendEvent(
                DataDogEvent.Simplified(
                    "Missing invoice number",
                    description,
                    listOf("reason:invoices"),
                    DataDogEvent.Type.WARNING,
                )
            )
        }
    }

    fun sharePdf(invoice: InvoiceDetail) {
        launch { getPdf(invoice, pdfAction = PdfAction.SHARE) }
    }

    // Tracking
    private fun logCloseDrag() {
        trackingClient.logViewActionEventWithName("invoices-details-close-drag")
    }

    private fun logFetchResult(success: Boolean) {
        trackingClient.logViewActionEventWithName(
            if (success) "invoices-details-fetch-success" else "invoices-details-fetch-error"
        )
    }

    fun logOpenPdfClick() {
        trackingClient.logViewActionEventWithName("invoices-details-openPDF")
    }

    fun logSharePdfClick() {
        trackingClient.logViewActionEventWithName("invoices-details-sharePDF")
    }

    private fun logFetchStarted() {
        trackingClient.logViewActionEventWithName("invoices-details-fetch")
    }

    // View Events
    fun logAppear() {
        trackingClient.logViewAppearEventWithName("invoices-details")
    }

    fun logDisappear() {
        trackingClient.logViewDisappearEventWithName("invoices-details")
    }

    /**
     * Only checks the cache by invoiceIdVat and downloads nothing, so for a cached invoice it
     * emits (true, fileName). Returns the launched Job.
     */
    fun downloadPdf(invoice: InvoiceDetail, fileName: String) = launch {
        val isAvailableOffline = invoicePdfManager.findCachedInvoice(invoice.invoiceIdVat) != null
        pdfFileNameFlow.emit(Pair(isAvailableOffline, fileName))
    }

    /**
     * Marks the action in progress, resolves the customer, then gets the PDF from cache or
     * downloads it using invoiceId as the number and invoiceIdVat as the transaction id. Each of
     * the three outcomes clears in-progress before emitting the file path or the error, so the
     * indicator is off before the view reacts.
     */
    private suspend fun getPdf(
        invoice: InvoiceDetail,
        pdfAction: PdfAction,
    ) {
        setInProgress(inProgress = true, pdfAction = pdfAction)
        getSelectedCustomer()
            .onSuccess { customer ->
                invoicePdfManager.getOrDownloadInvoice(
                    customer = customer,
                    invoiceNumber = invoice.invoiceId,
                    downloadUrl = invoice.downloadDocumentUrl,
                    transactionId = invoice.invoiceIdVat
                ).onSuccess { pdfFile ->
                    setInProgress(inProgress = false, pdfAction = pdfAction)
                    // The same PdfAction that set the in-progress flow picks the result flow, so
                    // an OPEN request never fires a share event.
                    when (pdfAction) {
                        PdfAction.OPEN -> openEvents.emit(pdfFile)
                        PdfAction.SHARE -> shareEvents.emit(pdfFile)
                    }
                }
                    .onFailure { error ->
                        error.logErrorByName("MrInvoiceDetailsViewModel", "getPdf(), getInvoicePdfFile()")
                        // A download failure and a customer failure both end on errorEvents, and
                        // only the logged location tells them apart.
                        setInProgress(inProgress = false, pdfAction = pdfAction)
                        errorEvents.emit(error)
                    }
            }.onFailure { error ->
                error.logErrorByName("MrInvoiceDetailsViewModel", "getPdf(), getSelectedCustomerAsResult()")
                setInProgress(inProgress = false, pdfAction = pdfAction)
                errorEvents.emit(error)
            }
    }

    /**
     * Open and share have separate flows, so each button's indicator can run on its own while the
     * other is idle.
     */
    private suspend fun setInProgress(inProgress: Boolean, pdfAction: PdfAction) {
        when (pdfAction) {
            PdfAction.OPEN -> openInProgressFlow.emit(inProgress)
            PdfAction.SHARE -> shareInProgressFlow.emit(inProgress)
        }
    }

    /**
     * Used for both a missing URL and a failed load, and leaves the same state as a null article
     * list: loading false, errorFlow fired and the fetch-error event tracked.
     */
    private suspend fun handleError(e: Throwable) {
        e.logErrorByName("MrInvoiceDetailsViewModel", "Error in loadInvoiceDetails()")
        loadingFlow.emit(false)
        errorFlow.emit(Unit)

        logFetchResult(false)
    }

    /**
     * Chooses both the in-progress flow and the result flow that getPdf uses.
     */
    enum class PdfAction {
        OPEN,
        SHARE,
    }
}
