package app.debug

import app.settings.SettingsStore

/**
 * Client id, chosen by the preference flag.
 */
fun debugIdFor(debugPreference: SettingsStore): String {
    // Uses the same flag as debugSecretFor, so id and secret always switch as a pair.
    return if (debugPreference.useProduction) "<ALTERNATE_CLIENT_ID>" else "<CLIENT_ID>"
}

/**
 * Client secret, chosen by the preference flag.
 */
fun debugSecretFor(debugPreference: SettingsStore): String {
    return if (debugPreference.useProduction) "<ALTERNATE_CLIENT_SECRET>" else "<CLIENT_SECRET>"
}
