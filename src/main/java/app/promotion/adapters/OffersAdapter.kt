package app.promotion.adapters

import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import app.article.price.WebshopArticleController2
import app.errors2.isHighTextContrastEnabled
import app.view.setThrottledClickListener
import app.view.setVisible
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The row of promoted articles. Prices are worked out off the main thread in the screen's scope
 * from what the screen gives (search filters, depot flag, price configuration and basket); the
 * footer cell calls onRetry.
 */
class OffersAdapter(
  private val source: ArticleIndexSource,
  private val onClick: (article: WebshopArticle, position: Int) -> Unit,
  private val scope: CoroutineScope,
  onRetry: () -> Unit,
) : PromotionListAdapter(onRetry) {

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder !is PromotionArticleViewHolder) return
    val article = (getItem(position) as PromotionItem.WebshopArticleItem).article
    val binding = holder.binding
    binding.titleText.text = article.name
    binding.content.setThrottledClickListener { onClick(article, holder.bindingAdapterPosition) }

    scope.launch {
      val controller = withContext(Dispatchers.Default) {
        val price = source.getConfigurationPrice() ?: return@withContext null
        WebshopArticleController2(
          binding.root.context,
          article,
          isPromotionBundle = true,
          source.isDepotStore(),
          price,
          source.getSearchFilters(),
        )
      }
      // The holder may have been rebound to another article meanwhile.
      if (controller == null || holder.bindingAdapterPosition != position) return@launch

      binding.titleText.text = controller.title.ifEmpty { article.name }
      binding.bundleNameText.text = controller.bundleDescriptor
      binding.priceGroup.setVisible(controller.hasPricing)
      binding.pricePrimaryText.text = controller.pricePrimary
      binding.pricePrimaryText.setTextColor(controller.priceColor)
      binding.priceSecondaryText.text = controller.priceSecondary
      binding.priceOldPrimaryText.setVisible(controller.hasPricing && controller.priceOldPrimary.isNotEmpty())
      binding.priceOldPrimaryText.text = controller.priceOldPrimary
      binding.priceOldPrimaryText.paintFlags = binding.priceOldPrimaryText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
      binding.promotionValidityText.setVisible(source.isPromotionsVisible() && controller.shouldShowPromotionValidity)
      binding.promotionValidityText.text = controller.promotionValidity
      binding.bulkValidityText.setVisible(controller.hasBulkDiscounts())
      binding.bulkValidityText.setText(R.string.Dnr_Bulk_Tag)
      binding.cipGroup.setVisible(controller.isCipPrice)
      // An article whose bundle is already in the basket is shown as selected.
      binding.content.isSelected = source.getWebshopCart().hasBundle(controller.bundle)

      if (controller.images.isNotEmpty()) {
        controller.bindImage(binding.articleImage, holder.isHighTextContrastEnabled())
      } else {
        binding.articleImage.setImageResource(
          if (holder.isHighTextContrastEnabled()) R.drawable.ic_image_missing_placeholder_accessible_56dp
          else R.drawable.ic_image_placeholder_56dp
        )
      }
    }
  }
}
