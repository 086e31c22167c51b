/*
 * Pairs a Country with a company string and a drawable icon resource.
 */
package com.pelratro.app.companion.data.models.countries

import androidx.annotation.DrawableRes

data class Region(
    val country: Country,
    val countryCompany: String,
    @DrawableRes val countryIcon: Int,
)
