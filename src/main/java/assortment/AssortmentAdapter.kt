/*
 * Shows assortment search results in a RecyclerView using two row kinds: plain article-info rows
 * for items without a bundle, and full article rows for items that have one. For full rows,
 * bindArticle builds a WebshopBundleController from the bundle, the price configuration and the
 * search filters, and fills the title, promotion, prices, availability and image from it. It then
 * launches coroutines on the supplied scope that ask the PersonalListsInteractor whether the item
 * is on the shopping list and lay out the bulk-discount tag. Taps on the list, check and quantity
 * controls go to the interactor, and taps on the row go to the listener set through
 * setOnItemClickListener.
 */
package assortment

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.article.price.WebshopBundleController
import app.databinding.AssortmentItemBinding
import app.databinding.DallaBexArticleInfoViewHolderBinding
import app.errors2.ArticleTagType
import app.errors2.context
import app.errors2.isHighTextContrastEnabled
import app.view.setThrottledClickListener
import app.view.setVisible
import app.view.visibleOrNull
import app.viewholder.AssortmentItemViewHolder
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.webshop.AssortmentSearchFilters
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.data.storages.models.ConfigurationModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Date

/**
 * showPrice is passed to each bundle controller as isFsd, and showShoppingList is read when the
 * list icons update. coroutineScope belongs to the caller, so jobs launched for a row run for the
 * scope's lifetime, not the row's.
 */
