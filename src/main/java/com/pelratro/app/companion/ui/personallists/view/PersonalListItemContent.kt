/*
 * Renders one row of the personal list for a lazy list index: it takes the article at that index,
 * resolves its bundle from the article details, and draws it with bundleListItem. The basket
 * action depends on three things: whether the bundle can be added, whether a cart exists, and
 * whether the bundle is already in it. Item clicks go to the fragment for navigation; delete and
 * basket taps go to its view models. The price label flags, net-primary flag and currency are
 * passed through unchanged.
 */
package com.pelratro.app.companion.ui.personallists.view

import app.bundle.ui.ShoppingListAction
import app.bundle.ui.bundleListItem
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pelratro.app.companion.data.repositories.personallist.uimodels.ArticleUi
import com.pelratro.app.companion.data.services.webshop.models.WebshopCart
import com.pelratro.app.companion.utils.tracking.FirebaseParameters

internal class PersonalListItemContent(
    private val items: List<Any?>,
    private val fragment: PersonalListFragment,
    private val cart: WebshopCart?,
    private val fulfillmentType: List<String>?,
    private val shouldDisplayNetLabel: Boolean,
    private val shouldDisplayGrossLabel: Boolean,
    private val isNetPrimary: Boolean,
    private val currency: String
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val item = items[index]
        // Every entry in items must be a non-null ArticleUi, or this cast throws.
        getItemAtIndex(index, item as ArticleUi)
    }


    @Composable
    private fun LazyItemScope.getItemAtIndex(
        index: Int,
        item: ArticleUi?
    ) {
        item?.let { articlePreview ->
            val bundleDetails = articlePreview.articleDetails?.getBundleById(articlePreview.shopBundleId)
            val highContrast = fragment.isHighContrastEnabled
            val isDepot = fragment.viewModel.isDepot()

            // For example, an addable bundle with a cart present shows ACTIVE_CHECKMARK if it is
            // already in the cart and BASKET otherwise. A missing bundle, a non-addable bundle or
            // a null cart shows no action.
            val selectedAction: ShoppingListAction? = if (bundleDetails != null && fragment.canAddToBasket(bundleDetails) && cart != null) {
                when {
                    fragment.addToBasketViewModel.hasBundleInCart(bundleDetails) -> ShoppingListAction.ACTIVE_CHECKMARK
                    else -> ShoppingListAction.BASKET
                }
            } else {
                null
            }

            bundleListItem(
                bundleItem = bundleDetails,
                fulfillmentTypes = fulfillmentType, highContrast = highContrast, availabilityForFSD = isDepot, onItemClick = {
                    fragment.viewModel.onArticleClicked(index)
                    bundleDetails?.let {
                        // The click is reported to the view model even when no bundle was
                        // resolved, but navigation happens only when one was.
                        fragment.navigateToProductDetails(articlePreview.shopVariantId,
                            it.shopBundleId,
                            trackingSource = FirebaseParameters.FirebaseSource.PersonalLists + FirebaseParameters.FirebaseSource.Articles
                        )
                    }
                }, onDeleteItemClick = {
                    bundleDetails?.let { bundle -> fragment.viewModel.onDeleteItem(index, bundle) }
                },
                onAddToClick = {
                    bundleDetails?.let { bundle ->
                        if (fragment.addToBasketViewModel.hasBundleInCart(bundle)) {
                            // Tapping the action opens the quantity dialog, where it can be changed or removed.
                            fragment.addToBasketViewModel.updateQuantity(bundle, index)
                        } else {
                            // Adds a bundle not yet in the cart; after either branch, the view
                            // model is told that the basket changed.
                            fragment.addToBasketViewModel.addBundle(bundle, index)
                        }
                    }
                    fragment.viewModel.onBasketUpdated()
                }, getBundleDnrLevel = { bundle -> fragment.addToBasketViewModel.getBundleQuantity(bundle) },
                action = selectedAction,
                isSelectable = fragment.inEditMode.value,
                showNetLabel = shouldDisplayNetLabel,
                showGrossLabel = shouldDisplayGrossLabel,
                isNetPrimary = isNetPrimary,
                currency = currency

            )
        }
    }
}
