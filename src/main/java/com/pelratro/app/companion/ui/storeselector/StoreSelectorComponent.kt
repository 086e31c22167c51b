/*
 * A clickable bar that shows the selected store name and opens the store selector when tapped. A
 * styleable prefix attribute, read once at inflation, picks the feature label and content mode
 * sent with the launch. If configure supplied an activityResultLauncher, the launch goes through
 * it; otherwise it goes to the onStartSelector callback with an unbuilt Builder. While attached,
 * the bar collects SelectedStoreNameUpdater's name flow on the main thread and updates its text
 * and accessibility label, and detaching cancels that collection.
 */
package com.pelratro.app.companion.ui.storeselector

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.stores.StoreUpdateSource
import com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource
import app.databinding.StoreSelectorComponentBinding
import app.errors2.setTintColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.companion.util.SelectedStoreNameUpdater
import kotlin.coroutines.CoroutineContext

class StoreSelectorComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), CoroutineScope {

    /**
     * job is declared further down, but this getter is only read when a coroutine launches, after
     * construction, so job is set by then.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job

    private val binding = StoreSelectorComponentBinding.inflate(LayoutInflater.from(context), this, false)

    // value of the styleable "prefix" attribute: 0 search, 1 promotions, 2 shopping list, 3 order lists
    private var prefix = 0

    private val job = SupervisorJob()

    /**
     * This callback is used only when activityResultLauncher is null.
     */
    var onStartSelector: ((args: StoreSelectorArgs.Builder) -> Unit)? = null
    var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    var onClick: (() -> Unit)? = null

    var source: FirebaseSource = FirebaseSource.Unknown

    init {
        addView(binding.root)

        setOnClickListener { notifyClick() }

        // The typed array must be recycled even if reading the attribute fails, which is why
        // recycle sits in the finally block.
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.StoreSelectorComponent, 0, 0)

        try {
            prefix = attributes.getInt(R.styleable.StoreSelectorComponent_prefix, 0)
        } finally {
            attributes.recycle()
        }

        applyStyle()
    }

    private fun notifyClick() {
        onClick?.invoke()

        launchStoreSelector()
    }

    private fun applyStyle() {
        setBackgroundResource(R.color.brand1_light1)
        binding.storeSelectorComponentImageView.setTintColor(R.color.primary5)
        binding.storeSelectorComponentTextView.setTextColor(ContextCompat.getColor(context, R.color.primary5))
        binding.storeSelectorComponentLayout.setBackgroundResource(R.drawable.transparent_rectangle_white_ripple)
    }

    private fun launchStoreSelector() {
        // For example, prefix 2 gives "shopping-list" with SearchMode. Only prefix 3 switches to
        // OrderListsMode.
        val feature = when (prefix) {
            0 -> "search"
            1 -> "promotions"
            2 -> "shopping-list"
            3 -> "order-lists"
            else -> ""
        }

        val contentMode = if (prefix == 3) {
            StoreSelectorArgs.ContentMode.OrderListsMode
        } else {
            StoreSelectorArgs.ContentMode.SearchMode
        }

        // The callback path runs only when the launcher is null. It receives a Builder with no
        // content mode set, so that path defaults to search mode.
        activityResultLauncher?.launch(
            StoreSelectorArgs.Builder(context)
                .setContentMode(contentMode)
                .setFeature(feature)
                .setSource(source)
                .build()
        ) ?: onStartSelector?.invoke(
            StoreSelectorArgs.Builder(context)
                .setFeature(feature)
                .setSource(source)
        )
    }

    fun reportStoreUpdate() {
        SelectedStoreNameUpdater.onStoreUpdated(StoreUpdateSource.OTHER)
    }

    fun configure(source: FirebaseSource, activityResultLauncher: ActivityResultLauncher<Intent>? = null) {
        this.source = source
        this.activityResultLauncher = activityResultLauncher
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        SelectedStoreNameUpdater.storeNameFlow
            .onEach { name ->
                binding.storeSelectorComponentTextView.text = name

                binding.storeSelectorComponentTextView.contentDescription = context.getString(
                    R.string.Voiceover_StoreSelector,
                    name
                )
            }.launchIn(this)
    }

    /**
     * Cancelling the job stops the name-flow collection, so the view no longer updates after it
     * leaves the window.
     */
    override fun onDetachedFromWindow() {
        job.cancelChildren()
        job.cancel()
        super.onDetachedFromWindow()
    }

    companion object

    /**
     * Flags change only when the parent gives AppBarLayout params. When true, the bar scrolls off
     * with the content, comes back on any downward scroll, and snaps fully in or out; when false,
     * it stays pinned. Reassigning layoutParams makes the change take effect.
     */
    fun setScrollable(scrollable: Boolean) {
        val params = layoutParams
        when (params) {
            is AppBarLayout.LayoutParams -> params.scrollFlags = if (scrollable)
            // scroll away and snap back
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
        else 0
        }
        layoutParams = params
    }
}
