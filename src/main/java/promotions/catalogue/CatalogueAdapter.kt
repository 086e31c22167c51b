/*
 * Turns a list of Catalogue items into rows showing a preview image, title, new marker, validity
 * state and date range, and passes row clicks to an optional callback. onCreateViewHolder picks
 * one of two holder classes from the layout resource, and onBindViewHolder fills any
 * BaseViewHolder through the shared view set, so both layouts bind the same way. Item storage and
 * footer rows come from PromotionFooter, which receives the backing list and the showFooter flag.
 */
package promotions.catalogue

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import promotions.footer.PromotionFooter
import app.companion.util.CalendarUtils
import app.companion.util.ImageLoadListener
import app.databinding.CatalogueItemBinding
import app.databinding.PromotionCatalogueItemBinding
import app.errors2.context
import app.companion.util.ImageRequestOptions
import app.view.setContentDescriptionFromTexts
import app.view.setVisible
import com.bumptech.glide.Glide
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.services.catalogues.model.Catalogue
import java.util.Date

class CatalogueAdapter(
    private val layoutRes: Int,
    showFooter: Boolean = false
) : PromotionFooter(
    arrayListOf<Catalogue>(),
    showFooter
) {

    /**
     * Receives the bound position, the item's isNew flag as it was at bind time, and the item;
     * while null, clicks do nothing.
     */
    private var clickListener: ((position: Int, isNew: Boolean, item: Catalogue) -> Unit)? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The base class binding runs first; only rows whose holder is a BaseViewHolder are filled
        // below.
        super.onBindViewHolder(holder, position)

        if (holder is BaseViewHolder) {
            // Items live in the PromotionFooter list, which this adapter creates as an ArrayList
            // of Catalogue, hence the cast.
            val catalogue = items[position] as Catalogue
            val viewHolder = holder

            Glide.with(viewHolder.container.context)
                .load(catalogue.previewUrl)
                .apply(ImageRequestOptions.defaultOptions())
                .listener(object : ImageLoadListener() {
                    // Both load callbacks hide the progress bar, so it disappears once loading
                    // starts or fails.
                    override fun onLoadFailed() {
                        holder.progressBar.setVisible(false)
                    }

                    override fun onLoadStarted() {
                        holder.progressBar.setVisible(false)
                    }
                })
                .into(viewHolder.previewImage)

            viewHolder.titleText.text = catalogue.name

            viewHolder.validImage.setVisible(catalogue.validFrom != null)
            viewHolder.newIndicator.setVisible(catalogue.isNew)
            if (catalogue.validFrom == null || catalogue.validTo == null) {
                viewHolder.validText.text = ""
                viewHolder.dateText.text = ""
                viewHolder.validImage.setVisible(false)
            } else {
                // A catalogue whose start lies after the current moment gets the red icon and an
                // "available from" text; one already started gets the green icon and the remaining
                // days.
                if (catalogue.validFrom!!.after(Date())) {
                    viewHolder.validImage.setImageResource(R.drawable.ic_promotion_valid_red)
                    viewHolder.validText.text = viewHolder.container.context.getString(
                        R.string.Promotions_eCatalogs_State_AvailableFrom,
                        CalendarUtils.formatDateTime(viewHolder.container.context, catalogue.validFrom!!)
                    )
                } else {
                    viewHolder.validImage.setImageResource(R.drawable.ic_promotion_valid_green)
                    viewHolder.validText.text =
                        if (catalogue.validTo != null) describeValidity(catalogue, viewHolder.container.context) else ""
                }

                // Shows both dates as "from - to" and gives screen readers a spoken availability
                // label built from the same two strings.
                if (catalogue.validTo != null) {
                    val fromDate: String = CalendarUtils.formatDateTime(viewHolder.container.context, catalogue.validFrom!!)
                    val toDate: String = CalendarUtils.formatDateTime(viewHolder.container.context, catalogue.validTo!!)

                    viewHolder.dateText.text = "$fromDate - $toDate"

                    viewHolder.dateText.setContentDescriptionFromTexts(
                        holder.context.getString(R.string.Voiceover_AvailabilityLabel, fromDate, toDate)
                    )
                } else {
                    viewHolder.dateText.text = ""
                    viewHolder.validText.text = ""
                    viewHolder.validImage.setVisible(false)
                }
            }

            // Rows without a URL get no click handler from this bind.
            if (!catalogue.url.isNullOrEmpty()) {
                viewHolder.container.setOnClickListener {
                    clickListener?.invoke(position, catalogue.isNew, catalogue)

                    // Only the view is changed; the Catalogue's isNew value stays as it is, so a
                    // later bind shows the marker again while isNew is true.
                    holder.newIndicator.setVisible(false)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (isFooterType(viewType)) {
            return getFooter(parent)
        }

        // Only promotion_catalogue_item selects the framed holder; any other resource gets the
        // card layout. attachToParent is false because RecyclerView adds the view itself.
        return if (layoutRes == R.layout.promotion_catalogue_item) {
            FrameViewHolder(PromotionCatalogueItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            CardViewHolder(CatalogueItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    fun setClickListener(clickListener: ((position: Int, isNew: Boolean, item: Catalogue) -> Unit)?) {
        this.clickListener = clickListener
    }

    private fun describeValidity(catalogue: Catalogue, context: Context): String {
        // The last day counts as a valid day as well
        val daysUntilExpiry = CalendarUtils.daysBetween(after = catalogue.validTo!!) + 1

        // If daysBetween yields 0 the count is 1 and the "valid today" text is used; if it yields
        // 4 the count is 5 and the text receives "5" followed by the localized days word.
        return if (daysUntilExpiry == 1)
            context.getString(R.string.Promotions_eCatalogs_State_ValidToday)
        else context.getString(
            R.string.Promotions_eCatalogs_State_Valid,
            "$daysUntilExpiry ${context.getString(R.string.General_Days)}"
        )
    }
}
