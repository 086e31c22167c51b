/*
 * Keeps the user's country choice in private SharedPreferences and builds the list of selectable
 * regions once, at construction. Release builds offer one fixed set of candidate countries and
 * other builds another. Each candidate is kept only if a two-letter raw resource with its
 * lower-case code exists. On every write the stored code is checked against those regions, and
 * getCountry maps it back to a Countries entry, falling back to NETHERLANDS in release builds and
 * GERMANY otherwise.
 */
package com.pelratro.app.companion.data.repositories

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import app.logging2.BuildInfo
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.countries.Country
import com.pelratro.app.companion.data.models.countries.Region
import com.pelratro.app.companion.data.repositories.Countries.BULGARIA
import com.pelratro.app.companion.data.repositories.Countries.CROATIA
import com.pelratro.app.companion.data.repositories.Countries.FRANCE
import com.pelratro.app.companion.data.repositories.Countries.GERMANY
import com.pelratro.app.companion.data.repositories.Countries.HUNGARY
import com.pelratro.app.companion.data.repositories.Countries.ITALY
import com.pelratro.app.companion.data.repositories.Countries.MOLDOVA
import com.pelratro.app.companion.data.repositories.Countries.NETHERLANDS
import com.pelratro.app.companion.data.repositories.Countries.PAKISTAN
import com.pelratro.app.companion.data.repositories.Countries.POLAND
import com.pelratro.app.companion.data.repositories.Countries.PORTUGAL
import com.pelratro.app.companion.data.repositories.Countries.ROMANIA
import com.pelratro.app.companion.data.repositories.Countries.SERBIA
import com.pelratro.app.companion.data.repositories.Countries.SPAIN
import com.pelratro.app.companion.data.repositories.Countries.UKRAINE

