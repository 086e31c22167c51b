/*
 * Maps the views of the framed catalogue row, taken from the nested catalogueInnerItem binding,
 * onto the BaseViewHolder contract; CatalogueAdapter builds it only when its layout resource is
 * promotion_catalogue_item and binds it exactly like CardViewHolder.
 */
package promotions.catalogue

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.PromotionCatalogueItemBinding

class FrameViewHolder(binding: PromotionCatalogueItemBinding) : BaseViewHolder(binding.root) {

    override val previewImage: ImageView = binding.catalogueInnerItem.promotionPreviewImageView
    override val titleText: TextView = binding.catalogueInnerItem.promotionTitleTextView
    override val newIndicator: View = binding.catalogueInnerItem.promotionNewIndicator
    override val validImage: ImageView = binding.catalogueInnerItem.promotionValidImageView
    override val validText: TextView = binding.catalogueInnerItem.promotionValidTextView
    override val dateText: TextView = binding.catalogueInnerItem.promotionDateTextView
    /**
     * The adapter attaches the row click handler to this layout and reads its context for images
     * and strings.
     */
    override val container: ConstraintLayout = binding.catalogueInnerItem.itemLayout
    override val progressBar: ProgressBar = binding.catalogueInnerItem.promotionImageProgressbar
}
