/*
 * Models promotion list rows as a sealed hierarchy in which each subtype fixes the view type that
 * PromotionListAdapter switches on.
 */
package app.promotion.adapters

import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.data.services.catalogues.model.Catalogue

sealed class PromotionItem(val viewType: Int) {
  data class WebshopArticleItem(val article: WebshopArticle) : PromotionItem(WEBSHOP_ARTICLE_ITEM_TYPE) {
    override fun toString(): String = "PromotionItemData(webShopArticle=$article)"
  }

  data class CatalogueItem(val catalogue: Catalogue) : PromotionItem(CATALOGUE_ITEM_TYPE) {
    override fun toString(): String = "CatalogueItemData(catalogue=$catalogue)"
  }

  /**
   * Carries no data, and the diff callback treats any two footers as the same, unchanged item.
   */
  class FooterItem : PromotionItem(FOOTER_ITEM_TYPE)
}

const val WEBSHOP_ARTICLE_ITEM_TYPE = 0
const val CATALOGUE_ITEM_TYPE = 1
const val FOOTER_ITEM_TYPE = 2
