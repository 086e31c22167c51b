/*
 * Picks a country for the device from telephony data, returning an upper-case two-letter code or
 * null.
 */
package app.companion.util

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

/**
 * Telephony-based country detection.
 * Uses the SIM ISO first, then the network ISO on non-CDMA phones.
 */
object TelephonyCountryDetector {

    fun detectCountryCode(context: Context): String? {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val simCountryIso = telephonyManager.simCountryIso
        if (simCountryIso.isTwoLetterCode()) {
            return simCountryIso.uppercase(Locale.ROOT)
        }
        val networkCountryIso = if (telephonyManager.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
            telephonyManager.networkCountryIso
        } else {
            // On CDMA phones the fallback reuses the SIM value that already failed, so the result
            // is null.
            simCountryIso
        }
        if (networkCountryIso.isTwoLetterCode()) {
            return networkCountryIso.uppercase(Locale.ROOT)
        }
        return null
    }

    /**
     * Only length is checked, so "de" gives "DE" while "" or "deu" are rejected.
     */
    private fun String.isTwoLetterCode(): Boolean = this.length == 2
}
