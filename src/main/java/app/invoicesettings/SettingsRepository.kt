package app.invoicesettings

interface SettingsRepository {
    suspend fun fetchSettings(): Result<SettingStates?>
    suspend fun getSettings(): Result<SettingStates?>
    suspend fun setSettings(enabled: Boolean): Result<SettingStates?>
    suspend fun updateSettings(autoAccept: Boolean): Result<SettingStates?>

    /**
     * Both flags are nullable, so an absent value stays distinct from false.
     */
    data class SettingStates(val printout: Boolean?, val mailNotification: Boolean?)
}
