/*
 * Reads optional debug extras from an Intent and writes them into the injected SettingsStore and
 * CountryRepository2, each only when present. Both dependencies are resolved lazily by Koin on
 * first use, so Koin must be started before an intent carrying any of these extras arrives.
 */
package app.companion.util

import android.content.Intent
import app.tallevik.CountryRepository2
import app.settings.SettingsStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Applies debug-related settings that are configurable at runtime via
 * [Intent] extras.
 */
object DebugSettings : KoinComponent {

    private val settings: SettingsStore by inject()
    private val countryState: CountryRepository2 by inject()

    fun applyDebugIntent(intent: Intent) {
        applyDebugMenuExtra(intent)
        applyProductionExtra(intent)
        applyCountryExtra(intent)
    }

    private fun applyDebugMenuExtra(intent: Intent) {
        if (intent.hasExtra("debugEnableDebugMenu")) {
            // The debugEnableDebugMenu extra is written to isDebugMenuEnabled. true is used when the extra
            // is not a boolean.
            getSettings().isDebugMenuEnabled = intent.getBooleanExtra("debugEnableDebugMenu", true)
        }
    }

    private fun applyProductionExtra(intent: Intent) {
        if (intent.hasExtra("debugUseProduction")) {
            // The debugUseProduction extra sets isShakeGestureEnabled, again defaulting to true
            // for a non-boolean value.
            getSettings().isShakeGestureEnabled = intent.getBooleanExtra("debugUseProduction", true)
        }
    }

    private fun applyCountryExtra(intent: Intent) {
        if (intent.hasExtra("debugCountry")) {
            val countryCode = intent.getStringExtra("debugCountry")
            val repository = getCountryState()
            // A missing or non-string value becomes the empty code before the lookup, and the
            // lookup's result replaces the current country.
            repository.country = repository.findCountryByCode(countryCode ?: "")
        }
    }

    @JvmName("settingsStore")
    private fun getSettings(): SettingsStore = settings

    @JvmName("countryRepository")
    private fun getCountryState(): CountryRepository2 = countryState
}
