/*
 * Shows the currently selected store, or a warning and a choose-store button, depending on a
 * three-value state. Assigning `state` calls updateStateViews, which switches the visibility of
 * the store info group, the warning text and the choose-store button. The change-store and
 * choose-store buttons forward taps to optional callbacks set by the host. The warning text can
 * come from an XML attribute or from setWarningText; the store name and the button label are set
 * by separate calls.
 */
package com.pelratro.app.companion.utils.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.pelratro.app.companion.R
import app.databinding.SelectedStoreBinding

@StabilityInferred(parameters = 0)
class SelectedStoreView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    enum class StoreState {
        NO_STORE,
        STORE_LOCATION_MISMATCH,
        STORE_SELECTED
    }

    /**
     * Assigned in init by inflating the layout into this view; every setter below dereferences it,
     * which works because init completes inside the constructor.
     */
    private lateinit var binding: SelectedStoreBinding

    /**
     * The initializer writes the backing field directly, so the setter and updateStateViews do not
     * run at construction; until state is first assigned, the visibilities are those of the
     * inflated layout. Assigning the same value again still reruns updateStateViews.
     */
    var state: StoreState = StoreState.NO_STORE
        set(value) {
            field = value
            updateStateViews()
        }

    private var warningText: String? = null

    fun setWarningText(@StringRes stringRes: Int) {
        warningText = context.getString(stringRes)
        binding.warningTextView.setText(warningText)
    }

    fun setWarningText(text: String) {
        warningText = text
        binding.warningTextView.setText(warningText)
    }

    /**
     * Read at tap time by the button listeners, so a callback assigned after construction takes
     * effect; while null, taps do nothing.
     */
    var onStoreChangedClicked: (() -> Unit)? = null
    var onStoreChooseClicked: (() -> Unit)? = null

    /**
     * NO_STORE shows the warning and the choose button; STORE_LOCATION_MISMATCH shows the store
     * info and the warning; STORE_SELECTED shows only the store info. Hidden views become GONE
     * (isVisible = false also sets GONE), so they take no layout space.
     */
    private fun updateStateViews() {
        when (state) {
            StoreState.NO_STORE -> {
                binding.storeInfoGroup.isGone = true
                binding.warningTextView.isVisible = true
                binding.chooseStoreButton.isVisible = true
            }

            StoreState.STORE_LOCATION_MISMATCH -> {
                binding.storeInfoGroup.isVisible = true
                binding.warningTextView.isVisible = true
                binding.chooseStoreButton.isVisible = false
            }

            StoreState.STORE_SELECTED -> {
                binding.storeInfoGroup.isVisible = true
                binding.warningTextView.isGone = true
                binding.chooseStoreButton.isVisible = false

            }
        }
    }

    init {
        // read attributes
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SelectedStoreView,
            0,
            0
        ).apply {
            // The finally block recycles the TypedArray even if reading the attribute throws.
            try {
                // Null when the attribute is absent; at this point the value is only stored in
                // warningText.
                warningText = getString(R.styleable.SelectedStoreView_warningText)
            } finally {
                recycle()
            }
        }

        // Attaches the inflated layout as a child of this FrameLayout.
        binding = SelectedStoreBinding.inflate(LayoutInflater.from(context), this, true)

        binding.changeStoreButton.setOnClickListener {
            onStoreChangedClicked?.invoke()
        }

        binding.chooseStoreButton.setOnClickListener {
            onStoreChooseClicked?.invoke()
        }
    }

    fun setChooseStoreButtonText(@StringRes stringRes: Int) {
        binding.chooseStoreButton.text = context.getString(stringRes)
    }

    fun setStoreName(name: String) {
        binding.storeNameTextView.text = name
    }

}
