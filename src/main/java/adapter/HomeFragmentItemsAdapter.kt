/*
 * A RecyclerView adapter that turns a list of HomeItem rows into home-screen cards and sends their
 * clicks to a HomeActionListener. Each row class maps to a view type number in getItemViewType.
 * That number indexes the inflaters list in onCreateViewHolder, which picks the layout.
 * onBindViewHolder then casts the Holder's binding back to that layout's class. Because of this,
 * the view type numbers, the inflaters order and the casts must stay in step. Rows are diffed by
 * plain equality, so the DiffUtil outcome depends on which HomeItem subclasses are data classes
 * and which are not.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import app.databinding.AllowanceEntryBinding
import app.databinding.HomeCouponWebPortalBinding
import app.databinding.HomeDeliveryStatusHolderBinding
import app.databinding.HomeDividerBinding
import app.databinding.HomeLoggedInViewHolderBinding
import app.databinding.HomeMediaViewHolderBinding
import app.databinding.HomeShoppingAllowanceViewHolderBinding
import app.databinding.HomeTitleViewHolderBinding
import app.databinding.HomeWelcomeViewHolderBinding
import app.databinding.InactiveBusinessViewHolderBinding
import app.databinding.NavigationEntryViewHolderBinding
import app.databinding.OrderListItemHomeBinding
import app.databinding.PendingAddCardStatusBinding
import app.ui.media.MediaCarouselAdapter
import app.models.local.MediaItem as Media
import com.bumptech.glide.Glide
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.HomeFeatureNavigationItem
import com.pelratro.app.companion.data.models.webshop.OrderListUi
import com.pelratro.app.companion.data.storages.models.HomeFeature
import com.pelratro.app.companion.data.storages.models.HomeUrl
import com.pelratro.app.companion.domain.models.lordatix.CompanionOrderDeliveryStatus
import delivery.status.LordaTix

/**
 * The home feed's recycler adapter: one row per HomeItem, clicks go to the HomeActionListener.
 */
