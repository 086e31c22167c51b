/*
 * Renders a "more" menu in a RecyclerView from five row kinds: title, shortcuts, navigation, app
 * version and switcher. Each MoreItem subclass carries a fixed integer type. getItemViewType
 * returns it, onCreateViewHolder turns it into a holder class, and onBindViewHolder casts the item
 * back to the matching subclass. User actions travel from the row views into lambdas stored in the
 * holders, then through the adapter's private forwarders to the Interacter given at construction.
 * ListAdapter diffing matches rows by type alone and compares their contents with equals.
 */
package ui.more.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelratro.app.companion.R
import app.databinding.AppVersionItemBinding
import app.databinding.MoreMenuTitleBinding
import app.databinding.NavigationEntryViewHolderBinding
import app.databinding.ShortcutsViewHolderBinding
import app.databinding.SwitcherViewHolderBinding
import app.more.MoreTitleItem
import app.more.MoreItem as NavigationEntry
import app.more.Shortcut
import app.errors2.context
import app.errors2.joinResourceStrings
import app.view.setVisible

class MoreMenuAdapter(
    private val interacter: Interacter
) : ListAdapter<MoreMenuAdapter.MoreItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {

        /**
         * Rows count as the same item whenever their type matches, so two Navigation rows are
         * treated as one slot that changed. Content equality uses ==, and only DebugInfo is a data
         * class. For every MoreItem subclass this is therefore reference equality, so a newly
         * built instance is always reported as changed and gets rebound.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MoreItem>() {
            override fun areItemsTheSame(
                oldItem: MoreItem,
                newItem: MoreItem
            ): Boolean = oldItem.type == newItem.type

            override fun areContentsTheSame(
                oldItem: MoreItem,
                newItem: MoreItem
            ): Boolean = oldItem == newItem
        }
    }

    /**
     * These forwarders are the only route from holder callbacks to the Interacter; the holders
     * never see the Interacter directly.
     */
    private fun onShortcutSelected(shortcut: Shortcut) = interacter.onShortcutClicked(shortcut)

    /**
     * Used when the view clicks a navigation item.
     */
    private fun onNavigationSelected(item: MoreItem.Navigation) =
        interacter.onNavigationClicked(item)

    private fun onSwitcherChanged(
        entry: MoreItem.Switcher,
        checked: Boolean
    ) = interacter.onSwitcherChanged(entry, checked)

    /**
     * Returns the type of the item:
     * 1 = Title, 2 = Shortcuts, 3 = Navigation, 4 = App Version, 5 = Switcher
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type

    /**
     * The casts rely on each holder having been created from getItemViewType for this same
     * position, so the holder kind and the item subclass always agree. Holders are recycled, so
     * each bind installs its listener again before binding the new item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TitleViewHolder -> {
                val title = getItem(position) as MoreItem.Title
                holder.bind(title)
            }
            is ShortcutsViewHolder -> {
                holder.setOnShortcutClicked { shortcut -> onShortcutSelected(shortcut) }
                val shortcuts = getItem(position) as MoreItem.Shortcuts
                holder.bind(shortcuts)
            }
            is NavigationViewHolder -> {
                holder.setOnClick { item -> onNavigationSelected(item) }
                val item = getItem(position) as MoreItem.Navigation
                holder.bind(item)
            }
            is AppVersionViewHolder -> {
                val appVersion = getItem(position) as MoreItem.AppVersion
                holder.bind(appVersion)
            }
            is SwitcherViewHolder -> {
                holder.setOnChanged { item, checked -> onSwitcherChanged(item, checked) }
                val item = getItem(position) as MoreItem.Switcher
                holder.bind(item)
            }
        }
    }

    /**
     * The cases here must match the type numbers passed to the MoreItem constructors; any other
     * value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            1 -> TitleViewHolder(parent)
            2 -> ShortcutsViewHolder(parent)
            3 -> NavigationViewHolder(parent)
            4 -> AppVersionViewHolder(parent)
            5 -> SwitcherViewHolder(parent)
            else -> throw IllegalArgumentException()
        }

    /**
     * The root of the title binding is itself used as the text view, so binding only sets the
     * string resource on it.
     */
    class TitleViewHolder private constructor(
        private val binding: MoreMenuTitleBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The layout is inflated with attachToRoot false because RecyclerView attaches the item
         * view itself.
         */
        constructor(parent: ViewGroup) :
                this(
                    MoreMenuTitleBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )

        fun bind(title: MoreItem.Title) {
            binding.root.setText(title.titleRes)
        }
    }

    class ShortcutsViewHolder private constructor(
        private val binding: ShortcutsViewHolderBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The shortcuts view calls handleShortcut, registered here once. The actual listener is
         * swapped in later through setOnShortcutClicked, and clicks that arrive while it is still
         * null are dropped.
         */
        init {
            binding.shortcutsView.setOnShortcutClicked(::handleShortcut)
        }

        constructor(parent: ViewGroup) : this(
            ShortcutsViewHolderBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ),
                parent,
                false
            )
        )

        private var onShortcutClicked: ((shortcut: Shortcut) -> Unit)? = null

        /**
         * Passes the clicked shortcut to the click listener.
         */
        private fun handleShortcut(shortcut: Shortcut) {
            onShortcutClicked?.invoke(shortcut)
        }

        /**
         * Only the list is passed to the shortcuts view; the click wiring stays the one set up in
         * init.
         */
        fun bind(shortcutsAdapterItem: MoreItem.Shortcuts) {
            binding.shortcutsView.setShortcuts(shortcutsAdapterItem.shortcuts)
        }

        /**
         * Sets the listener for shortcut clicks reported by the shortcuts view
         */
        fun setOnShortcutClicked(onShortcutClicked: (shortcut: Shortcut) -> Unit) {
            this.onShortcutClicked = onShortcutClicked
        }
    }

    class NavigationViewHolder private constructor(
        private val binding: NavigationEntryViewHolderBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Clicks read the lateinit item, so bind must have run before the container can deliver a
         * click.
         */
        init {
            binding.container.setOnClickListener(::onItemClicked)
        }

        private var onClick: ((item: MoreItem.Navigation) -> Unit)? = null
        private lateinit var item: MoreItem.Navigation

        constructor(parent: ViewGroup) : this(
            NavigationEntryViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        /**
         * Sends this item click to the real click listener
         */
        private fun onItemClicked(view: View) {
            onClick?.invoke(item)
        }

        fun bind(navigation: MoreItem.Navigation) {
            item = navigation

            // GONE removes the indicator from layout, rather than just hiding it, when
            // showIndicator is false.
            binding.indicator.visibility = if (navigation.showIndicator) View.VISIBLE else View.GONE

            // Country-choice entries show their icon as a flag inside a separate layout. The
            // normal icon is made INVISIBLE, so it keeps its space; for every other entry the flag
            // layout is hidden instead.
            if (item.entry is NavigationEntry.ChooseCountryItem) {
                binding.icon.setVisibility(View.INVISIBLE)
                binding.layoutCountyIcon.setVisible(true)
                binding.spinnerCountrySelectionFlag.setImageResource(navigation.entry.iconRes)
            } else {
                binding.icon.setVisible(true)
                binding.layoutCountyIcon.setVisible(false)
                binding.icon.setImageResource(navigation.entry.iconRes)
            }


            // A string resource wins over a plain title. If both are null, nothing is set, and a
            // recycled holder keeps the previous row's title text.
            navigation.entry.textRes?.let {
                binding.title.setText(it)
            } ?: navigation.entry.title?.let {
                binding.title.text = it
            }
            // The accessibility description comes from the row's list of resource ids, independent
            // of the visible title.
            binding.title.setContentDescription(joinResourceStrings(navigation.items))
        }

        fun setOnClick(listener: (item: MoreItem.Navigation) -> Unit) {
            onClick = listener
        }
    }

    /**
     * Displays the app version and, if present, the debug info
     */
    class AppVersionViewHolder private constructor(
        private val binding: AppVersionItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup) :
                this(
                    AppVersionItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )

        /**
         * The version line is built by concatenation. For example, versionName "1.2" and
         * codeVersion "34" give the More_AppVersion string followed by " 1.2 (34)". With debug
         * info, pp, country and locale are appended, each after a space, and then the language
         * string in parentheses.
         */
        fun bind(appVersion: MoreItem.AppVersion) {
            val appText =
                context.getString(R.string.More_AppVersion) + " " + appVersion.versionName + " (" + appVersion.codeVersion + ")"
            val text = appVersion.debugInfo?.let { debugInfo ->
                val appWithInfo = appText + " " + debugInfo.pp
                val appWithCountry =
                   appWithInfo + " " + debugInfo.country
                // phraseLanguage is a string resource id, so it is resolved through getString
                // rather than printed as a number.
                appWithCountry + " " + debugInfo.locale + " (" + context.getString(debugInfo.phraseLanguage) + ")"
            } ?: appText
            binding.versionText.setText(text)
        }
    }

    /**
     * The constructor argument is the view type that getItemViewType reports. Each subclass fixes
     * its own value, from 1 for Title to 5 for Switcher.
     */
    sealed class MoreItem(val type: Int) {

        class AppVersion(
            val versionName: String,
            val codeVersion: String,
            val debugInfo: DebugInfo?
        ) :
            MoreItem(4) {
            /**
             * Only present when debug details should be appended to the version line.
             */
            data class DebugInfo(
                val pp: String,
                val country: String,
                val phraseLanguage: Int,
                val locale: String
            )
        }

        class Navigation(
            val entry: NavigationEntry,
            val showIndicator: Boolean = false,
            val items: List<Int>? = null
        ) : MoreItem(3)

        class Switcher(
            val checked: Boolean,
            val entry: MoreTitleItem,
            val items: List<Int>? = null
        ) : MoreItem(5)

        class Shortcuts(val shortcuts: List<Shortcut>) : MoreItem(2)
        class Title(@StringRes val titleRes: Int) : MoreItem(1)
    }

    /**
     * Implemented by the adapter's owner, it receives every user action from the list: shortcut
     * taps, navigation taps and switch changes.
     */
    interface Interacter {
        fun onShortcutClicked(shortcut: Shortcut)

        fun onSwitcherChanged(item: MoreItem.Switcher, checked: Boolean)

        fun onNavigationClicked(item: MoreItem.Navigation)
    }

    class SwitcherViewHolder private constructor(
        private val binding: SwitcherViewHolderBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // CompoundButton toggles itself before its click listener runs, so isChecked in
            // onSwitchClicked already holds the new state.
            binding.switcher.setOnClickListener(::onSwitchClicked)
            // Tapping anywhere on the row clicks the switch programmatically, so the row and the
            // switch report changes the same way.
            binding.container.setOnClickListener(::onTextClicked)
        }

        private lateinit var item: MoreItem.Switcher
        private var onChanged: ((MoreItem.Switcher, checked: Boolean) -> Unit)? = null

        constructor(parent: ViewGroup) : this(
            SwitcherViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        /**
         * Sends this item click to the real click listener
         */
        private fun onSwitchClicked(view: View) {
            // Reads the lateinit item, so bind must have run before the first click.
            onChanged?.invoke(item, binding.switcher.isChecked)
        }

        /**
         * Forwards the click to the switcher
         */
        private fun onTextClicked(@Suppress("UNUSED_PARAMETER") view: View) {
            binding.switcher.performClick()
        }

        fun bind(navigation: MoreItem.Switcher) {
            item = navigation
            val entry = navigation.entry

            binding.title.setText(entry.titleRes)
            binding.title.setContentDescription(joinResourceStrings(navigation.items))
            // setChecked does not trigger the click listener, so binding a row never reports a
            // change to the Interacter.
            binding.switcher.setChecked(item.checked)
            // The helper text is cleared and hidden on every bind, so a recycled holder cannot
            // show text left over from an earlier row.
            binding.helperTextView.setText("")
            binding.helperTextView.visibility = View.GONE
        }

        fun setOnChanged(listener: (item: MoreItem.Switcher, checked: Boolean) -> Unit) {
            onChanged = listener
        }
    }
}
