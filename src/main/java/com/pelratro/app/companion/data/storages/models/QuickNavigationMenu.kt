/*
 * Builds the quick navigation menu from config JSON. A string primitive is parsed as a HomeFeature
 * and any other element as a HomeUrl. A HomeUrl that fails with JsonSyntaxException is logged and
 * dropped, so menu mixes both types.
 */
package com.pelratro.app.companion.data.storages.models

import app.logging2.logErrorByName
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.JsonElement

class QuickNavigationMenu(configMenu: List<JsonElement>) {

    val menu: List<Any>

    init {
        menu = configMenu.mapNotNull { jsonElement ->
            if (jsonElement.isJsonPrimitive && jsonElement.asJsonPrimitive.isString) {
                Gson().fromJson(jsonElement, HomeFeature::class.java)
            } else {
                try {
                    Gson().fromJson(jsonElement, HomeUrl::class.java)
                } catch (e: JsonSyntaxException) {
                    e.logErrorByName(QuickNavigationMenu::class.simpleName.orEmpty(), "HomeUrl parse")
                    null
                }
            }
        }
    }
}
