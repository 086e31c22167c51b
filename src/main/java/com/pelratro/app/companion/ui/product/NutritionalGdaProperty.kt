/*
 * Holds a property reference that reads gda from NutritionalInformation instances.
 */
package com.pelratro.app.companion.ui.product

import com.pelratro.app.companion.data.models.webshop.NutritionalInformation

internal val gdaProperty = NutritionalInformation::gda
