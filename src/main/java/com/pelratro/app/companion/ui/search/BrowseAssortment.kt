/*
 * Packs the search screen's launch options, a tracking source and two flags, into a Parcelable
 * that can travel in an Intent or Bundle. Instances come only from FragmentBuilder, whose setters
 * return the builder for chaining, or from CREATOR rebuilding one from a Parcel. writeToParcel and
 * the Parcel constructor must handle fields in the same order.
 */
package com.pelratro.app.companion.ui.search

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.pelratro.app.companion.data.storages.models.HomeFeature
import com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource

@Keep
class BrowseAssortment private constructor(
  val trackingSource: FirebaseSource,
  val initSearchTerms: Boolean,
  val showRankedPromotions: Boolean,
) : Parcelable {

  /**
   * Reads fields in the order writeToParcel writes them: the serializable source, then one byte
   * per flag, where any nonzero byte means true.
   */
  constructor(parcel: Parcel) : this(
    parcel.readSerializable() as FirebaseSource,
    parcel.readByte() != 0.toByte(),
    parcel.readByte() != 0.toByte(),
  )

  private fun asIntent(context: Context) =
    Intent(context, HomeFeature.Search.launchActivity).apply {
      // Stores the object under NAME, so the started activity can read it back through CREATOR.
      putExtra(NAME, this@BrowseAssortment)
    }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeSerializable(trackingSource)
    parcel.writeByte(if (initSearchTerms) 1 else 0)
    parcel.writeByte(if (showRankedPromotions) 1 else 0)
  }

  override fun describeContents() = 0

  /**
   * Unset fields stay at an Unknown source with both flags false; enableRankedPromotions can only
   * turn its flag on.
   */
  data class FragmentBuilder(
    private var trackingSource: FirebaseSource = FirebaseSource.Unknown,
    private var initSearchTerms: Boolean = false,
    private var showRankedPromotions: Boolean = false,
  ) {

    fun setInitSearchTerms(initSearchTermsLocal: Boolean) = apply { initSearchTerms = initSearchTermsLocal }
    fun enableRankedPromotions() = apply { showRankedPromotions = true }
    fun setTrackingSource(trackingSourceLocal: FirebaseSource) = apply {
      trackingSource = trackingSourceLocal
    }
    fun build() = BrowseAssortment(
      trackingSource = trackingSource,
      initSearchTerms = initSearchTerms,
      showRankedPromotions = showRankedPromotions,
    )
  }

  companion object CREATOR : Parcelable.Creator<BrowseAssortment> {
    const val NAME = "BrowseAssortment"

    override fun createFromParcel(parcel: Parcel) = BrowseAssortment(parcel)

    override fun newArray(size: Int) = arrayOfNulls<BrowseAssortment>(size)
  }
}
