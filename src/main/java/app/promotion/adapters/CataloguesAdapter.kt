/*
 * Binds catalogue rows for the promotion list on top of PromotionListAdapter, which creates the
 * holders and diffs the items. For each FrameViewHolder it starts a Glide preview load, fills the
 * title and the new badge, and derives the validity icon and texts from validFrom and validTo.
 * Taps are wired only for catalogues with a non-empty url. A tap reports to itemClickListener and
 * then hides the new badge on that row.
 */
package app.promotion.adapters

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.companion.util.CalendarUtils
import app.companion.util.ImageLoadListener
import app.errors2.context
import app.companion.util.ImageRequestOptions
import app.view.setContentDescriptionFromTexts
import app.view.setVisible
import com.bumptech.glide.Glide
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.services.catalogues.model.Catalogue
import java.util.Date
import promotions.catalogue.FrameViewHolder

/**
 * itemClickListener receives the catalogue, its isNew flag as read before the badge is hidden, and
 * the adapter position.
 */
class CataloguesAdapter(
  private val itemClickListener: (
    catalog: Catalogue,
    isNew: Boolean, position: Int
  ) -> Unit,
  footerClickListener: () -> Unit,
) : PromotionListAdapter(footerClickListener) {

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (holder) {
      is FrameViewHolder -> {
        // The cast holds because the base adapter creates a FrameViewHolder only for
        // CATALOGUE_ITEM_TYPE, and only CatalogueItem carries that type.
        val catalogue = (getItem(position) as PromotionItem.CatalogueItem).catalogue
        Glide.with(holder.container.context)
            .load(catalogue.previewUrl)
            .apply(ImageRequestOptions.defaultOptions())
            .listener(ImageLoadCallback(holder = holder))
            .into(holder.previewImage)

        holder.titleText.text = catalogue.name

        holder.validImage.setVisible(catalogue.validFrom != null)
        holder.newIndicator.setVisible(catalogue.isNew)
        if (catalogue.validFrom != null) {
          // A start date later than now gets the red icon and an "available from" text. Otherwise
          // the catalogue counts as started and gets the green icon.
          if (catalogue.validFrom!!.after(Date())) {
            holder.validImage.setImageResource(R.drawable.ic_promotion_valid_red)
            holder.validText.text = holder.container.context.getString(
                R.string.Promotions_eCatalogs_State_AvailableFrom,
                CalendarUtils.formatDateTime(holder.container.context, catalogue.validFrom!!)
            )
          } else {
            holder.validImage.setImageResource(R.drawable.ic_promotion_valid_green)
            if (catalogue.validTo != null) {
              holder.validText.text = formatValidity(
                  catalogue = catalogue,
                  context = holder.container.context
              )
            }
          }

          // The date range line is set only when both dates exist. Its content description uses
          // the spoken availability string instead of the dash form.
          if (catalogue.validTo != null) {
            val validFrom =
              CalendarUtils.formatDateTime(holder.container.context, catalogue.validFrom!!)
            val validTo =
              CalendarUtils.formatDateTime(holder.container.context, catalogue.validTo!!)
            holder.dateText.text = "$validFrom - $validTo"
            holder.dateText.setContentDescriptionFromTexts(
                holder.context.getString(R.string.Voiceover_AvailabilityLabel, validFrom, validTo)
            )
          }
        } else {
          holder.validText.text = ""
          holder.dateText.text = ""
        }

        if (catalogue.url != null && catalogue.url!!.isNotEmpty()) {
          holder.container.setOnClickListener { onItemClick(catalogue, position, holder) }
        }
      }
    }
  }

  private fun formatValidity(catalogue: Catalogue, context: Context): String {
    // One is added so that the current day counts. If daysBetween yields 0, the today string is
    // chosen; if it yields 4, the text is built from "5" plus the days word.
    val validity = CalendarUtils.daysBetween(after = catalogue.validTo!!) + 1
    return if (validity == 1) {
      context.getString(R.string.Promotions_eCatalogs_State_ValidToday)
    } else {
      context.getString(
          R.string.Promotions_eCatalogs_State_Valid,
          "$validity ${context.getString(R.string.General_Days)}"
      )
    }
  }

  private fun onItemClick(catalog: Catalogue, position: Int, holder: RecyclerView.ViewHolder) {
    val isNew = catalog.isNew
    itemClickListener(catalog, isNew, position)
    (holder as FrameViewHolder).newIndicator.setVisible(false)
  }

  /**
   * Only ever built with FrameViewHolder instances from onBindViewHolder, so the casts below hold.
   * Both callbacks hide the progress bar.
   */
  internal class ImageLoadCallback(
    private val holder: RecyclerView.ViewHolder
  ) : ImageLoadListener() {
    override fun onLoadFailed() {
      (holder as FrameViewHolder).progressBar.setVisible(false)
    }

    override fun onLoadStarted() {
      (holder as FrameViewHolder).progressBar.setVisible(false)
    }
  }
}
