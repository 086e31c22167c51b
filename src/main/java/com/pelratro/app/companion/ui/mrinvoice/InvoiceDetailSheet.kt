/*
 * Shows one invoice in a bottom sheet dialog: its date, gross and net totals, document number, PDF
 * actions and the invoice's articles. The invoice travels in the fragment arguments and is read
 * lazily. onViewCreated starts the article load and subscribes to the view model's event flows,
 * while the Compose tree collects its state flows. Open and share events carry a file name that
 * becomes a content URI under the cache folder, and error events show a snackbar and then resize
 * the sheet. A PDF download is requested on every resume, and instances must come from newInstance
 * so the argument exists before the invoice is first read.
 */
package com.pelratro.app.companion.ui.mrinvoice

import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratro.app.companion.R
import com.pelratro.app.companion.R.drawable
import com.pelratro.app.companion.R.string
import com.pelratro.app.companion.data.models.mrinvoices.models.CustomerArticleUi
import com.pelratro.app.companion.data.services.webshop.models.CompanionCurrency

import unnamed.elevatedLoadingButton
import unnamed.outlinedButtonRes

import app.bundle.ui.CircularSpinner
import app.bundle.ui.Divider
import app.bundle.ui.ThemeColors
import app.bundle.ui.TypographyStyles

import app.errors2.openPdfAppsInStore
import app.errors2.systemDpToPx

import app.companion.util.DateFormatter

import app.invoices.printouts.InvoiceDetail as MrInvoice
import app.invoices.printouts.MrInvoiceDetailsViewModel

import java.io.File
import java.text.DecimalFormat
import java.util.UUID

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The whole UI is one ComposeView; apart from the invoice argument and the pdfOpened flag, screen
 * state comes from the view model.
 */
class InvoiceDetailSheet : BottomSheetDialogFragment() {

    companion object {

        private val tag = InvoiceDetailSheet::class.java.simpleName
        fun getTag() = tag

        /**
         * The bundle key must match the one read by invoice, or the first read of invoice throws.
         */
        fun newInstance(invoice: MrInvoice): InvoiceDetailSheet {
            val sheet = InvoiceDetailSheet()
            val bundle = Bundle()
            bundle.putSerializable("invoice_argument", invoice)
            sheet.arguments = bundle
            return sheet
        }
    }

    /**
     * Resolved through Koin and scoped to this fragment's ViewModel store, so it outlives
     * configuration changes.
     */
    internal val viewModel: MrInvoiceDetailsViewModel by viewModel()

