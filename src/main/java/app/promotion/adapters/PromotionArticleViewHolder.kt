/*
 * Wraps the inflated offer item binding in a RecyclerView holder; the secondary constructor
 * inflates it into parent without attaching, as RecyclerView requires.
 */
package app.promotion.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PromotionOfferViewHolderItemBinding

class PromotionArticleViewHolder(val binding: PromotionOfferViewHolderItemBinding) :
  RecyclerView.ViewHolder(binding.root) {

  constructor(parent: ViewGroup) : this(
      PromotionOfferViewHolderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
  )
}
