/*
 * Fills one row of an article list from a WebshopArticleController and forwards taps on the row to
 * callbacks that the owner assigns. bind writes the title, the promotion tag, the prices, the
 * availability, the image and the action icons, and then shows or hides the bulk-discount tag. The
 * add and quantity taps change local icons and pass the bundle or its variant IDs to the
 * callbacks. Whether the checkmark is shown and which quantity picks a bulk-discount level come
 * from the provider lambdas. The row click reads the lateinit controller, so a tap before the
 * first bind throws UninitializedPropertyAccessException.
 */
package app.assortment

import android.animation.ObjectAnimator
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.article.price.WebshopArticleController
import app.databinding.AssortmentItemBinding
import app.errors2.getContext
import app.errors2.isHighTextContrastEnabled
import app.errors2.isTrue
import app.errors2.setDarkTagStyle
import app.errors2.setLightTagStyle
import app.errors2.setPromotionText
import app.errors2.setTextFromState
import app.errors2.setTextWithOptionalSuffix
import app.view.setThrottledClickListener
import app.view.setVisible
import app.view.visibleOrNull
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.models.webshop.DnrLevel
import com.pelratro.app.companion.data.models.webshop.Fulfillment
import com.pelratro.app.companion.data.models.webshop.WebshopArticle

/**
 * Built only through the secondary constructor, which inflates the item layout with the parent's
 * context and does not attach it to the parent.
 */
