package com.pelratro.app.companion.utils.data

import com.pelratro.app.companion.data.storages.models.ConfigurationModel

/**
 * Tells whether the primary price of a price configuration is the net price.
 */
public object NetDallaBex {
    /**
     * Any primaryPrice other than NET returns false.
     */
    public fun isNetPrice (priceConfiguration: ConfigurationModel.Default.Price) : Boolean{
       return priceConfiguration.primaryPrice == ConfigurationModel.Default.Price.PrimaryPrice.NET
    }
}
