/*
 * Remembers in private shared preferences whether the credit dialog was shown; a missing key reads
 * as false, so resetting and setting false give the same read.
 */
package app.storage

import android.content.Context

class CreditDialogStorage(
    context: Context,
) {
    private val preferences = context.getSharedPreferences("Credit_Storage", Context.MODE_PRIVATE)

    fun resetCreditDialog() {
        preferences.edit().remove("credit_dialog").apply()
    }

    fun isCreditDialogShown(): Boolean {
        return preferences.getBoolean("credit_dialog", false)
    }

    fun setCreditDialogShown(isShown: Boolean) {
        preferences.edit().putBoolean("credit_dialog", isShown).apply()
    }
}
