package app.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AssortmentItemBinding

/**
 * A row of an assortment bundle, inflated from the assortment item layout into its list; the
 * adapter binds it through binding.
 */
class AssortmentItemViewHolder(val binding: AssortmentItemBinding) : RecyclerView.ViewHolder(binding.root) {

    constructor(parent: ViewGroup) : this(
        AssortmentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
}
