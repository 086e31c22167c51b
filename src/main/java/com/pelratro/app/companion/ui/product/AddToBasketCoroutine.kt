/*
 * Adds a bundle to the cart from product details, emitting and tracking it on success, or logging
 * and emitting the error.
 */
package com.pelratro.app.companion.ui.product

import com.pelratro.app.companion.data.models.tracking.assortment.ArticleInteraction
import com.pelratro.app.companion.utils.data.QuantityBundle
import logging.logErrorByName

internal suspend fun ClickAndCollectAdapter.addToBasketCoroutine(
    bundle: QuantityBundle,
) {
    bundle.source = QuantityBundle.QuantitySource.DETAILS
    // A null position is stored as 0, while tracking below gets the raw nullable
    // productArgs.position.
    bundle.position = productArgs.position ?: 0

    val result = basketManager.addToCart(bundle, productArgs.trackingSource)
    result.onSuccess {
        // Collectors get the bundle before the interaction is tracked.
        bundleCollectFlow.emit(bundle)
        articleInteractionTracker.track(
            interaction = ArticleInteraction.AddToCart(it.cartId),
            bundle = bundle.bundle,
            position = productArgs.position,
            sessionFeature = productArgs.sessionFeature,
        )
    }
    result.onFailure {
        logErrorByName(it, "ProductViewModel", "addToBasket()")

        bundleInfoFlow.emit(it)
    }
}
