/*
 * Shows feature introductions as rows in a RecyclerView. Each row inflates its own binding, and
 * bind fills the tag badge, title and text from one VeldeVo. The list is submitted whole, and
 * DiffUtil matches rows by id and redraws a row only when a field differs.
 */
package veldevo

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.databinding.VeldeVoBinding
import app.errors2.context
import app.view.setVisible

import com.pelratro.app.companion.R

class VeldeVoAdapter :
    ListAdapter<VeldeVo, VeldeVoAdapter.VeldeVoViewHolder>(
        DIFF_CALLBACK
    ) {

    /**
     * Takes the item at this position from the current list and hands it to the holder;
     * onBindViewHolder delegates here.
     */
    fun bindItem(holder: VeldeVoViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VeldeVoViewHolder {
        return VeldeVoViewHolder(parent)
    }

    override fun onBindViewHolder(holder: VeldeVoViewHolder, position: Int) {
        return bindItem(holder, position)
    }

    class VeldeVoViewHolder(private val binding: VeldeVoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private var item: VeldeVo? = null

        /**
         * Inflates the row without attaching it to the parent, because RecyclerView attaches rows
         * itself.
         */
        constructor(parent: ViewGroup) : this(
            VeldeVoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        /**
         * NEW and UPDATED each set the badge text and background; a null tag or any other value
         * hides the badge, so a recycled row never keeps the previous row's badge.
         */
        private fun VeldeVoTag?.applyTag(
        ) {
            when (this) {
                VeldeVoTag.NEW -> {
                    binding.introTag.text = context.getString(R.string.Onboarding_Tag_New_Caps)
                    binding.introTag.background =
                        ContextCompat.getDrawable(context, R.drawable.bg_tag_red)
                    binding.introTag.setVisible(true)
                }
                VeldeVoTag.UPDATED -> {
                    binding.introTag.text = context.getString(R.string.Onboarding_Tag_Updated_Caps)
                    binding.introTag.background =
                        ContextCompat.getDrawable(context, R.drawable.bg_tag_orange)
                    binding.introTag.setVisible(true)
                }
                else -> {
                    binding.introTag.setVisible(false)
                }
            }
        }

        fun bind(item: VeldeVo) {
            this.item = item
            item.tag.applyTag()
            // A missing message or title shows as empty text instead of the previous row's text.
            binding.introTitle.text = item.message?.title.orEmpty()
            binding.introText.text = item.message?.content.orEmpty()
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<VeldeVo>() {
            // Same id means the same row, so an edited introduction is updated in place rather
            // than removed and re-added.
            override fun areItemsTheSame(
                oldItem: VeldeVo,
                newItem: VeldeVo
            ): Boolean =
                oldItem.id == newItem.id

            // Data class equality compares every field, including the nested message.
            override fun areContentsTheSame(
                oldItem: VeldeVo,
                newItem: VeldeVo
            ): Boolean = oldItem == newItem
        }
    }
}