class ArticleViewHolder private constructor(
    val binding: AssortmentItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each callback receives the position saved by the last bind, not a position read again at tap
     * time.
     */
    var articleClickCallback: ((WebshopArticle, Int) -> Unit)? = null
    var basketCallback: ((CompanionBundle, Int) -> Unit)? = null
    var shoppingListCallback: ((CompanionBundle, Int) -> Unit)? = null
    var variantCallback: ((String, String, Int) -> Unit)? = null
    /**
     * When this returns true for the bundle in basket mode, the checkmark replaces the add-basket
     * button. A null provider or a null bundle counts as false.
     */
    var addEnabledProvider: ((CompanionBundle) -> Boolean)? = null
    /**
     * Gives the quantity that selects a bulk-discount level. The value is truncated by toInt, so
     * 2.9 counts as 2, and a null provider counts as 0.
     */
    var quantityProvider: ((CompanionBundle) -> Number)? = null
    private lateinit var articleController: WebshopArticleController
    private var position: Int = 0

    constructor(parent: ViewGroup) : this(
        AssortmentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    /**
     * Registered once per holder, while bind runs for every reuse, so the listener always reads
     * the controller of the latest bind.
     */
    init {
        (binding.articleContainer).setOnClickListener(::onArticleClicked)
    }

    fun bind(controller: WebshopArticleController, position: Int) {
        this.articleController = controller
        this.position = position
        binding.titleText.setText(articleController.description)
        binding.AssortmentItemTagPromotion.apply {
            visibility = if (articleController.hasPromotion) View.VISIBLE else View.GONE
            setPromotionText(articleController.promotion)
        }

        // The price texts are filled only when visibleOrNull, given isPriceAvailable, returns the
        // container.
        if (binding.priceContainer.visibleOrNull(articleController.isPriceAvailable) != null) {
            binding.bundleNameTextView.setTextFromState(articleController.unitDescriptor)
            binding.pricePrimaryText.apply {
                setTextWithOptionalSuffix(articleController.primaryPriceText)
                setTextColor(
                    ContextCompat.getColor(context, articleController.colorRes)
                )
            }
            binding.priceSecondaryText.apply {
                setTextWithOptionalSuffix(articleController.secondaryPriceText)
                setTextColor(
                    ContextCompat.getColor(context, articleController.colorRes)
                )
            }
            binding.priceStrikethroughText.visibleOrNull(articleController.oldPrimaryPriceText != null)?.apply {
                setTextWithOptionalSuffix(articleController.oldPrimaryPriceText)
                // OR adds the strike-through bit and keeps the flags the paint already has.
                paintFlags = binding.priceStrikethroughText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }
        binding.availabilityIcon.setImageResource(articleController.imageResId)
        binding.availabilityText.setText(articleController.textResId)
        binding.cipGroup.visibility = if (articleController.isCipPrice) View.VISIBLE else View.GONE

        // The controller loads the image only when large URLs exist. Otherwise a fixed placeholder
        // is shown, with an accessible variant when high text contrast is on.
        if (controller.largeImageUrls.isNotEmpty()) {
            articleController.bindImage(
                binding.articleImageView,
                isHighTextContrastEnabled()
            )
        } else {
            val placeHolder = if (isHighTextContrastEnabled()) {
                R.drawable.ic_image_missing_placeholder_accessible_56dp
            } else {
                R.drawable.ic_image_placeholder_56dp
            }
            binding.articleImageView.setImageResource(placeHolder)
        }

        val bundle = articleController.bundle
        // The action icons and the bulk-discount tag are refreshed even when there is no bundle.
        // In that case the icon state depends only on the companion flags, apart from the hidden
        // add button.
        updateActionIcons()
        refreshViews()
        if (bundle != null) {
            // The pixel size of the action area sets how far the container slides left after an
            // add-basket tap.
            setupActionListeners(
                getContext().resources.getDimensionPixelOffset(R.dimen.product_item_action).toFloat()
            )
        } else {
            binding.AssortmentItemAddBasket.setVisible(false)
        }
    }

    /**
     * When the bulk tag is shown, the ends of the title and the price are anchored to the tag's
     * start so that the text stops before the tag. Otherwise they are anchored to the right
     * guideline. The end constraint is cleared before each connect.
     */
    private fun updateArticleConstraints(binding: AssortmentItemBinding, hasBulkDiscounts: Boolean) {
        ConstraintSet().apply {
            clone(binding.articleViewContainer)
            if (hasBulkDiscounts) {
                clear(binding.titleText.id, ConstraintSet.END)
                connect(binding.titleText.id, ConstraintSet.END, binding.AssortmentItemTagBulkDiscount.id, ConstraintSet.START)

                clear(binding.priceContainer.id, ConstraintSet.END)
                connect(binding.priceContainer.id, ConstraintSet.END, binding.AssortmentItemTagBulkDiscount.id, ConstraintSet.START)
            } else {
                clear(binding.titleText.id, ConstraintSet.END)
                connect(binding.titleText.id, ConstraintSet.END, binding.guidelineRight.id, ConstraintSet.START)

                clear(binding.priceContainer.id, ConstraintSet.END)
                connect(binding.priceContainer.id, ConstraintSet.END, binding.guidelineRight.id, ConstraintSet.START)
            }
            applyTo(binding.articleViewContainer)
        }
    }

    /**
     * The label depends on a price advantage in any fulfillment. The dark style and the spoken
     * "active" suffix are used only when a discount level matches the current quantity.
     */
    private fun updateBulkDiscountTag() {
        binding.AssortmentItemTagBulkDiscount.apply {
            text = if (hasPriceAdvantage) {
                binding.root.context.getString(R.string.Dnr_Bulk_Tag_PriceAdvantage)
            } else {
                binding.root.context.getString(R.string.Dnr_Bulk_Tag)
            }
            if (hasBulkDiscount()) {
                contentDescription = binding.root.context.getString(R.string.Dnr_Bulk_Tag) +
                        " " +
                        binding.root.context.getString(R.string.Voiceover_Active)
                setDarkTagStyle()
            } else {
                contentDescription = binding.root.context.getString(R.string.Dnr_Bulk_Tag)
                setLightTagStyle()
            }
        }
    }

    private fun onArticleClicked(view: View) {
        articleClickCallback?.invoke(articleController.article, position)
    }

    private fun animateTranslationX(view: View, targetX: Float) {
        ObjectAnimator.ofFloat(view, "translationX", targetX).apply {
            duration = 500
            start()
        }
    }

    /**
     * Asks the bundle for its bulk-discount fulfillments, filtered by net-price mode and by the
     * fulfillment type of the search filter. It returns null when there is no bundle.
     */
    private fun getBulkDiscountFulfillments(): List<Fulfillment>? {
        return articleController.bundle?.run {
            val isNetPrimary = articleController.isNetPriceMode()
            val fulfillmentType = articleController
                .controllerCompanion
                .searchFilterResult.fulfillmentType
            getFulfillmentsWithBulkDiscounts(
                isNetPrimary, fulfillmentType
            )
        }
    }

    /**
     * Only the first fulfillment is consulted. For example, in basket mode with a depot selected,
     * a provider value of 3 yields that fulfillment's highest level matching 3. In shopping-list
     * mode without a basket the count is fixed at 1, and in every other case it is 0.
     */
    private fun getDnrLevel(): DnrLevel? {
        val fulfillments = getBulkDiscountFulfillments()
        if (fulfillments.isNullOrEmpty()) return null
        // Quantity used to pick the matching bulk discount level
        val count = when {
            articleController.controllerCompanion.isBasketAvailable &&
                articleController.controllerCompanion.isDepotSelected ->
                articleController.bundle?.let { quantityProvider?.invoke(it) }?.toInt() ?: 0
            articleController.controllerCompanion.isShoppingListAvailable ->
                if (!articleController.controllerCompanion.isBasketAvailable) 1 else 0
            else -> 0
        }
        return fulfillments[0].getHighestMatchingDnrLevel(count)
    }

    /**
     * One handler is created per bind, so each listener set uses only its own queue. Calling
     * removeCallbacksAndMessages(null) drops any pending reset before a new one is scheduled.
     */
    private fun setupActionListeners(offset: Float) {
        val handler = Handler(Looper.getMainLooper())
        // The icons change locally before the callback runs, so the checkmark appears at once
        // whatever the callback does.
        binding.AssortmentItemAddBasket.setThrottledClickListener { view: View ->
            binding.AssortmentItemAddBasket.setVisible(false)
            binding.checkMarkIcon.setVisible(true)
            handler.removeCallbacksAndMessages(null)
            articleController.bundle?.let { basketCallback?.invoke(it, position) }
            if (articleController.controllerCompanion.shouldShowSwipeAnimation) {
                // Slides the article aside and moves it back after five seconds
                handler.postDelayed({ resetArticleOffset() }, 5000)
                // A negative offset moves the container left, which reveals the action area.
                animateTranslationX(binding.articleContainer, -offset)
            }
        }
        // A tap on the checkmark opens the quantity flow through shoppingListCallback, not the
        // basket callback.
        binding.checkMarkIcon.setThrottledClickListener { view: View ->
            articleController.bundle?.let { shoppingListCallback?.invoke(it, position) }
        }
        // This also cancels a pending slide-back, so the container keeps its current offset.
        binding.AssortmentItemAddList.setThrottledClickListener { view: View ->
            handler.removeCallbacksAndMessages(null)
            articleController.bundle?.let { bundle ->
                val shopVariantId = articleController.article.shopVariantId ?: return@let
                val shopBundleId = bundle.shopBundleId ?: return@let
                variantCallback?.invoke(shopVariantId, shopBundleId, position)
            }
        }
        binding.shoppingListCheckIcon.setThrottledClickListener { view: View ->
            articleController.bundle?.let { bundle ->
                val shopVariantId = articleController.article.shopVariantId ?: return@let
                val shopBundleId = bundle.shopBundleId ?: return@let
                variantCallback?.invoke(shopVariantId, shopBundleId, position)
            }
        }
        // In basket mode with a depot selected, the bundle goes to shoppingListCallback. Otherwise
        // the variant and bundle IDs go to variantCallback, under the same null rules as the list
        // taps.
        binding.searchChooseQuantity.setThrottledClickListener { view: View ->
            if (articleController.controllerCompanion.isBasketAvailable &&
                articleController.controllerCompanion.isDepotSelected
            ) {
                articleController.bundle?.let { shoppingListCallback?.invoke(it, position) }
            } else {
                articleController.bundle?.let { bundle ->
                    val shopVariantId = articleController.article.shopVariantId ?: return@let
                    val shopBundleId = bundle.shopBundleId ?: return@let
                    variantCallback?.invoke(shopVariantId, shopBundleId, position)
                }
            }
        }
    }

    /**
     * Animates the container back to its resting position over the same 500 ms.
     */
    private fun resetArticleOffset() {
        animateTranslationX(binding.articleContainer, 0f)
    }

    /**
     * The constraints and the visibility are both driven by hasBulkDiscounts, so the tag never
     * overlaps the title when it is visible.
     */
    private fun refreshViews() {
        updateArticleConstraints(binding, articleController.hasBulkDiscounts())
        binding.AssortmentItemTagBulkDiscount.visibility =
            if (articleController.hasBulkDiscounts()) View.VISIBLE else View.GONE
        updateBulkDiscountTag()
    }

    /**
     * Basket mode, which needs a basket and a selected depot, shows either the add-basket button
     * or the checkmark and hides both list icons. Any other case hides the basket icons and, when
     * a shopping list exists, shows either the check icon or the add-to-list icon depending on
     * isInPersonalList.
     */
    private fun updateActionIcons() {
        when {
            articleController.controllerCompanion.isBasketAvailable &&
                articleController.controllerCompanion.isDepotSelected -> {
                val canAdd = articleController.bundle?.let { addEnabledProvider?.invoke(it) } ?: false
                // The add button appears only when the provider does not report true and the
                // bundle is buyable.
                binding.AssortmentItemAddBasket.setVisible(!canAdd && articleController.bundle?.buyable.isTrue)
                binding.checkMarkIcon.setVisible(canAdd)
                binding.shoppingListCheckIcon.setVisible(false)
                binding.AssortmentItemAddList.setVisible(false)
            }
            else -> {
                binding.AssortmentItemAddBasket.setVisible(false)
                binding.checkMarkIcon.setVisible(false)
                when {
                    articleController.controllerCompanion.isShoppingListAvailable -> {
                        val isFav = articleController.controllerCompanion.isInPersonalList
                        binding.shoppingListCheckIcon.setVisible(isFav)
                        binding.AssortmentItemAddList.setVisible(!isFav)
                    }
                    else -> {
                        binding.shoppingListCheckIcon.setVisible(false)
                        binding.AssortmentItemAddList.setVisible(false)
                    }
                }
            }
        }
    }

    /**
     * This is true only when the controller reports discounts and a level matches the current
     * count. For example, a count of 0 with no level at 0 gives false.
     */
    private fun hasBulkDiscount(): Boolean {
        return articleController.hasBulkDiscounts() && getDnrLevel() != null
    }

    /**
     * This is false without bulk discounts or without a bundle. Otherwise it is true if any
     * filtered fulfillment reports a price advantage.
     */
    private val hasPriceAdvantage: Boolean
        get() = if (articleController.hasBulkDiscounts()) {
            getBulkDiscountFulfillments()?.any { it.hasPriceAdvantage() } ?: false
        } else {
            false
        }
}
