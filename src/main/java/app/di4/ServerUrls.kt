package app.di4

import app.settings.SettingsStore

/**
 * Each URL is chosen once, when this object is built, from useProduction; a later change to that
 * setting only takes effect in a new instance.
 */
class ServerUrls(debugPreferences: SettingsStore) {
    val idamUrl = if (debugPreferences.useProduction) "https://idam.provider.example/"
    else "https://idam-pp.provider.example/"

    val apiUrl = if (debugPreferences.useProduction)  "https://api.platform.example/"
    else "https://api.sbx.platform.example/"

    val mriUrl = if (debugPreferences.useProduction)  "https://mri.svc.shop.example"
    else "https://mri.svc-pp.shop.example"

    val customerSettingsUrl = if (debugPreferences.useProduction)  "https://customersettings.svc.shop.example"
    else  "https://customersettings.svc-pp.shop.example"

    val customerSelfServiceUrl = if (debugPreferences.useProduction)  "https://api.customer-self-service.shop.example/"
    else "https://api.customer-self-service-pp.shop.example/"

    companion object
}
