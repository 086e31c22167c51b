package com.pelratro.app.companion.data.services.tailoredAssortment.model

import t1.c_2

/**
 * store is the only nullable field here; the booleans and name are always required.
 */
data class CreateListBody(
    @field:c_2("cardholderId") val cardholderId: String,
    @field:c_2("globallyVisible") val globallyVisible: Boolean,
    @field:c_2("name") val name: String,
    @field:c_2("readOnlyForEmployees") val readOnlyForEmployees: Boolean,
    @field:c_2("store") val store: Int?
)
