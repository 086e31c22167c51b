/*
 * Maps the credit switches onto CreditDialogStorage: enabling sets the dialog-shown flag, checking
 * reads it, and clearing calls resetCreditDialog.
 */
package credit.preferences

import app.storage.CreditDialogStorage

class CreditPreferencesHolder(
    private val creditPreferences: CreditDialogStorage,
) {

    fun clearCredits() {
        creditPreferences.resetCreditDialog()
    }

    fun setCreditsEnabled(enabled: Boolean) {
        creditPreferences.setCreditDialogShown(enabled)
    }

    fun isCreditsEnabled(): Boolean {
        return creditPreferences.isCreditDialogShown()
    }
}
