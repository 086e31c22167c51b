/*
 * Lists the countries the app knows, each with an upper-case two-letter code, a string resource
 * for the company name shown to users, and an optional legal name. The enum implements Country, so
 * its entries are passed wherever a Country is expected. CountryRepositoryImpl compares their
 * codes against stored preferences and raw resource names. The lower- and upper-case forms of each
 * code are computed once per entry when the enum is initialized.
 */
package com.pelratro.app.companion.data.repositories

import androidx.annotation.StringRes
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.countries.Country

enum class Countries(
    val code: String,
    @StringRes override val nameRes: Int,
    override val legalName: String?,
) : Country {
    SPAIN(
        code = "ES",
        nameRes = R.string.Country_MakroES_Company,
        legalName = "Example Wholesale ES"
    ),
    NETHERLANDS(
        code = "NL",
        nameRes = R.string.Country_MakroNL_Company,
        legalName = "Example Wholesale NL"
    ),
    POLAND(
        code = "PL",
        nameRes = R.string.Country_MetroPL_Company,
        legalName = "Example Wholesale PL"
    ),
    PORTUGAL(
        code = "PT",
        nameRes = R.string.Country_MakroPT_Company,
        legalName = "Example Wholesale PT"
    ),
    BULGARIA(
        code = "BG",
        nameRes = R.string.Country_MetroBG_Company,
        legalName = "Example Wholesale BG",
    ),
    CROATIA(
        code = "HR",
        nameRes = R.string.Country_MetroHR_Company,
        legalName = "Example Wholesale HR",
    ),
    GERMANY(
        code = "DE",
        nameRes = R.string.Country_MetroDE_Company,
        legalName = "Example Wholesale DE",
    ),
    FRANCE(
        code = "FR",
        nameRes = R.string.Country_MetroFR_Company,
        legalName = "Example Wholesale FR"
    ),
    HUNGARY(
        code = "HU",
        nameRes = R.string.Country_MetroHU_Company,
        legalName = "Example Wholesale HU"
    ),
    ITALY(
        code = "IT",
        nameRes = R.string.Country_MetroIT_Company,
        legalName = "Example Wholesale IT"
    ),
    MOLDOVA(
        code = "MD",
        nameRes = R.string.Country_MetroMD_Company,
        legalName = "Example Wholesale MD"
    ),
    PAKISTAN(
        code = "PK",
        nameRes = R.string.Country_MetroPK_Company,
        legalName = "Example Wholesale PK"
    ),
    ROMANIA(
        code = "RO",
        nameRes = R.string.Country_MetroRO_Company,
        legalName = "Example Wholesale RO"
    ),
    SERBIA(
        code = "RS",
        nameRes = R.string.Country_MetroRS_Company,
        legalName = "Example Wholesale RS"
    ),
    UKRAINE(
        code = "UA",
        nameRes = R.string.Country_MetroUA_Company,
        legalName = "Example Wholesale UA"
    ),
    /**
     * BELGIUM, RUSSIA and TURKEY carry no legal name, so code reading legalName from a Country
     * must handle null.
     */
    BELGIUM(
        code = "BE",
        nameRes = R.string.Country_MetroBE_Company,
        legalName = null
    ),
    RUSSIA(
        code = "RU",
        nameRes = R.string.Country_MetroRU_Company,
        legalName = null
    ),
    TURKEY(
        code = "TR",
        nameRes = R.string.Country_MetroTR_Company,
        legalName = null
    ),
    /**
     * The semicolon ends the entry list so that the properties below can follow.
     */
    ;

    /**
     * For SPAIN, code "ES" gives "es", and raw resource names and region lookups are compared with
     * this form.
     */
    override val codeLowerCase: String = code.lowercase()
    /**
     * This form is what setCountry passes on to be stored.
     */
    override var codeUpperCase: String = code.uppercase()
}
