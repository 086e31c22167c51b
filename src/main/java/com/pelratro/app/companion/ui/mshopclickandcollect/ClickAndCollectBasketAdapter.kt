/*
 * Binds basket items into rows showing name, count, price, deposit, availability and an image. For
 * each row, onBindViewHolder resolves a bundle: first the selected one, otherwise the cheapest one
 * for the filter's fulfillment type. It then picks that bundle's cheapest fulfillment, and price,
 * deposit and availability all follow from this pair. Taps on the row, the count and the overflow
 * menu are handed to ItemActionListener. The menu's details entry is shown only for articles whose
 * availability is known.
 */
package com.pelratro.app.companion.ui.mshopclickandcollect

import app.companion.util.ImageRequestOptions
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.companion.util.ImageLoadListener
import app.basket.BasketItem
import app.databinding.CollectBasketItemBinding
import app.errors2.ArticleTagType.UNKNOWN
import app.errors2.articleAvailability
import app.errors2.bundleAvailability
import app.errors2.bundleImageResId
import app.errors2.fulfillmentAvailability
import app.errors2.fulfillmentImageResId
import app.errors2.getContext
import app.view.setVisible
import app.view.visibleOrNull
import com.bumptech.glide.Glide
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.webshop.AssortmentSearchFilters
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.models.webshop.Fulfillment
import com.pelratro.app.companion.data.services.webshop.models.CompanionCurrency
import com.pelratro.app.companion.data.storages.models.ConfigurationModel
import com.pelratro.app.companion.utils.data.NetDallaBex

/**
 * Adapter for click and collect basket items.
 */

