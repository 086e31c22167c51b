/*
 * Provides the shared base for promotion lists: a ListAdapter over PromotionItem that diffs
 * submitted lists, maps each item's viewType to a holder and wires the footer tap. Binding is left
 * to subclasses such as CataloguesAdapter, which read items through getItem. A footer tap reaches
 * the footerClickListener passed in by the subclass constructor.
 */
package app.promotion.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PromotionCatalogueItemBinding
import com.pelratro.app.companion.R
import promotions.catalogue.FrameViewHolder
import promotions.footer.PromotionFooter

abstract class PromotionListAdapter(
  private val footerClickListener: () -> Unit
) : ListAdapter<PromotionItem, RecyclerView.ViewHolder>(diffCallback) {

  companion object {
    private val diffCallback = object : DiffUtil.ItemCallback<PromotionItem>() {
      // Identity is the shop variant id for articles and the name for catalogues, so two
      // catalogues with the same name count as one item. Items of different types are never the
      // same.
      override fun areItemsTheSame(oldItem: PromotionItem, newItem: PromotionItem): Boolean {
        return when {
          oldItem is PromotionItem.WebshopArticleItem && newItem is PromotionItem.WebshopArticleItem ->
            oldItem.article.shopVariantId == newItem.article.shopVariantId
          oldItem is PromotionItem.CatalogueItem && newItem is PromotionItem.CatalogueItem ->
            oldItem.catalogue.name == newItem.catalogue.name
          else -> oldItem is PromotionItem.FooterItem && newItem is PromotionItem.FooterItem
        }
      }

      // Contents compare by equals of the wrapped article or catalogue, while footers match by
      // type alone.
      override fun areContentsTheSame(oldItem: PromotionItem, newItem: PromotionItem): Boolean {
        return when {
          oldItem is PromotionItem.WebshopArticleItem && newItem is PromotionItem.WebshopArticleItem ->
            oldItem.article == newItem.article
          oldItem is PromotionItem.CatalogueItem && newItem is PromotionItem.CatalogueItem ->
            oldItem.catalogue == newItem.catalogue
          else -> oldItem is PromotionItem.FooterItem && newItem is PromotionItem.FooterItem
        }
      }
    }
  }

  override fun getItemViewType(position: Int): Int {
    return getItem(position).viewType
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      WEBSHOP_ARTICLE_ITEM_TYPE -> PromotionArticleViewHolder(parent)
      CATALOGUE_ITEM_TYPE -> {
        FrameViewHolder(
            PromotionCatalogueItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
      }
      // Unknown view types throw, so every new PromotionItem subtype needs a branch here.
      FOOTER_ITEM_TYPE -> createFooterViewHolder(parent)
      else -> throw IllegalArgumentException("Wrong view holder type: $viewType")
    }
  }

  private fun createFooterViewHolder(parent: ViewGroup): PromotionFooter.PromotionFooterViewHolder {
    val view = LayoutInflater.from(parent.context)
        .inflate(R.layout.promotion_footer_item, parent, false)
    // Only the footer's text view is clickable, and its listener is set once at creation rather
    // than on bind.
    return PromotionFooter.PromotionFooterViewHolder(view).apply {
      footerTextView.setOnClickListener { onFooterClick(it) }
    }
  }

  private fun onFooterClick(view: View) {
    footerClickListener()
  }
}
