/*
 * Binds one basket article row: the title, stepper, three prices, promotion marker and image, plus
 * two delete buttons and a content area that ArticleSwipeCallback slides sideways. Listeners are
 * attached once in init and forward to callback fields that ArticleAdapter replaces before each
 * bind, so taps reach the current callbacks with the current article. resetSwipe undoes the slide
 * when the holder is recycled.
 */
package fendemex.basket

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.errors2.context
import app.errors2.isHighTextContrastEnabled
import app.errors2.loadImageWithRetry
import app.databinding.FendeMexBasketItemBinding
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.fendemex.PriceData
import com.pelratro.app.companion.data.models.fendemex.FendeMexArticleUiData

internal class BasketItemViewHolder constructor(
    private val binding: FendeMexBasketItemBinding
) : RecyclerView.ViewHolder(binding.root), SwipeableViewHolder, SwipeResettable {

    /**
     * Exposed so that ArticleSwipeCallback moves only this view, not the whole row.
     */
    override val contentView: View get() = binding.content

    override fun resetSwipe() {
        contentView.translationX = 0f
    }

    constructor(
        parent: ViewGroup
    ) : this(
        binding = FendeMexBasketItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )

    private var onArticleClick: ((article: FendeMexArticleUiData) -> Unit)? = null
    private var onAmountChanged: ((String, Int?) -> Unit)? = null
    private var onDelete: ((String, Boolean) -> Unit)? = null

    fun setOnArticleClick(listener: ((FendeMexArticleUiData) -> Unit)?) {
        onArticleClick = listener
    }

    fun setOnAmountChanged(listener: ((String, Int?) -> Unit)?) {
        onAmountChanged = listener
    }

    fun setOnDelete(listener: ((String, Boolean) -> Unit)?) {
        onDelete = listener
    }

    /**
     * Set by bind. Every listener in init reads it, so none may fire before the first bind with a
     * non-null article.
     */
    private lateinit var article: FendeMexArticleUiData

    init {
        binding.content.setOnClickListener { onArticleClick?.invoke(article) }
        binding.stepper.onAmountChanged = { amount -> onAmountChanged?.invoke(article.id, amount) }
        // deleteButton reports true and deleteSwipeButton reports false, so the receiver can tell
        // the two apart.
        binding.deleteButton.setOnClickListener { onDelete?.invoke(article.id, true) }
        binding.deleteSwipeButton.setOnClickListener { onDelete?.invoke(article.id, false) }
    }

    fun bind(item: BasketRecyclerItem) {
        // A null article leaves every view and the stored article as they were.
        item.article?.let { article ->
            this.article = article

            // Screen readers hear the quantity hint only when the amount can be changed.
            binding.articleTitle.contentDescription = if (article.isQuantityChangeAllowed)
                article.description + " " + binding.root.context.getString(R.string.Voiceover_Quantity_Active)
            else
                article.description

            binding.articleTitle.text = article.description
            binding.stepper.setAmountQuietly(article.amount)
            binding.stepper.isEnabled = article.isQuantityChangeAllowed
            // Each price goes through format. For example, "€2.99" with a VAT label "incl. VAT"
            // becomes "€2.99 incl. VAT"; without a label it stays "€2.99".
            binding.primaryPrice.text = article.primaryPriceData.format()
            binding.secondaryPrice.text = article.secondaryPriceData.format()
            binding.totalPrice.text = article.totalPriceData.format()
            // Promoted articles show both prices in the promotion colour. Otherwise the primary
            // price uses brand1 and the secondary price the old-price colour.
            binding.primaryPrice.setTextColor(
                ContextCompat.getColor(
                    context,
                    when (article.isPromoted) {
                        true -> R.color.promotionColor
                        false -> R.color.brand1
                    }
                )
            )
            binding.secondaryPrice.setTextColor(
                ContextCompat.getColor(
                    context,
                    when (article.isPromoted) {
                        true -> R.color.promotionColor
                        false -> R.color.promotionsOldPrimaryPrice
                    }
                )
            )

            binding.promotionValidityTextView.isVisible = article.isPromoted

            // An empty URL shows the placeholder, so a reused row does not keep the previous
            // article's image.
            if (article.imageUrl.isNotEmpty()) {
                binding.productImage.loadImageWithRetry(article.imageUrl, isHighTextContrastEnabled())
            } else {
                binding.productImage.setImageResource(R.drawable.ic_image_placeholder_56dp)
            }
        }
    }

    // Appends the VAT label to the price when one is set
    private fun PriceData.format(): String =
        vatLabelResource?.let { context.getString(it) }
            ?.let { vatLabel -> "$priceWithCurrency $vatLabel" }
            ?: priceWithCurrency


    companion object
}
