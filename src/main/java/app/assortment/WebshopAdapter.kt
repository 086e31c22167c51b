/*
 * Shows paged WebshopArticleController items in a RecyclerView, each row in an ArticleViewHolder.
 * The adapter forwards every basket action from a holder to the BasketInteracter it was built
 * with, and the holder asks that same interacter for basket state. The diff callback tells Paging
 * which rows stay the same, and recycling restores a row's default look before it is reused.
 */
package app.assortment

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.article.price.WebshopArticleController
import app.view.setVisible
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.models.webshop.WebshopArticle

open class WebshopAdapter(private val interacter: BasketInteracter) : PagingDataAdapter<WebshopArticleController, RecyclerView.ViewHolder>(ITEM_CALLBACK) {


    /** Wires the basket callbacks of the view holder to the [BasketInteracter] and binds the item. **/
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Skips positions outside the current list; getItem returns null for a placeholder that is
        // not loaded yet, which leaves the holder unbound.
        if (position >= itemCount) return
        val item = getItem(position) ?: return
        when (holder) {


            is ArticleViewHolder -> {
                // Callbacks are reassigned on every bind, so a recycled holder drops the lambdas
                // from its previous row; the position passed on comes from the holder.
                holder.articleClickCallback = { article, articlePosition ->
                    interacter.addArticle(article, articlePosition)
                }
                holder.basketCallback = { bundle, articlePosition ->
                    interacter.addBundle(bundle, articlePosition)
                }
                holder.variantCallback = { articleId, bundleId, articlePosition ->
                    interacter.updateArticleQuantity(articleId, bundleId, articlePosition)
                }
                holder.shoppingListCallback = { bundle, articlePosition ->
                    interacter.removeBundle(bundle, articlePosition)
                }
                // Providers let the holder query basket membership and quantity whenever it needs
                // them, instead of taking a snapshot at bind time.
                holder.addEnabledProvider = {
                    interacter.isBundleInBasket(it)
                }
                holder.quantityProvider = {
                    interacter.getQuantityInBasket(it)
                }
                // Runs after all callbacks and providers are assigned, so they are in place before
                // bind runs.
                holder.bind(item, position)
            }

        }

    }

    /** Every item uses an [ArticleViewHolder], whatever the view type. **/
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ArticleViewHolder(parent)
    }



    /** Resets the add-to-basket icon and its animation state when paging recycles the view. **/
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is ArticleViewHolder) {
            holder.apply {
                // Restores the image, horizontal offset and add/check icons, so a reused row does
                // not show another row's state.
                binding.articleImageView.visibility = View.VISIBLE
                binding.articleContainer.translationX = 0f
                binding.AssortmentItemAddBasket.setVisible(true)
                binding.checkMarkIcon.setVisible(false)
            }
        }
        super.onViewRecycled(holder)
    }

    companion object {
        /**
         * Matching on shopVariantId means a changed field on the same variant gives a content
         * change and a rebind of that row, not a removal and insertion.
         */
        private val ITEM_CALLBACK = object : DiffUtil.ItemCallback<WebshopArticleController>() {
            override fun areItemsTheSame(
                oldItem: WebshopArticleController,
                newItem: WebshopArticleController
            ): Boolean {
                return oldItem.article.shopVariantId == newItem.article.shopVariantId
            }

            override fun areContentsTheSame(
                oldItem: WebshopArticleController,
                newItem: WebshopArticleController
            ): Boolean {
                // Any difference by equals triggers a rebind of the row.
                return oldItem == newItem
            }

        }

    }


    /**
     * Each mutating call carries the row position the holder reported with the action.
     */
    interface BasketInteracter {

        fun isBundleInBasket(bundle: CompanionBundle): Boolean

        fun getQuantityInBasket(bundle: CompanionBundle): Int

        fun updateArticleQuantity(articleId: String, bundleId: String, position: Int)

        fun addArticle(article: WebshopArticle, position: Int)

        fun removeBundle(bundle: CompanionBundle, position: Int)

        fun addBundle(bundle: CompanionBundle, position: Int)

    }


}
