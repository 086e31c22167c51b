/*
 * Stores, reads and deletes a per-card flag that records whether scan errors may be reported,
 * keyed by the card's barcode number. Saving and reading use the repository's login check and
 * selected customer. Deleting uses a customer that is passed in, and clearing works on the whole
 * table.
 */
package app.scanreport

import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.repositories.CustomerRepository
import com.pelratro.app.companion.database.model.scanerrorreport.RoomScanErrorReportEntity
import com.pelratro.app.companion.database.model.scanerrorreport.ScanErrorReportRoomDao

class ScanErrorReportInteractor(
    private val scanErrorReportDao: ScanErrorReportRoomDao,
    private val customerRepository: CustomerRepository
) {

    /**
     * Returns without saving when no customer is logged in or when the customer, card or barcode
     * is null, and the caller gets no signal that this happened.
     */
    suspend fun saveScanErrorReport(reportErrorsAllowed: Boolean) {
        if (customerRepository.isCustomerLoggedIn()) {
            val customer = customerRepository.getSelectedCustomer() ?: return
            val card = customer.selectedCard ?: return
            val barcode = card.barcodeNumber ?: return
            val statusErrorReport = RoomScanErrorReportEntity(
                barcodeNumber = barcode,
                reportErrorsAllowed = reportErrorsAllowed
            )
            scanErrorReportDao.insertStatus(statusErrorReport)
        }
    }

    /**
     * Returns the stored flag for the selected customer's card, or null when no customer
     * is logged in, no card or barcode is selected, or no status is stored.
     */
    suspend fun isReportErrorsAllowed(): Boolean? {
        if (customerRepository.isCustomerLoggedIn()) {
            val customer = customerRepository.getSelectedCustomer() ?: return null
            val card = customer.selectedCard ?: return null
            val barcode = card.barcodeNumber ?: return null
            val status = scanErrorReportDao.getStatus(barcode) ?: return null
            return status.reportErrorsAllowed
        }
        return null
    }

    /**
     * Runs without any login check.
     */
    suspend fun clearScanErrors() {
        scanErrorReportDao.clear()
    }

    /**
     * Uses the given customer rather than the selected one and skips the login check. A null card
     * or barcode leaves storage untouched.
     */
    suspend fun deleteScanStatus(customerUi: CustomerUi) {
        val selectedCard = customerUi.selectedCard
        if (selectedCard != null) {
            val barcodeNumber = selectedCard.barcodeNumber
            if (barcodeNumber != null) {
                scanErrorReportDao.deleteStatus(barcodeNumber)
            }
        }
    }

}
