/*
 * Binds one purchasable bundle of a product into a selectable row: its pack label, ids, prices,
 * availability, bulk-discount tag and radio button. bind picks the cheapest fulfilment for the
 * configured types and uses it for both the price block and the availability icon. When there is
 * no such fulfilment, availability comes from the bundle itself. The constructor flags decide
 * whether net or gross prices lead, which VAT labels are added and whether spoken descriptions are
 * set. A click marks the item selected and passes its bundle to the listener set through
 * setSelectionListener.
 */
package com.pelratro.app.companion.ui.product

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.models.webshop.Fulfillment
import com.pelratro.app.companion.data.services.webshop.models.CompanionCurrency
import com.pelratro.app.companion.ui.product.ProductItemsAdapter.BindingViewHolder
import com.pelratro.app.companion.ui.product.ProductItemsAdapter.ProductItem.BundleItem
import app.databinding.ProductBundleViewBinding
import app.errors2.bundleAvailability
import app.errors2.context
import app.errors2.fulfillmentAvailability
import app.errors2.isTrue
import app.errors2.setDarkTagStyle
import app.errors2.setLightTagStyle
import app.view.setVisible
import app.view.visibleOrNull

class ProductViewHolder(
  parent: ViewGroup,
  private val fsdEnabled: Boolean,
  private val netPrices: Boolean,
  private val voiceoverEnabled: Boolean,
  private val fulfilmentTypes: List<String>?,
  private val promotionColor: Int,
  private val regularColor: Int,
  private val showExcludingVat: Boolean,
  private val showIncludingVat: Boolean
) : BindingViewHolder<ProductBundleViewBinding>(
  ProductBundleViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) {

  private var selectionListener: ((CompanionBundle) -> Unit)? = null

  fun setSelectionListener(listener: ((CompanionBundle) -> Unit)?) {
    selectionListener = listener
  }

  fun bind(item: BundleItem) {
    val fulfillment = item.bundle.getCheapestFulfilmentForType(fulfilmentTypes, netPrices)

    binding.productBundlePackIdentifier.text = if (item.bundle.isWeighted()) {
      context.getString(R.string.ArticleDetails_Weighted_Unit, item.bundle.weightPerPiece?.formatted())
    } else {
      item.bundle.bundleDescriptor
    }
    // Ids are joined with the default ", " separator. A null entry or a missing subsysId becomes
    // an empty part, and a null list sets the text to null.
    binding.productBundleIdentifier.text = item.bundle.referencedBundleIds?.joinToString { it?.subsysId.orEmpty() }

    bindPrices(item, fulfillment)

    val availability = fulfillment?.fulfillmentAvailability() ?: item.bundle.bundleAvailability()
    val imageResId = if (fsdEnabled) {
      availability.imageResIdFsd
    } else {
      availability.imageResId
    }
    binding.productBundleAvailabilityIcon.setImageResource(imageResId)
    binding.productBundleAvailabilityLabel.text = context.getString(availability.textResId)

    val discountsAvailable = item.bundle.areBulkDiscountsAvailable(fulfilmentTypes, netPrices)
    binding.bulkValidityTag.isVisible = discountsAvailable
    // The price-advantage wording also needs bulk discounts to be available. When they are not,
    // the tag is hidden and the plain text goes on a hidden view.
    binding.bulkValidityTag.text =
      if (discountsAvailable && item.bundle.hasPriceAdvantage(fulfilmentTypes)) {
        binding.root.context.getString(R.string.Dnr_Bulk_Tag_PriceAdvantage)
      } else {
        binding.root.context.getString(R.string.Dnr_Bulk_Tag)
      }
    // The dark style marks a bulk discount already applied to this item; otherwise the tag uses
    // the light style.
    if (item.isBulkDiscountApplied) {
      binding.bulkValidityTag.setDarkTagStyle()
    } else {
      binding.bulkValidityTag.setLightTagStyle()
    }

    binding.radioButton.isChecked = item.isSelected
    binding.productBundleDivider.setVisible(item.shouldShowItemDivider)

    // The click listener is set again on every bind so a recycled row reports the item it now
    // shows.
    binding.rootLayout.setOnClickListener { onItemClicked(item, it) }
  }

  /**
   * Only the clicked item and this row's radio button change here.
   */
  private fun onItemClicked(item: BundleItem, view: View) {
    item.isSelected = true

    binding.radioButton.isChecked = true

    selectionListener?.invoke(item.bundle)
  }

  private fun formatPrice(amount: Double?, currency: String?, isNet: Boolean, isWeighted: Boolean): String {
    var formatted = CompanionCurrency.format(amount?.toFloat(), currency)
    if (isWeighted) {
      formatted = context.getString(R.string.ArticleDetails_Weighted_PricePerKg, formatted)
    }
    // Example: a weighted net price with showExcludingVat on gives the per-kg text, a space and
    // the excluding-VAT label. With that flag off the label is null, so only the per-kg text is
    // returned.
    return vatLabel(isNet)?.let { "$formatted $it" } ?: formatted
  }

  /**
   * isNet says which kind of price is being labelled, so the secondary price passes !netPrices and
   * gets the opposite label.
   */
  private fun vatLabel(isNet: Boolean): String? = if (isNet) {
    if (showExcludingVat) context.getString(R.string.General_Pricing_ExcludingVat) else null
  } else {
    if (showIncludingVat) context.getString(R.string.General_Pricing_IncludingVat) else null
  }

  private fun bindPrices(item: BundleItem, fulfillment: Fulfillment?) {
    val priceForType = item.bundle.getCheapestPrice(fulfillment)
    val isPromotion = item.bundle.isPromotionPrice(fulfilmentTypes)

    // Net mode leads with the net price, its net strike-through and the net deposit, and shows
    // gross as the secondary price. Gross mode swaps these.
    val primary: Double?
    val primaryWas: Double?
    val secondary: Double?
    val deposit: Double?
    if (netPrices) {
      primary = priceForType?.articleNet
      primaryWas = priceForType?.strikeThroughNet
      secondary = priceForType?.articleGross
      deposit = priceForType?.depositNet
    } else {
      primary = priceForType?.articleGross
      primaryWas = priceForType?.strikeThroughGross
      secondary = priceForType?.articleNet
      deposit = priceForType?.depositGross
    }

    binding.productBundlePricePrimary.visibleOrNull(primary != null)?.apply {
      val text = formatPrice(primary, priceForType?.currency, netPrices, item.bundle.isWeighted())
      setText(text)
      setTextColor(if (isPromotion) promotionColor else regularColor)
      if (voiceoverEnabled) {
        contentDescription = if (isPromotion) {
          context.getString(R.string.Voiceover_PromotionPrices) + " " + text
        } else {
          text
        }
      }
    }
    binding.productBundlePricePrimaryBefore.visibleOrNull(primaryWas != null)?.apply {
      // The old price never gets the per-kg wording, even for weighted bundles.
      val text = formatPrice(primaryWas, priceForType?.currency, netPrices, false)
      setText(text)
      // The strike-through flag is ORed into the current flags, so any flags the view already has
      // are kept.
      paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
      if (voiceoverEnabled) {
        contentDescription = context.getString(R.string.Voiceover_StrikethroughPrice, text)
      }
    }
    binding.productBundlePriceSecondary.visibleOrNull(secondary != null)?.apply {
      val text = formatPrice(secondary, priceForType?.currency, !netPrices, false)
      setText(text)
      setTextColor(if (isPromotion) promotionColor else regularColor)
    }
    // The deposit gets no VAT label; its formatted amount is followed by the deposits string.
    binding.productBundleDepositPrimary.visibleOrNull(deposit != null)?.apply {
      text = CompanionCurrency.format(deposit?.toFloat(), priceForType?.currency) +
          " " +
          context.getString(R.string.General_Deposits)
    }
    binding.cipGroup.visibility = if (priceForType?.isCipPrice().isTrue) View.VISIBLE else View.GONE
  }
}
