@file:JvmName("ConfigurationModelKt")

package com.pelratro.app.companion.data.storages.models

import com.google.gson.JsonObject

/**
 * The unnamed 0 and "" are matched to constructor parameters by position, so they must stay in
 * place between the named arguments. Address search uses METRO_DELIVERY/FSD with assortment
 * "shop", and store search uses STORE/STORE with assortment "online". The more section lists no
 * apps.
 */
val fallbackConfiguration = ConfigurationModel(
    default = ConfigurationModel.Default(
        localization = "en-US",
        environment = "",
        price = ConfigurationModel.Default.Price(
            currency = "EUR",
            primary = ConfigurationModel.Default.Price.PriceType(showAsLabel = true),
            secondary = ConfigurationModel.Default.Price.PriceType(showAsLabel = false),
            primaryPrice = ConfigurationModel.Default.Price.PrimaryPrice.NET
        ),
        filters = ConfigurationModel.SearchFilters(
            address = ConfigurationModel.SearchFilters.Address(
                result = ConfigurationModel.SearchFilters.Result(
                    type = listOf("METRO_DELIVERY"),
                    fulfillment = listOf("FSD")
                ),
                filterId = JsonObject().apply { addProperty("assortment", "shop") }
            ),
            store = ConfigurationModel.SearchFilters.Store(
                result = ConfigurationModel.SearchFilters.Result(
                    type = listOf("STORE"),
                    fulfillment = listOf("STORE")
                ),
                filterId = JsonObject().apply { addProperty("assortment", "online") }
            )
        ),
        0,
        "",
        idamNativeAppSSO = ConfigurationModel.Default.IdamNativeAppSSO(
            signOn = ConfigurationModel.Default.IdamNativeAppSSO.Entity(
                clientID = "",
                redirectURI = ""
            ),
            signOff = ConfigurationModel.Default.IdamNativeAppSSO.Entity(
                clientID = "",
                redirectURI = ""
            )
        )
    ),
    more = ConfigurationModel.More(
        apps = emptyList()
    )
)
