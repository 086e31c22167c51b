/*
 * Holds one keyed, labelled entry whose value is a list of strings, or null.
 */
package com.pelratro.app.companion.data.services.webshop.models

data class InfoResponse(
    var key: String?,
    var label: String?,
    var value: List<String>?
)
