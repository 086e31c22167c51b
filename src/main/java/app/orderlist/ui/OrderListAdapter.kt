/*
 * Shows an order list in a RecyclerView made of category headers, article rows, placeholder rows
 * and dividers, with the current header pinned through the StickyHeaders interface.
 * getItemViewType picks a numeric type per entry, onCreateViewHolder turns that number into a
 * holder, and bindItemViewHolder fills it. Article rows are bound through an ArticlePriceViewModel
 * built per bind, then the basket or shopping-list buttons, the bulk-discount tag and the click
 * listeners are set. The flags basketEnabled, quantityEnabled and shoppingListEnabled, plus the
 * cart set through setCart, are read at bind time. Their setters therefore rebind every row. User
 * actions leave through the listener interfaces, and any listener that is unset makes its calls do
 * nothing.
 */
package app.orderlist.ui

import android.animation.ObjectAnimator
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.article.price.ArticlePriceViewModel
import app.databinding.AssortmentItemBinding
import app.databinding.OrderListHeaderBinding2
import app.databinding.SearchArticlePlaceholderBinding
import app.databinding.SearchProgressBinding
import app.errors2.ArticleTagType
import app.errors2.context
import app.errors2.isHighTextContrastEnabled
import app.errors2.isTrue
import app.errors2.setPromotionText
import app.errors2.setTextFromState
import app.errors2.setTextWithOptionalSuffix
import stickyheaders.StickyHeaders
import app.view.setThrottledClickListener
import app.view.setVisible
import app.view.visibleOrNull
import com.bumptech.glide.Glide
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.orderlist.OrderListCategories
import com.pelratro.app.companion.data.models.orderlist.OrderListItem
import com.pelratro.app.companion.data.models.webshop.AssortmentSearchFilters
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.models.webshop.DnrLevel
import com.pelratro.app.companion.data.models.webshop.Fulfillment
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.data.services.webshop.models.WebshopCart
import com.pelratro.app.companion.data.storages.models.ConfigurationModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * ListAdapter diffing OrderListItem entries with DIFF_CALLBACK. searchFiltersResult is public and
 * mutable and is read again on every bind, so a change only shows after the next rebind.
 * coroutineScope runs the suspend shopping-list lookups and the bulk-tag styling.
 */
