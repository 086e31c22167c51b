/*
 * Shows article suggestions as horizontally paged columns, each column a RecyclerView item holding
 * up to four article cards. Assigning data or itemsPerColumn recounts the columns and triggers a
 * full rebind, and changing itemsPerColumn also scrolls to a matching position. Binding takes a
 * column's slice of data, fills one card per article and hides unused card slots. Each column
 * except the last is narrowed by the peek dimension so the next column shows at the edge. Card
 * taps and add-to-list taps go to the Interacter together with the column position.
 */
package com.pelratro.app.companion.ui.personallists.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.article.price.WebshopArticleController
import app.errors2.ArticleTagType
import app.errors2.context
import app.errors2.isHighTextContrastEnabled
import app.errors2.setTextFromState
import app.databinding.SuggestionItemsBinding
import app.suggestions2.SuggestionsSheetHelper
import app.view.doOnGlobalLayout
import app.view.setMargins
import app.view.setVisible
import com.pelratro.app.companion.R
import kotlin.math.ceil
import kotlin.math.min

class PersonalListSuggestionsAdapter(
    private val interacter: Interacter,
    private val bottomSheetHelper: SuggestionsSheetHelper,
) : RecyclerView.Adapter<PersonalListSuggestionsAdapter.SuggestionsViewHolder>() {

    /**
     * Both callbacks receive the tapped article and the adapter position of its column, not the
     * article's index in data.
     */
    interface Interacter {
        fun onClicked(controller: WebshopArticleController, position: Int)
        fun onAddToListClicked(controller: WebshopArticleController, position: Int)
    }

    open class SuggestionsViewHolder(val binding: SuggestionItemsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The peek dimension converted to whole pixels; non-last columns lose this width, and the
         * last column gets it as right padding.
         */
        private val peekRightPx = context.resources.getDimension(R.dimen.suggestions_peek_right)
            .toInt()

        constructor(parent: ViewGroup) : this(
            SuggestionItemsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        /**
         * Card slots in one column; articles beyond this count in a column's slice are not bound.
         */
        val items = arrayOf(
            binding.firstItem,
            binding.secondItem,
            binding.thirdItem,
            binding.fourthItem,
        )

        /**
         * Zero means not yet measured; it is set once per holder, so later width changes do not
         * compound.
         */
        private var initialWidth: Int = 0

        fun adjustWidth(isLastPage: Boolean) {
            // Runs after layout, when measuredWidth is known.
            itemView.doOnGlobalLayout {
                val params = itemView.layoutParams
                if (initialWidth == 0) initialWidth = itemView.measuredWidth
                // Widths are based on the initial width, since the current layout width might be already decreased
                params.width = initialWidth - (if (isLastPage) 0 else peekRightPx)
                itemView.layoutParams = params
                if (isLastPage) {
                    // last card gets the peek width as right padding
                    itemView.setPadding(itemView.paddingLeft, itemView.paddingTop, peekRightPx, itemView.paddingBottom)
                }
            }
        }
    }

    /**
     * Starts from the sheet helper's span count; setting it re-pages the same data.
     */
    var itemsPerColumn = bottomSheetHelper.getSpanCount()
        set(value) {
            // Kept so the old scroll position can be scaled to the new page size.
            val itemsPerColumnBefore = field
            field = value

            // Before the adapter is attached, only the field is updated.
            val attachedRecyclerView = recyclerView ?: return
            val layoutManager = (attachedRecyclerView.layoutManager as LinearLayoutManager)
            // Read before the rebind, while the layout still reflects the old paging.
            val firstPosition = layoutManager.findFirstVisibleItemPosition()

            recalculateItemCount(data.size)
            notifyDataSetChanged()

            val context = attachedRecyclerView.context
            scrollToNewPosition(context, itemsPerColumnBefore, value, firstPosition)
        }
    private var amountOfColumns = 0
    var data: List<WebshopArticleController> = listOf()
        set(value) {
            field = value
            recalculateItemCount(field.size)
            notifyDataSetChanged()
        }
    private var recyclerView: RecyclerView? = null

    private fun recalculateItemCount(itemsCount: Int) {
        // For example, 5 articles at 2 per column gives ceil(2.5) = 3 columns.
        amountOfColumns = ceil(itemsCount / itemsPerColumn.toDouble()).toInt()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    private fun scrollToNewPosition(
        context: Context,
        itemsPerColumnBefore: Int,
        itemsPerColumnAfter: Int,
        oldPosition: Int,
    ) {
        val recyclerView = recyclerView ?: return

        // For example, going from 4 to 2 per column with first visible column 3 gives ratio 2.0
        // and position 6; going from 2 to 4 with position 3 gives ratio 0.5 and position 1.
        val ratio = itemsPerColumnBefore / itemsPerColumnAfter.toFloat()
        val position = (oldPosition * ratio).toInt()
        val rightPeek = (context.resources.getDimension(R.dimen.suggestions_peek_right)).toInt()

        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        layoutManager.scrollToPosition(position)
        // The extra peek offset applies only when columns got smaller (ratio above 1).
        val scrollBy = if (ratio <= 1) 0 else rightPeek

        // The first column is never shifted by the peek.
        if (position > 0) {
            recyclerView.scrollBy(scrollBy, 0)
        }
    }

    override fun getItemCount(): Int {
        // An empty list reports zero columns regardless of amountOfColumns.
        return if (data.isEmpty()) 0 else amountOfColumns
    }

    override fun onBindViewHolder(holder: SuggestionsViewHolder, position: Int) {
        // Only the final column is laid out at full width.
        holder.adjustWidth(position == itemCount - 1)

        val subList = getSublistItems(position)

        subList.forEachIndexed { index, item ->
            if (index < holder.items.size) {
                val itemHolder = holder.items[index]
                with(itemHolder) {
                    with(item) {
                        bindImage(articleImageView, holder.isHighTextContrastEnabled())
                        titleTextView.text =
                            item.description
                        availabilityIcon.setImageResource(item.imageResId)
                        availabilityLabel.setText(item.textResId)

                        val pricePrimary: String?
                        if (isPriceAvailable.not() || item.availability == ArticleTagType.UNKNOWN) {
                            pricePrimaryTextView.setVisible(false)
                            dividerView.setVisible(false)

                            // Moves the unit text toward the start when the price is hidden.
                            bundleNameTextView.setMargins(4, 0, 0, 0)

                            pricePrimary = ""
                        } else {
                            pricePrimaryTextView.setVisible(true)
                            dividerView.setVisible(true)
                            pricePrimary = item.primaryPriceText?.text
                        }
                        pricePrimaryTextView.text = pricePrimary

                        bundleNameTextView.setTextFromState(item.unitDescriptor)

                        // An article already in the personal list shows a checked box that cannot
                        // be tapped.
                        addItemCheckBox.isEnabled = !controllerCompanion.isInPersonalList
                        addItemCheckBox.checked = controllerCompanion.isInPersonalList
                        addItemCheckBox.contentDescription =
                            if (controllerCompanion.isInPersonalList) {
                                addItemCheckBox.context.getString(R.string.Voiceover_ArticleAlreadyAdded)
                            } else {
                                addItemCheckBox.context.getString(R.string.Voiceover_AddArticle)
                            }

                        addItemCheckBox.setOnClickListener {
                            // The box is checked and disabled before the callback, so further taps
                            // are ignored until the next bind.
                            addItemCheckBox.isEnabled = false
                            addItemCheckBox.checked = true
                            // The position passed here is the column's position, captured at bind
                            // time.
                            interacter.onAddToListClicked(item, position)
                        }
                        root.setOnClickListener {
                            interacter.onClicked(
                                item,
                                position
                            )
                        }

                        root.setVisible(true)
                    }

                }
            }
        }

        // Hiding not-needed views if there were more views before binding
        val notNeededExtraViews = subList.size.until(holder.items.size)
        notNeededExtraViews.forEach {
            holder.items[it].root.setVisible(false)
        }
    }

    private fun getSublistItems(position: Int): List<WebshopArticleController> {
        // For example, column 2 with 4 items per column starts at index 8; the end is capped at
        // data.size.
        val startOfSublist = position * itemsPerColumn
        val endOfSublist =
            min(startOfSublist + (bottomSheetHelper.getMaxRows()), data.size)
        return data.subList(startOfSublist, endOfSublist)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionsViewHolder {
        return SuggestionsViewHolder(parent)
    }

    /**
     * Replaces the whole list through the data setter, which recounts columns and rebinds every
     * item.
     */
    fun submitList(list: List<WebshopArticleController>) {
        data = list
    }
}