class HomeFragmentItemsAdapter(private val listener: HomeActionListener) :
    ListAdapter<HomeFragmentItemsAdapter.HomeItem, HomeFragmentItemsAdapter.Holder>(Diff) {

    /** What the home cards report; HomeCardListener forwards it to the fragment and its view models. */
    interface HomeActionListener {
        fun onNavigationEntryClicked(item: HomeFeatureNavigationItem)
        fun onCustomItemAction()
        fun onLoginAllowanceClicked()
        fun onActivateAllowanceClicked()
        fun onShowCardClicked()
        fun onCouponWebPortalClicked()
        fun onRegisterClicked()
        /**
         * The index is the one MediaCarouselAdapter.toRealPosition returns for the pager page, not
         * the raw pager position.
         */
        fun onMediaItemClicked(mediaItem: Media, index: Int)
        fun onMediaItemVisible(mediaItem: Media, index: Int)
        fun onOrderListClicked(item: HomeItem.OrderListItem.OrderList)
        fun onOrderListShowAllClicked()
        fun onShowAllowanceClicked()
        /**
         * The button comes straight from the LordaTix composable and may be null; the adapter does
         * not filter it.
         */
        fun onDeliveryWidgetPrimaryButtonClicked(button: CompanionOrderDeliveryStatus.Button?)
        fun onDeliveryWidgetSecondaryButtonClicked(button: CompanionOrderDeliveryStatus.Button?)
        fun onDeliveryWidgetTertiaryButtonClicked(button: CompanionOrderDeliveryStatus.Button?)
        fun onRegisterAllowanceClicked()
        fun onLoginClicked()
    }

    /**
     * The binding is held as the base ViewBinding type, so each bind branch casts it to the
     * binding class its view type inflated.
     */
    class Holder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Both checks use equality. An item whose fields change counts as a different item, so
     * DiffUtil removes and inserts the row rather than rebinding it. For plain classes such as
     * Skeleton, equality is identity, so every new instance counts as a new item.
     */
    private object Diff : DiffUtil.ItemCallback<HomeItem>() {
        override fun areItemsTheSame(oldItem: HomeItem, newItem: HomeItem) = oldItem == newItem
        override fun areContentsTheSame(oldItem: HomeItem, newItem: HomeItem) = oldItem == newItem
    }

    // Each row class has its own layout; the view type is the index of that layout's inflater.
    private val inflaters: List<(LayoutInflater, ViewGroup) -> ViewBinding> = listOf(
        { i, p -> HomeDividerBinding.inflate(i, p, false) },
        { i, p -> HomeTitleViewHolderBinding.inflate(i, p, false) },
        { i, p -> HomeDeliveryStatusHolderBinding.inflate(i, p, false) },
        { i, p -> HomeLoggedInViewHolderBinding.inflate(i, p, false) },
        { i, p -> HomeShoppingAllowanceViewHolderBinding.inflate(i, p, false) },
        { i, p -> InactiveBusinessViewHolderBinding.inflate(i, p, false) },
        { i, p -> PendingAddCardStatusBinding.inflate(i, p, false) },
        { i, p -> HomeWelcomeViewHolderBinding.inflate(i, p, false) },
        { i, p -> AllowanceEntryBinding.inflate(i, p, false) },
        { i, p -> NavigationEntryViewHolderBinding.inflate(i, p, false) },
        { i, p -> HomeCouponWebPortalBinding.inflate(i, p, false) },
        { i, p -> HomeMediaViewHolderBinding.inflate(i, p, false) },
        { i, p -> OrderListItemHomeBinding.inflate(i, p, false) },
    )

    /**
     * This when is an exhaustive expression over the sealed HomeItem, so a new subclass fails to
     * compile until it gets a number here. Each number must be the index of that row's layout in
     * inflaters. For example, Content.MediaItem gives 11, which is HomeMediaViewHolderBinding.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is HomeItem.Skeleton -> 0
        is HomeItem.SectionTitle, is HomeItem.TitleItem, is HomeItem.Greeting, HomeItem.OrderListItem.ShowAll -> 1
        is HomeItem.DeliveryStatus -> 2
        is HomeItem.LoggedInItem -> 3
        is HomeItem.ShoppingAllowanceItem -> 4
        is HomeItem.InactiveBusinessInfoItem -> 5
        // PendingCardStatusItem and OrderListItem.ShowAll are objects, so they are matched by
        // equality instead of an is check.
        HomeItem.PendingCardStatusItem -> 6
        is HomeItem.WelcomeItem -> 7
        is HomeItem.ShoppingAllowanceEntryItem -> 8
        is HomeItem.NavigationEntryItem, is HomeItem.HomeFeatureItem -> 9
        is HomeItem.CouponWebPortalItem -> 10
        is HomeItem.Content.MediaItem -> 11
        is HomeItem.OrderListItem.OrderList -> 12
    }

    /**
     * A viewType outside 0 to 12 would throw from the list lookup; only the numbers from
     * getItemViewType reach here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(inflaters[viewType](LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Each cast assumes the holder was inflated for the same view type as this item. A
        // mismatch between getItemViewType and inflaters shows up here as a ClassCastException.
        when (val item = getItem(position)) {
            is HomeItem.SectionTitle -> (holder.binding as HomeTitleViewHolderBinding).textView.setText(item.titleRes)
            is HomeItem.TitleItem -> (holder.binding as HomeTitleViewHolderBinding).textView.setText(item.titleRes)
            is HomeItem.Greeting -> (holder.binding as HomeTitleViewHolderBinding).textView.text = item.name
            // ShowAll reuses the title layout but sets a fixed string and makes the whole row
            // clickable.
            HomeItem.OrderListItem.ShowAll -> with(holder.binding as HomeTitleViewHolderBinding) {
                textView.setText(R.string.General_ShowAll)
                root.setOnClickListener { listener.onOrderListShowAllClicked() }
            }
            is HomeItem.DeliveryStatus -> (holder.binding as HomeDeliveryStatusHolderBinding).composeView.setContent {
                // The delivery widget is a composable. The three listener method references are
                // passed in as its button callbacks.
                LordaTix(
                    item.status,
                    listener::onDeliveryWidgetPrimaryButtonClicked,
                    listener::onDeliveryWidgetSecondaryButtonClicked,
                    listener::onDeliveryWidgetTertiaryButtonClicked,
                )
            }
            is HomeItem.LoggedInItem -> with(holder.binding as HomeLoggedInViewHolderBinding) {
                cardHeader.text = item.name
                cardButton.setOnClickListener { listener.onShowCardClicked() }
                // The button is hidden unless the allowance is activated, but its click listener
                // is attached either way.
                showMyAllowanceButton.visibility = if (item.allowanceActivated) View.VISIBLE else View.GONE
                showMyAllowanceButton.setOnClickListener { listener.onShowAllowanceClicked() }
            }
            // A registered customer activates the allowance; anyone else logs in or registers first.
            is HomeItem.ShoppingAllowanceItem -> with(holder.binding as HomeShoppingAllowanceViewHolderBinding) {
                // Registered users see only the card button. Everyone else sees login and
                // register. For example, registered = false gives cardButton GONE, loginButton
                // VISIBLE and registerButton VISIBLE.
                cardButton.visibility = if (item.registered) View.VISIBLE else View.GONE
                loginButton.visibility = if (item.registered) View.GONE else View.VISIBLE
                // Register copies login's visibility, so the two buttons are always shown or
                // hidden together.
                registerButton.visibility = loginButton.visibility
                cardView.isClickable = item.isSelectable
                cardButton.setOnClickListener { listener.onActivateAllowanceClicked() }
                loginButton.setOnClickListener { listener.onLoginAllowanceClicked() }
                registerButton.setOnClickListener { listener.onRegisterAllowanceClicked() }
            }
            is HomeItem.WelcomeItem -> with(holder.binding as HomeWelcomeViewHolderBinding) {
                welcomeImage.setImageResource(item.icon)
                greetingHeader.setText(item.title)
                greetingBody.setText(item.body)
                // A null buttonText leaves the register button's current text in place.
                item.buttonText?.let { registerButton.setText(it) }
                loginButton.setOnClickListener { listener.onLoginClicked() }
                registerButton.setOnClickListener { listener.onRegisterClicked() }
            }
            is HomeItem.ShoppingAllowanceEntryItem -> with(holder.binding as AllowanceEntryBinding) {
                allowanceItemIcon.setImageResource(item.icon)
                allowanceItemTitle.setText(item.text)
                allowanceButton.setText(item.button)
                allowanceButton.setOnClickListener { listener.onActivateAllowanceClicked() }
            }
            is HomeItem.NavigationEntryItem -> bindEntry(holder.binding as NavigationEntryViewHolderBinding, item.item)
            is HomeItem.HomeFeatureItem -> bindEntry(holder.binding as NavigationEntryViewHolderBinding, item.item)
            is HomeItem.CouponWebPortalItem ->
                holder.binding.root.setOnClickListener { listener.onCouponWebPortalClicked() }
            is HomeItem.Content.MediaItem -> with(holder.binding as HomeMediaViewHolderBinding) {
                // A fresh carousel adapter is built on every bind with this item's media list. Its
                // page clicks go to onMediaItemClicked.
                val carousel = MediaCarouselAdapter(listener::onMediaItemClicked).apply { mediaItems = item.items }
                pager.adapter = carousel
                // Clearing first keeps a rebound pager from also reporting page changes through
                // the listener added at an earlier bind.
                pager.clearOnPageChangeListeners()
                pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                    override fun onPageSelected(position: Int) {
                        listener.onMediaItemVisible(carousel.getMediaItem(position), carousel.toRealPosition(position))
                    }
                })
            }
            is HomeItem.OrderListItem.OrderList -> with(holder.binding as OrderListItemHomeBinding) {
                // A literal title wins over titleRes. With title = null and titleRes set, the
                // resource string is shown. With both null, the text is set to null.
                orderListInnerItemHome.orderListTitle.text = item.title ?: item.titleRes?.let { root.context.getString(it) }
                orderListInnerItemHome.orderListAmount.text = item.articleCount.toString()
                cardView.setOnClickListener { listener.onOrderListClicked(item) }
            }
            is HomeItem.Skeleton, is HomeItem.InactiveBusinessInfoItem, HomeItem.PendingCardStatusItem -> Unit
        }
    }

    /**
     * HomeFeature entries take their title and icon from resource ids. HomeUrl entries take a text
     * title and load their icon through Glide. The click listener is set after the when for every
     * entry.
     */
    private fun bindEntry(binding: NavigationEntryViewHolderBinding, entry: HomeFeatureNavigationItem) {
        when (entry) {
            is HomeFeature -> {
                binding.title.setText(entry.titleResId)
                binding.icon.setImageResource(entry.iconResId)
            }
            is HomeUrl -> {
                binding.title.text = entry.title
                Glide.with(binding.icon).load(entry.icon).into(binding.icon)
            }
        }
        binding.container.setOnClickListener { listener.onNavigationEntryClicked(entry) }
    }

    /** The rows of the home feed, in the order HomeViewModel builds them. */
    sealed class HomeItem {
        /** Stands in for the whole list while the real items are built. */
        class Skeleton : HomeItem()
        data class SectionTitle(val showDivider: Boolean, @StringRes val titleRes: Int, @StringRes val subtitleRes: Int) : HomeItem()
        data class TitleItem(val showDivider: Boolean, @StringRes val titleRes: Int) : HomeItem()
        /**
         * The greeting name is bound into the shared title layout.
         */
        data class Greeting(val name: String) : HomeItem()
        data class DeliveryStatus(val status: CompanionOrderDeliveryStatus) : HomeItem()
        data class LoggedInItem(val name: String, val allowanceActivated: Boolean) : HomeItem()
        data class ShoppingAllowanceItem(val registered: Boolean, val isSelectable: Boolean) : HomeItem()
        class InactiveBusinessInfoItem : HomeItem()
        /**
         * A single shared instance, so any two occurrences are equal and diff as the same row.
         */
        object PendingCardStatusItem : HomeItem()
        /**
         * WelcomeItem is a data class, so every field takes part in the equality that Diff uses.
         */
        data class WelcomeItem(
            val showLoader: Boolean,
            val showIcMakercard: Boolean,
            @StringRes val buttonText: Int?,
            @DrawableRes val icon: Int,
            @StringRes val footer: Int,
            @StringRes val title: Int,
            @StringRes val body: Int,
        ) : HomeItem()
        data class ShoppingAllowanceEntryItem(@StringRes val text: Int, @StringRes val button: Int, @DrawableRes val icon: Int) : HomeItem()
        data class NavigationEntryItem(val item: HomeFeatureNavigationItem) : HomeItem()
        data class HomeFeatureItem(val item: HomeFeatureNavigationItem) : HomeItem()
        class CouponWebPortalItem : HomeItem()
        sealed class Content : HomeItem() {
            data class MediaItem(val items: List<Media>) : Content()
        }
        sealed class OrderListItem : HomeItem() {
            /**
             * title and titleRes both default to null; the bind code prefers title. Every field,
             * including orderList and type, takes part in equality, so a change in any of them
             * makes DiffUtil replace the row.
             */
            data class OrderList(
                val id: String,
                @StringRes val titleRes: Int? = null,
                val title: String? = null,
                val articleCount: Int,
                val orderList: OrderListUi,
                val type: Type,
            ) : OrderListItem() {
                enum class Type { RECENTLY_BOUGHT, CIP, USER_CREATED }
            }
            /**
             * Bound through the title layout with a fixed "show all" text.
             */
            object ShowAll : OrderListItem()
        }
    }
}
