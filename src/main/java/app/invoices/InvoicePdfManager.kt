/*
 * Caches invoice PDFs per transaction: a repository maps transaction ids to file names in the
 * "mrInvoices" cache folder that InvoiceDownloader fills. getOrDownloadInvoice returns the cached
 * name while its file still exists, and otherwise downloads and records the new name.
 * clearCachedInvoices wipes both the folder and every stored mapping.
 */
package app.invoices

import android.content.Context
import app.storage.InvoicePdfFileNameRepository
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.database.model.invoices.RoomInvoicePdfFileNameEntity
import java.io.File

class InvoicePdfManager(
    private val context: Context,
    private val downloader: InvoiceDownloader,
    private val invoicePdfStorage: InvoicePdfFileNameRepository
) {

    suspend fun clearCachedInvoices() {
        File(context.cacheDir, "mrInvoices").deleteRecursively()
        invoicePdfStorage.deleteAllFileNames()
    }

    suspend fun findCachedInvoice(transactionId: String?): File? {
        if (transactionId == null) {
            return null
        }
        val fileName = invoicePdfStorage.getFileName(transactionId)?.filename ?: return null
        val file = File(File(context.cacheDir, "mrInvoices"), fileName)
        // A mapping whose file is gone yields null, which makes getOrDownloadInvoice download
        // again.
        return if (file.exists()) {
            file
        } else {
            null
        }
    }

    suspend fun getOrDownloadInvoice(customer: CustomerUi, downloadUrl: String?, invoiceNumber: String?, transactionId: String?): Result<String> {
        if (transactionId == null) {
            return Result.failure(Exception("No transaction id"))
        }
        findCachedInvoice(transactionId)?.let {
            return Result.success(it.name)
        }

        val result = downloader.downloadInvoice(customer, downloadUrl.toString(), invoiceNumber.toString())
        // Only a successful download is recorded under its transaction id; a failure is returned
        // without touching storage.
        result.getOrNull()?.let { fileName ->
            val entity = RoomInvoicePdfFileNameEntity(transactionId, fileName)
            invoicePdfStorage.insertFileName(entity)
        }
        return result
    }
}
