/*
 * Shows a mixed list of article rows and product link rows, diffing submitted lists through
 * ListAdapter. Each holder gets the shared ProductClickListener just before bind. The holders
 * route taps back through that listener with the item and position captured at bind time. Product
 * link rows show a contrast-aware placeholder and replace it with the photo through Glide when a
 * photo url exists.
 */
package app.renmebex.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.article.price.WebshopArticleController
import app.companion.util.ImageLoadListener
import app.databinding.ArticlePlaceholderBinding
import app.databinding.AssortmentItemBinding
import app.renmebex.adapters.ProductsAdapter.Item.ProductLinkItem
import app.errors2.isHighTextContrastEnabled
import com.bumptech.glide.Glide
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.ecatalogs.RenmeBexProduct

class ProductsAdapter(private val interacter: ProductClickListener) :
  ListAdapter<ProductsAdapter.Item, RecyclerView.ViewHolder>(diffCallback) {

  companion object {
    private val diffCallback = object : DiffUtil.ItemCallback<Item>() {
      // Only product links are matched, by product id. Article items never compare as the same, so
      // DiffUtil removes and reinserts them on every submitted list.
      override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
        return (oldItem is Item.ProductLinkItem && newItem is Item.ProductLinkItem &&
            oldItem.product.id == newItem.product.id)
      }

      // Product link contents compare by data class equality of product and photo.
      override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
        return (oldItem is Item.ProductLinkItem && newItem is Item.ProductLinkItem &&
            oldItem == newItem)
      }
    }
  }

  override fun getItemViewType(position: Int): Int {
    return getItem(position).viewType
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      Item.ARTICLE_ITEM_TYPE -> ArticleViewHolder(parent)
      Item.PRODUCT_LINK_ITEM_TYPE -> ProductLinkViewHolder(parent)
      else -> throw IllegalAccessException("Wrong view holder type: $viewType")
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (holder) {
      is ArticleViewHolder -> {
        val item = getItem(position) as Item.ArticleItem
        holder.interacter = interacter
        holder.bind(item, position)
      }
      is ProductLinkViewHolder -> {
        holder.interacter = interacter
        val item = getItem(position) as ProductLinkItem
        holder.bind(item, position)
      }
    }
  }

  sealed class Item(val viewType: Int) {
    class ArticleItem(val controller: WebshopArticleController) : Item(ARTICLE_ITEM_TYPE)
    data class ProductLinkItem(val product: RenmeBexProduct.ProductLink, val photo: String?) :
      Item(PRODUCT_LINK_ITEM_TYPE) {
      override fun toString(): String = "ProductLink(product=$product, photo=$photo)"
    }

    companion object {
      const val ARTICLE_ITEM_TYPE = 0
      /**
       * getItemViewType returns these values and onCreateViewHolder switches on them. Any other
       * value throws there.
       */
      const val PRODUCT_LINK_ITEM_TYPE = 2
    }
  }

  /**
   * onProductClick fires on a tap anywhere on a product link row, and onBasketClick fires only on
   * the article row's add-to-basket button.
   */
  interface ProductClickListener {
    fun onProductClick(item: ProductLinkItem, position: Int)

    fun onBasketClick(item: Item.ArticleItem, position: Int)
  }

  class ArticleViewHolder private constructor(private val binding: AssortmentItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    constructor(parent: ViewGroup) : this(
        AssortmentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    /**
     * Set by the adapter before bind. The click lambda reads it at tap time, so a null listener
     * makes the tap do nothing.
     */
    var interacter: ProductClickListener? = null

    fun bind(item: Item.ArticleItem, position: Int) {
      binding.titleText.text = item.controller.description
      binding.AssortmentItemAddBasket.setOnClickListener { interacter?.onBasketClick(item, position) }
    }
  }

  class ProductLinkViewHolder private constructor(private val binding: ArticlePlaceholderBinding) :
    RecyclerView.ViewHolder(binding.root) {
    constructor(parent: ViewGroup) : this(
        ArticlePlaceholderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    private var item: ProductLinkItem? = null
    var interacter: ProductClickListener? = null

    fun bind(item: ProductLinkItem, position: Int) {
      this.item = item
      binding.titleTextView.text = item.product.title
      // The placeholder is set first, and a row without a photo keeps showing it.
      when {
        isHighTextContrastEnabled() -> binding.placeholderImageView.setImageResource(
            R.drawable.ic_image_missing_placeholder_accessible_56dp
        )
        else -> binding.placeholderImageView.setImageResource(R.drawable.ic_image_placeholder_56dp)
      }
      item.photo?.let {
        Glide.with(binding.placeholderImageView)
            .load(it)
            .placeholder(
                when {
                  isHighTextContrastEnabled() -> R.drawable.ic_image_missing_placeholder_accessible_56dp
                  else -> R.drawable.ic_image_placeholder_56dp
                }
            )
            .listener(object : ImageLoadListener() {
              // On failure the placeholder is set again, chosen by the same high contrast check.
              override fun onLoadFailed() {
                when {
                  isHighTextContrastEnabled() -> binding.placeholderImageView.setImageResource(
                      R.drawable.ic_image_missing_placeholder_accessible_56dp
                  )
                  else -> binding.placeholderImageView.setImageResource(
                      R.drawable.ic_image_placeholder_56dp
                  )
                }
              }
            })
            .into(binding.placeholderImageView)
      }
      // position is captured at bind, so the listener reports the position the row had when it was
      // last bound.
      binding.root.setOnClickListener { onItemClick(item, position) }
    }

    private fun onItemClick(item: ProductLinkItem, position: Int) {
      interacter?.onProductClick(item = item, position = position)
    }
  }
}
