/*
 * Handles clicks on recently bought article suggestions for a PersonalListFragment by delegating
 * to the fragment's view model and navigation. Adding an article sends the bundle and variant ids
 * and flags the article as recently bought; tapping an article records the click by position and
 * opens product details.
 */
package com.pelratro.app.companion.ui.personallists.view

import app.article.price.WebshopArticleController
import com.pelratro.app.companion.utils.tracking.FirebaseParameters

class PersonalListFragmentSuggestionsInteracter internal constructor(
    private val fragment: PersonalListFragment
) : PersonalListSuggestionsAdapter.Interacter {
    /**
     * articleId is null when the controller has no bundle; metadataId is the variant id converted
     * to text.
     */
    override fun onAddToListClicked(controller: WebshopArticleController, position: Int) {
        fragment.viewModel.addArticleToList(
            articleId = controller.bundle?.shopBundleId,
            metadataId = controller.article.shopVariantId.toString(),
            recentlyBought = true
        )
    }

    override fun onClicked(controller: WebshopArticleController, position: Int) {
        fragment.viewModel.onRecentlyBoughtArticleClicked(position)

        // Without a bundle the click is still recorded but no navigation happens. The tracking
        // source chains PersonalLists, Articles and RecentlyBought.
        controller.bundle?.let { bundle ->
            fragment.navigateToProductDetails(
                shopVariantId = controller.article.shopVariantId,
                bundleId = bundle.shopBundleId,
                trackingSource = FirebaseParameters.FirebaseSource.PersonalLists
                    .plus(FirebaseParameters.FirebaseSource.Articles)
                    .plus(FirebaseParameters.FirebaseSource.RecentlyBought)
            )
        }
    }
}
