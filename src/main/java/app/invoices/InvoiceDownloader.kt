/*
 * Downloads invoice PDFs into an "mrInvoices" folder under the app cache directory and reports the
 * saved file name as a Result. downloadInvoice first gets a bearer token from the CustomerSaver,
 * then the private suspend path fetches the PDF through MrInvoiceService. downloadFromUrl instead
 * makes a blocking OkHttp call. Both paths take the file name from the Content-Disposition header,
 * create the folder on demand, and write only to a file that resolveInFolder places directly
 * inside that folder.
 */
package app.invoices

import android.content.Context
import app.auth.BearerToken
import app.errors2.writeToFile
import app.auth2.CustomerSaver
import com.pelratro.app.companion.data.api.LoggingInterceptor
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.services.mrinvoices.MrInvoiceService
import java.io.File
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import okhttp3.Request

class InvoiceDownloader(
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val service: MrInvoiceService,
    private val getCustomerAccessToken: CustomerSaver
) {
    /**
     * Only downloadFromUrl uses this client; the suspend path goes through MrInvoiceService
     * instead.
     */
    private val httpClient = OkHttpClient.Builder()
        .addInterceptor(LoggingInterceptor(InvoiceDownloader::class.java, coroutineScope))
        .build()

    private suspend fun downloadInvoicePdf(downloadUrl: String?, invoiceNumber: String?, accessToken: BearerToken): Result<String> {
        if (downloadUrl == null)
            return Result.failure(Exception("Invoice download url not available"))

        val response = service.downloadPdf(accessToken, downloadUrl)
        return if (response.isSuccessful) {
            // File name is the quoted value of the "filename" part of the header
            val contentDisposition = response.headers()["Content-Disposition"]
            // For a header such as attachment; filename="A17.pdf", the ";" split yields the
            // filename part and the quote split yields A17.pdf at index 1; with no header, invoice
            // number "A/17" becomes "A17.pdf", and a null number gives "null.pdf".
            val fileName = contentDisposition?.split(";")?.firstOrNull { it.contains("filename") }?.split("\"")?.get(1)
                ?: "${invoiceNumber?.replace("/", "")}.pdf"

            val mrInvoices = File(context.cacheDir, "mrInvoices")
            if (!mrInvoices.exists())
                mrInvoices.mkdir()

            val target = resolveInFolder(mrInvoices, fileName)
                ?: return Result.failure(Exception("Invalid invoice file name"))

            response.body()?.writeToFile(target)

            // Success is judged by the target existing after the write attempt; a null body skips
            // the write.
            if (target.exists())
                Result.success(fileName)
            else
                Result.failure(Exception("Could not create PDF file"))
        } else {
            Result.failure(Exception("Download invoice failed:\\n ${response.message()}"))
        }
    }

    /**
     * execute() blocks the calling thread, so callers must stay off the main thread; network
     * errors from it and a missing file after writing surface as thrown exceptions, not as a
     * failed Result.
     */
    @Throws(Exception::class)
    fun downloadFromUrl(url: String): Result<String> {
        val request = Request.Builder()
            .url(url)
            .build()

        val response = httpClient.newCall(request).execute()
        return if (response.isSuccessful) {
            val contentDisposition = response.headers["Content-Disposition"]
            // With no header the name is empty, so resolveInFolder gets the folder itself, whose
            // parent is the cache directory, and the call fails as an invalid name.
            var fileName = contentDisposition?.split(";")?.firstOrNull { it.contains("filename") }?.split("\"")?.get(1) ?: ""
            if (fileName.contains("/"))
                fileName = fileName.replace("/", "") + ".pdf"

            val mrInvoices = File(context.cacheDir, "mrInvoices")
            if (!mrInvoices.exists())
                mrInvoices.mkdir()

            val target = resolveInFolder(mrInvoices, fileName)
                ?: return Result.failure(Throwable("Invalid invoice file name"))

            response.body?.writeToFile(target)

            if (target.exists())
                Result.success(fileName)
            else
                throw Exception("Could not create PDF file")
        } else {
            Result.failure(Throwable("Download invoice failed:\\n ${response.message}"))
        }
    }

    /**
     * Compares canonical paths, so "a.pdf" resolves, while "../a.pdf" or "sub/a.pdf" land outside
     * the folder itself and give null.
     */
    private fun resolveInFolder(folder: File, name: String): File? {
        val file = File(folder, name)
        return if (file.canonicalFile.parentFile == folder.canonicalFile) file else null
    }

    /**
     * The token from saveCustomer feeds the PDF download; a failure there is passed on, or
     * replaced by a bare Exception when it carries none.
     */
    suspend fun downloadInvoice(customer: CustomerUi, url: String?, invoiceNumber: String?): Result<String> =
        getCustomerAccessToken.saveCustomer(customer).fold({ token ->
            downloadInvoicePdf(url, invoiceNumber, token)
        }, { exception ->
            Result.failure(exception ?: Exception())
        })

    companion object
}
