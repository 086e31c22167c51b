/*
 * Koin module binding SettingsStore and DeviceUUIDPreference as singletons; each get() is resolved
 * from the Koin graph when the instance is first created.
 */
package app.logging2

import app.settings.DeviceUUIDPreference
import app.settings.SettingsStore
import com.pelratro.app.companion.core.preferences.impl.DebugPreferences
import com.pelratro.app.companion.core.preferences.impl.DeviceUuidStore
import org.koin.core.module.Module
import org.koin.dsl.module

object PreferencesModule {
    val module: Module = module {
        single<SettingsStore> {
            DebugPreferences(get(), get())
        }
        single<DeviceUUIDPreference> {
            DeviceUuidStore(get())
        }
    }
}