class ClickAndCollectBasketAdapter(
	private val itemActionListener: ItemActionListener,
	private val defaultConfiguration: ConfigurationModel.Default,
	private val searchFilterResult: AssortmentSearchFilters.Result
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * Replacing this list does not notify the adapter by itself. The caller must call a notify
	 * method afterwards for the rows to change.
	 */
	var data: List<BasketItem> = emptyList()

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		val binding = CollectBasketItemBinding.inflate(inflater, parent, false)
		return ItemViewHolder(binding)
	}

	override fun getItemCount(): Int {
		return data.size
	}

	override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
		// The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
		val holder = viewHolder as ItemViewHolder
		val item = data[position]
		// Check if we have set article and bundle id, then get bundle from article.
		val bundle: CompanionBundle? = item.webshopArticle?.getBundleById(item.selectedBundleId)
		// If no bundle is found, fall back to the article's cheapest bundle.
		val bundleToUse: CompanionBundle? = bundle ?: item.webshopArticle?.getCheapestBundle(
			searchFilterResult.fulfillmentType,
			false,
			NetDallaBex.isNetPrice(defaultConfiguration.price)
		)
		// Get cheapest fulfiliment for selected fulfillment type.
		val fulfillment: Fulfillment? = bundleToUse?.getCheapestFulfilmentForType(
			searchFilterResult.fulfillmentType,
			NetDallaBex.isNetPrice(defaultConfiguration.price)
		)
		holder.nameView.text = item.name
		holder.countView.text = item.count.toString()
		// Items without a webshop article hide the lower block, though its views are still bound
		// below.
		holder.bottomContentContainer.setVisible(item.webshopArticle != null)
		val price = item.positionPrimaryPrice
		// The price is blank when there is no price or when availability resolves to UNKNOWN. For
		// example, with no fulfillment and a bundle whose availability is UNKNOWN, the text is "".
		// With neither fulfillment nor bundle, type stays null, which is not UNKNOWN, so the price
		// is shown.
		val formatted = if (price == null) {
			""
		} else {
			var type = fulfillment?.let { it.fulfillmentAvailability() }
			if (type == null) {
				type = bundleToUse?.let { it.bundleAvailability() }
			}
			if (type !== UNKNOWN)
				CompanionCurrency.format(price.toFloat(), defaultConfiguration.price.currency)
			else
				""
		}
		holder.priceView.text = formatted
		// The deposit comes from the bundle's cheapest price for the chosen fulfillment. It is
		// null when there is no bundle or no such price.
		val deposits: Double? = bundleToUse?.getCheapestPrice(fulfillment)?.depositNet
		// Passing deposits != null ties a non-null result to a known deposit, which the !! below
		// depends on.
		val depositText = holder.depositView.visibleOrNull(deposits != null)
		if (depositText != null) {
			depositText.text =
				"${CompanionCurrency.format(deposits!!.toFloat(), defaultConfiguration.price.currency)} ${depositText.context.getString(R.string.General_Deposits)}"
		}
		// The icon is chosen in order of precedence: fulfillment first, then bundle, then the
		// UNKNOWN icon.
		holder.availabilityImageView.setImageResource(
			if (fulfillment != null) {
				fulfillment.fulfillmentImageResId(false)
			} else if (bundleToUse != null) {
				bundleToUse.bundleImageResId(false)
			} else {
				UNKNOWN.imageResId
			}
		)
		// This is the same fulfillment-then-bundle chain as the price check, but it falls back to
		// UNKNOWN so a text resource always exists.
		val availabilityType = (fulfillment?.let { it.fulfillmentAvailability() }
            ?: bundleToUse?.let { it.bundleAvailability() }
            ?: UNKNOWN)
		holder.availabilityTextView.text = holder.getContext().getString(availabilityType.textResId)
		// Only the first large image is used. A missing URL becomes "", so the load still runs and
		// goes through the listener.
		val url: String? = bundleToUse?.getLargeImageUrls()?.getOrNull(0)
		loadImage(holder.articleImageView, holder.placeholderImageView, url ?: "")
		// Listeners are reset on every bind because holders are reused. Each one captures the
		// position and item as they were at bind time.
		holder.menuView.setOnClickListener { v: View ->
			onMoreClick(
				position,
				item,
				v
			)
		}
		holder.countView.setOnClickListener { v: View ->
			onQuantityChanged(
				item,
				position,
				v
			)
		}
		holder.container.setOnClickListener { v: View ->
			onDetailsClick(position, item, v)
		}
	}

	/**
	 * The placeholder is shown while loading. On failure it is hidden and the image view is shown
	 * instead. Only the start and failure callbacks are overridden here.
	 */
	private fun loadImage(imageView: ImageView, placeholderView: ImageView, url: String) {
		Glide.with(imageView.context)
			.load(url)
			.apply(ImageRequestOptions.defaultOptions())
			.listener(
				object : ImageLoadListener() {
					override fun onLoadStarted() {
						placeholderView.setVisible(true)
						imageView.setVisible(false)
					}

					override fun onLoadFailed() {
						placeholderView.setVisible(false)
						imageView.setVisible(true)
					}
				}
			).into(imageView)
	}

	/**
	 * An item without a webshop article counts as UNKNOWN, which hides the details entry.
	 */
	private fun onMoreClick(position: Int, item: BasketItem, view: View) {
		val articleAvailability = (item.webshopArticle?.articleAvailability() ?: UNKNOWN)
		showItemMenu(view, position, item, articleAvailability !== UNKNOWN)
	}

	private fun onQuantityChanged(item: BasketItem, position: Int, view: View) {
		itemActionListener.onQuantityChanged(item, position)
	}

	private fun onDetailsClick(position: Int, item: BasketItem, view: View) {
		itemActionListener.onItemAction(position, item, ItemActionListener.ItemActionSource.CLICK)
	}

	/**
	 * The menu is inflated fresh for each tap. onMenuOpened is called after show, so the listener
	 * sees the menu already on screen.
	 */
	private fun showItemMenu(view: View, position: Int, item: BasketItem, articleDetailsVisible: Boolean) {
		val menu = PopupMenu(view.context, view)
		menu.menuInflater.inflate(
			R.menu.click_and_collect_edit_item_menu, menu.menu
		)
		menu.menu
			.findItem(R.id.articleDetails)
			.isVisible = articleDetailsVisible
		menu.show()
		menu.setOnMenuItemClickListener { menuItem -> handleMenuItemClick(position, item, menuItem) }
		itemActionListener.onMenuOpened()
	}

	/**
	 * Returning true marks the click as consumed. Any other id returns false and is left unhandled
	 * here.
	 */
	private fun handleMenuItemClick(position: Int, item: BasketItem, menuItem: MenuItem): Boolean {
		val itemId = menuItem.itemId
		if (itemId == R.id.articleDetails) {
			itemActionListener.onItemAction(position, item, ItemActionListener.ItemActionSource.MENU)
			return true
		} else if (itemId == R.id.delete) {
			itemActionListener.onItemDelete(item)
			return true
		} else {
			return false
		}
	}

	/**
	 * Implemented by the host screen. ItemActionSource tells a row tap (CLICK) apart from the
	 * menu's details entry (MENU).
	 */
	interface ItemActionListener {
		fun onItemAction(position: Int, item: BasketItem, source: ItemActionSource)

		fun onQuantityChanged(item: BasketItem, position: Int)

		fun onMenuOpened()

		fun onItemDelete(item: BasketItem)

		enum class ItemActionSource {
			CLICK, MENU
		}
	}

	/**
	 * Looks the binding's views up once per holder, so binding a row does not search the layout
	 * again.
	 */
	private class ItemViewHolder(binding: CollectBasketItemBinding) : RecyclerView.ViewHolder(binding.root) {
		val container: ConstraintLayout
		val nameView: TextView
		val countView: TextView
		val menuView: ImageView
		val articleImageView: ImageView
		val placeholderImageView: ImageView
		val bottomContentContainer: ConstraintLayout
		val priceView: TextView
		val depositView: TextView
		val availabilityImageView: ImageView
		val availabilityTextView: TextView

		init {
			container = binding.container
			nameView = binding.name
			countView = binding.count
			menuView = binding.menu
			articleImageView = binding.articleImageView
			placeholderImageView = binding.placeholderImageView
			bottomContentContainer = binding.bottomContentContainer
			priceView = binding.price
			depositView = binding.deposit
			availabilityImageView = binding.availabilityImage
			availabilityTextView = binding.availabilityText
		}
	}
}
