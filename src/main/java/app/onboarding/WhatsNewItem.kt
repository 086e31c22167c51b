/*
 * Holds one "what's new" entry (an optional tag, a title and a body text) as a recycler item and
 * draws it. The item supplies the layout and the view type, and its nested view holder looks up
 * the tag, title and text views once. It fills them in bindView and blanks them in unbindView, so
 * a recycled row shows nothing stale.
 */
package app.onboarding

import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.WhatsNewItemBinding
import app.recycler.items.AbstractItem
import app.recycler.items.AbstractViewHolderItem
import app.view.setVisible
import com.pelratro.app.companion.R

class WhatsNewItem(
    val tagType: String?,
    val title: String,
    val text: String
) : AbstractViewHolderItem() {

    override val type: Int = R.id.whats_new_item_id
    override val layoutRes: Int = R.layout.whats_new_item

    override fun createViewHolder(view: View): WhatsNewViewHolder {
        return WhatsNewViewHolder(WhatsNewItemBinding.bind(view))
    }

    override fun toString(): String {
        return "WhatsNewItem(tagType=$tagType, title='$title', text='$text', layoutRes=$layoutRes, type=$type)"
    }

    class WhatsNewViewHolder(binding: WhatsNewItemBinding) : AbstractItem.ViewHolder<WhatsNewItem>(binding.root) {
        private val tagView = binding.whatsNewTag
        private val titleView = binding.whatsNewTitle
        private val textView = binding.whatsNewText

        override fun bindView(item: WhatsNewItem, payloads: List<Any>) {
            // Only the exact strings "new" and "updated" show a tag, with a red or an orange
            // background; null or any other value, including a different letter case, hides it.
            when (item.tagType) {
                "new" -> {
                    tagView.text = itemView.context?.getString(R.string.Onboarding_Tag_New_Caps)
                    tagView.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_tag_red)
                    tagView.setVisible(true)
                }

                "updated" -> {
                    tagView.text = itemView.context?.getString(R.string.Onboarding_Tag_Updated_Caps)
                    tagView.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_tag_orange)
                    tagView.setVisible(true)
                }

                else -> {
                    tagView.setVisible(false)
                }
            }

            titleView.text = item.title
            textView.text = item.text
        }

        /**
         * Hiding the tag here means a row reused after a "new" item stays hidden until bindView
         * decides again.
         */
        override fun unbindView(item: WhatsNewItem) {
            tagView.setVisible(false)
            titleView.text = ""
            textView.text = ""
        }
    }
}
