/*
 * Lists the products of an order, one row per ArticleItem, which bundles a product, a currency
 * string and whether net prices are shown first. DiffUtil matches rows by articleId and redraws a
 * row when any ArticleItem field changes. bindItem fills the name, total price, quantity text,
 * unit-price line and replacement arrow, and hands tapped products to the optional callback.
 */
package lansabex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.OrderOverviewProductBinding
import app.errors2.context
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.orderoverview.OverviewOrderProduct
import com.pelratro.app.companion.data.services.webshop.models.CompanionCurrency

/**
 * When onItemClick is null, tapping a row does nothing.
 */
class OrderArticleAdapter(
    private val onItemClick: ((OverviewOrderProduct) -> Unit)?
) : ListAdapter<OrderArticleAdapter.ArticleItem, OrderArticleAdapter.ArticleViewHolder>(DIFF_CALLBACK) {

    /**
     * Being a data class, its equality compares product, currency and isNetPrimary, which
     * areContentsTheSame relies on.
     */
    data class ArticleItem(
        val product: OverviewOrderProduct,
        val currency: String,
        val isNetPrimary: Boolean
    )

    class ArticleViewHolder(val binding: OrderOverviewProductBinding): RecyclerView.ViewHolder(binding.root)

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ArticleItem>() {
            override fun areItemsTheSame(oldItem: ArticleItem, newItem: ArticleItem): Boolean {
                // Rows with the same articleId count as one item, so DiffUtil treats a change in
                // them as an update rather than a remove plus an insert.
                return oldItem.product.articleId == newItem.product.articleId
            }
            override fun areContentsTheSame(oldItem: ArticleItem, newItem: ArticleItem): Boolean {
                return oldItem == newItem
            }
        }
    }

    private fun onItemClicked(item: ArticleItem, view: View) {
        onItemClick?.invoke(item.product)
    }

    private fun bindItem(holder: ArticleViewHolder, position: Int) {
        val item = getItem(position)
        val replacement = item.product.replacement
        // A row counts as replaced only when replacement exists and its replacedItemPositionNumber
        // is non-null.
        val hasReplacement = replacement?.replacedItemPositionNumber != null

        holder.binding.apply {
            // title
            textViewArticleName.text = item.product.description

            // Price
            val price = if (item.isNetPrimary) {
                // The total price uses net when isNetPrimary is true and gross otherwise.
                item.product.priceData.articleNet
            } else {
                item.product.priceData.articleGross
            }

            textViewArticlePrice.text = CompanionCurrency.formatNumber(price)

            // quantity
            if (hasReplacement) {
                // A replaced row shows only the actual quantity, for example "3", in the Caption2
                // style.
                textViewQuantity.text = item.product.quantity.actual.toString()
                textViewQuantity.setTextAppearance(R.style.Caption2)
            } else {
                // Non-replaced rows show "actual/original", for example "2/3"; weight articles add
                // the kilogram label, as in "2/3 kg".
                val quantityText = if (item.product.weightArticle) {
                    val quantity = item.product.quantity
                    "${quantity.actual}/${quantity.original} ${holder.context.getString(R.string.Orders_Detail_ViewAllArticles_KG)}"
                } else {
                    "${item.product.quantity.actual}/${item.product.quantity.original}"
                }

                textViewQuantity.text = quantityText
            }

            // reset styles
            textViewQuantity.letterSpacing = 0.04F
            // These values are set on every bind, after the quantity style, so they override that
            // style and clear anything left on a recycled holder.
            textViewQuantity.setTextColor(ContextCompat.getColor(holder.context, R.color.primary4_light1));
            // The summed quantity and the price separator are always hidden by this adapter.
            textViewQuantitySummed.visibility = View.GONE
            viewPriceSeparator.visibility = View.GONE

            // Calculate the price and quantity section
            if (item.product.weightArticle) {
                // For weight articles the unit price goes into the per-kilogram string, for
                // example a formatted gross of 4.99 in the given currency followed by the
                // including-VAT text.
                val itemPrice = if (item.isNetPrimary) {
                    item.product.priceData.singleNet
                } else {
                    item.product.priceData.singleGross
                }

                val sb = StringBuilder()
                sb.append(
                    holder.context.getString(
                        R.string.ArticleDetails_Weighted_PricePerKg,
                        CompanionCurrency.format(itemPrice, item.currency)
                    )
                )

                // The VAT suffix is added only when gross prices are shown.
                if (!item.isNetPrimary) {
                    sb
                        .append(" ")
                        .append(holder.context.getString(R.string.General_Pricing_IncludingVat))
                }

                textViewQuantityPrice.text = sb.toString()
            } else {
                // Other articles show the plain formatted unit price, with the same gross-only VAT
                // suffix.
                val itemPrice = if (item.isNetPrimary) {
                    item.product.priceData.singleNet
                } else {
                    item.product.priceData.singleGross
                }

                val sb = StringBuilder()
                sb.append(CompanionCurrency.format(itemPrice, item.currency))

                if (!item.isNetPrimary) {
                    sb
                        .append(" ")
                        .append(holder.context.getString(R.string.General_Pricing_IncludingVat))
                }

                textViewQuantityPrice.text = sb.toString()
            }

            // Apply substitution styling
            replacementArrow.visibility = if (hasReplacement) View.VISIBLE else View.GONE

            // The click listener is set again on every bind, so a recycled holder reports the item
            // it shows now.
            root.setOnClickListener {
                onItemClicked(item, it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder {
        // Inflated against the parent for layout params but not attached, because RecyclerView
        // adds the view itself.
        val binding = OrderOverviewProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ArticleViewHolder(
            binding
        )
    }

    override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
        bindItem(holder, position)
    }
}
