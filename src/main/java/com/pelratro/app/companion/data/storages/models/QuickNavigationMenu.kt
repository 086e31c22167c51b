package com.pelratro.app.companion.data.storages.models

import logging.logErrorByName
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.i_2

class QuickNavigationMenu(configMenu: List<i_2>) {

    val menu: List<Any>

    init {
        // The HomeFeature branch has no catch, so its exceptions propagate.
        menu = configMenu.mapNotNull { jsonElement ->
            if (jsonElement.k() && jsonElement.d().t()) {
                Gson().h(jsonElement, HomeFeature::class.java)
            } else {
                try {
                    Gson().h(jsonElement, HomeUrl::class.java)
                } catch (e: JsonSyntaxException) {
                    // An element that fails to parse as HomeUrl is logged and dropped from the
                    // menu.
                    e.logErrorByName(QuickNavigationMenu::class.simpleName.orEmpty(), "HomeUrl parse")
                    null
                }
            }
        }
    }
}
