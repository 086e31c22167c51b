/*
 * Exposes a country's code in both cases, a string-resource name and a nullable legal name.
 */
package com.pelratro.app.companion.data.models.countries

import androidx.annotation.StringRes

interface Country {

    val codeLowerCase: String
    val codeUpperCase: String

    @get:StringRes
    val nameRes: Int
    val legalName: String?
}
