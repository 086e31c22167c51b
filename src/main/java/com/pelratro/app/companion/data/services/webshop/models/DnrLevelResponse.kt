/*
 * Plain nullable holder for four Double values read from a response.
 */
package com.pelratro.app.companion.data.services.webshop.models

data class DnrLevelResponse(
        var threshold: Double?,
        var singleGross: Double?,
        var singleNet: Double?,
        var relativeDiscount: Double?
)
