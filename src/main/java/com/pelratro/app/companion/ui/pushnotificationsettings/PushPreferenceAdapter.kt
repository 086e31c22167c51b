/*
 * Renders the push notification settings list from a list of sealed Item values, each of which
 * carries the view type that picks its layout. ListAdapter diffs submitted lists with
 * DIFF_CALLBACK. getItemViewType reads Item.viewType, onCreateViewHolder inflates the matching
 * binding, and onBindViewHolder fills section headers and category rows. Taps and switch presses
 * on category rows go through private companion helpers to the Interactor, which also supplies the
 * build flavor used in category texts. Divider and footer rows are inflated but never bound.
 */
package com.pelratro.app.companion.ui.pushnotificationsettings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.logging2.BuildInfo
import com.pelratro.app.companion.data.models.pushpreference.PushPreferenceItem
import com.pelratro.app.companion.utils.data.PushNotification
import app.databinding.PushPreferenceBodyBinding
import app.databinding.PushPreferenceDividerBinding
import app.databinding.PushPreferenceHeaderBinding
import app.databinding.PushPreferenceHeadingBinding
import app.errors2.getContext
import app.view.setVisible
import java.util.Locale

/**
 * A Adapter to use in a [RecyclerView] which is able to switch to different Layout for
 * a 'parent' object, so for instance be able to show a header followed by the data.
 *
 * @property interactor The interactor to call if something is clicked or switched.
 */