class AssortmentAdapter(
    private val defaultConfiguration: ConfigurationModel.Default,
    private var searchFiltersResult: AssortmentSearchFilters.Result,
    private var showPrice: Boolean,
    private var showShoppingList: Boolean,
    val personalListsInteractor: PersonalListsInteractor,
    private val coroutineScope: CoroutineScope
) : ListAdapter<AssortmentAdapter.ViewHolderData, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * getItemViewType and onCreateViewHolder must agree on these two values: 0 marks an item
         * without a bundle and 1 an item with one.
         */
        private const val articleItem = 0
        private const val bundleItem = 1

        /**
         * Both checks compare article and articleInfo by equals, so bundle and timeStamp play no
         * part. Two items that differ only in bundle count as the same item with the same contents
         * and are not rebound.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<ViewHolderData>() {
            override fun areItemsTheSame(
                oldItem: ViewHolderData,
                newItem: ViewHolderData
            ): Boolean {
                return isSameItem(oldItem, newItem)
            }

            override fun areContentsTheSame(
                oldItem: ViewHolderData,
                newItem: ViewHolderData
            ): Boolean {
                return isSameContent(oldItem, newItem)
            }

            private fun isSameContent(
                oldItem: ViewHolderData,
                newItem: ViewHolderData
            ): Boolean {
                return oldItem.article == newItem.article &&
                        oldItem.articleInfo == newItem.articleInfo
            }

            private fun isSameItem(oldItem: ViewHolderData, newItem: ViewHolderData): Boolean {
                return oldItem.article == newItem.article && oldItem.articleInfo == newItem.articleInfo
            }
        }
    }

    /**
     * Stays null until setOnItemClickListener is called. Until then, row taps do nothing because
     * the call uses a safe invoke.
     */
    private var onItemClickListener:
            ((
            webshopArticle: WebshopArticle,
            articleInfo: ViewHolderData.ArticleInfo,
            bundleId: String?
            ) -> Unit)? = null

    /**
     * First hides the basket button and checkmark. When the shopping list is off, it also hides
     * both list icons. When either id is null, it returns and leaves the list icons as they are.
     * Otherwise it suspends on the interactor and shows exactly one icon: if isOnShoppingList
     * returns true, the check icon shows and the add-to-list button hides.
     */
    private suspend fun updateShoppingListState(
        binding: AssortmentItemBinding,
        shopVariantId: String?,
        shopBundleId: String?
    ) {
        binding.AssortmentItemAddBasket.setVisible(false)
        binding.checkMarkIcon.setVisible(false)

        if (!showShoppingList) {
            binding.shoppingListCheckIcon.setVisible(false)
            binding.AssortmentItemAddList.setVisible(false)
            return
        }

        if (shopVariantId == null) return

        if (shopBundleId == null) return
        val isOnList =
            personalListsInteractor.isOnShoppingList(shopVariantId, shopBundleId)

        binding.shoppingListCheckIcon.setVisible(isOnList)
        binding.AssortmentItemAddList.setVisible(!isOnList)
    }

    private fun onDetailsClick(
        article: WebshopArticle,
        articleInfo: ViewHolderData,
        bundle: CompanionBundle?,
        v: View
    ) {
        // Hands the listener only the article info and the bundle's id. The id is null when the
        // bundle is null or has no shopBundleId.
        onItemClickListener?.invoke(article, articleInfo.articleInfo, bundle?.shopBundleId)
    }

    private fun onAddToBasketClickDebounced(
        handler: Handler,
        article: WebshopArticle,
        bundle: CompanionBundle,
        position: Int,
        v: View
    ) {
        // Removes every pending callback and message on this row's handler before adding to the
        // basket.
        handler.removeCallbacksAndMessages(null)
        // If either id is missing, the tap returns silently and nothing is added.
        val shopVariantId = article.shopVariantId ?: return
        val shopBundleId = bundle.shopBundleId ?: return
        personalListsInteractor.addToBasket(shopVariantId, shopBundleId, position)
    }

    private fun onAddToBasketClick(
        article: WebshopArticle,
        bundle: CompanionBundle,
        position: Int,
        v: View
    ) {
        // Uses the same null guards as the variant above, but involves no handler.
        val shopVariantId = article.shopVariantId ?: return
        val shopBundleId = bundle.shopBundleId ?: return
        personalListsInteractor.addToBasket(shopVariantId, shopBundleId, position)
    }

    private fun onShoppingListClick(
        article: WebshopArticle,
        bundle: CompanionBundle,
        position: Int,
        binding: AssortmentItemBinding,
        v: View
    ) {
        // Adds to the basket and then re-queries the list state inside one coroutine. The icons
        // therefore reflect the state after the add, as far as isOnShoppingList reports it.
        coroutineScope.launch {
            val shopVariantId = article.shopVariantId ?: return@launch
            val shopBundleId = bundle.shopBundleId ?: return@launch
            personalListsInteractor.addToBasket(shopVariantId, shopBundleId, position)
            updateShoppingListState(binding, shopVariantId, shopBundleId)
        }
    }

    private fun applyBulkDiscountConstraints(
        binding: AssortmentItemBinding,
        showBulkDiscounts: Boolean
    ) {
        // Clones the container's current constraints so only the two END links change. Each link
        // is cleared before it is reconnected, which drops the old anchor. When the tag is shown,
        // the title and price container end at the tag's start so they stop before it. Otherwise
        // they end at the right guideline.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.articleViewContainer)
        if (showBulkDiscounts) {
            constraintSet.clear(binding.titleText.id, ConstraintSet.END)
            constraintSet.connect(
                binding.titleText.id,
                ConstraintSet.END,
                binding.AssortmentItemTagBulkDiscount.id,
                ConstraintSet.START
            )

            constraintSet.clear(binding.priceContainer.id, ConstraintSet.END)
            constraintSet.connect(
                binding.priceContainer.id,
                ConstraintSet.END,
                binding.AssortmentItemTagBulkDiscount.id,
                ConstraintSet.START
            )
        } else {
            constraintSet.clear(binding.titleText.id, ConstraintSet.END)
            constraintSet.connect(
                binding.titleText.id,
                ConstraintSet.END,
                binding.guidelineRight.id,
                ConstraintSet.START
            )

            constraintSet.clear(binding.priceContainer.id, ConstraintSet.END)
            constraintSet.connect(
                binding.priceContainer.id,
                ConstraintSet.END,
                binding.guidelineRight.id,
                ConstraintSet.START
            )
        }
        // The edited constraints take effect only once applyTo writes them back to the container.
        constraintSet.applyTo(binding.articleViewContainer)
    }

    private suspend fun styleBulkDiscountTag(
        binding: AssortmentItemBinding,
        bundle: CompanionBundle?,
        showBulkDiscounts: Boolean,
        isNetPricing: Boolean
    ) {
        // Sets the same description, background and text colour on every call, whatever the bundle
        // and flags are.
        binding.AssortmentItemTagBulkDiscount.contentDescription =
            binding.root.context.getString(R.string.Dnr_Bulk_Tag)

        binding.AssortmentItemTagBulkDiscount.background = ContextCompat.getDrawable(
            binding.root.context,
            R.drawable.bg_bulk_tag_light_right
        )
        binding.AssortmentItemTagBulkDiscount.setTextColor(
            ContextCompat.getColor(
                binding.root.context,
                R.color.dnrTagDark
            )
        )
    }

    private suspend fun updateBulkDiscountTag(
        binding: AssortmentItemBinding,
        bundle: CompanionBundle?,
        showBulkDiscounts: Boolean,
        isNetPricing: Boolean,
    ) {
        // Constraints are applied before the visibility change, so the text never stays anchored
        // to a tag that is GONE. Styling runs only when the tag is shown.
        applyBulkDiscountConstraints(binding, showBulkDiscounts)
        binding.AssortmentItemTagBulkDiscount.visibility = if (showBulkDiscounts) View.VISIBLE else View.GONE

        if (showBulkDiscounts) {
            styleBulkDiscountTag(binding, bundle, showBulkDiscounts, isNetPricing)
        }
    }

    private fun setupClickListeners(
        binding: AssortmentItemBinding,
        bundle: CompanionBundle,
        article: WebshopArticle,
        position: Int
    ) {
        // Creates one main-looper handler per bind, used only by the add-to-list listener. The
        // position is captured at bind time.
        val handler = Handler(Looper.getMainLooper())
        binding.AssortmentItemAddList.setThrottledClickListener {
            onAddToBasketClickDebounced(handler, article, bundle, position, it)
        }
        binding.shoppingListCheckIcon.setThrottledClickListener {
            onShoppingListClick(
                article,
                bundle,
                position,
                binding,
                it
            )
        }
        // The quantity control adds to the basket directly and does not refresh the list icons.
        binding.searchChooseQuantity.setThrottledClickListener {
            onAddToBasketClick(
                article,
                bundle,
                position,
                it
            )
        }
    }

    /**
     * Returns early, leaving the row's views as they are, when the item, its article or its bundle
     * is null. The controller is given false as its third argument and showPrice as isFsd.
     */
    private fun bindArticle(holder: AssortmentItemViewHolder, position: Int) {
        val viewHolderData = getItem(position) ?: return
        val article = viewHolderData.article ?: return
        val bundle = viewHolderData.bundle ?: return
        val bundleController = WebshopBundleController(
            holder.context,
            bundle,
            false,
            isFsd = showPrice,
            defaultConfiguration.price,
            searchFiltersResult
        )

        with(holder.binding) {
            bundleController.apply {
                titleText.text = this.title

                // The text and description are set only when visibleOrNull returns the view rather
                // than null. The description reads as the promotion label, a space, and then the
                // validity.
                AssortmentItemTagPromotion.visibleOrNull(shouldShowPromotionValidity)?.apply {
                    text = promotionValidity
                    contentDescription =
                        "${holder.context.getString(R.string.ArticleDetails_Promotion_Caps)} $promotionValidity"
                }

                // This row type always shows the price container and always hides the bundle name
                // and divider.
                priceContainer.visibility = View.VISIBLE
                bundleNameTextView.visibility = View.GONE
                dividerView.visibility = View.GONE

                with(pricePrimaryText) {
                    // The text is the price, a space and the VAT label. When vatPrimaryTextRes is
                    // null it becomes just the price followed by a trailing space. The secondary
                    // price below is built the same way.
                    text = "${viewHolderData.articleInfo.primaryPrice} ${
                        viewHolderData.articleInfo.vatPrimaryTextRes?.let {
                            context.getString(
                                it
                            )
                        } ?: ""
                    }"
                    setTextColor(priceColor)
                }

                with(priceSecondaryText) {
                    text = "${viewHolderData.articleInfo.secondaryPrice} ${
                        viewHolderData.articleInfo.vatSecondaryTextRes?.let {
                            context.getString(
                                it
                            )
                        } ?: ""
                    }"
                    setTextColor(priceColor)
                }

                priceStrikethroughText.visibility = View.GONE

                availabilityIcon.setImageResource(availabilityImageResource)
                availabilityText.setText(availabilityLabel)
                cipGroup.visibility = View.GONE
                bindImage(articleImageView, holder.isHighTextContrastEnabled())
                // This is the controller's bundle, not viewHolderData.bundle, and it can be null.
                // Both the tag update and the click wiring use this value.
                val shopBundle = bundleController.bundle

                // If either id is null, neither the list icons nor the bulk tag are updated for
                // this bind. The tag update runs only after the list-state query returns.
                coroutineScope.launch {
                    val shopVariantId = article.shopVariantId ?: return@launch
                    val shopBundleId = bundle.shopBundleId ?: return@launch
                    updateShoppingListState(holder.binding, shopVariantId, shopBundleId)
                    updateBulkDiscountTag(
                        holder.binding,
                        shopBundle,
                        hasBulkDiscounts(),
                        isNetPriceMode()
                    )
                }

                // When the controller has no bundle, no list or quantity listeners are set and the
                // basket button is hidden.
                if (shopBundle != null) {
                    setupClickListeners(
                        holder.binding,
                        shopBundle,
                        article,
                        position
                    )
                } else AssortmentItemAddBasket.setVisible(false)
            }
            // The row tap listener is replaced on every bind, so it always captures the current
            // article and item.
            articleContainer.setOnClickListener {
                onDetailsClick(
                    article,
                    viewHolderData,
                    bundleController.bundle,
                    it
                )
            }
        }
    }

    /**
     * Dispatches on the holder's class. Article-info rows use only the item's articleInfo.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ArticleViewHolder -> {
                holder.bind(getItem(position).articleInfo)
            }
            is AssortmentItemViewHolder -> {
                bindArticle(holder, position)
            }
        }
    }


    override fun getItemViewType(position: Int): Int {
        // A null bundle gives articleItem. Any item with a bundle gives bundleItem.
        return if (getItem(position).bundle == null) {
            articleItem
        } else {
            if (getItem(position).bundle != null) bundleItem
            else throw IllegalArgumentException("Can not get item view type")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            articleItem -> {
                ArticleViewHolder(parent)
            }
            bundleItem -> {
                AssortmentItemViewHolder(
                    parent
                )
            }
            else -> {
                // Any value other than the two constants throws here.
                throw IllegalArgumentException("Wrong view type: $viewType")
            }
        }
    }

    /**
     * The new value is only read when bindArticle next builds a controller. Nothing is notified
     * here, so rows already on screen keep the old value until they are rebound.
     */
    fun setShowPrice(showPrice: Boolean) {
        this.showPrice = showPrice
    }

    fun setShowShoppingList(showShoppingList: Boolean) {
        // On rebind, every full row runs updateShoppingListState again, so the list icons hide or
        // come back to match this flag.
        this.showShoppingList = showShoppingList
        // Trigger rebind
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(
        listener:
            ((webshopArticle: WebshopArticle, articleInfo: ViewHolderData.ArticleInfo, bundleId: String?) -> Unit)?
    ) {
        onItemClickListener = listener
    }

    /**
     * One list entry. equals and hashCode cover articleInfo, article and bundle but not timeStamp,
     * so two entries created at different times with the same fields are equal. timeStamp only
     * appears in toString.
     */
    class ViewHolderData(
        val articleInfo: ArticleInfo,
        val article: WebshopArticle?,
        val bundle: CompanionBundle?,
        val timeStamp: Long = Date().time
    ) {

        /**
         * Value type for a row's name and prices. The VAT fields are optional string resource ids
         * that get appended after each price.
         */
        class ArticleInfo(
            val id: String,
            val name: String,
            val primaryPrice: String,
            val secondaryPrice: String,
            @StringRes val vatPrimaryTextRes: Int?,
            @StringRes val vatSecondaryTextRes: Int?
        ) {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ArticleInfo) return false

                if (id != other.id) return false
                if (name != other.name) return false
                if (primaryPrice != other.primaryPrice) return false
                if (secondaryPrice != other.secondaryPrice) return false
                if (vatPrimaryTextRes != other.vatPrimaryTextRes) return false
                if (vatSecondaryTextRes != other.vatSecondaryTextRes) return false

                return true
            }

            override fun hashCode(): Int {
                // Uses the usual 31-multiplier combination over the same six fields that equals
                // compares. A null resource id adds 0, which keeps hashCode consistent with
                // equals.
                var result = id.hashCode()
                result = 31 * result + name.hashCode()
                result = 31 * result + primaryPrice.hashCode()
                result = 31 * result + secondaryPrice.hashCode()
                result = 31 * result + (vatPrimaryTextRes?.hashCode() ?: 0)
                result = 31 * result + (vatSecondaryTextRes?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "ArticleInfo(id=$id, name=$name, primaryPrice=$primaryPrice, secondaryPrice=$secondaryPrice, vatPrimaryTextRes=$vatPrimaryTextRes, vatSecondaryTextRes=$vatSecondaryTextRes)"
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ViewHolderData) return false

            if (articleInfo != other.articleInfo) return false
            if (article != other.article) return false
            if (bundle != other.bundle) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines the same three fields that equals compares, with a null article or bundle
            // adding 0.
            var result = articleInfo.hashCode()
            result = 31 * result + (article?.hashCode() ?: 0)
            result = 31 * result + (bundle?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ViewHolderData(articleInfo=$articleInfo, webshopArticle=$article, bundle=$bundle, timeStamp=$timeStamp)"
        }
    }

    /**
     * Every basket action in the adapter goes through addToBasket. isOnShoppingList suspends and
     * is only called from coroutines launched on the adapter's scope.
     */
    interface PersonalListsInteractor {
        fun addToBasket(shopVariantId: String, shopBundleId: String, position: Int)
        suspend fun isOnShoppingList(shopVariantId: String, shopBundleId: String): Boolean
    }

    /**
     * The private constructor takes a ready binding. The public one inflates the layout with the
     * parent for layout params but does not attach it, as RecyclerView requires.
     */
    class ArticleViewHolder private constructor(
        private val binding: DallaBexArticleInfoViewHolderBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        constructor(parent: ViewGroup) : this(
            DallaBexArticleInfoViewHolderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        /**
         * Prices are formatted the same way as on full rows. Availability always comes from
         * ArticleTagType.UNKNOWN, so these rows show the same icon and label whatever the item.
         */
        fun bind(article: ViewHolderData.ArticleInfo) {
            with(binding) {
                articleName.text = article.name
                primaryPrice.text = "${article.primaryPrice} ${
                    article.vatPrimaryTextRes?.let {
                        context.getString(
                            it
                        )
                    } ?: ""
                }"
                secondaryPrice.text = "${article.secondaryPrice} ${
                    article.vatSecondaryTextRes?.let {
                        context.getString(
                            it
                        )
                    } ?: ""
                }"
                val tag = ArticleTagType.UNKNOWN
                availabilityIcon.setImageResource(tag.imageResId)
                availabilityLabel.setText(tag.textResId)
            }
        }
    }
}
