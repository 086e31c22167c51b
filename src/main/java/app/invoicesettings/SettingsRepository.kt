/*
 * Declares suspend operations that read and toggle the invoice printout and mail-notification
 * settings; each Result carries both flags, and either may be null.
 */
package app.invoicesettings

import com.pelratro.app.companion.data.storages.models.ConfigurationModel

interface SettingsRepository {
    suspend fun fetchSettings(): ConfigurationModel.Invoices.Settings?
    suspend fun getSettings(): Result<SettingStates>
    suspend fun updateMailNotificationSetting(enabled: Boolean): Result<SettingStates>
    suspend fun updatePrintoutSetting(enabled: Boolean): Result<SettingStates>

    data class SettingStates(val printout: Boolean?, val mailNotification: Boolean?)
}
