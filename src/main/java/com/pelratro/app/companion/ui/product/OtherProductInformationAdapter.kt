package com.pelratro.app.companion.ui.product

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProductIngredientsBinding
import decor.DecorItem

internal class OtherProductInformationAdapter :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private companion object

  private var data: List<DecorItem> = emptyList()

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    val binding = ProductIngredientsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return OtherInformationViewHolder(binding)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = data[position]
    // Items of any other DecorItem type leave the recycled row showing whatever it held before.
    if (item is OtherProductInformation) {
      // cast must not fail - we only have one view type
      val otherInformationViewHolder = holder as OtherInformationViewHolder
      otherInformationViewHolder.titleView.text = item.title
      otherInformationViewHolder.descriptionView.text = item.subTitle
    }
  }

  override fun getItemViewType(position: Int): Int = 0

  override fun getItemCount(): Int = data.size

  /**
   * Replaces the list by reference and redraws every row, with no diffing.
   */
  fun setData(value: List<DecorItem>) {
    data = value
    notifyDataSetChanged()
  }

  private class OtherInformationViewHolder(view: ProductIngredientsBinding) :
    RecyclerView.ViewHolder(view.root) {
    val titleView: TextView = view.titleTextView
    val descriptionView: TextView = view.descriptionTextView
  }

  data class OtherProductInformation(val title: String, val subTitle: String?) : DecorItem
}
