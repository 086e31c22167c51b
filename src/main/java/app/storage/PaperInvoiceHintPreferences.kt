/*
 * Tracks per customer whether the paper invoice hint was shown, with one boolean key per customer
 * id in a private, lazily opened SharedPreferences file.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences

class PaperInvoiceHintPreferences(context: Context) {
    private val preferences: SharedPreferences by lazy {
        //MODE_PRIVATE: The file is only accessible by this app
        context.getSharedPreferences(PAPER_INVOICE_HINT, Context.MODE_PRIVATE)
    }

    fun wasHintShown(customerId: String) =
        preferences.getBoolean("$PAPER_INVOICE_HINT_WAS_SHOWN_KEY$customerId", false)

    fun clearAll() {
        preferences.edit().clear().apply()
    }

    fun setHintShown(customerId: String, hintShown: Boolean) {
        preferences.edit().putBoolean("$PAPER_INVOICE_HINT_WAS_SHOWN_KEY$customerId", hintShown)
            .apply()
    }

    companion object {
        private const val PAPER_INVOICE_HINT = "Invoice_Preferences_Storage"
        private const val PAPER_INVOICE_HINT_WAS_SHOWN_KEY = "paper_invoice_hint_was_shown_"
    }
}