    /**
     * Read once, on first access. Android 13 and later use the typed getSerializable overload;
     * older versions use the untyped one with a safe cast, so a value of another type becomes
     * null. A missing bundle or value throws IllegalArgumentException on first use, from
     * onViewCreated or composition.
     */
    internal val invoice by lazy {

        val bundle = arguments
        if (bundle != null) {
            val serializable = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                    bundle.getSerializable("invoice_argument", MrInvoice::class.java)

                else -> bundle.getSerializable("invoice_argument") as? MrInvoice
            }

            if (serializable != null) {
                return@lazy serializable
            }
        }
        throw IllegalArgumentException("No INVOICE_ARGUMENT")
    }
    /**
     * Set when an open event arrives and never reset; renderPdfActions reads it during
     * composition. It is a plain field, not Compose state, so changing it does not by itself
     * recompose.
     */
    private var pdfOpened = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree lifecycle ends, in step with the
            // view-scoped flow collections set up in onViewCreated.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    renderContent()
                }
            }
        }
    }

    override fun onPause() {
        viewModel.logDisappear()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Each resume asks for the PDF with the default file name and then logs the appearance, so
        // coming back from a PDF viewer requests it again.
        requestPdf()
        viewModel.logAppear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Results arrive through successFlowReadOnly and loadingFlowReadOnly, which renderContent
        // collects.
        viewModel.loadArticles(invoice)

        // An invoice without a document number is reported, with its date and transaction id, so
        // the missing number can be traced.
        if (invoice.invoiceId.isNullOrBlank()) {
            viewModel.reportMissingInvoiceNumber(invoice.invoiceDateTime, invoice.invoiceIdVat)
        }

        // If the dialog or the Material sheet view is absent, no callback is added. Every state
        // change, not only a hidden one, is passed as the raw state constant to onSwipeClosed.
        dialog?.window?.decorView?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let {
            BottomSheetBehavior.from(it).addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    viewModel.onSwipeClosed(newState)
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
            })
        }

        // All four collections run in the view lifecycle scope, so they stop when the view is
        // destroyed and start again with a new view. Resizing is posted so it runs after the
        // pending layout pass, when the container has a measured height.
        viewModel.errorFlowReadOnly.onEach {
            showDetailsErrorSnackbar(view, this)
            view.post { adjustSheetHeight() }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.openEventsReadOnly.onEach {
            openPdf(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.shareEventsReadOnly.onEach {
            sharePdf(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Event errors go through invokeFailure with the emitted value and then resize the sheet
        // the same way.
        viewModel.errorEventsReadOnly.onEach {
            invokeFailure(it, view, this)
            view.post { adjustSheetHeight() }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

    }

    /**
     * pdfOpened is set before the viewer check, so a failed attempt still lets the no-viewer hint
     * appear. When no activity resolves the PDF intent, the file is requested again instead of
     * launching anything.
     */
    private fun openPdf(fileName: String) {
        viewModel.logOpenPdfFile(fileName)
        pdfOpened = true
        if (canOpenPdf(fileName)) {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(buildPdfUri(fileName), "application/pdf")
                // Lets the receiving app read this one content URI without holding a storage
                // permission.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivity(intent)
        } else {
            requestPdf()
        }
    }

    /**
     * onResume and the fallback in openPdf both call this without a name, so both pass the default
     * to downloadPdf.
     */
    private fun requestPdf(fileName: String = "dummy") {
        viewModel.downloadPdf(invoice, fileName)
    }

    private fun sharePdf(fileName: String) {

        // The read flag goes on the chooser intent itself, so whichever app is picked can read the
        // content URI.
        val sender = ShareCompat.IntentBuilder(requireActivity()).setType("application/pdf")
            .setStream(buildPdfUri(fileName)).createChooserIntent()
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(sender)
    }

    /**
     * Builds the same view intent that openPdf launches; a null resolution means no visible app
     * handles it. renderPdfActions also calls this during composition.
     */
    private fun canOpenPdf(fileName: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(buildPdfUri(fileName), "application/pdf")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        val packageManager = requireContext().packageManager
        val activities = intent.resolveActivity(packageManager)

        return activities != null
    }

    @Composable
    private fun renderContent() {

        // Each flow starts from false or an empty list, so the first frame shows no spinner and no
        // articles until the view model emits.
        val onSharePdfLoading by viewModel.shareInProgressFlowReadOnly.collectAsState(false)
        val invoiceArticles = viewModel.successFlowReadOnly.collectAsState(emptyList())
        // derivedStateOf makes the header item depend only on whether the list is empty, not on
        // every list change.
        val articlesHeader = remember { derivedStateOf { invoiceArticles.value.isNotEmpty() } }
        val onOpenPdfLoading = viewModel.openInProgressFlowReadOnly.collectAsState(false)
        // Net mode and currency are plain calls, read again on each run of this function rather
        // than observed.
        val withNet = viewModel.isNetPriceEnabled()
        val currencyCode = viewModel.getCurrency()
        val articleLoadState = viewModel.loadingFlowReadOnly.collectAsState(false)
        val lazyListState = rememberLazyListState()

        // Item order: summary block, a spinner while loading, the header only when articles exist,
        // then one row per article.
        LazyColumn(modifier = Modifier.fillMaxWidth(), state = lazyListState) {

            item {
                Column(
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier.padding(bottom = 32.dp)
                ) {
                    renderShareRow(onSharePdfLoading)

                    renderTotalGrossRow(currencyCode, withNet)

                    renderTotalNetRow(currencyCode, withNet)

                    renderDocumentNumberRow()

                    renderPdfActions(onOpenPdfLoading)
                }
            }

            if (articleLoadState.value) {
                item { CircularSpinner(color = ThemeColors.grey) }
            }

            // subheader
            if (articlesHeader.value) {
                item {
                    renderArticleListHeader(withNet)
                }
            }

            // newArticleKey returns a new random UUID on each call, so no two articles ever share
            // a key, even identical ones.
            items(
                items = invoiceArticles.value,
                key = { newArticleKey(it) },
            ) {

                renderArticleRow(it, withNet, currencyCode)
            }
        }
    }

    /**
     * Resolves a theme attribute to a pixel size through a one-entry TypedArray, giving 0 when the
     * theme does not define it. The array is recycled after the read, as styled attribute arrays
     * require.
     */
    private fun Context.getAttributeDimension(attr: Int): Int {
        val attributeFetch: TypedArray = obtainStyledAttributes(intArrayOf(attr))
        val result = attributeFetch.getDimensionPixelSize(0, 0)
        attributeFetch.recycle()
        return result
    }

    /**
     * Does nothing unless the dialog holds both the app's container view and the Material sheet
     * view. Example: a 2000px container, a 168px action bar and a 72px margin give 2000 - (168 +
     * 72) = 1760px. That value becomes the sheet's layout height and its peek height, and the
     * sheet is then set to expanded.
     */
    private fun adjustSheetHeight() {

        val container = dialog?.findViewById<FrameLayout>(R.id.container)

        // Container height minus the action bar and a 24dp margin
        val nonSheetHeight: Int? = container?.let {
            // measuredHeight is 0 before the first measure, so callers post this function rather
            // than calling it inline.
            val containerHeight = it.measuredHeight
            val actionBarHeight: Int =
                requireContext().getAttributeDimension(com.google.android.material.R.attr.actionBarSize)
            val bottomBarHeight: Int = 24.systemDpToPx()
            containerHeight - (actionBarHeight + bottomBarHeight)
        }

        val bottomSheet =
            dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)

        if (bottomSheet != null && nonSheetHeight != null) {

            bottomSheet.layoutParams?.height = nonSheetHeight

            // Posted so the peek height is set after the new layout height has been applied.
            bottomSheet.post { applyPeekHeight(bottomSheet, nonSheetHeight) }

            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun applyPeekHeight(bottomSheet: FrameLayout, nonSheetHeight: Int) {
        BottomSheetBehavior.from(bottomSheet).peekHeight = nonSheetHeight
    }

    @Composable
    private fun renderArticleListHeader(withNet: Boolean) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .padding(top = 16.dp)
                .background(ThemeColors.cream)
        ) {

            // Reads the currency again instead of taking renderContent's value. The label is the
            // currency symbol plus the Net or Gross word for the current mode.
            val currency = viewModel.getCurrency()
            val includeText =
                if (withNet) getString(string.Invoices_List_Net) else getString(string.Invoices_List_Gross)
            Text(
                text = stringResource(string.Invoices_Detail_List_Items_Header),
                color = ThemeColors.white,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .padding(16.dp)
                    .weight(1.4f),
                style = TypographyStyles.titleLarge,
            )

            // Weights of 1.4, 1.0 and 1.0 split the row, so the title gets 1.4 / 3.4 of the width,
            // about 41%.
            Spacer(Modifier.weight(1.0f))

            Text(
                text = CompanionCurrency.getCurrencySymbol(currency) + " " + includeText,
                color = ThemeColors.white,
                textAlign = TextAlign.End,
                modifier = Modifier
                    .padding(16.dp)
                    .weight(1.0f),
                style = TypographyStyles.titleLarge,
            )
        }
    }

    @Composable
    private fun renderPdfActions(onOpenPdfLoading: State<Boolean>) {
        // The first value of the pair serves as the flag for showing the section and for the
        // no-viewer check, and the second is the file name passed to canOpenPdf. The initial false
        // and empty name hide the section until the flow emits, unless the invoice has a download
        // link.
        val pdfFileName by viewModel.getPdfFileNameFlow().collectAsState(Pair(false, ""))
        val available = hasRemarks()

        if (available || pdfFileName.first) {
            // Show button to open pdf
            val noApp = pdfOpened && pdfFileName.first && !canOpenPdf(
                pdfFileName.second
            )

            // The hint and store button replace the open button only when an open was attempted,
            // the flag is set and no viewer resolves for that name. The store button calls
            // openPdfAppsInStore on the context.
            if (noApp) {
                Text(
                    text = stringResource(id = string.Invoices_Detail_NoPdfApp_Hint),
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                        .fillMaxWidth(),
                    color = ThemeColors.coral,
                    style = TypographyStyles.bodyLarge,
                )

                outlinedButtonRes(
                    Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                        .fillMaxWidth(),
                    string.Invoices_Detail_NoPdfApp_Button,
                    contentDescription = "",
                ) {
                    openAppsInStore()
                }

            } else {

                // The loading state comes from openInProgressFlowReadOnly. A tap logs and asks the
                // view model to open the invoice, and the result returns as an open event that
                // openPdf handles.
                elevatedLoadingButton(
                    Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp).fillMaxWidth(),
                    textRes = R.string.Invoices_Detail_OpenReceipt_Button,
                    contentDescription = "",
                    loading = onOpenPdfLoading.value,
                    onClick = { openPdfFromSheet() },
                )
            }
        }
    }

    private fun openAppsInStore() {
        requireContext().openPdfAppsInStore()
    }

    private fun openPdfFromSheet() {
        viewModel.logOpenPdfClick()
        viewModel.openPdf(invoice)
    }

    @Composable
    private fun renderTotalGrossRow(currencyCode: String, withNet: Boolean) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .padding(start = 16.dp, top = 20.dp, end = 16.dp)
        ) {

            Text(
                text = stringResource(string.Invoices_Detail_TotalGrossAmount),
                style = TypographyStyles.bodyLarge,
            )

            Spacer(Modifier.weight(1.0f))

            // The total that matches the current mode uses labelMedium and the other uses
            // bodyLarge, both in green. A null amount reaches the formatter as null.
            Text(
                text = CompanionCurrency.format(invoice.grossAmount?.toFloat(), currencyCode),
                style = if (!withNet) TypographyStyles.labelMedium.copy(color = ThemeColors.green)
                else TypographyStyles.bodyLarge.copy(color = ThemeColors.green),
            )
        }
    }

    @Composable
    private fun renderTotalNetRow(currencyCode: String, withNet: Boolean) {
        Row(
            verticalAlignment = Alignment.Top,
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
        ) {

            Text(
                text = stringResource(string.Invoices_Detail_TotalNetAmount),
                style = TypographyStyles.bodyLarge,
            )

            Spacer(Modifier.weight(1.0f))

            // The styling is the reverse of the gross row: labelMedium here when withNet is true.
            Text(
                text = CompanionCurrency.format(invoice.netAmount?.toFloat(), currencyCode),
                style = if (withNet) TypographyStyles.labelMedium.copy(color = ThemeColors.green)
                else TypographyStyles.bodyLarge.copy(color = ThemeColors.green),
            )
        }
    }

    @Composable
    private fun renderShareRow(shareLoading: Boolean) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp)
        ) {
            Text(
                text = invoice.invoiceDateTime?.let {
                    DateFormatter().formatDateTime(it)
                }.toString(),
                color = ThemeColors.mist,
                style = TypographyStyles.labelMedium,
            )

            Spacer(Modifier.weight(1.0f))

            // While a share is in progress a spinner replaces the icon, so it cannot be tapped
            // again until the flow reports false.
            if (shareLoading) {

                CircularSpinner(color = ThemeColors.grey)
            } else {

                Image(
                    painter = painterResource(id = drawable.ic_share_24dp),
                    contentDescription = "",
                    modifier = Modifier
                        .clickable {

                            logSharePdf()
                        }
                )
            }
        }
    }

    /**
     * Logs the click and then starts the share; the result returns as a share event that sharePdf
     * handles.
     */
    private fun logSharePdf() {

        viewModel.logSharePdfClick()
        viewModel.sharePdf(invoice)
    }

    /**
     * Two lines per article, then a divider: the description with the net or gross line amount,
     * then the quantity with the itemColli amount in the same mode.
     */
    @Composable
    fun renderArticleRow(
        customerArticle: CustomerArticleUi,
        withNet: Boolean,
        currency: String
    ) {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.fillMaxWidth()
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 8.dp)
            ) {
                Text(
                    text = customerArticle.description ?: "",
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .weight(1.4f),
                    color = ThemeColors.navy,
                    style = TypographyStyles.bodyLarge,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    fontSize = 14.sp
                )

                // The line amount is formatted without a currency, while the itemColli amount
                // below includes one. The 112dp minimum width keeps short amounts from narrowing
                // the column.
                Text(
                    text = CompanionCurrency.formatNumber(if (withNet) customerArticle.netAmount?.toFloat() else customerArticle.grossAmount?.toFloat()),
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .defaultMinSize(minWidth = 112.dp)
                        .weight(1.0f),
                    color = ThemeColors.green,
                    style = TypographyStyles.labelMedium,
                    textAlign = TextAlign.End
                )
            }

            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 4.dp, end = 16.dp)
            ) {
                // DecimalFormat() uses the default locale's pattern with up to three fraction
                // digits, so in an English locale 3.0 shows as 3 and 1234.5 as 1,234.5.
                Text(
                    text = requireContext().getString(
                        string.invoices_quantity,
                        DecimalFormat().format(customerArticle.quantity)
                    ),
                    color = ThemeColors.white,
                    style = TypographyStyles.bodySmall,
                )


                Text(
                    text = " " + CompanionCurrency.format(
                        if (withNet) customerArticle.itemColliNetAmount?.toFloat() else customerArticle.itemColliGrossAmount?.toFloat(),
                        currency
                    ),
                    color = ThemeColors.white,
                    style = TypographyStyles.bodySmall,
                    textAlign = TextAlign.End,
                )
            }
        }

        Divider(Modifier.padding(top = 8.dp))
    }

    private fun newArticleKey(it: CustomerArticleUi): Any = UUID.randomUUID()

    /**
     * Open, share and the viewer check all point at cacheDir/mrInvoices. The authority is the
     * package name plus .provider, which must match a declared FileProvider covering that folder,
     * or getUriForFile throws.
     */
    private fun buildPdfUri(filename: String): Uri {
        val key = File(File(requireContext().cacheDir, "mrInvoices"), filename)
        return FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".provider", key)
    }

    @Composable
    private fun renderDocumentNumberRow() {
        Row(
            verticalAlignment = Alignment.Top,
            modifier = Modifier.padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 0.dp)
        ) {
            Text(
                text = stringResource(string.Invoices_Detail_DocumentNumber_Title),
                modifier = Modifier.padding(start = 16.dp),
                style = TypographyStyles.bodyLarge.copy(color = ThemeColors.navy),
            )

            Spacer(Modifier.weight(1.0f))

            Text(
                text = invoice.invoiceId.toString(),
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                color = ThemeColors.sky,
                textAlign = TextAlign.End,
            )
        }
    }

    /**
     * Any non-empty link makes the PDF section appear, even before the file name flow has emitted.
     */
    private fun hasRemarks(): Boolean {
        // Both null and empty document links count as none.
        return !invoice.downloadDocumentUrl.isNullOrEmpty()
    }
}
