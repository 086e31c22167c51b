/*
 * A view model for the invoices list screen. It loads invoice pages from invoiceManager and
 * accumulates them in allInvoices. After each page it splits the whole accumulated list into the
 * customer's own invoices and other invoices, using the stored filters. Each set becomes
 * month-grouped list items with a load-more or date footer, published through state flows. Setting
 * featureAvailable from loadFeatureAvailability runs the observer, which starts reloadInvoices on
 * a change to true and emits Cancelled on false. Full loads reset the lists and startIndex, while
 * loadMore appends the next page, and every step is reported to trackingClient.
 */
package app.invoices.printouts

import android.os.Bundle
import android.text.format.DateUtils
import app.companion.util.DateFormatter
import app.companion.util.CustomerFeatureChecker
import app.tallevik.CountryRepository2
import app.customer.session.CustomerSessionManager
import app.companion.features.FeatureAvailability
import app.eligibility2.GetSelectedCustomer
import app.errors.ApiException
import app.errors2.orFalse
import app.invoice.InvoiceStore
import app.invoices.list.InvoiceListAdapter.ListItem
import app.invoicesettings.SettingsRepository
import app.logging2.logErrorByName
import app.state.HintRequest
import app.state.InvoiceTab
import app.state.UiState
import app.storage.PaperInvoiceHintPreferences
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.auth.LogoutReason
import com.pelratro.app.companion.data.models.mrinvoices.models.MrInvoiceUi
import com.pelratro.app.companion.data.models.mrinvoices.models.MrInvoicesWrapperUi
import com.pelratro.app.companion.data.repositories.CustomerRepository
import com.pelratro.app.companion.data.services.webshop.models.CompanionCurrency
import com.pelratro.app.companion.data.storages.models.ConfigurationModel
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.data.NetDallaBex
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.Parameters
import com.pelratro.app.companion.utils.tracking.TrackingClient
import java.util.Calendar
import java.util.Date
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class InvoicesViewModel(
    private val sourceForTracking: FirebaseParameters.FirebaseSource,
    private val countryManager: CountryRepository2,
    userManagerCompanion: CustomerSessionManager,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val customerRepository: CustomerRepository,
    private val trackingClient: TrackingClient,
    private val userTypeMatcher: CustomerFeatureChecker,
    private val featureAvailability: FeatureAvailability,
    private val preferences: PaperInvoiceHintPreferences,
    private val invoiceSettingsManager: SettingsRepository,
    private val invoiceManager: InvoiceStore,
    private val dateTimeFormatter: DateFormatter = DateFormatter()
) : StateViewModel() {

    /**
     * Computed on first use by the item builders and then kept for the life of the view model.
     * Because loadDefaultPrice uses runBlocking, that first use blocks the calling thread until
     * the selected country is loaded.
     */
    private val defaultPrice: ConfigurationModel.Default.Price by lazy {
        loadDefaultPrice()
    }

    /**
     * Holds every invoice from all pages since the last full load. myInvoices and otherInvoices
     * are rebuilt from it on every page, and the click handlers look up positions in them.
     */
    private val allInvoices = arrayListOf<MrInvoiceUi>()
    private val myInvoices = arrayListOf<MrInvoiceUi>()
    private val otherInvoices = arrayListOf<MrInvoiceUi>()

    /**
     * Only reported in fetch tracking. It is 0 for full loads and, for load more, the count of
     * invoices already held; with 20 loaded, lastIndex is 19, so it becomes 20.
     */
    private var startIndex: Int = 0
    /**
     * Stays null until the user picks a tab, and applyInvoicesPage then treats the customer tab as
     * selected.
     */
    private var invoiceSource: InvoiceTab? = null
    /**
     * Delegated so that every assignment runs FeatureAvailableObserver.afterChange, which may
     * start a reload.
     */
    private var featureAvailable: Boolean? by FeatureAvailableObserver()

    private val invoiceEvents = MutableSharedFlow<Unit>()
    val invoiceEventsFlow: SharedFlow<Unit> = invoiceEvents
    private val hintRequests = MutableSharedFlow<HintRequest>()
    /**
     * The one spare buffer slot lets the non-suspending tryEmit in FeatureAvailableObserver pass a
     * state to a slow collector without suspending.
     */
    private val viewStateFlow = MutableSharedFlow<UiState>(extraBufferCapacity = 1)

    val hintRequestsFlow: SharedFlow<HintRequest> = hintRequests

    private val hasInvoicesState = MutableStateFlow(false)

    val viewStateFlowReadOnlyFlow: SharedFlow<UiState> = viewStateFlow

    val hasInvoicesFlow: StateFlow<Boolean> = hasInvoicesState

    init {
        // debounce lets through only the last logout event of a burst that arrives within 500 ms,
        // and only a regular logout reaches invoiceEvents. launchIn ties this collection to the
        // view model's own scope.
        userManagerCompanion.logoutEventsFlow.debounce(500).onEach {
            if (it == LogoutReason.REGULAR_LOGOUT) {
                invoiceEvents.emit(Unit)
            }
        }.launchIn(this)
    }

    /**
     * Each load path emits false here when it finishes, except a failed load more, which emits
     * refreshEvents instead.
     */
    private val loadingEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val loadingEventsFlow: Flow<Boolean> = loadingEvents

    private val customerTabSelected = MutableStateFlow(false)
    val customerTabSelectedFlow: StateFlow<Boolean> = customerTabSelected

    private val otherTabSelected = MutableStateFlow(false)
    val otherTabSelectedFlow: StateFlow<Boolean> = otherTabSelected

    private val errorMessages = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val errorMessagesFlow: Flow<Int> = errorMessages

    private val refreshEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val refreshEventsFlow: Flow<Unit> = refreshEvents

    private val customerInvoiceItemsState = MutableStateFlow<List<ListItem>>(emptyList())
    val customerInvoiceItems: StateFlow<List<ListItem>> = customerInvoiceItemsState

    private val otherInvoiceItemsState = MutableStateFlow<List<ListItem>>(emptyList())
    val otherInvoiceItems: StateFlow<List<ListItem>> = otherInvoiceItemsState

    /**
     * A network exception maps to the can't-connect title and any other exception to the generic
     * body. tryEmit drops the message when the single buffer slot is full.
     */
    private fun showError(exception: Throwable) {
        errorMessages.tryEmit(
            if (exception is ApiException.NetworkException) R.string.General_Error_CantConnectToServer_Title
            else R.string.General_Error_Unknown_Body
        )
    }

    private fun logFeatureClose() {
        trackingClient.logEvent(
            "Feature.Close",
            EventParams(
                "name",
                "invoices"
            )
        )
    }

    /**
     * Logs a generic open event and then a feature event. The customer is read with let rather
     * than ?.let, so the feature event is logged even when the lookup fails and customer is null.
     */
    private suspend fun trackFeatureOpen() {
        trackingClient.logEvent(
            "Feature.Open",
            EventParams(
                "name",
                "invoices"
            ),
            EventParams(
                "source",
                sourceForTracking.trackingName
            )
        )

        getSelectedCustomer.invoke().getOrNull().let { customer ->
            val params = Bundle()
            params.putString("source", sourceForTracking.trackingName)

            trackingClient.logFeatureEvent(
                customer = customer,
                feature = "invoices",
                pageTitle = "invoices",
                event = "invoices_feature",
                paramsBundle = params
            )
        }
    }

    /**
     * index comes from indexOfFirst, so it is -1 when the clicked item is no longer in the
     * matching list.
     */
    private fun logInvoiceItemClick(index: Int) {
        trackingClient.logViewActionEventWithName("invoices-list-item")
        trackingClient.logEvent(
            "Invoices.List.Item",
            EventParams(
                "index",
                index.toString()
            )
        )
    }

    private fun updateFetchResult(isSuccess: Boolean) {
        trackingClient.logViewActionEventWithName("invoices-list-fetch")
        trackingClient.logEvent(
            "Invoices.List.Fetch",
            EventParams(
                "startIndex",
                startIndex.toString()
            ),
            EventParams(
                "result",
                if (isSuccess) Parameters.Values.Invoices.List.Result.SUCCESS.rawValue
                else Parameters.Values.Invoices.List.Result.ERROR.rawValue
            )
        )
    }

    fun onCustomerInvoiceClicked(invoice: ListItem.Invoice) {
        // Matches by invoiceNumber, so duplicate numbers resolve to the first occurrence.
        val index = myInvoices.indexOfFirst { it.invoiceNumber == invoice.invoiceNumber }
        logInvoiceItemClick(index)
    }

    private fun logManualRefresh() {
        trackingClient.logViewActionEventWithName("invoices-list-refresh-manual")
    }

    /**
     * Only records the choice; the tab flags are updated on the next applyInvoicesPage call.
     */
    fun selectCustomerTab() {
        invoiceSource = InvoiceTab.CUSTOMER
        trackingClient.logViewActionEventWithName("invoices-list-myOtherSwitch-my")
    }

    fun onOtherInvoiceClicked(invoice: ListItem.Invoice) {
        val index = otherInvoices.indexOfFirst { it.invoiceNumber == invoice.invoiceNumber }
        logInvoiceItemClick(index)
    }

    fun selectOtherTab() {
        invoiceSource = InvoiceTab.OTHER
        trackingClient.logViewActionEventWithName("invoices-list-myOtherSwitch-other")
    }

    private fun logTabSwitchShown() {
        trackingClient.logViewActionEventWithName(" invoices-list-myOtherSwitch-shown")
    }

    fun onViewDisappear() {
        logViewDisappear()
    }

    private fun logViewAppear() {
        trackingClient.logViewAppearEventWithName("invoices-list")
    }

    private fun logViewDisappear() {
        trackingClient.logViewDisappearEventWithName("invoices-list")
    }

    /**
     * Unlike onRefreshAndReload, this path clears the store cache, ignores featureAvailable, emits
     * no Toggle state and shows an error message on failure.
     */
    fun onRefresh() {
        logManualRefresh()
        fetchInvoices()
    }

    fun onRefreshAndReload() {
        logManualRefresh()
        reloadInvoices()
    }

    fun onViewAppear() {
        logViewAppear()
    }

    fun onScroll() {
        trackingClient.logViewActionEventWithName("invoices-list-scroll")
    }

    fun onFeatureClose() {
        logFeatureClose()
    }

    private fun toFooterItem(date: Date): ListItem.Footer {
        return ListItem.Footer(dateTimeFormatter.formatDateTime(date))
    }

    private fun toHeaderItem(date: Date): ListItem.Header {
        return ListItem.Header(
            date = dateTimeFormatter.formatMonthYear(date),
            currency = CompanionCurrency.getCurrencySymbol(defaultPrice.currency)
        )
    }

    /**
     * When invoiceDate is null, isToday is false and both the time and date labels use the current
     * time. A null customerInvoiceType yields a typeLable of -1. Whichever of net or gross matches
     * the country's price mode gets the Subtitle2 style and the other gets Body2.
     */
    private fun toInvoiceItem(invoice: MrInvoiceUi): ListItem.Invoice {
        val isNetPrice = NetDallaBex.isNetPrice(defaultPrice)

        return ListItem.Invoice(
            links = invoice.links,
            typeLable = invoice.customerInvoiceType?.let {
                InvoiceType.toId(InvoiceType.fromString(it))
            } ?: -1,
            articleIdList = invoice.articleIdList,
            currency = CompanionCurrency.getCurrencySymbol(defaultPrice.currency),
            isToday = invoice.invoiceDate?.let { DateUtils.isToday(it.time) }.orFalse(),
            timeLabelText = dateTimeFormatter.formatTime(invoice.invoiceDate ?: Date()),
            date = dateTimeFormatter.formatDotDate(invoice.invoiceDate ?: Date()),
            customerCardholderNumber = invoice.customerCardholderNumber,
            invoiceDate = invoice.invoiceDate,
            invoiceNumber = invoice.invoiceNumber,
            orderIdList = invoice.orderIdList?.mapNotNull { it?.toString() },
            netAmount = invoice.netAmount,
            netAmountTextStyleRes = if (isNetPrice) R.style.Subtitle2 else R.style.Body2,
            grossAmount = invoice.grossAmount,
            grossAmountTextStyleRes = if (isNetPrice) R.style.Body2 else R.style.Subtitle2,
            customerInvoiceType = invoice.customerInvoiceType,
            transactionId = invoice.transactionId
        )
    }

    /**
     * The cast assumes the selected country's configuration is a ConfigurationModel.Default.
     */
    private fun loadDefaultPrice() = runBlocking {
        countryManager.loadSelectedCountry() as ConfigurationModel.Default
    }.price

    /**
     * Turns invoices into list items with one header per calendar month. Each invoice is followed
     * by a spacer except the last one in its month. For example, three March invoices and one
     * February invoice give Header(March), I1, Spacer, I2, Spacer, I3, Header(February), I4.
     */
    private fun groupByMonth(invoices: List<MrInvoiceUi>): MutableList<ListItem> {
        val result = arrayListOf<ListItem>()

        val items = invoices.map { invoice ->
            toInvoiceItem(invoice)
        }

        // groupBy keeps the order in which keys first appear and the order inside each group, so
        // the input order decides the month order. The key includes the year, so January 2023 and
        // January 2024 stay separate. An invoice without a date is grouped under the current
        // month, using the default time zone.
        val grouped = items.groupBy {
            val calendar = Calendar.getInstance()
            val date = it.invoiceDate ?: Date()
            calendar.setTime(date)
            calendar.get(Calendar.MONTH) to calendar.get(Calendar.YEAR)
        }

        // The header takes its date from the group's first item, so a group whose first invoice
        // has no date gets no header.
        grouped.forEach { (_, invoices) ->
            invoices.firstOrNull()?.invoiceDate?.let { date ->
                result.add(toHeaderItem(date))
            }

            invoices.forEachIndexed { index, value ->
                result.add(value)
                if (index < invoices.lastIndex) {
                    result.add(ListItem.SpacerItem)
                }
            }
        }

        return result
    }

    /**
     * Appends the new page to allInvoices and then repartitions and rebuilds both lists from all
     * accumulated pages. Every call therefore republishes every page, not just the new one.
     */
    private suspend fun applyInvoicesPage(result: MrInvoicesWrapperUi) {
        result.invoices?.customerInvoices?.let {
            allInvoices.addAll(it)
        }

        val selectedFilters = invoiceManager.getInvoiceFilters()
        val myInvoicesSelection: List<MrInvoiceUi>
        val otherInvoicesSelection: List<MrInvoiceUi>

        // An invoice counts as the customer's only when all four fields match the stored filters.
        // Without filters, every invoice goes to the customer tab and the other tab is empty.
        if (selectedFilters != null) {
            fun isMyInvoice(invoice: MrInvoiceUi) =
                invoice.customerCountryCode == selectedFilters.customerCountryCode.codeUpperCase &&
                        invoice.customerCardholderNumber == selectedFilters.customerCardHolderNumber &&
                        invoice.customerId == selectedFilters.customerId &&
                        invoice.customerStoreId == selectedFilters.customerStoreId

            myInvoicesSelection = allInvoices.filter { isMyInvoice(it) }
            otherInvoicesSelection = allInvoices.filter { invoice -> !isMyInvoice(invoice) }
        } else {
            myInvoicesSelection = allInvoices
            otherInvoicesSelection = emptyList()
        }

        myInvoices.clear()
        myInvoices.addAll(myInvoicesSelection)
        val customerInvoiceList = groupByMonth(myInvoices)

        otherInvoices.clear()
        otherInvoices.addAll(otherInvoicesSelection)
        val otherInvoicesList = groupByMonth(otherInvoices)

        // The tab switch is only relevant when there are other invoices. hasInvoicesFlow.value
        // already holds the value just emitted, because a StateFlow updates synchronously.
        hasInvoicesState.emit(otherInvoices.isNotEmpty())

        if (hasInvoicesFlow.value) {
            logTabSwitchShown()
        }

        // Without a chosen tab the customer tab counts as selected
        customerTabSelected.value = when (invoiceSource) {
            InvoiceTab.CUSTOMER -> true
            InvoiceTab.OTHER -> false
            null -> true
        }

        otherTabSelected.emit(
            value = when (invoiceSource) {
                InvoiceTab.CUSTOMER -> false
                InvoiceTab.OTHER -> true
                null -> false
            }
        )

        // When a next link exists, both lists end with a load-more footer carrying the same link.
        // Otherwise the activation date, if present, becomes the footer of both lists.
        result.links?.next?.let {
            customerInvoiceList.add(ListItem.LoadMoreFooter(it, false))
            otherInvoicesList.add(ListItem.LoadMoreFooter(it, false))
        } ?: run {
            if (result.activationDate != null) {
                customerInvoiceList.add(toFooterItem(result.activationDate!!))
                otherInvoicesList.add(toFooterItem(result.activationDate!!))
            } else {
                // Both footers use the date of the last invoice in allInvoices, whichever tab that
                // invoice is in. A non-empty list from groupByMonth always ends with an invoice.
                // So the customer list gets the footer when either list has invoices, and the
                // other list only when it has some itself.
                val lastMyInvoice = customerInvoiceList.lastOrNull()
                val lastOtherInvoice = otherInvoicesList.lastOrNull()
                val lastDate = allInvoices.lastOrNull()?.invoiceDate

                if ((lastMyInvoice is ListItem.Invoice) && lastDate != null) {
                    customerInvoiceList.add(toFooterItem(lastDate))
                } else if ((lastOtherInvoice is ListItem.Invoice) && lastDate != null) {
                    customerInvoiceList.add(toFooterItem(lastDate))
                }

                if ((lastOtherInvoice is ListItem.Invoice) && lastDate != null) {
                    otherInvoicesList.add(toFooterItem(lastDate))
                }
            }
        }

        // Both lists are replaced whole only after their footers are added, so collectors never
        // see a list without its footer.
        customerInvoiceItemsState.value = customerInvoiceList
        otherInvoiceItemsState.value = otherInvoicesList
    }

    /**
     * Returns without emitting when the customer cannot be loaded or has no active business.
     * Otherwise it emits exactly one hint request, and REQUEST only when printouts are enabled,
     * the hint was never shown for this customer, and the settings report printout as true.
     */
    private suspend fun checkInvoiceHint() {
        val customer = customerRepository.getSelectedCustomerAsResult().let { response ->
            if (response.isSuccess) response.getOrThrow() else return

        }

        if (!customer.hasActiveBusiness())
            return

        val isEnabled = featureAvailability.isInvoicesPrintOutEnabled()
        val isHintScreenShown = preferences.wasHintShown(customer.customerId)

        if (!isEnabled || isHintScreenShown) {
            hintRequests.emit(HintRequest.NOT_NEEDED)
            return
        }

        invoiceSettingsManager.getSettings().run {
            onSuccess {
                hintRequests.emit(
                    if (it.printout == true) HintRequest.REQUEST else HintRequest.NOT_NEEDED
                )
            }
            onFailure {
                logErrorByName(it, "MrInvoiceViewModel", "checkInvoiceHint()")

                hintRequests.emit(HintRequest.NOT_NEEDED)
            }
        }
    }

    /**
     * Clears the held invoices and the store's cache, then loads the first page. An empty page
     * skips applyInvoicesPage, so allInvoices stays empty and the state is Idle. The item flows
     * are not cleared here.
     */
    private fun fetchInvoices() = launch {
        startIndex = 0
        allInvoices.clear()
        myInvoices.clear()
        otherInvoices.clear()
        invoiceManager.clearCache()

        invoiceManager.loadInvoices().run {
            onSuccess {
                if (!it.invoices?.customerInvoices.isNullOrEmpty()) {
                    applyInvoicesPage(it)
                }

                updateFetchResult(isSuccess = true)
                loadingEvents.emit(false)
                viewStateFlow.emit(
                    if (allInvoices.isEmpty()) UiState.Idle else UiState.Success
                )
            }

            // On failure no view state is emitted; the user only sees the error message.
            onFailure {
                updateFetchResult(isSuccess = false)
                loadingEvents.emit(false)
                showError(it)
            }
        }
    }

    /**
     * Stops only when availability is known to be false, so a null value that is not yet resolved
     * still loads. Before the request it emits Toggle with whether the store has cached invoices.
     */
    private fun reloadInvoices() = launch {
        if (featureAvailable == false) {
            return@launch
        }

        startIndex = 0
        allInvoices.clear()
        myInvoices.clear()
        otherInvoices.clear()
        viewStateFlow.emit(
            UiState.Toggle(
                invoiceManager.areThereCachedInvoices()
            )
        )

        invoiceManager.loadInvoices().run {
            onSuccess {
                allInvoices.clear()
                if (!it.invoices?.customerInvoices.isNullOrEmpty()) {
                    applyInvoicesPage(it)
                }

                updateFetchResult(isSuccess = true)
                loadingEvents.emit(false)
                viewStateFlow.emit(
                    if (allInvoices.isEmpty()) UiState.Idle else UiState.Success
                )
            }

            // A network error gives Failure and any other error gives Loading. Both tab flags are
            // cleared.
            onFailure {
                viewStateFlow.emit(
                    if (it is ApiException.NetworkException) UiState.Failure else UiState.Loading
                )
                updateFetchResult(isSuccess = false)

                loadingEvents.emit(false)
                customerTabSelected.emit(false)
                otherTabSelected.emit(false)
            }
        }
    }

    fun loadMore(nextLink: String) {
        trackingClient.logViewActionEventWithName(" invoices-list-loadMore")
        loadMoreInvoices(nextLink)
    }

    /**
     * startIndex is set to the number of invoices already held before the next page is requested.
     */
    private fun loadMoreInvoices(nextLink: String) = launch {
        startIndex = allInvoices.lastIndex + 1

        invoiceManager.loadNextInvoices(nextLink).run {
            // Unlike the full loads, the page is applied even when it contains no invoices, which
            // still rebuilds the lists and footers.
            onSuccess {
                applyInvoicesPage(it)
                updateFetchResult(isSuccess = true)
                loadingEvents.emit(false)
            }

            // A failure emits refreshEvents instead of loadingEvents, as well as the error
            // message.
            onFailure {
                updateFetchResult(isSuccess = false)
                refreshEvents.emit(Unit)
                showError(it)
            }
        }
    }

    /**
     * Assigning the result goes through the observer, so the first true starts a reload. An equal
     * value triggers nothing, but the open event is still logged on every call.
     */
    fun loadFeatureAvailability() {
        launch {
            userTypeMatcher.invoicesAvailableFor().run {
                featureAvailable = this
                trackFeatureOpen()
            }
        }
    }

    fun checkHintOnStart() {
        launch {
            checkInvoiceHint()
        }
    }

    /**
     * transactionId becomes the VAT invoice id, and both download URLs are null when the item has
     * no links.
     */
    fun toInvoiceDetail(invoice: ListItem.Invoice) = InvoiceDetail(
        downloadDocumentUrl = invoice.links?.download,
        downloadArticlesDocumentUrl = invoice.links?.articles,
        invoiceId = invoice.invoiceNumber,
        invoiceIdVat = invoice.transactionId,
        articleIds = invoice.articleIdList,
        invoiceDateTime = invoice.invoiceDate,
        grossAmount = invoice.grossAmount,
        netAmount = invoice.netAmount
    )

    /**
     * Starts at null, meaning availability is unknown. A change from null or false to true reloads
     * the invoices, and any change to false emits Cancelled. A change from true to null does
     * nothing, and an unchanged value returns at once.
     */
    private inner class FeatureAvailableObserver : ObservableProperty<Boolean?>(null) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: Boolean?,
            newValue: Boolean?
        ) {
            if (oldValue == newValue)
                return

            if (oldValue == null && newValue == true) {
                reloadInvoices()
            } else if (oldValue == false && newValue == true) {
                reloadInvoices()
            } else if(newValue == false) {
                viewStateFlow.tryEmit(UiState.Cancelled)
            }
        }
    }
}
