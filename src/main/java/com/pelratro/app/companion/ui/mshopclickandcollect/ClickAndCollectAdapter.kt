/*
 * Shows basket search results as RecyclerView rows. Each row shows the matching bundle's image,
 * description, availability icon and text, a basket checkbox and a price. setData swaps in the
 * backing list, and onBindViewHolder finds the bundle whose shopBundleId equals the item's
 * bundleId and fills a BundleViewHolder from it. Checkbox and row taps go to the
 * ItemActionListener with the item and the position captured at bind time. markSelected sets
 * isInBasket on the list entry and rebinds that row, so its checkbox then shows checked and
 * disabled.
 */
package com.pelratro.app.companion.ui.mshopclickandcollect

import com.bumptech.glide.request.RequestOptions
import app.basket.SearchItem
import app.companion.util.ImageLoadListener
import app.databinding.CollectBasketSearchItemBinding
import app.errors2.ArticleTagType
import app.errors2.bundleAvailability
import app.errors2.bundleImageResId
import app.errors2.fulfillmentAvailability
import app.errors2.fulfillmentImageResId
import app.errors2.getContext
import app.view.setThrottledClickListener
import app.view.setVisible
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.services.webshop.models.CompanionCurrency
import com.pelratro.app.companion.data.storages.models.ConfigurationModel
import com.pelratro.app.companion.utils.customviews.CompanionCheckBox
import com.pelratro.app.companion.utils.data.NetDallaBex

/**
 * netPricing only picks the icon set passed to the image resource helpers, while
 * defaultConfiguration.price decides net or gross price and the currency in formatPrice.
 */
class ClickAndCollectAdapter(
    private val onManipulateListener: ItemActionListener,
    private val netPricing: Boolean,
    private val defaultConfiguration: ConfigurationModel.Default
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * setData replaces this list reference without copying it, and markSelected mutates the
     * SearchItem objects it holds.
     */
    private var items: List<SearchItem> = emptyList()

    /**
     * onSelect and onDetails also receive the adapter position, but onDeselect receives only the
     * item.
     */
    interface ItemActionListener {
        fun onSelect(item: SearchItem, position: Int)
        fun onDeselect(item: SearchItem)
        fun onDetails(item: SearchItem, position: Int)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Matches by id rather than by reference, so an equal-id copy still marks the row, and an
     * unknown id does nothing. The row index comes from indexOf on the found entry.
     */
    fun markSelected(item: SearchItem) {
        items.firstOrNull { it.id == item.id }?.run {
            isInBasket = true
            notifyItemChanged(items.indexOf(this))
        }
    }

    /**
     * The cast assumes onCreateViewHolder is the only source of holders. Out-of-range positions
     * return early and leave the holder's previous content shown.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bundleHolder: BundleViewHolder = holder as BundleViewHolder
        if (position >= items.size) {
            return
        }

        val searchItem = items[position]
        // bundle is null when the article, its bundles or a matching bundleId is missing. In that
        // case the description is null and the UNKNOWN tag is used below.
        val bundle = searchItem.webshopArticle
            ?.bundles
            ?.firstOrNull { bundle -> bundle?.shopBundleId == searchItem.bundleId }

        val largeImage = bundle?.getLargeImageUrls()?.firstOrNull().orEmpty()
        bundleHolder.articleImage.loadImage(
            bundleHolder.placeholderImage,
            largeImage
        )
        bundleHolder.name.text = bundle?.description

        val fulfillment = bundle?.fulfillment?.firstOrNull()
        // The first fulfillment takes precedence, then the bundle, then UNKNOWN. For example, a
        // bundle with an empty fulfillment list gets bundleImageResId(netPricing).
        bundleHolder.availabilityImage.setImageResource(
            when {
                fulfillment != null -> fulfillment.fulfillmentImageResId(netPricing)
                bundle != null -> bundle.bundleImageResId(netPricing)
                else -> ArticleTagType.UNKNOWN.imageResId
            }
        )

        // Falls back to the bundle's availability when the fulfillment has none
        bundleHolder.availabilityText.text = bundleHolder.getContext().getString(
            fulfillment?.let { it.fulfillmentAvailability() }?.textResId
                ?: when {
                    // A bundle whose availability resolves to null also shows the UNKNOWN text.
                    bundle != null -> bundle.bundleAvailability()?.textResId
                        ?: ArticleTagType.UNKNOWN.textResId
                    else -> ArticleTagType.UNKNOWN.textResId
                }
        )

        // Checked and disabled are set together, so a row already in the basket cannot be toggled
        // from its checkbox.
        bundleHolder.addToCheckBox.checked = searchItem.isInBasket
        bundleHolder.addToCheckBox.isEnabled = !searchItem.isInBasket
        bundleHolder.addToCheckBox.setOnClickListener {
            onCheckChanged(position, it)
        }

        bundleHolder.price.text = formatPrice(bundle)

        bundleHolder.container.setThrottledClickListener {
            onDetailsClicked(
                position,
                it
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CollectBasketSearchItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BundleViewHolder(binding)
    }

    fun setData(data: List<SearchItem>) {
        items = data
    }

    /**
     * Only the first fulfillment's price is read, chosen as net or gross by the configuration
     * rather than by netPricing. A missing price reaches CompanionCurrency.format as null.
     */
    private fun formatPrice(item: CompanionBundle?): String {
        var value: Float? =
            if (NetDallaBex.isNetPrice(defaultConfiguration.price)) {
                item
                    ?.fulfillment?.firstOrNull()?.price?.articleNet?.toFloat()
            } else {
                item
                    ?.fulfillment?.firstOrNull()?.price?.articleGross?.toFloat()
            }

        return CompanionCurrency.format(value, defaultConfiguration.price.currency)
    }

    /**
     * While loading, the placeholder is shown and this view is hidden. On failure, the placeholder
     * is hidden and this view is shown again. dontTransform stops Glide from applying
     * transformations such as scaling crops.
     */
    private fun ImageView.loadImage(placeholder: ImageView, url: String) {
        Glide.with(context)
            .load(url)
            .apply(RequestOptions().dontTransform())
            .listener(object : ImageLoadListener() {
                override fun onLoadStarted() {
                    placeholder.setVisible(true)
                    this@loadImage.setVisible(false)
                }

                override fun onLoadFailed() {
                    placeholder.setVisible(false)
                    this@loadImage.setVisible(true)
                }
            })
            .into(this)
    }

    /**
     * Chooses deselect or select from the item's current isInBasket value at click time, not from
     * the checkbox state.
     */
    private fun onCheckChanged(position: Int, view: View) {
        if (items[position].isInBasket) {
            onManipulateListener.onDeselect(items[position])
        } else {
            onManipulateListener.onSelect(items[position], position)
        }
    }

    private fun onDetailsClicked(position: Int, view: View) {
        onManipulateListener.onDetails(items[position], position)
    }

    /**
     * Caches the row's views from the binding so binding a row does not look them up again.
     */
    private class BundleViewHolder(binding: CollectBasketSearchItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val container: ConstraintLayout = binding.rootContainer
        val articleImage: ImageView = binding.articleImage
        val placeholderImage: ImageView = binding.placeholderImage
        val name: TextView = binding.nameText
        val availabilityImage: ImageView = binding.availabilityImage
        val availabilityText: TextView = binding.availabilityText
        val addToCheckBox: CompanionCheckBox = binding.checkBox
        val price: TextView = binding.priceText
    }
}
