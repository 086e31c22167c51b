/*
 * Shows a RecyclerView list of title and description rows, one layout for every position. setData
 * replaces the whole list and redraws it. onBindViewHolder then copies each
 * OtherProductInformation item's title and optional subtitle into the row's two text views.
 */
package com.pelratro.app.companion.ui.product

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProductIngredientsBinding
import app.decor.AdapterItem

class OtherProductInformationAdapter :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private companion object

  private var items: List<AdapterItem> = emptyList()

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    val binding = ProductIngredientsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return OtherInformationViewHolder(binding)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = items[position]
    // Items of any other AdapterItem type leave the recycled row showing whatever it held before.
    if (item is OtherProductInformation) {
      // cast must not fail - we only have one view type
      val otherInformationViewHolder = holder as OtherInformationViewHolder
      otherInformationViewHolder.titleView.text = item.title
      otherInformationViewHolder.descriptionView.text = item.subTitle
    }
  }

  override fun getItemViewType(position: Int): Int = 0

  override fun getItemCount(): Int = items.size

  /**
   * Stores the given list reference as it is and rebinds every visible row through
   * notifyDataSetChanged, with no per-item diff.
   */
  fun setData(value: List<AdapterItem>) {
    items = value
    notifyDataSetChanged()
  }

  private class OtherInformationViewHolder(binding: ProductIngredientsBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val titleView: TextView = binding.productWhatsInIt
    val descriptionView: TextView = binding.descriptionTextView
  }

  /**
   * subTitle may be null, and setting a null text leaves the description view empty.
   */
  data class OtherProductInformation(val title: String, val subTitle: String?) : AdapterItem
}