class PushPreferenceAdapter(
    private val interactor: Interactor
) : ListAdapter<PushPreferenceAdapter.Item, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Categories match on their category value and sections on their section. Every other
         * pair, which covers Divider and Footer, counts as the same item.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Item>() {
            override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
                return when {
                    oldItem is Item.PushPrefCategory && newItem is Item.PushPrefCategory -> {
                        oldItem.category.category == newItem.category.category
                    }
                    oldItem is Item.PushPrefSection && newItem is Item.PushPrefSection -> {
                        oldItem.section == newItem.section
                    }
                    else -> true
                }
            }

            // Category and section items are data classes, so equality compares every constructor
            // property, including the mutable flags such as isSubscribed and isLoading. A change
            // in any of them makes the row rebind.
            override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
                return when {
                    oldItem is Item.PushPrefSection && newItem is Item.PushPrefSection -> {
                        oldItem == newItem
                    }
                    oldItem is Item.PushPrefCategory && newItem is Item.PushPrefCategory -> {
                        oldItem == newItem
                    }
                    else -> {
                        true
                    }
                }
            }
        }

        /**
         * Used when notifications are not allowed for a category, so a tap on the row reports a
         * click rather than a toggle.
         */
        private fun onCategoryClicked(
            adapter: PushPreferenceAdapter,
            item: Item.PushPrefCategory,
            view: View
        ) {
            adapter.interactor.onCategoryClicked(item)
        }

        private fun onCategoryToggled(
            adapter: PushPreferenceAdapter,
            item: Item.PushPrefCategory,
            view: View
        ) {
            adapter.interactor.onCategoryToggled(item)
        }

        /**
         * Switch taps report the same toggle callback as taps on the row, so the interactor
         * receives no signal telling the two apart.
         */
        private fun onSwitchClicked(
            adapter: PushPreferenceAdapter,
            item: Item.PushPrefCategory,
            view: View
        ) {
            adapter.interactor.onCategoryToggled(item)
        }

        /**
         * Target alpha values for fading the category switch out while loading and back in
         * afterwards.
         */
        enum class AnimationAlpha(val value: Float) {
            INVISIBLE(0.0f),
            VISIBLE(1.0f)
        }
    }

    /**
     * The viewType values 0 to 3 must stay in step with the branches of onCreateViewHolder, which
     * throws for any other number.
     */
    sealed class Item(val viewType: Int) {

        /**
         * A toggleable notification category. Its var flags select the switch state, spinner and
         * blocked-state layout in onBindViewHolder.
         */
        data class PushPrefCategory(
            @StringRes val phraseStringId: Int,
            @StringRes val descriptionPhraseStringId: Int,
            val isFlavourExpected: Boolean,
            var isSubscribed: Boolean,
            var isLoading: Boolean,
            var isCheckable: Boolean,
            val category: PushPreferenceItem.Category,
            var isAllowedToSendPushNotification: Boolean,
            val channel: PushNotification.NotificationChannel2
        ) : Item(0)

        /**
         * A section header, which shows its disabled image when isCheckable is false.
         */
        data class PushPrefSection(
            @StringRes val phraseStringId: Int,
            val section: PushPreferenceItem.Section,
            var isCheckable: Boolean
        ) : Item(1)

        object Divider : Item(2)
        object Footer : Item(3)
    }

    /**
     * A simple interface for the click and etc interactions.
     */
    interface Interactor {
        /**
         * The upper-cased flavor value from this provider is the format argument for category
         * texts whose isFlavourExpected is set.
         */
        val appVersionProvider: BuildInfo

        /**
         * Called whenever a category was clicked
         *
         * @param category The clicked category.
         */
        fun onCategoryClicked(category: Item.PushPrefCategory)

        /**
         * Called whenever a category was switched to.
         *
         * @param category The category to be switched.
         */
        fun onCategoryToggled(category: Item.PushPrefCategory)
    }

    override fun getItemViewType(position: Int): Int = getItem(position).viewType

    /**
     * The layout names do not follow the holder names: the header binding backs SectionViewHolder,
     * and the heading binding backs FooterViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = PushPreferenceBodyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                PrefCategoryViewHolder(binding)
            }

            1 -> {
                val binding = PushPreferenceHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                SectionViewHolder(binding)
            }

            2 -> {
                val binding = PushPreferenceDividerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                DividerViewHolder(binding)
            }

            3 -> {
                val binding = PushPreferenceHeadingBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                FooterViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Wrong view holder type: $viewType")
        }
    }

    /**
     * Only section and category holders are filled here, while divider and footer holders keep
     * their inflated layout. Each cast relies on viewType having chosen the holder type for this
     * position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SectionViewHolder) {
            (getItem(position) as Item.PushPrefSection).also { item ->
                holder.binding.run {
                    headerText.setText(item.phraseStringId)
                    if (!item.isCheckable) {
                        disabledImage.setVisible(true)
                    } else {
                        disabledImage.setVisible(false)
                    }
                }
            }
        } else if (holder is PrefCategoryViewHolder) {
            (getItem(position) as Item.PushPrefCategory).also { item ->
                holder.binding.run {
                    // When isFlavourExpected is set, the flavor is passed as a format argument, so
                    // a flavor value of "beta" appears as "BETA". Locale.ROOT keeps the
                    // upper-casing independent of the device language. Otherwise the string is
                    // read without arguments.
                    textviewPushPrefText.text =
                        if (item.isFlavourExpected) {
                            holder.getContext().getString(
                                item.phraseStringId,
                                interactor.appVersionProvider.flavor.value.uppercase(
                                    Locale.ROOT
                                )
                            )
                        } else {
                            holder.getContext().getString(
                                item.phraseStringId,
                            )
                        }

                    textViewPushPrefDescritionText.text =
                        if (item.isFlavourExpected) {
                            holder.getContext().getString(
                                item.descriptionPhraseStringId,
                                interactor.appVersionProvider.flavor.value.uppercase(
                                    Locale.ROOT
                                )
                            )
                        } else {
                            holder.getContext().getString(
                                item.descriptionPhraseStringId,
                            )
                        }
                    // A category row has three states, checked in order: not checkable,
                    // notifications not allowed, and active. The not-checkable state wins even
                    // when sending is also disallowed.
                    val params = layoutCategoryDisabled.layoutParams
                    // Not checkable: the switch is forced off, disabled and unclickable, and the
                    // disabled layout is hidden and collapsed to zero height.
                    if (!item.isCheckable) {
                        switchSubscribe.isEnabled = item.isCheckable
                        switchSubscribe.isChecked = item.isCheckable
                        switchSubscribe.isClickable = item.isCheckable
                        layoutCategoryDisabled.isVisible = false
                        params.height = 0
                    } else if (!item.isAllowedToSendPushNotification) {
                        switchSubscribe.isEnabled = item.isAllowedToSendPushNotification
                        switchSubscribe.isChecked = item.isAllowedToSendPushNotification
                        switchSubscribe.isClickable = item.isAllowedToSendPushNotification
                        layoutCategoryDisabled.isVisible = true
                        root.setOnClickListener {
                            onCategoryClicked(
                                this@PushPreferenceAdapter,
                                item,
                                it
                            )
                        }
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    } else {
                        switchSubscribe.isEnabled = item.isCheckable
                        switchSubscribe.isClickable = item.isCheckable
                        layoutCategoryDisabled.isVisible = false
                        root.setOnClickListener {
                            onCategoryToggled(
                                this@PushPreferenceAdapter,
                                item,
                                it
                            )
                        }

                        switchSubscribe.setOnClickListener { view ->
                            onSwitchClicked(
                                this@PushPreferenceAdapter,
                                item,
                                view
                            )
                        }

                        progressBarSwitchPreference.isVisible = item.isLoading

                        // While loading, the spinner shows and the switch fades out over 300 ms.
                        // Once loading ends, the switch takes the subscribed state and fades back
                        // in. The checked state is written only when not loading, so during a
                        // request the switch is left as it was.
                        if (item.isLoading) {
                            switchSubscribe.clearAnimation();
                            switchSubscribe.animate()
                                .alpha(AnimationAlpha.INVISIBLE.value)
                                .setDuration(300)
                        } else {
                            switchSubscribe.clearAnimation();
                            switchSubscribe.isChecked = item.isSubscribed;
                            switchSubscribe.animate()
                                .alpha(AnimationAlpha.VISIBLE.value)
                                .setDuration(300)
                        }
                        // The disabled layout is collapsed again here, because a recycled holder
                        // may last have been bound in the blocked state with WRAP_CONTENT height.
                        params.height = 0
                    }

                }
            }
        }
    }

    class SectionViewHolder(val binding: PushPreferenceHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)

    class PrefCategoryViewHolder(val binding: PushPreferenceBodyBinding) :
        RecyclerView.ViewHolder(binding.root)


    /**
     * Footer and divider holders need no binding work, and their binding only supplies the root
     * view.
     */
    class FooterViewHolder(private val binding: PushPreferenceHeadingBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    class DividerViewHolder(private val binding: PushPreferenceDividerBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }
}
