package app.invoices.printouts

import androidx.annotation.StringRes
import com.pelratro.app.companion.R

/**
 * The document type of an invoice (customerInvoiceType as the invoice service sends it) with the
 * label the invoice list shows for it.
 */
enum class InvoiceType(@StringRes val label: Int) {
    COD(R.string.Invoices_Type_COD),
    CONI(R.string.Invoices_Type_CONI),
    DELIVERY_SLIP(R.string.Invoices_Type_DELIVERY_SLIP),
    DOWN_PAYMENT(R.string.Invoices_Type_DOWN_PAYMENT),
    EMPTIES(R.string.Invoices_Type_EMPTIES),
    INVOICE(R.string.Invoices_Type_INVOICE),
    PACKAGING_LIST(R.string.Invoices_Type_PACKAGING_LIST),
    PACKING_LIST(R.string.Invoices_Type_PACKING_LIST),
    PAYMENT_RECEIPT(R.string.Invoices_Type_PAYMENT_RECEIPT),
    PAY_IN_CHARGE_REFUND(R.string.Invoices_Type_PAY_IN_CHARGE_REFUND),
    REIMBURSEMENT_DOWN_PAYMENT(R.string.Invoices_Type_REIMBURSEMENT_DOWN_PAYMENT),
    RETURN(R.string.Invoices_Type_RETURN),
    VOIDING_INVOICE(R.string.Invoices_Type_VOIDING_INVOICE),
    UNKNOWN(R.string.Invoices_Type_UNKNOWN);

    companion object {
        /** The type named by [value] (case ignored); a type this app does not know is UNKNOWN. */
        fun fromString(value: String): InvoiceType =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: UNKNOWN

        /** The string resource of the type's label. */
        fun toId(type: InvoiceType): Int = type.label
    }
}
