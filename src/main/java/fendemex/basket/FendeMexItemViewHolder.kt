/*
 * Binds one article row for FendeMexAdapter: the description with an accessibility hint, a price
 * coloured by promotion, the stepper, the promotion marker and the image. Unlike
 * BasketItemViewHolder, it receives its callbacks as arguments to bind and reattaches them on each
 * call, so a reused holder drops the previous row's handlers.
 */
package fendemex.basket

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.errors2.context
import app.errors2.isHighTextContrastEnabled
import app.errors2.isTrue
import app.errors2.loadImageWithRetry
import app.databinding.FendeMexArticleBinding
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.fendemex.FendeMexArticleUiData

internal class FendeMexItemViewHolder private constructor(
    private val binding: FendeMexArticleBinding
) : RecyclerView.ViewHolder(binding.root) {

    constructor(parent: ViewGroup) : this(
        binding = FendeMexArticleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    fun bind(
        article: FendeMexArticleUiData,
        onChange: (Int?) -> Unit,
        onArticleClick: (Unit) -> Unit
    ) {
        // onArticleClick takes Unit, matching FendeMexAdapter's onRowClick.
        binding.root.setOnClickListener { onArticleClick(Unit) }

        binding.description.contentDescription = if (article.isQuantityChangeAllowed)
            article.description + " " + binding.root.context.getString(R.string.Voiceover_Quantity_Active)
        else
            article.description

        binding.description.text = article.description
        // The price shows priceWithCurrency only, without a VAT label.
        binding.priceTextView.text = article.primaryPriceData.priceWithCurrency
        binding.priceTextView.setTextColor(
            ContextCompat.getColor(
                context,
                when (article.isPromoted.isTrue()) {
                    true -> R.color.promotionColor
                    false -> R.color.brand1
                }
            )
        )
        binding.stepper.setAmountQuietly(article.amount)
        binding.stepper.onAmountChanged = onChange
        // Rows that cannot change quantity hide the stepper rather than disable it.
        binding.stepper.isVisible = article.isQuantityChangeAllowed
        binding.promotionValidityTextView.isVisible = article.isPromoted

        // An empty URL shows the placeholder, so a reused row does not keep an earlier image.
        if (article.imageUrl.isNotEmpty()) {
            binding.productImage.loadImageWithRetry(article.imageUrl, isHighTextContrastEnabled())
        } else {
            binding.productImage.setImageResource(R.drawable.ic_image_placeholder_56dp)
        }
    }
}
