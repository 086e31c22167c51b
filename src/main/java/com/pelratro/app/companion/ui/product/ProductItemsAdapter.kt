/*
 * Shows a product's bundles and its bulk-discount tiers in one RecyclerView list, mixing three row
 * kinds told apart by an integer view type. ListAdapter diffs each submitted list through
 * DIFF_CALLBACK. onCreateViewHolder picks a holder per type and hands it the adapter's display
 * flags, and onBindViewHolder attaches ProductInteracter callbacks before binding.
 * setBundleSelected changes a bundle row in place and requests a rebind outside the diff. Each
 * bulk row decides its own highlight from the selected amount carried in its BulkItem.
 */
package com.pelratro.app.companion.ui.product

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.companion.util.PercentFormatter
import app.databinding.BulkQuantityHeaderBinding
import app.databinding.BulkQuantityItemBinding
import app.errors2.context
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.models.webshop.DnrLevel
import com.pelratro.app.companion.data.services.webshop.models.CompanionCurrency

class ProductItemsAdapter(
	private var interacter: ProductInteracter,
	private val isDepot: Boolean,
	private val isNetPricing: Boolean,
	private val screenReaderActive: Boolean,
	private val fulfillmentTypes: List<String>?,
	private val promotionColor: Int,
	private val regularColor: Int,
	private val showExcludingVat: Boolean,
	private val showIncludingVat: Boolean,
	private val currency: String
) : ListAdapter<ProductItemsAdapter.ProductItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

	companion object {
		private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ProductItem>() {
			override fun areItemsTheSame(
				oldItem: ProductItem,
				newItem: ProductItem
			): Boolean {
				// Identity rests on view type alone, so any two rows of the same kind count as the
				// same item and DiffUtil treats them as updates, not inserts or removals.
				return oldItem.viewType == newItem.viewType
			}

			override fun areContentsTheSame(
				oldItem: ProductItem,
				newItem: ProductItem
			): Boolean {
				// Data-class equality covers BundleItem and BulkItem; BulkHeaderItem is a plain
				// class, so a freshly created header never equals the old one and is rebound on
				// every submitted list.
				return oldItem == newItem
			}
		}
	}

	// View types: 1 = bundle, 2 = bulk header, 3 = bulk item
	sealed class ProductItem(val viewType: Int) {
		data class BundleItem(
			val bundle: CompanionBundle,
			val shouldShowItemDivider: Boolean,
			var isSelected: Boolean,
			var isBulkDiscountApplied: Boolean
		) : ProductItem(1)

		class BulkHeaderItem : ProductItem(2)
		data class BulkItem(
			val dnrLevel: DnrLevel,
			val isHighestMatching: Boolean,
			val shouldShowItemDivider: Boolean,
			val selectedAmount: Int
		) : ProductItem(3)
	}

	override fun getItemViewType(position: Int): Int = getItem(position).viewType

	/**
	 * Looks up the first bundle row with the same shopBundleId and does nothing if there is none;
	 * the flag written is isBulkDiscountApplied.
	 */
	fun setBundleSelected(bundle: CompanionBundle, selected: Boolean) {
		val item = currentList
			.firstOrNull { it is ProductItem.BundleItem && it.bundle.shopBundleId == bundle.shopBundleId }
				as? ProductItem.BundleItem

		// The row object is changed in place, so the diff cannot see the change; notifyItemChanged
		// is what makes the row rebind.
		item?.let {
			val position = currentList.indexOf(item)
			it.isBulkDiscountApplied = selected
			notifyItemChanged(position)
		}
	}

	abstract class BindingViewHolder<VB : ViewBinding>(val binding: VB) :
		RecyclerView.ViewHolder(binding.root)

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		when (holder) {
			is ProductViewHolder -> {
				// Listeners are set again on every bind because a recycled holder may now show a
				// different position.
				holder.setSelectionListener(interacter::onBundleSelected)
				holder.bind(getItem(position) as ProductItem.BundleItem)
			}

			is BulkHeaderViewHolder -> {
				holder.bindHeader(getItem(position) as ProductItem.BulkHeaderItem)
			}

			is BulkItemViewHolder -> {
				holder.setOnDiscountClickListener(interacter::onBulkDiscountClick)
				holder.bindBulkItem(getItem(position) as ProductItem.BulkItem)
			}
		}
	}

	/**
	 * These numbers must match the view types given in ProductItem; any other value throws.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
		when (viewType) {
			1 -> ProductViewHolder(
				parent,
				isDepot,
				isNetPricing,
				screenReaderActive,
				fulfillmentTypes,
				promotionColor,
				regularColor,
				showExcludingVat,
				showIncludingVat
			)

			2 -> BulkHeaderViewHolder(
				parent,
				currency,
				isNetPricing
			)

			3 -> BulkItemViewHolder(parent, isNetPricing)
			else -> throw IllegalArgumentException("Wrong view holder type: $viewType")
		}

	private class BulkHeaderViewHolder(
		parent: ViewGroup,
		private val currency: String,
		private val isNetPricing: Boolean
	) : BindingViewHolder<BulkQuantityHeaderBinding>(
		BulkQuantityHeaderBinding.inflate(
			LayoutInflater.from(parent.context),
			parent,
			false
		)
	) {
		private val itemBinding by lazy { binding as BulkQuantityHeaderBinding }

		/**
		 * The header reads as the currency symbol, a space, then the net or gross label, matching
		 * the price column the rows show.
		 */
		fun bindHeader(item: ProductItem.BulkHeaderItem) = with(itemBinding.bulkPriceHeader) {
			val currencySymbol = CompanionCurrency.getCurrencySymbol(currency)
			val netOrGrossText = if (isNetPricing)
				context.getString(R.string.Dnr_Bulk_Selector_Header_Net)
			else context.getString(R.string.Dnr_Bulk_Selector_Header_Gross)

			text = "$currencySymbol $netOrGrossText"
		}
	}

	private class BulkItemViewHolder(
		parent: ViewGroup,
		private val isNetPricing: Boolean
	) : BindingViewHolder<BulkQuantityItemBinding>(
		BulkQuantityItemBinding.inflate(
			LayoutInflater.from(parent.context),
			parent,
			false
		)
	) {
		private val itemBinding by lazy { binding as BulkQuantityItemBinding }

		private var onDiscountClickListener: ((threshold: Int) -> Unit)? = null

		fun bindBulkItem(item: ProductItem.BulkItem) = with(itemBinding) {
			rootLayout.setOnClickListener {
				// The listener receives this bind's threshold as an Int, and a missing threshold
				// is reported as 0.
				onDiscountClickListener?.invoke(item.dnrLevel.threshold?.toInt() ?: 0)
			}
			amount.text =
				"${context.getString(R.string.Dnr_Bulk_Selector_Buy, item.dnrLevel.threshold?.toInt())} +"
			// A relative discount of 15 is passed through PercentFormatter and then given a
			// trailing " %". A null discount leaves the text empty.
			discount.text = item.dnrLevel.relativeDiscount?.let { discount ->
				val formattedPercent = PercentFormatter.formatPercent(discount.toDouble())
				return@let "$formattedPercent %"
			} ?: ""

			// Picks the single net or gross price so it matches the header's net or gross label.
			price.text = if (isNetPricing) {
				CompanionCurrency.formatNumber(
					item.dnrLevel.singleNet?.toFloat()
				)
			} else {
				CompanionCurrency.formatNumber(
					item.dnrLevel.singleGross?.toFloat()
				)
			}

			// Exactly one of divider and endDivider shows, unless updateHighlight then hides
			// divider.
			divider.isVisible = item.shouldShowItemDivider

			endDivider.isVisible = !item.shouldShowItemDivider

			updateHighlight(
				itemBinding,
				item.selectedAmount,
				item.dnrLevel,
				item.isHighestMatching
			)
		}

		fun setOnDiscountClickListener(listener: (threshold: Int) -> Unit) {
			onDiscountClickListener = listener
		}

		private fun applyColors(
			itemBinding: BulkQuantityItemBinding,
			drawable: Drawable?,
			color: Int
		) {
			itemBinding.mainLayout.background = drawable
			itemBinding.amount.setTextColor(color)
			itemBinding.discount.setTextColor(color)
			itemBinding.price.setTextColor(color)
		}

		private fun updateHighlight(
			itemBinding: BulkQuantityItemBinding,
			selectedAmount: Int,
			level: DnrLevel?,
			isHighestMatching: Boolean
		) {
			val requiredAmount = level?.threshold?.toInt() ?: 0
			// Both conditions must hold. With selected 12, threshold 10 and highest-matching set,
			// the row is highlighted, and with selected 8 it is not. A missing threshold counts as
			// 0, so any non-negative amount passes.
			val isAmountMatching = selectedAmount >= requiredAmount && isHighestMatching

			if (isAmountMatching) {
				val drawable = ContextCompat.getDrawable(context, R.drawable.bg_bulk_dark)
				val color = ContextCompat.getColor(context, R.color.primary5)
				applyColors(itemBinding, drawable, color)
				// Hides the divider after bindBulkItem has set it, so a highlighted row never
				// shows one. The else branch leaves it as bindBulkItem set it.
				itemBinding.divider.isVisible = false
			} else {
				val drawable = ContextCompat.getDrawable(context, R.drawable.bg_bottom_sheet)
				val color = ContextCompat.getColor(context, R.color.brand1)
				applyColors(itemBinding, drawable, color)
			}
		}
	}

	/**
	 * The host implements these. onBundleSelected receives the bundle row's selection, and
	 * onBulkDiscountClick receives the tapped tier's threshold.
	 */
	interface ProductInteracter {
		fun onBundleSelected(bundle: CompanionBundle)
		fun onBulkDiscountClick(threshold: Int)
	}
}
