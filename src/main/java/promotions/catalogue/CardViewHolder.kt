/*
 * Maps the views of the card-style catalogue row onto the BaseViewHolder contract, taking each one
 * from the nested innerItem binding; CatalogueAdapter builds it for any layout resource other than
 * promotion_catalogue_item.
 */
package promotions.catalogue

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.CatalogueItemBinding

class CardViewHolder(binding: CatalogueItemBinding) : BaseViewHolder(binding.root) {

    override val previewImage: ImageView = binding.innerItem.promotionPreviewImageView
    override val titleText: TextView = binding.innerItem.promotionTitleTextView
    override val newIndicator: View = binding.innerItem.promotionNewIndicator
    override val validImage: ImageView = binding.innerItem.promotionValidImageView
    override val validText: TextView = binding.innerItem.promotionValidTextView
    override val dateText: TextView = binding.innerItem.promotionDateTextView
    /**
     * The adapter sets its click handler on this layout and uses its context to load images and
     * resolve strings.
     */
    override val container: ConstraintLayout = binding.innerItem.itemLayout
    override val progressBar: ProgressBar = binding.innerItem.promotionImageProgressbar
}
