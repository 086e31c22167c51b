/*
 * Renders a paged invoice list in a RecyclerView, with month headers that stick to the top,
 * invoice rows, a spacer, an end-of-list footer and a "load more" footer. Callers pass a flat list
 * of ListItem values to submitList; ListAdapter diffs it against the previous list using
 * DIFF_CALLBACK. Each item's type number picks the view holder in onCreateViewHolder, and bindItem
 * then fills that holder. The sticky-header callbacks find the nearest Header above a position,
 * and they stay active only while hasInvoices is true. Tapping the load-more footer shows its
 * spinner before calling Interacter.onLoadMore, and the caller later clears the spinner with
 * hideLoadMoreProgress.
 */
package app.invoices.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.InvoiceFooterBinding
import app.databinding.InvoiceHeaderBinding
import app.databinding.InvoiceItemBinding
import app.databinding.InvoiceItemLoadMoreBinding
import app.databinding.OverviewOrderSeparatorBinding
import app.errors2.context
import stickyheaders.StickyHeaders
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.mrinvoices.models.InvoiceLinksUi
import com.pelratro.app.companion.data.services.webshop.models.CompanionCurrency
import java.io.Serializable
import java.util.Date

class InvoiceListAdapter(
  private val interacter: Interacter
) : ListAdapter<InvoiceListAdapter.ListItem, InvoiceListAdapter.BaseViewHolder>(DIFF_CALLBACK), StickyHeaders {

  companion object {

    const val viewTypeCount = 8

    private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ListItem>() {

      // A Header is identified by its date and an Invoice by its invoiceNumber, so two invoices
      // with a null number match each other. Footer, LoadMoreFooter and SpacerItem never match, so
      // DiffUtil removes and reinserts them on every submit.
      override fun areItemsTheSame(
        oldItem: ListItem, newItem: ListItem
      ): Boolean = when (oldItem) {

        is ListItem.Header -> if (newItem is ListItem.Header) {

          oldItem.date == newItem.date

        } else false

        is ListItem.Invoice -> if (newItem is ListItem.Invoice) {

          oldItem.invoiceNumber == newItem.invoiceNumber

        } else false
        else -> false
      }

      // DiffUtil calls this only after areItemsTheSame returns true. The check relies on
      // data-class equality, which compares every constructor property.
      override fun areContentsTheSame(
        oldItem: ListItem, newItem: ListItem
      ): Boolean = when (oldItem) {

        is ListItem.Header -> if (newItem is ListItem.Header) {

          oldItem == newItem

        } else false

        is ListItem.Invoice -> if (newItem is ListItem.Invoice) {

          oldItem == newItem

        } else false
        else -> false
      }
    }
  }

  /**
   * type is the view type that getItemViewType returns and onCreateViewHolder maps to a holder: 0
   * header, 1 invoice, 2 spacer, 4 load-more, 5 footer. No item uses 3.
   */
  sealed class ListItem(val type: Int) {

    data class Header(
      val date: String,
      val currency: String?
    ) : ListItem(0)

    data class Invoice(
      val links: InvoiceLinksUi?,
      val typeLable: Int,
      val articleIdList: List<String>?,
      val currency: String?,
      val isToday: Boolean,
      val timeLabelText: String,
      val date: String,
      val customerCardholderNumber: Int?,
      val invoiceDate: Date?,
      val invoiceNumber: String?,
      val orderIdList: List<String>?,
      val netAmount: Double?,
      val netAmountTextStyleRes: Int,
      val grossAmount: Double?,
      val grossAmountTextStyleRes: Int,
      val customerInvoiceType: String?,
      val transactionId: String?
    ) : ListItem(1), Serializable

    data class Footer(val dateTime: String) : ListItem(5)

    /**
     * showProgress is mutable because showLoadMoreProgress and hideLoadMoreProgress change it in
     * place on the instance already in currentList.
     */
    data class LoadMoreFooter(
      val nextLink: String,
      var showProgress: Boolean
    ) : ListItem(4)

    object SpacerItem : ListItem(2)
  }

  /**
   * Recomputed on each submitList and read by hasStickyHeaders.
   */
  private var hasInvoices: Boolean = false

  override fun isStickyHeader(position: Int): Boolean =
    getItem(position) is ListItem.Header

  override fun getStickyHeaderLayoutRes(position: Int): Int =
    R.layout.mr_invoice_header

  override fun onStickyHeaderAttached(position: Int) {
    // NOOP
  }

  /**
   * Builds a HeaderViewHolder around the sticky view only to reach its context, then writes the
   * same texts as the Header branch of bindItem.
   */
  override fun bindStickyHeader(header: View, position: Int) {

    val item = getItem(position)

    if (item is ListItem.Header) {

      InvoiceHeaderBinding.bind(header).let { binding ->

        HeaderViewHolder(binding).also { headerViewHolder ->

          headerViewHolder.binding.headerMonth.text = item.date

          headerViewHolder.binding.netText.text =
            "${item.currency} ${headerViewHolder.context.getString(R.string.Invoices_List_Net)}"

          headerViewHolder.binding.grossText.text =
            "${item.currency} ${headerViewHolder.context.getString(R.string.Invoices_List_Gross)}"
        }
      }
    }
  }

  /**
   * Walks backwards to the nearest header. With [Header, Invoice, Invoice, Header, Invoice],
   * position 4 checks 4 and then 3, and returns 3. Position 2 checks 2 and 1, the loop ends, and
   * it returns 0. Position 0 is returned even when it holds no header.
   */
  override fun findStickyHeaderPosition(position: Int): Int {
    var pos = position

    while (pos > 0) {
      if (isStickyHeader(pos)) {
        return pos
      }
      pos--
    }

    return 0
  }

  override fun showStickyHeader(header: View) {
    // NO OP
  }

  // Sticky headers are only active while the list holds at least one invoice
  override fun hasStickyHeaders(): Boolean = hasInvoices

  /**
   * Falls back to type 0, the header type, if getItem yields null.
   */
  override fun getItemViewType(position: Int): Int =
    getItem(position)?.type ?: 0

  fun hideLoadMoreProgress() {
    // currentList.last() throws on an empty list, so call this only after a non-empty list has
    // been submitted.
    currentList.last().also { listItemLast ->
      if (listItemLast is ListItem.LoadMoreFooter) {
        listItemLast.showProgress = false

        // The item was changed in place, so DiffUtil sees no difference, and the row has to be
        // redrawn explicitly.
        notifyItemChanged(currentList.lastIndex)
      }
    }
  }

  fun bindItem(holder: BaseViewHolder, position: Int) {

    val item = getItem(position) ?: return

    when (item) {

      is ListItem.Header -> (holder as HeaderViewHolder).also { headerViewHolder ->

        headerViewHolder.binding.headerMonth.text = item.date

        headerViewHolder.binding.netText.text =
          "${item.currency} ${holder.context.getString(R.string.Invoices_List_Net)}"

        headerViewHolder.binding.grossText.text =
          "${item.currency} ${holder.context.getString(R.string.Invoices_List_Gross)}"
      }

      is ListItem.Footer -> (holder as FooterViewHolder).also { footerViewHolder ->

        footerViewHolder.binding.info.text = holder.context.getString(
          R.string.Invoices_OldestInvoice_Hint, item.dateTime
        )
      }

      is ListItem.Invoice -> (holder as InvoiceViewHolder).also { invoiceViewHolder ->

        bindInvoiceTexts(item, invoiceViewHolder)
        bindInvoiceAmounts(item, invoiceViewHolder)

        // The listener captures the item and position as they were when this row was bound.
        holder.binding.contentLayout.setOnClickListener {
          interacter.onInvoiceClick(
            item, position
          )
        }
      }

      is ListItem.LoadMoreFooter -> (holder as LoadMoreViewHolder).also { loadMoreViewHolder ->

        loadMoreViewHolder.binding.loadMoreTextView.isVisible = item.showProgress.not()
        loadMoreViewHolder.binding.progress.isVisible = item.showProgress

        // The spinner turns on before the interacter is called. It stays on until
        // hideLoadMoreProgress runs or a rebind finds showProgress false.
        holder.itemView.setOnClickListener {
          showLoadMoreProgress()
          interacter.onLoadMore(item.nextLink)
        }
      }

      else -> Unit
    }
  }

  /**
   * A row dated today shows the "today" string as its date, the time in its own view and the type
   * alone. Any other row shows item.date, and the type view reads "time | type".
   */
  private fun bindInvoiceTexts(item: ListItem.Invoice, holder: InvoiceViewHolder) {
    val context = holder.context
    val typeText = context.getString(item.typeLable)

    if (item.isToday) {

      holder.binding.invoiceDate.text = context.getString(R.string.Invoices_List_Today)

      holder.binding.invoiceTime.text = item.timeLabelText

      holder.binding.invoiceType.text = typeText

    } else {

      holder.binding.invoiceDate.text = item.date

      holder.binding.invoiceType.text = "${item.timeLabelText} | $typeText"
    }
  }

  private fun bindInvoiceAmounts(item: ListItem.Invoice, holder: InvoiceViewHolder) {
    holder.binding.priceNet.also {
      // A null amount is shown as 0. Each Double is narrowed to Float before CompanionCurrency
      // formats it.
      it.text = CompanionCurrency.formatNumber(item.netAmount?.toFloat() ?: 0.0F)
      it.setTextAppearance(item.netAmountTextStyleRes)
    }
    holder.binding.priceGross.also {
      it.text = CompanionCurrency.formatNumber(item.grossAmount?.toFloat() ?: 0.0F)
      it.setTextAppearance(item.grossAmountTextStyleRes)
    }
  }

  /**
   * SpacerItem gets a holder here but has no branch in bindItem, so its layout shows as inflated.
   * Any other unknown type throws.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
    when (viewType) {
      0 -> HeaderViewHolder(parent)
      1 -> InvoiceViewHolder(parent)
      2 -> SpacerViewHolder(parent)
      4 -> LoadMoreViewHolder(parent)
      5 -> FooterViewHolder(parent)
      else -> throw IllegalArgumentException("Wrong view holder type: $viewType")
    }

  override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
    bindItem(holder, position)
  }

  fun showLoadMoreProgress() {
    currentList.last().also { listItemLast ->

      if (listItemLast is ListItem.LoadMoreFooter) {
        listItemLast.showProgress = true

        notifyItemChanged(currentList.lastIndex)
      }
    }
  }

  /**
   * ListAdapter diffs on a background thread, so hasInvoices is updated at once while the
   * displayed rows may still show the old list for a moment.
   */
  override fun submitList(list: MutableList<ListItem>?) {
    super.submitList(list)

    hasInvoices = list?.any { it is ListItem.Invoice } ?: false
  }

  /**
   * This common parent lets onCreateViewHolder and bindItem treat all holders alike; bindItem
   * casts to the concrete type that matches the item.
   */
  abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)

  class HeaderViewHolder(
    val binding: InvoiceHeaderBinding
  ) : BaseViewHolder(binding.root) {

    /**
     * Inflates with attachToRoot false, because RecyclerView attaches the row itself. The other
     * holders follow the same pattern.
     */
    constructor(parent: ViewGroup) : this(
      InvoiceHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
  }

  class InvoiceViewHolder(
    val binding: InvoiceItemBinding
  ) : BaseViewHolder(binding.root) {

    constructor(parent: ViewGroup) : this(
      InvoiceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
  }

  class FooterViewHolder(
    val binding: InvoiceFooterBinding
  ) : BaseViewHolder(binding.root) {

    constructor(parent: ViewGroup) : this(
      InvoiceFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
  }

  class LoadMoreViewHolder(
    val binding: InvoiceItemLoadMoreBinding
  ) : BaseViewHolder(binding.root) {

    constructor(parent: ViewGroup) : this(
      InvoiceItemLoadMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
  }

  class SpacerViewHolder(
    val binding: OverviewOrderSeparatorBinding
  ) : BaseViewHolder(binding.root) {

    constructor(parent: ViewGroup) : this(
      OverviewOrderSeparatorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
  }

  /**
   * The host implements these callbacks to open an invoice or to fetch the page behind nextLink.
   */
  interface Interacter {

    fun onInvoiceClick(invoice: ListItem.Invoice, position: Int)

    fun onLoadMore(nextLink: String)
  }
}
