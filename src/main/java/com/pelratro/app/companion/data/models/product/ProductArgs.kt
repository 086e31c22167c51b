/*
 * Carries the arguments for showing a product, serializable through java.io.Serializable.
 */
package com.pelratro.app.companion.data.models.product

import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.tracking.assortment.SessionFeature
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import java.io.Serializable

/**
 * Java serialization needs every field type here to be serializable too; feature, id, productName
 * and trackingSource have no defaults.
 */
data class ProductArgs(
    val feature: Feature,
    val position: Int? = null,
    val id: String?,
    val subsysId: String? = null,
    val bundleIdToShow: String? = null,
    val preselectedBundleId: String? = null,
    val productName: String?,
    val promotionSearch: Boolean = false,
    val trackingSource: FirebaseParameters.FirebaseSource,
    val sessionFeature: SessionFeature? = null
) : Serializable
