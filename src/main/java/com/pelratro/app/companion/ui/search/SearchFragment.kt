package com.pelratro.app.companion.ui.search

import androidx.fragment.app.Fragment
import assortment.AssortmentAdapter
import app.availability.AvailabilityFenceViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import app.search.categories.CategoriesViewModel
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.tracking.assortment.ArticleInteraction
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.ui.personallists.view.SelectPersonalListFragment
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import app.databinding.SearchResultsBinding
import login.FeatureFenceViewModel
import app.search4.SearchHintViewModel
import app.survey.SurveyViewModel
import login.LoginFenceViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.search3.SearchViewModel

/**
 * Search results screen. Basket and personal-list actions from both result lists go through the
 * two interacters below.
 */
class SearchFragment : Fragment(R.layout.search_results) {

    private val binding by viewBinding(SearchResultsBinding::bind)
    /**
     * Activity-scoped, so this model is shared with the activity and outlives this fragment's
     * views. The fragment-scoped models below are created per fragment.
     */
    val searchViewModel by activityViewModel<SearchViewModel>()
    private val loginFenceViewModel by activityViewModel<LoginFenceViewModel>()
    private val searchHintViewModel by viewModel<SearchHintViewModel>()
    private val categoriesViewModel by viewModel<CategoriesViewModel>()
    private val availabilityFenceViewModel by viewModel<AvailabilityFenceViewModel>()
    private val featureFenceViewModel by viewModel<FeatureFenceViewModel>()
    private val surveyViewModel by viewModel<SurveyViewModel>()

    private val basketAdapter: BasketAdapter by inject()

    /**
     * Created on first use. The two adapters differ only in the interacter, which sets the source
     * reported for their actions.
     */
    private val rankedPromotionsAdapter by lazy {
        AssortmentAdapter(basketInteracter = PromotedSearchBasketInteracter(this))
    }

    private val assortmentAdapter by lazy {
        AssortmentAdapter(basketInteracter = AssortmentSearchBasketInteracter(this))
    }

    private fun showArticleDetail(article: WebshopArticle, position: Int) {
    }

    /**
     * This is a nested class, not an inner one, so it reaches the fragment only through this
     * explicit reference.
     */
    private class AssortmentSearchBasketInteracter(private val fragment: SearchFragment) : AssortmentAdapter.BasketInteracter {
        override fun addBundle(bundle: CompanionBundle, bundlePosition: Int) {
            // The interaction is recorded first, with the basket adapter's source id, and then the
            // basket is changed.
            fragment.searchViewModel.onBundleArticleInteracted(
                ArticleInteraction.AddToCart(fragment.basketAdapter.getSourceId()),
                bundle,
                bundlePosition,
            )
            fragment.basketAdapter.addBundle(bundle, bundlePosition)
        }

        override fun addArticle(article: WebshopArticle, adapterPosition: Int) {
            fragment.searchViewModel.onArticleSelected(article, adapterPosition)
            fragment.showArticleDetail(article, adapterPosition)
        }

        override fun removeBundle(bundle: CompanionBundle, bundlePosition: Int) {
            fragment.basketAdapter.removeBundle(bundle, bundlePosition)
        }

        override fun isBundleInBasket(bundle: CompanionBundle?): Boolean = fragment.basketAdapter.isBundleInBasket(bundle)
        override fun getQuantityInBasket(bundle: CompanionBundle?): Int = fragment.basketAdapter.getQuantityInBasket(bundle)
        override fun updateArticleQuantity(articleId: String, bundleId: String, adapterPosition: Int) {
            // Reported as plain assortment search. The promoted interacter reports a combined
            // source instead.
            SelectPersonalListFragment.show(
                FirebaseParameters.FirebaseSource.AssortmentSearch,
                adapterPosition,
                articleId, bundleId,
                fragment.childFragmentManager,
            ) {
                // The view model is told of the list change before the row is redrawn. The adapter
                // is picked by which list is showing when the dialog returns, not by which
                // interacter opened it. adapterPosition is the value captured when the dialog was
                // opened.
                fragment.searchViewModel.onPersonalListUpdated(adapterPosition)
                when (fragment.searchViewModel.isShowingPromotions()) {
                    true -> fragment.rankedPromotionsAdapter.notifyItemChanged(adapterPosition)
                    false -> fragment.assortmentAdapter.notifyItemChanged(adapterPosition)
                }
            }
        }
    }

    private class PromotedSearchBasketInteracter(private val fragment: SearchFragment) : AssortmentAdapter.BasketInteracter {
        override fun getQuantityInBasket(bundle: CompanionBundle?): Int = fragment.basketAdapter.getQuantityInBasket(bundle)
        override fun addBundle(bundle: CompanionBundle, bundlePosition: Int) {
            fragment.searchViewModel.onBundleArticleInteracted(
                ArticleInteraction.AddToCart(fragment.basketAdapter.getSourceId()),
                bundle,
                bundlePosition,
            )
            fragment.basketAdapter.addBundle(bundle, bundlePosition)
        }

        override fun addArticle(article: WebshopArticle, adapterPosition: Int) {
            fragment.searchViewModel.onArticleSelected(article, adapterPosition)
            fragment.showArticleDetail(article, adapterPosition)
        }

        override fun removeBundle(bundle: CompanionBundle, bundlePosition: Int) {
            fragment.basketAdapter.removeBundle(bundle, bundlePosition)
        }

        override fun isBundleInBasket(bundle: CompanionBundle?): Boolean = fragment.basketAdapter.isBundleInBasket(bundle)
        override fun updateArticleQuantity(articleId: String, bundleId: String, adapterPosition: Int) {
            // This follows the same flow as the assortment interacter, except that the source
            // joins promoted articles with assortment search.
            SelectPersonalListFragment.show(
                FirebaseParameters.FirebaseSource.PromotedArticles + FirebaseParameters.FirebaseSource.AssortmentSearch,
                adapterPosition,
                articleId, bundleId,
                fragment.childFragmentManager,
            ) {
                fragment.searchViewModel.onPersonalListUpdated(adapterPosition)
                when (fragment.searchViewModel.isShowingPromotions()) {
                    true -> fragment.rankedPromotionsAdapter.notifyItemChanged(adapterPosition)
                    false -> fragment.assortmentAdapter.notifyItemChanged(adapterPosition)
                }
            }
        }
    }
}