class CountryRepositoryImpl(
    private val context: Context,
    private val versionProvider: BuildInfo
) : CountryRepository {

    private val preferences: SharedPreferences = context.getSharedPreferences(COUNTRY_PREFERENCES, MODE_PRIVATE)

    private val availableRegions = mutableListOf<Region>()

    private var country: Country = if (versionProvider.isRelease) NETHERLANDS else GERMANY

    /**
     * This is read once from preferences, and a missing key gives the empty string, which matches
     * no entry in getCountry.
     */
    private var countryCode: String = preferences
        .getString(COUNTRY_CODE, "").orEmpty()

    /**
     * This block must stay below availableRegions, because Kotlin runs property initializers and
     * init blocks in declaration order and would otherwise fill a list that does not yet exist.
     */
    init {
        initArray()
    }

    /**
     * The match on code is case-sensitive, so a stored "de" would not find GERMANY; setCountry
     * stores the upper-case form.
     */
    override fun getCountry(): Country = Countries.entries
        .firstOrNull { country -> country.code == countryCode }
        ?: (if (versionProvider.isRelease) NETHERLANDS else GERMANY)

    override fun setCountry(value: Country) {
        this.country = value
        setCountryCode(value.codeUpperCase)
    }

    /**
     * Both checks are needed: contains tells whether a value was ever written, and the blank check
     * rejects an empty stored string.
     */
    override fun isCountrySelected(): Boolean =
        preferences.contains(COUNTRY_CODE) && countryCode.isNotBlank()

    /**
     * Returns the list instance filled and sorted during construction.
     */
    override fun getAvailableRegions() = availableRegions

    override fun getCountriesFlagIcons(): Map<Country, Int> {
        return mapOf(
            BULGARIA to R.drawable.ic_flag_bg,
            GERMANY to R.drawable.ic_flag_de,
            SPAIN to R.drawable.ic_flag_es,
            FRANCE to R.drawable.ic_flag_fr,
            CROATIA to R.drawable.ic_flag_hr,
            HUNGARY to R.drawable.ic_flag_hu,
            ITALY to R.drawable.ic_flag_it,
            MOLDOVA to R.drawable.ic_flag_md,
            NETHERLANDS to R.drawable.ic_flag_nl,
            PAKISTAN to R.drawable.ic_flag_pk,
            POLAND to R.drawable.ic_flag_pl,
            PORTUGAL to R.drawable.ic_flag_pt,
            ROMANIA to R.drawable.ic_flag_ro,
            SERBIA to R.drawable.ic_flag_rs,
            UKRAINE to R.drawable.ic_flag_ua,
        )
    }

    /**
     * Raw resources whose name is two letters long are taken as the codes
     * of the locally available countries.
     */
    override fun getLocalCountries(): List<String> {
        // This uses reflection over the generated R.raw class, so the result depends on which raw
        // files are packaged in the build.
        return R.raw::class.java.fields.map { it.name }.filter { it.length == 2 }
    }

    private fun setCountryCode(code: String) {
        // A code that matches no available region, compared case-insensitively, is replaced by the
        // build default. For example, in a non-release build setCountry(BELGIUM) stores "DE", and
        // getCountry then returns GERMANY.
        countryCode = if (getCountryIndex(code) == INVALID_ID) {
            getDefaultCountryCode()
        } else {
            code
        }

        // apply writes the preference asynchronously, but countryCode is already updated in
        // memory, so getCountry sees the new value at once.
        preferences.edit().putString(COUNTRY_CODE, countryCode).apply()
    }

    private fun initArray() {
        // fills the regions available in the current flavor, sorted by company name
        if (versionProvider.isRelease) {
            addRegionToFlavorList(SPAIN, context.getString(R.string.Country_MakroES_Company))
            addRegionToFlavorList(NETHERLANDS, context.getString(R.string.Country_MakroNL_Company))
            addRegionToFlavorList(POLAND, context.getString(R.string.Country_MetroPL_Company))
            addRegionToFlavorList(PORTUGAL, context.getString(R.string.Country_MakroPT_Company))
        } else {
            addRegionToFlavorList(BULGARIA, context.getString(R.string.Country_MetroBG_Company))
            addRegionToFlavorList(GERMANY, context.getString(R.string.Country_MetroDE_Company))
            addRegionToFlavorList(FRANCE, context.getString(R.string.Country_MetroFR_Company))

            addRegionToFlavorList(CROATIA, context.getString(R.string.Country_MetroHR_Company))
            addRegionToFlavorList(HUNGARY, context.getString(R.string.Country_MetroHU_Company))
            addRegionToFlavorList(ITALY, context.getString(R.string.Country_MetroIT_Company))
            addRegionToFlavorList(MOLDOVA, context.getString(R.string.Country_MetroMD_Company))
            addRegionToFlavorList(PAKISTAN, context.getString(R.string.Country_MetroPK_Company))
            addRegionToFlavorList(ROMANIA, context.getString(R.string.Country_MetroRO_Company))
            addRegionToFlavorList(SERBIA, context.getString(R.string.Country_MetroRS_Company))
            addRegionToFlavorList(UKRAINE, context.getString(R.string.Country_MetroUA_Company))
        }

        // Regions are sorted by the resolved company-name text, so their order follows the strings
        // of the device's language.
        if (availableRegions.size > 1) {
            availableRegions.sortBy { it.countryCompany }
        }
    }

    private fun getDefaultCountryCode(): String {
        return if (versionProvider.isRelease) "NL" else "DE"
    }

    /**
     * Returns INVALID_ID (-1) when no region has this code.
     */
    private fun getCountryIndex(code: String): Int {
        return availableRegions.indexOfFirst { region ->
            region.country.codeLowerCase == code.lowercase()
        }
    }

    private fun addRegionToFlavorList(country: Countries, companyName: String) {

        // Android resource names are lower case, so raw names such as "es" are compared with
        // codeLowerCase.
        if (getLocalCountries().contains(country.codeLowerCase)) {
            availableRegions.add(
                Region(
                    country = country,
                    countryCompany = companyName,
                    countryIcon = getCountryIcon(country),
                )
            )
        }

    }

    private fun getCountryIcon(country: Countries): Int {
        // ic_flag_xx is used for any country that has no entry in the flag map.
        return getCountriesFlagIcons()[country] ?: R.drawable.ic_flag_xx
    }

    private companion object {

        const val INVALID_ID = -1

        const val COUNTRY_PREFERENCES = "Country_Manager_Storage"

        const val COUNTRY_CODE = "country_code"
    }
}
