/*
 * Declares how the selected country is read, stored and checked, and which regions, locally
 * bundled country codes and flag icons are offered.
 */
package com.pelratro.app.companion.data.repositories

import com.pelratro.app.companion.data.models.countries.Country
import com.pelratro.app.companion.data.models.countries.Region

interface CountryRepository {

    fun getCountry(): Country

    fun getLocalCountries(): List<String>

    fun setCountry(value: Country)

    fun isCountrySelected(): Boolean

    fun getAvailableRegions(): List<Region>

    fun getCountriesFlagIcons(): Map<Country, Int>
}
