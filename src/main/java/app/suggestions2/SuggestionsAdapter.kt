/*
 * Shows suggested articles as horizontally paged cards, each page holding up to four product rows
 * from one flat list. setData and setItemsPerColumn set the list and the rows per page, recompute
 * pageCount and rebind everything; onBindViewHolder slices the list for one page and fills each
 * row through a WebshopArticleController2. The RecyclerView captured on attach is needed both for
 * page widths and for keeping the scroll position when the rows per page change. Taps on a row's
 * checkbox go to the OnSuggestionSelectedListener.
 */
package app.suggestions2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.article.price.WebshopArticleController2
import app.databinding.ProductItemBinding
import app.databinding.SuggestionItemsBinding
import app.errors2.ArticleTagType
import app.errors2.getContext
import app.errors2.isHighTextContrastEnabled
import app.view.setMargins
import app.view.setVisible
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.webshop.AssortmentSearchFilters
import com.pelratro.app.companion.data.storages.models.ConfigurationModel
import kotlin.math.ceil

class SuggestionsAdapter(
  private val suggestionSelectedListener: OnSuggestionSelectedListener,
  private var compact: Boolean,
  private val defaultConfiguration: ConfigurationModel.Default,
  private val searchFiltersResult: AssortmentSearchFilters.Result,
  private val bottomSheetHelper: SuggestionsSheetHelper,
) : RecyclerView.Adapter<SuggestionsAdapter.SuggestionViewHolder>() {

  /**
   * Set in onAttachedToRecyclerView, so binding and setItemsPerColumn must only run after the
   * adapter is attached.
   */
  private lateinit var recyclerView: RecyclerView
  private var items = listOf<SuggestionItem>()
  private var itemsPerColumn = bottomSheetHelper.getSpanCount()
  private var pageCount = 0

  private fun updatePageCount() {
    // Rounds up so a partial last page still counts, e.g. 10 items at 4 per page give 3 pages.
    pageCount = ceil(items.size.toDouble() / itemsPerColumn).toInt()
  }

  fun setCompact(value: Boolean) {
    // Nothing is re-bound here, so the new value only reaches rows bound after this call.
    compact = value
  }

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)
    this.recyclerView = recyclerView
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder =
    SuggestionViewHolder(parent)

  override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
    // Positions are pages rather than articles, so the last position is the last page.
    val isLastPage = position == itemCount - 1
    val pageRightPadding = holder.getContext().resources.getDimension(
      R.dimen.suggestions_peek_right,
    ).toInt()
    // Leave room for the next page to peek in on every page but the last one.
    holder.itemView.updateLayoutParams<RecyclerView.LayoutParams> {
      // Every page but the last is narrower than the list by the peek dimension, so part of the
      // next page shows at the right edge.
      width = recyclerView.width - if (isLastPage) 0 else pageRightPadding
    }
    holder.itemView.apply {
      // The last page keeps full width and uses the same dimension as right padding, so its
      // content lines up with the earlier, narrower pages.
      if (isLastPage) updatePadding(right = pageRightPadding)
    }

    // The start of the slice steps by itemsPerColumn, while its length comes from getMaxRows and
    // is cut off at the list end, so the last page may hold fewer rows.
    val startIndex = position * itemsPerColumn
    val endIndex = (startIndex + bottomSheetHelper.getMaxRows()).coerceAtMost(items.size)
    val subItems = items.subList(startIndex, endIndex)

    for ((index, item) in subItems.withIndex()) {

      val binding = holder.items[index]
      val controller = WebshopArticleController2(
        holder.getContext(),
        item.article,
        isPromotionBundle = false,
        compact,
        defaultConfiguration.price,
        searchFiltersResult,
      )

      if (controller.images.isNotEmpty()) {
        controller.bindImage(binding.articleImageView, holder.isHighTextContrastEnabled())
      } else {
        binding.articleImageView.setImageResource(
          if (holder.isHighTextContrastEnabled())
            R.drawable.ic_image_missing_placeholder_accessible_56dp
          else
            R.drawable.ic_image_placeholder_56dp,
        )
      }

      binding.titleTextView.text = controller.title

      binding.availabilityIcon.setImageResource(controller.availabilityImageResource)
      binding.availabilityLabel.text = controller.availabilityLabel

      binding.pricePrimaryTextView.apply {
        // The price and its divider only show when the article has pricing and its availability is
        // known; otherwise both are hidden and the bundle name is given a small left margin.
        if (controller.hasPricing && controller.availability != ArticleTagType.UNKNOWN) {
          text = controller.pricePrimary
          setVisible(true)
          binding.dividerView.setVisible(true)
        } else {
          text = ""
          setVisible(false)
          binding.dividerView.setVisible(false)
          binding.bundleNameTextView.setMargins(4, 0, 0, 0)
        }
      }

      binding.bundleNameTextView.text = controller.bundleDescriptor

      binding.addItemCheckBox.apply {
        // Articles already on the list show as checked and cannot be tapped again.
        isEnabled = !item.isOnList
        checked = item.isOnList
        contentDescription = context.getString(
          if (item.isOnList) R.string.Voiceover_ArticleAlreadyAdded
          else R.string.Voiceover_AddArticle,
        )
        setOnClickListener {
          // The checkbox is disabled before the listener runs, so a second tap cannot report the
          // same article twice. The listener gets the page position, not the article's index in
          // the list.
          it.isEnabled = false
          checked = true // Show the article as added right away
          suggestionSelectedListener.onSuggestionSelected(item, position)
        }
      }

      binding.root.setVisible(true)
    }

    // Holders are reused, so rows left over from a fuller page must be hidden when this page has
    // fewer articles.
    for (index in subItems.size..<holder.items.size) {
      holder.items[index].root.setVisible(false)
    }
  }

  /**
   * With no items the list shows no pages, whatever pageCount still holds.
   */
  override fun getItemCount(): Int = if (items.isEmpty()) 0 else pageCount

  fun setData(value: List<SuggestionItem>) {
    items = value
    updatePageCount()
    notifyDataSetChanged()
  }

  fun setItemsPerColumn(newItemsPerColumn: Int) {
    val pageRightPadding = recyclerView.context.resources.getDimension(
      R.dimen.suggestions_peek_right,
    ).toInt()

    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
    val oldFirstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
    val oldItemsPerColumn = itemsPerColumn
    itemsPerColumn = newItemsPerColumn
    updatePageCount()
    notifyDataSetChanged()
    recyclerView.apply {
      // Maps the first visible page to the page that holds the same articles, by scaling with
      // old/new rows per page. For example, going from 2 to 4 rows, page 3 becomes 3 × 0.5 = 1.5,
      // which truncates to 1.
      val firstItemPosition = (oldFirstVisiblePosition * (oldItemsPerColumn.toFloat() / itemsPerColumn)).toInt()
      (recyclerView.layoutManager as LinearLayoutManager).scrollToPosition(firstItemPosition)
      // True when pages keep or gain rows (old/new ≤ 1), so the page count does not grow.
      val isSmaller = oldItemsPerColumn.toFloat() / itemsPerColumn <= 1.0f

      // scroll by the pane right padding only past the first panel and not in the smaller pane case
      val paddingExtra = if (!isSmaller && firstItemPosition > 0) {
        pageRightPadding
      } else {
        0
      }
      if (firstItemPosition > 0) {
        // Moves past the peek offset only when pages lost rows and the target is not the first
        // page. Otherwise paddingExtra is 0 and the call does not move anything.
        scrollBy(paddingExtra, 0)
      }
    }
  }

  interface OnSuggestionSelectedListener {
    fun onSuggestionSelected(item: SuggestionItem, position: Int)
  }

  open class SuggestionViewHolder : RecyclerView.ViewHolder {
    private val binding: SuggestionItemsBinding
    /**
     * Always the four row bindings in layout order. A page can never show more rows than this.
     */
    val items: Array<ProductItemBinding>

    constructor(parent: ViewGroup) : this(
      SuggestionItemsBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false,
      ),
    )

    constructor(binding: SuggestionItemsBinding) : super(binding.root) {
      this.binding = binding
      items = arrayOf(
        binding.firstItem,
        binding.secondItem,
        binding.thirdItem,
        binding.fourthItem,
      )
    }
  }
}
