/*
 * Holds one mock entry with a fixed tag and a changeable URL, group and enable flag.
 */
package com.pelratro.app.companion.data.models.mocks

import java.io.Serializable

data class Mock(
    val tag: String,
    var mockUrl: String,
    var mockGroup: String,
    var isEnable: Boolean
) : Serializable
