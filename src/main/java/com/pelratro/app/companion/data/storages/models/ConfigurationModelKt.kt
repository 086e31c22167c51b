/*
 * Defines one top-level ConfigurationModel value with built-in defaults: en-US locale, EUR prices
 * with net as primary, the net label flag on and gross off, and address and store search filters
 * that each pair delivery and fulfillment lists with a one-property JSON query. The SSO url and
 * realm strings are empty and there are no shortcuts. JvmName keeps the holding Java class named
 * ConfigurationModelKt.
 */
@file:JvmName("ConfigurationModelKt")

package com.pelratro.app.companion.data.storages.models

import com.google.gson.JsonObject

/**
 * Built once when ConfigurationModelKt initialises and shared by every reader, so edits to its
 * mutable JsonObject queries show in all of them. The positional 0 and "" compile only while each
 * named argument before them sits in its own parameter position.
 */
val fallbackConfiguration = ConfigurationModel(
    default = ConfigurationModel.Default(
        locale = "en-US",
        onlineAccountName = "",
        price = ConfigurationModel.Default.Price(
            currency = "EUR",
            net = ConfigurationModel.Default.Price.PriceType(shouldDisplayLabel = true),
            gross = ConfigurationModel.Default.Price.PriceType(shouldDisplayLabel = false),
            primaryPrice = ConfigurationModel.Default.Price.PrimaryPrice.NET
        ),
        searchFilters = ConfigurationModel.SearchFilters(
            address = ConfigurationModel.SearchFilters.Address(
                result = ConfigurationModel.SearchFilters.Result(
                    deliveryMode = listOf("METRO_DELIVERY"),
                    fulfillmentType = listOf("FSD")
                ),
                query = JsonObject().apply { addProperty("assortment", "shop") }
            ),
            store = ConfigurationModel.SearchFilters.Store(
                result = ConfigurationModel.SearchFilters.Result(
                    deliveryMode = listOf("STORE"),
                    fulfillmentType = listOf("STORE")
                ),
                query = JsonObject().apply { addProperty("assortment", "online") }
            )
        ),
        0,
        "",
        idamNativeAppSSO = ConfigurationModel.Default.IdamNativeAppSSO(
            pp = ConfigurationModel.Default.IdamNativeAppSSO.Entity(
                url = "",
                realmId = ""
            ),
            production = ConfigurationModel.Default.IdamNativeAppSSO.Entity(
                url = "",
                realmId = ""
            )
        )
    ),
    more = ConfigurationModel.More(
        shortcuts = emptyList()
    )
)