class OrderListAdapter(
    private val defaultConfiguration: ConfigurationModel.Default,
    var searchFiltersResult: AssortmentSearchFilters.Result,
    private var basketEnabled: Boolean,
    private var shoppingListEnabled: Boolean,
    private var quantityEnabled: Boolean,
    private val coroutineScope: CoroutineScope,
) : ListAdapter<OrderListItem, RecyclerView.ViewHolder>(DIFF_CALLBACK), StickyHeaders {

    /**
     * Receives a tap on an article row's container. bundle is null when the row has no bundle.
     */
    interface ArticleClickListener {
        fun onArticleSelected(
            article: WebshopArticle,
            bundle: CompanionBundle?,
            position: Int,
        )
    }

    /**
     * Receives basket actions. In this class, onBundleDeselected is sent by the add-to-basket
     * button, and onBundleSelected is sent by the checkmark and by the quantity button in basket
     * mode.
     */
    interface BundleActionListener {
        fun onBundleSelected(bundle: CompanionBundle, position: Int)
        fun onBundleDeselected(bundle: CompanionBundle, position: Int)
    }

    /**
     * Told the category name of a header when it becomes the pinned sticky header.
     */
    interface CategoryHeaderListener {
        fun onHeaderCategorySelected(category: String)
    }

    /**
     * Shopping-list callbacks. isInShoppingList is suspending, so it is only called inside
     * coroutineScope.launch.
     */
    interface ShoppingListListener {
        fun onVariantQuantityChanged(variantId: String, bundleId: String, position: Int)
        suspend fun isInShoppingList(variantId: String, bundleId: String): Boolean
    }

    /**
     * Null until setCart is called. While null, rows count as not in the cart and the DNR quantity
     * falls back to 0.
     */
    private var cart: WebshopCart? = null
    private var articleClickListener: ArticleClickListener? = null
    private var categoryHeaderListener: CategoryHeaderListener? = null
    private var bundleActionListener: BundleActionListener? = null
    private var shoppingListListener: ShoppingListListener? = null
    /**
     * Passed to each view model as isPromotionSearch. It starts false and nothing in this class
     * changes it.
     */
    private var showPrices: Boolean = false
    /**
     * Starts true and nothing in this class changes it, so the add-to-basket slide always runs.
     */
    private var animationEnabled: Boolean = true

    /**
     * Animates the view's translationX from its current value to the given value over 500 ms.
     * Sliding out and sliding back both use this.
     */
    private fun animateTranslationX(view: View, value: Float) {
        ObjectAnimator.ofFloat(view, "translationX", value).apply {
            duration = 500
            start()
        }
    }

    /**
     * Returns null when there is no bundle. Otherwise it asks the bundle for its bulk-discount
     * fulfillments under the current search filter's fulfillment type.
     */
    private fun getBulkFulfillments(
        bundle: CompanionBundle?,
        isShopAlternativesOnNetPriceFilterEnabled: Boolean,
    ): List<Fulfillment>? = bundle?.getFulfillmentsWithBulkDiscounts(
        isShopAlternativesOnNetPriceFilterEnabled,
        searchFiltersResult.fulfillmentType
    )

    /**
     * Finds the DNR level for the quantity in the cart. It returns null when there is no bundle or
     * no bulk fulfillment, and only the first fulfillment is checked. The cart quantity counts
     * only when both quantity and basket are enabled; otherwise the quantity is 0. For example, 12
     * of the bundle in the cart calls getHighestMatchingDnrLevel(12), but with the basket off it
     * calls getHighestMatchingDnrLevel(0).
     */
    private fun getHighestDnrLevel(
        bundle: CompanionBundle?,
        isShopAlternativesOnNetPriceFilterEnabled: Boolean
    ): DnrLevel? {
        return getBulkFulfillments(
            bundle,
            isShopAlternativesOnNetPriceFilterEnabled
        )?.takeIf {
            it.isNotEmpty()
        }?.let { fulfillments ->
            val quantity = if (quantityEnabled && basketEnabled) {
                cart?.getQuantity(bundle)
            } else null
            fulfillments.first().getHighestMatchingDnrLevel(quantity?.toInt() ?: 0)
        }
    }

    /**
     * True only when the first flag is set and a DNR level is found. The level lookup receives
     * isNetPriceMode as its filter flag.
     */
    private fun hasBulkDiscount(
        bundle: CompanionBundle?,
        isShopAlternativesOnNetPriceFilterEnabled: Boolean,
        isNetPriceMode: Boolean,
    ): Boolean = isShopAlternativesOnNetPriceFilterEnabled && getHighestDnrLevel(
        bundle,
        isNetPriceMode
    ) != null

    /**
     * Shared base type, so onBindViewHolder and onViewRecycled can cast any holder made here.
     */
    abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
    /**
     * Holder for article rows (view type 0). The secondary constructor inflates the row without
     * attaching it, as RecyclerView requires.
     */
    class ItemViewHolder(val binding: AssortmentItemBinding) :
        BaseViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(
            AssortmentItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Holder for category headers (view type 3). It is also built around the sticky header view in
     * bindStickyHeader.
     */
    class HeaderViewHolder(val binding: OrderListHeaderBinding2) :
        BaseViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(
            OrderListHeaderBinding2.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Holder for divider entries (view type 1), which inflates the search progress layout. It is
     * never bound.
     */
    class DividerViewHolder(parent: ViewGroup) :
        BaseViewHolder(
            SearchProgressBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).root
        )

    /**
     * Holder for placeholder entries (view type 2). The binding is private, so bindPlaceholder is
     * the only way to fill it.
     */
    class PlaceHolderViewHolder private constructor(private val binding: SearchArticlePlaceholderBinding) :
        BaseViewHolder(binding.root) {

        constructor(parent: ViewGroup) : this(
            SearchArticlePlaceholderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        /**
         * Always shows the UNKNOWN availability tag. The flag only chooses between its two icon
         * variants.
         */
        fun bindPlaceholder(isShopAlternativesOnNetPriceFilterEnabled: Boolean) {
            binding.availabilityIcon.setImageResource(
                if (isShopAlternativesOnNetPriceFilterEnabled) {
                    ArticleTagType.UNKNOWN.imageResIdFsd
                } else {
                    ArticleTagType.UNKNOWN.imageResId
                }
            )
            binding.availabilityLabel.setText(ArticleTagType.UNKNOWN.textResId)
        }
    }

    /**
     * Replaces any listener left on a recycled row, so each tap reports this row's own article,
     * bundle and position.
     */
    private fun bindArticleClickListener(
        binding: AssortmentItemBinding,
        article: WebshopArticle,
        bundle: CompanionBundle?,
        position: Int,
    ) {
        binding.articleContainer.setOnClickListener {
            dispatchArticleClick(article, bundle, position, it)
        }
    }

    /**
     * Re-anchors the end edges of the title and the price. With a bulk discount they end at the
     * tag's start, so the text cannot run under the tag; otherwise they end at the right
     * guideline. Both branches set the constraint because rows are recycled and may still hold the
     * other layout. The set is cloned from the live container and applied back to it, so
     * articleViewContainer must be a ConstraintLayout.
     */
    private fun applyTagConstraints(binding: AssortmentItemBinding, hasBulkDiscount: Boolean) {
        ConstraintSet().apply {
            clone(binding.articleViewContainer)
            if (hasBulkDiscount) {
                clear(binding.titleText.id, ConstraintSet.END)
                connect(
                    binding.titleText.id,
                    ConstraintSet.END,
                    binding.AssortmentItemTagBulkDiscount.id,
                    ConstraintSet.START
                )

                clear(binding.priceContainer.id, ConstraintSet.END)
                connect(
                    binding.priceContainer.id,
                    ConstraintSet.END,
                    binding.AssortmentItemTagBulkDiscount.id,
                    ConstraintSet.START
                )
            } else {
                clear(binding.titleText.id, ConstraintSet.END)
                connect(
                    binding.titleText.id,
                    ConstraintSet.END,
                    binding.guidelineRight.id,
                    ConstraintSet.START
                )

                clear(binding.priceContainer.id, ConstraintSet.END)
                connect(
                    binding.priceContainer.id,
                    ConstraintSet.END,
                    binding.guidelineRight.id,
                    ConstraintSet.START
                )
            }
            applyTo(binding.articleViewContainer)
        }
    }

    /**
     * Order matters here: constraints first, then visibility, and styling only when the tag is
     * visible. A hidden tag keeps whatever styling it had before.
     */
    private fun bindBulkDiscountTag(
        binding: AssortmentItemBinding,
        bundle: CompanionBundle?,
        hasBulkDiscount: Boolean,
        isNetPriceMode: Boolean,
    ) {
        applyTagConstraints(binding, hasBulkDiscount)

        binding.AssortmentItemTagBulkDiscount.visibility = if (hasBulkDiscount) View.VISIBLE else View.GONE

        if (hasBulkDiscount) {
            bindBulkTagAccessibility(binding, bundle, hasBulkDiscount, isNetPriceMode)
        }
    }

    /**
     * Sets the tag's styling in a coroutine. The inner check passes hasBulkDiscount as the filter
     * flag, so it comes down to whether getHighestDnrLevel finds a level for the cart quantity. A
     * level found gives the dark tag with white text and a description with the "active" string
     * added. No level gives the light tag, dark text and the plain description.
     */
    private fun bindBulkTagAccessibility(
        binding: AssortmentItemBinding,
        bundle: CompanionBundle?,
        hasBulkDiscount: Boolean,
        isNetPriceMode: Boolean,
    ) {
        coroutineScope.launch {
            if (this@OrderListAdapter.hasBulkDiscount(bundle, hasBulkDiscount, isNetPriceMode)) {
                binding.AssortmentItemTagBulkDiscount.contentDescription =
                    "${binding.root.context.getString(R.string.Dnr_Bulk_Tag)} ${
                        binding.root.context.getString(R.string.Voiceover_Active)
                    }"
                binding.AssortmentItemTagBulkDiscount.background = ContextCompat.getDrawable(
                    binding.root.context, R.drawable.bg_bulk_tag_dark_right
                )
                binding.AssortmentItemTagBulkDiscount.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context, R.color.white
                    )
                )
            } else {
                binding.AssortmentItemTagBulkDiscount.contentDescription =
                    binding.root.context.getString(R.string.Dnr_Bulk_Tag)
                binding.AssortmentItemTagBulkDiscount.background = ContextCompat.getDrawable(
                    binding.root.context, R.drawable.bg_bulk_tag_light_right
                )
                binding.AssortmentItemTagBulkDiscount.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context, R.color.dnrTagDark
                    )
                )
            }
        }
    }

    /**
     * Picks which action icons an article row shows. In basket-with-quantity mode the
     * shopping-list icons are hidden, and the basket icons depend on whether the cart holds the
     * bundle. In any other mode the basket icons are hidden, and the shopping-list icons depend on
     * shoppingListEnabled and an async lookup.
     */
    private fun bindBasketButtons(
        binding: AssortmentItemBinding,
        variantId: String?,
        bundle: CompanionBundle?,
    ) {
        if (basketEnabled && quantityEnabled) {
            // isTrue turns a null result, from a missing cart or bundle, into false.
            val hasBundleInCart = cart?.hasBundle(bundle).isTrue
            val shouldShowBasketButton = hasBundleInCart.not() && basketEnabled
            // Not in the cart, but the bundle is null or not buyable: the add button still shows,
            // greyed out with primary4_light5 and disabled. In the else branch the button's
            // visibility follows shouldShowBasketButton, with the primary colour and enabled.
            if (shouldShowBasketButton && bundle?.buyable != true) {
                binding.AssortmentItemAddBasket.setVisible(true)
                binding.AssortmentItemAddBasket.setColorFilter(
                    ContextCompat.getColor(
                        binding.AssortmentItemAddBasket.context, R.color.primary4_light5
                    )
                )
                binding.AssortmentItemAddBasket.isEnabled = false
            } else {
                binding.AssortmentItemAddBasket.setVisible(shouldShowBasketButton)
                binding.AssortmentItemAddBasket.setColorFilter(
                    ContextCompat.getColor(
                        binding.AssortmentItemAddBasket.context, R.color.primary1
                    )
                )
                binding.AssortmentItemAddBasket.isEnabled = true
            }
            binding.checkMarkIcon.setVisible(basketEnabled && hasBundleInCart)
            binding.shoppingListCheckIcon.setVisible(false)
            binding.AssortmentItemAddList.setVisible(false)
        } else {
            binding.AssortmentItemAddBasket.setVisible(false)
            binding.checkMarkIcon.setVisible(false)
            if (shoppingListEnabled) {
                // Returns early when the variant id, bundle or bundle id is missing, leaving both
                // shopping-list icons as the recycled row had them. With no listener the result is
                // false, so the add icon shows and the check icon is hidden.
                coroutineScope.launch {
                    val safeVariantId = variantId ?: return@launch
                    val safeBundle = bundle ?: return@launch
                    val safeBundleId = safeBundle.shopBundleId ?: return@launch
                    val isArticleInList = shoppingListListener?.isInShoppingList(
                        safeVariantId,
                        safeBundleId
                    ) ?: false
                    binding.shoppingListCheckIcon.setVisible(isArticleInList)
                    binding.AssortmentItemAddList.setVisible(isArticleInList.not())
                }
            } else {
                binding.shoppingListCheckIcon.setVisible(false)
                binding.AssortmentItemAddList.setVisible(false)
            }
        }
    }

    /**
     * Sets the five action listeners for one row. One Handler is shared by the basket and
     * add-to-list clicks, so either click clears the other's pending slide-back callback.
     */
    private fun bindItemClickListeners(
        binding: AssortmentItemBinding,
        bundle: CompanionBundle,
        article: WebshopArticle,
        position: Int,
        dimensionPixelOffset: Float,
    ) {
        val handler = Handler(Looper.getMainLooper())
        binding.AssortmentItemAddBasket.setThrottledClickListener {
            onBasketAddedClick(
                binding,
                handler,
                bundle,
                position,
                dimensionPixelOffset,
                it
            )
        }
        binding.checkMarkIcon.setThrottledClickListener {
            onBundleActionClick(bundle, position, it)
        }
        binding.AssortmentItemAddList.setThrottledClickListener {
            onArticleAddClick(handler, article, bundle, position, it)
        }
        binding.shoppingListCheckIcon.setThrottledClickListener {
            onVariantSelected(article, bundle, position, it)
        }
        binding.searchChooseQuantity.setThrottledClickListener {
            onQuantityOrAddClick(bundle, position, article, it)
        }
    }

    /**
     * Binds the entry at position to the holder. Each entry type binds only when the holder has
     * the matching class; a mismatched holder is left unchanged.
     */
    fun bindItemViewHolder(holder: BaseViewHolder, position: Int) {
        currentList[position] ?: return
        when (currentList[position]) {
            is OrderListItem.Header -> {
                // The cast's result is unused. The branch reads the category again below.
                currentList[position] as OrderListItem.Header

                if (holder is HeaderViewHolder) {
                    // A named category shows its name. NoCategory shows the localized "unknown
                    // category" text.
                    holder.binding.textViewCategoryTitle.setText(
                        when (val category = (currentList[position] as OrderListItem.Header).category) {
                            is OrderListCategories.Item -> category.name
                            is OrderListCategories.NoCategory -> holder.itemView.context.getString(R.string.ArticleDetails_Category_Unknown)
                        }
                    )
                }
            }

            is OrderListItem.Item -> {
                if (holder is ItemViewHolder) {
                    val article = (currentList[position] as OrderListItem.Item).article
                    when (val bundleType = (currentList[position] as OrderListItem.Item).bundleType) {
                        is OrderListItem.Item.BundleType.Missing -> {
                            val bundle = bundleType.bundle
                            val viewModel =
                                ArticlePriceViewModel(
                                    bundle,
                                    ArticlePriceViewModel.ControllerCompanion(
                                        isPromotionSearch = showPrices,
                                        isDepotSelected =
                                            basketEnabled,
                                        priceConfiguration =
                                            defaultConfiguration.price,
                                        searchFilterResult =
                                            searchFiltersResult,
                                    )
                                )
                            holder.binding.titleText.setText(viewModel.description)


                            holder.binding.availabilityIcon.setImageResource(ArticleTagType.UNKNOWN.imageResId)
                            holder.binding.availabilityText.setText(ArticleTagType.UNKNOWN.textResId)

                            holder.binding.priceContainer.visibility = View.GONE
                            if (viewModel.largeImageUrls.isNotEmpty()) {
                                viewModel.bindImage(
                                    holder.binding.articleImageView,
                                    holder.isHighTextContrastEnabled()
                                )
                            } else {
                                // High-contrast mode gets the accessible missing-image
                                // placeholder; otherwise the standard placeholder is used.
                                holder.binding.articleImageView.setImageResource(
                                    if (holder.isHighTextContrastEnabled()) {
                                        R.drawable.ic_image_missing_placeholder_accessible_56dp
                                    } else {
                                        R.drawable.ic_image_placeholder_56dp
                                    }
                                )
                            }
                            bindArticleClickListener(holder.binding, article, bundle, position)
                        }

                        is OrderListItem.Item.BundleType.Existing -> {
                            val bundle = bundleType.bundle
                            val viewModel =
                                ArticlePriceViewModel(
                                    bundle,
                                    ArticlePriceViewModel.ControllerCompanion(
                                        isPromotionSearch = showPrices,
                                        isDepotSelected =
                                            basketEnabled,
                                        priceConfiguration =
                                            defaultConfiguration.price,
                                        searchFilterResult =
                                            searchFiltersResult,
                                    )
                                )
                            holder.binding.titleText.setText(viewModel.description)

                            // The price block is filled only when visibleOrNull returns a view,
                            // which follows isPriceAvailable. The primary and secondary prices
                            // share the view model's colour.
                            holder.binding.priceContainer.visibleOrNull(viewModel.isPriceAvailable)
                                ?.let {
                                    holder.binding.bundleNameTextView.setTextFromState(viewModel.unitDescriptor)
                                    holder.binding.pricePrimaryText.apply {
                                        setTextWithOptionalSuffix(
                                            viewModel.primaryPriceText
                                        )
                                        setTextColor(
                                            ContextCompat.getColor(
                                                context,
                                                viewModel.colorRes
                                            )
                                        )
                                    }
                                    holder.binding.priceSecondaryText.apply {
                                        setTextWithOptionalSuffix(
                                            viewModel.secondaryPriceText
                                        )
                                        setTextColor(
                                            ContextCompat.getColor(
                                                context,
                                                viewModel.colorRes
                                            )
                                        )
                                    }
                                    (holder.binding.priceStrikethroughText.visibleOrNull(
                                        viewModel.oldPrimaryPriceText != null
                                    ) as? TextView)?.apply {
                                        // Adds the strike-through flag to the existing paint flags
                                        // with a bitwise OR, so the other paint flags stay as they
                                        // were.
                                        setTextWithOptionalSuffix(viewModel.oldPrimaryPriceText)
                                        paintFlags = holder.binding.priceStrikethroughText.paintFlags or
                                                Paint.STRIKE_THRU_TEXT_FLAG
                                    }
                                }

                            holder.binding.availabilityIcon.setImageResource(viewModel.imageResId)
                            holder.binding.availabilityText.setText(viewModel.textResId)
                            holder.binding.cipGroup.visibility =
                                if (viewModel.isCipPrice) View.VISIBLE else View.GONE

                            viewModel.bindImage(
                                holder.binding.articleImageView,
                                holder.isHighTextContrastEnabled()
                            )
                            // The first pass uses the view model's bundle. With no bundle, the
                            // add-to-basket button is hidden and no action listeners are set.
                            val boundBundle = viewModel.bundle
                            bindBasketButtons(holder.binding, article.shopVariantId, boundBundle)
                            bindBulkDiscountTag(
                                holder.binding,
                                boundBundle,
                                viewModel.hasBulkDiscounts(),
                                viewModel.isNetPriceMode()
                            )
                            if (boundBundle != null) {
                                bindItemClickListeners(
                                    holder.binding,
                                    boundBundle,
                                    article,
                                    position,
                                    holder.context.resources.getDimensionPixelOffset(R.dimen.product_item_action)
                                        .toFloat()
                                )
                            } else {
                                holder.binding.AssortmentItemAddBasket.setVisible(false)
                            }
                            // Binds a second time from the bundle taken from the item. The title
                            // is replaced with the bundle's own description, or set to empty when
                            // the bundle or its description is null. The promotion tag is set only
                            // in this pass.
                            holder.binding.titleText.text = bundle?.description ?: ""
                            holder.binding.AssortmentItemTagPromotion.setPromotionText(viewModel.promotion)
                            holder.binding.cipGroup.visibility =
                                if (viewModel.isCipPrice) View.VISIBLE else View.GONE
                            viewModel.bindImage(
                                holder.binding.articleImageView,
                                holder.isHighTextContrastEnabled()
                            )
                            bindBasketButtons(holder.binding, article.shopVariantId, bundle)
                            bindBulkDiscountTag(
                                holder.binding,
                                bundle,
                                viewModel.hasBulkDiscounts(),
                                viewModel.isNetPriceMode()
                            )
                            if (bundle != null) {
                                bindItemClickListeners(
                                    holder.binding,
                                    bundle,
                                    article,
                                    position,
                                    holder.context.resources.getDimensionPixelOffset(R.dimen.product_item_action)
                                        .toFloat()
                                )
                            }
                            // Bound last, so the container tap reports the item's bundle.
                            bindArticleClickListener(holder.binding, article, bundle, position)
                        }
                    }
                }
            }

            is OrderListItem.PlaceHolder -> {
                if (holder is PlaceHolderViewHolder) {
                    // basketEnabled is passed as the icon-variant flag.
                    holder.bindPlaceholder(basketEnabled)
                }
            }
        }
    }

    /**
     * Add-to-basket tap. The row switches at once to the checkmark, any pending slide-back is
     * cancelled, and the listener is told through onBundleDeselected. The row then slides left by
     * the action width. For example, a dimension offset of 96 px animates translationX to -96 over
     * 500 ms, and the posted reset brings it back to 0 after 5000 ms.
     */
    private fun onBasketAddedClick(
        binding: AssortmentItemBinding,
        handler: Handler,
        bundle: CompanionBundle,
        position: Int,
        dimensionPixelOffset: Float,
        view: View,
    ) {
        binding.AssortmentItemAddBasket.setVisible(false)
        binding.checkMarkIcon.setVisible(true)
        handler.removeCallbacksAndMessages(null)
        bundleActionListener?.onBundleDeselected(bundle, position)

        if (animationEnabled) {
            // Slide the row back after five seconds
            handler.postDelayed({
                resetArticleSlide(binding)
            }, 5000)

            animateTranslationX(
                binding.articleContainer,
                -dimensionPixelOffset,
            )
        }
    }


    private fun resetArticleSlide(binding: AssortmentItemBinding) {
        animateTranslationX(binding.articleContainer, 0f)
    }

    /**
     * Checkmark tap. It passes the bundle on as onBundleSelected.
     */
    private fun onBundleActionClick(bundle: CompanionBundle, position: Int, view: View) {
        bundleActionListener?.onBundleSelected(bundle, position)
        return
    }

    /**
     * Clears the shared handler's pending slide-back. The elvis returns sit inside the argument
     * list, so a missing variant or bundle id ends the method before the listener is called.
     */
    private fun onArticleAddClick(
        handler: Handler,
        article: WebshopArticle,
        bundle: CompanionBundle,
        position: Int,
        view: View,
    ) {
        handler.removeCallbacksAndMessages(null)
        shoppingListListener?.onVariantQuantityChanged(
            article.shopVariantId ?: return,
            bundle.shopBundleId ?: return,
            position
        )
        return
    }

    /**
     * Tap on the shopping-list check icon. It sends the same quantity-change call as the add icon
     * but leaves the handler alone.
     */
    private fun onVariantSelected(
        article: WebshopArticle,
        bundle: CompanionBundle,
        position: Int,
        view: View,
    ) {
        shoppingListListener?.onVariantQuantityChanged(
            article.shopVariantId ?: return,
            bundle.shopBundleId ?: return,
            position
        )
        return
    }

    /**
     * The quantity button follows the mode. With basket and quantity enabled it opens the bundle
     * through onBundleSelected; otherwise it sends a shopping-list quantity change, or nothing
     * when an id is missing.
     */
    private fun onQuantityOrAddClick(
        bundle: CompanionBundle,
        position: Int,
        article: WebshopArticle,
        view: View,
    ) {
        if (basketEnabled && quantityEnabled) {
            bundleActionListener?.onBundleSelected(bundle, position)
            return
        } else {
            shoppingListListener?.onVariantQuantityChanged(
                article.shopVariantId ?: return,
                bundle.shopBundleId ?: return,
                position
            )
            return
        }
    }

    private fun dispatchArticleClick(
        article: WebshopArticle,
        bundle: CompanionBundle?,
        position: Int,
        view: View,
    ) {
        articleClickListener?.onArticleSelected(article, bundle, position)
    }

    /**
     * Only stores the cart. Rows read it at their next bind, and this method does not trigger one.
     */
    fun setCart(cart: WebshopCart) {
        this.cart = cart
    }

    fun setBundleActionListener(listener: BundleActionListener) {
        bundleActionListener = listener
    }

    fun setCategoryHeaderListener(listener: CategoryHeaderListener?) {
        categoryHeaderListener = listener
    }

    fun setArticleClickListener(listener: ArticleClickListener) {
        articleClickListener = listener
    }

    fun setShoppingListListener(listener: ShoppingListListener?) {
        shoppingListListener = listener
    }

    fun getShoppingListListener() = shoppingListListener

    /**
     * Called by the sticky-header code for any position. Only Header entries can pin.
     */
    override fun isStickyHeader(position: Int): Boolean {
        return currentList[position] is OrderListItem.Header
    }

    /**
     * Every header uses the same layout, whatever the position.
     */
    override fun getStickyHeaderLayoutRes(position: Int): Int {
        return R.layout.item_orderlist_header
    }

    /**
     * Casts without checking, so it relies on being called only for header positions, where a
     * non-header would throw ClassCastException.
     */
    override fun onStickyHeaderAttached(position: Int) {
        val category = (currentList[position] as OrderListItem.Header)
        categoryHeaderListener?.onHeaderCategorySelected(category.category.name)
    }

    /**
     * Binds the pinned header view with the same category text as a header row. Positions that are
     * not headers leave the view unchanged.
     */
    override fun bindStickyHeader(header: View, position: Int) {
        val headerViewHolder = (currentList[position] as? OrderListItem.Header)?.let {
            HeaderViewHolder(OrderListHeaderBinding2.bind(header))
        }
        headerViewHolder?.let { bindHeaderViewHolder ->
            val headerItem = (currentList[position] as OrderListItem.Header)
            bindHeaderViewHolder.binding.textViewCategoryTitle.setText(
                when (val category = headerItem.category) {
                    is OrderListCategories.Item -> category.name
                    is OrderListCategories.NoCategory -> header.context.getText(R.string.ArticleDetails_Category_Unknown)
                }
            )
        }
    }

    /**
     * Walks back from position to the nearest header. Index 0 is never checked; it is the fallback
     * result. With [Header, Item, Item, Header, Item], position 4 checks 4 and then 3 and returns
     * 3, while position 2 checks 2 and 1 and returns 0.
     */
    override fun findStickyHeaderPosition(position: Int): Int {
        var pos = position
        while (pos > 0) {
            if (isStickyHeader(pos)) {
                return pos
            }
            pos--
        }
        return 0
    }

    override fun showStickyHeader(header: View) {
        // Do nothing here
    }

    /**
     * Headers always stick; isStickyHeader and findStickyHeaderPosition decide which one.
     */
    override fun hasStickyHeaders(): Boolean {
        return true
    }


    /**
     * These numbers must match getItemViewType: 0 item, 1 divider, 2 placeholder, 3 header. Any
     * other number throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            0 -> {
                ItemViewHolder(parent)
            }

            1 -> {
                DividerViewHolder(parent)
            }

            2 -> {
                PlaceHolderViewHolder(parent)
            }

            3 -> {
                HeaderViewHolder(parent)
            }

            else -> {
                throw IllegalArgumentException("Wrong view holder type: $viewType")
            }
        }
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    /**
     * A null entry becomes a divider. Anything that is not a header or an item falls back to the
     * placeholder type.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            currentList[position] == null -> 1
            currentList[position] is OrderListItem.Header -> 3
            currentList[position] is OrderListItem.Item -> 0
            currentList[position] is OrderListItem.PlaceHolder -> 2
            else -> 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns BaseViewHolder subclasses.
        bindItemViewHolder(holder as BaseViewHolder, position)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        recycleItemViewHolder(holder as BaseViewHolder)
    }

    /**
     * Resets a recycled article row to the state the bind code expects. Glide's pending image load
     * is cleared, the image is visible again, the slide offset is 0, the add button is shown and
     * the checkmark is hidden. Other holder types only reach super.
     */
    fun recycleItemViewHolder(holder: BaseViewHolder) {
        if (holder is ItemViewHolder) {
            val view = holder.binding.articleImageView
            Glide.with(view.context).clear(view)
            holder.binding.articleImageView.visibility = View.VISIBLE
            holder.binding.articleContainer.translationX = 0f
            holder.binding.AssortmentItemAddBasket.setVisible(true)
            holder.binding.checkMarkIcon.setVisible(false)
        }
        super.onViewRecycled(holder)
    }

    /**
     * These three setters call notifyDataSetChanged because each flag is read only at bind time
     * and can change every row's buttons.
     */
    fun setQuantityEnabled(enabled: Boolean) {
        quantityEnabled = enabled
        notifyDataSetChanged()
    }

    fun setBasketEnabled(enabled: Boolean) {
        basketEnabled = enabled
        notifyDataSetChanged()
    }

    fun setShoppingListEnabled(enabled: Boolean) {
        shoppingListEnabled = enabled
        notifyDataSetChanged()
    }

    /**
     * ListAdapter treats a null submission as an empty list. The notifyDataSetChanged call rebinds
     * whatever is attached, even when the list was already empty.
     */
    fun clearList() {
        if (currentList.isNotEmpty()) {
            // The current list is read-only, so an empty list is submitted instead
            submitList(null)
        }
        notifyDataSetChanged()
    }

    fun getCartId(): String? = cart?.cartId

    /**
     * Returns the index of the first header whose category name matches. When none matches,
     * headerItem is null and indexOf(null) gives -1, unless the list holds a null entry, whose
     * index is then returned.
     */
    fun getCategoryHeaderPosition(selectedCategory: CategoriesDataHolder): Int {
        val headerItem = currentList.firstOrNull { item ->
            item is OrderListItem.Header && item.category.name == selectedCategory.category.name
        }
        return currentList.indexOf(headerItem)
    }

    companion object {
        const val SPAN_SIZE = 8

        /**
         * Both checks use equals. An entry whose data changed is therefore not the same item, and
         * DiffUtil handles it as a removal plus an insertion rather than a change.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<OrderListItem>() {
            override fun areItemsTheSame(oldItem: OrderListItem, newItem: OrderListItem): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: OrderListItem,
                newItem: OrderListItem
            ): Boolean {
                return oldItem == newItem
            }

        }

    }


}
