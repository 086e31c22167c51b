/*
 * Carries the generic List of Credentials type that Gson needs when parsing the user list.
 */
package com.pelratro.app.companion.core.preferences.impl

import com.google.gson.reflect.TypeToken
import app.settings.SettingsStore

class UserListTypeToken : TypeToken<List<SettingsStore.Credentials>>() {}
