/*
 * Models one customer account as a row in an account switcher list, together with the view holder
 * that draws it from an AccountSwitcherBinding layout. The item holds display values, the business
 * state and two mutable refresh flags. The holder reads all of these in bindView to set texts,
 * icons, visibility and accessibility labels. unbindView clears texts and resets the horizontal
 * offset of the details container so a recycled row starts blank. That container is also the view
 * handed out through OverlayViewProvider.
 */
package accountswitch

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.databinding.AccountSwitcherBinding
import app.recycler.items.AbstractItem
import app.recycler.items.AbstractViewHolderItem
import app.swipe.OverlayPolicy
import app.swipe.OverlayViewProvider
import app.view.setVisible
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.customer.BusinessesState
import com.pelratro.app.companion.data.models.customer.CustomerUi

class AccountSwitchItem(
    val barcodeNumber: String,
    val id: String,
    val relatedCustomer: CustomerUi,
    val name: String,
    val abbreviatedName: String,
    val address: String?,
    val businessesState: BusinessesState,
    var refreshEnabled: Boolean,
    var pendingRefresh: Boolean,
    active: Boolean
) : AbstractViewHolderItem(), OverlayPolicy {
    override val layoutRes: Int = R.layout.account_switch_item
    override val type: Int = R.id.account_switch_item_id
    override var isEnabled: Boolean = true
    /**
     * Starts from the constructor's active argument. bindView uses it to choose the checkmark
     * icon, the avatar background and the accessibility label.
     */
    override var isSelectedState: Boolean = active

    override fun createViewHolder(v: View): AccountSwitchViewHolder {
        return AccountSwitchViewHolder(AccountSwitcherBinding.bind(v))
    }

    class AccountSwitchViewHolder(
        binding: AccountSwitcherBinding
    ) : AbstractItem.ViewHolder<AccountSwitchItem>(binding.root), OverlayViewProvider {

        private val container = binding.contentLayout

        val detailsContainer = binding.detailsContainer
        private val switcherAvatar = binding.switcherAvatar
        private val switcherAvatarText = binding.switcherAvatarText
        private val switcherUser = binding.switcherUser
        private val switcherAddress = binding.switcherAddress
        private val switcherCheckmark = binding.switcherCheckmark
        private val switcherPendingHint = binding.switcherPendingHint
        val logoutButton = binding.buttonLogout
        private val pendingRefreshProgressBar = binding.pendingRefreshProgressBar
        val refreshButton = binding.accountSwitcherRefresh

        override fun getView(): ConstraintLayout = detailsContainer

        override fun bindView(item: AccountSwitchItem, payloads: List<Any>) {
            val context = itemView.context
            val icon = if (item.isSelectedState) R.drawable.ic_checkmark_round else R.drawable.ic_circle_gray

            switcherCheckmark.setImageResource(icon)
            switcherUser.text = item.name
            // A null address hides the address row; any other value shows and fills it. A pending
            // business hides the row again further down.
            item.address?.let {
                switcherAddress.setVisible(true)
                switcherAddress.text = it
            } ?: switcherAddress.setVisible(false)

            val avatarBackgroundId = if (item.isSelectedState) {
                R.drawable.bg_account_switch_avatar_active
            } else {
                R.drawable.bg_account_switch_avatar_inactive
            }

            // Only the selected account gets a spoken label of its name plus the localized active
            // word. Others are set back to null so a recycled view does not keep an old label.
            if (item.isSelectedState) {
                val contentDescription = "${item.name} ${context.getString(R.string.Voiceover_Active)}"
                switcherUser.contentDescription = contentDescription
            } else {
                switcherUser.contentDescription = null
            }

            // This runs after the address step on purpose: for a pending business it hides the
            // address even when one is present, and shows the pending hint in place of the
            // checkmark.
            if (item.businessesState == BusinessesState.PENDING_BUSINESS) {
                switcherAddress.setVisible(false)
                switcherPendingHint.setVisible(true)
                switcherCheckmark.setVisible(false)
            } else {
                switcherPendingHint.setVisible(false)
                switcherCheckmark.setVisible(true)
            }
            // Both views follow the item's var flags, so changing pendingRefresh or refreshEnabled
            // and rebinding updates them.
            pendingRefreshProgressBar.setVisible(item.pendingRefresh)
            refreshButton.setVisible(item.refreshEnabled)
            switcherAvatar.background = ContextCompat.getDrawable(context, avatarBackgroundId)
            switcherAvatarText.text = item.abbreviatedName
        }

        override fun unbindView(item: AccountSwitchItem) {
            switcherUser.text = null
            switcherAddress.setVisible(false)
            switcherAddress.text = null
            switcherAvatarText.text = null
            // Resets any horizontal shift of the details container, so a reused row is not drawn
            // displaced.
            detailsContainer.translationX = 0f
        }
    }
}
