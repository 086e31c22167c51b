/*
 * Panel showing the selected store or address, a warning text and buttons to choose or change it.
 * Assigning state switches which of the store info group, warning and choose button are visible.
 * The two buttons forward their clicks to the optional callbacks. The binding is created during
 * construction, so the setters can be called on any constructed instance.
 */
package com.pelratro.app.companion.utils.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import com.pelratro.app.companion.R
import app.databinding.SelectedAddressBinding

class SelectedAddressView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    enum class AddressState {
        NO_ADDRESS,
        STORE_SELECTED,
        ADDRESS_SELECTED
    }

    /**
     * Assigned in initAttributes, which the init block runs, once the styled attributes have been
     * read.
     */
    private lateinit var binding: SelectedAddressBinding
    private var warningText: String? = null
    var onStoreChangedClicked: (() -> Unit)? = null
    var onStoreChooseClicked: (() -> Unit)? = null

    /**
     * Each assignment reruns updateVisibility, even for the same value.
     */
    var state: AddressState = AddressState.NO_ADDRESS
        set(value) {
            field = value
            updateVisibility()
        }

    init {
        initAttributes(context, attrs, 0)
    }

    fun setWarningText(@StringRes stringRes: Int) {
        this.warningText = context.getString(stringRes)
        binding.warningText.text = this.warningText
    }

    fun setWarningText(text: String) {
        this.warningText = text
        binding.warningText.text = text
    }

    private fun updateVisibility() {
        // NO_ADDRESS shows the warning and choose button, STORE_SELECTED shows store info with the
        // warning, and ADDRESS_SELECTED shows store info alone.
        when (state) {
            AddressState.NO_ADDRESS -> {
                binding.storeInfoGroup.visibility = GONE
                binding.warningText.visibility = VISIBLE
                binding.chooseAddressButton.visibility = VISIBLE
            }
            AddressState.STORE_SELECTED -> {
                binding.storeInfoGroup.visibility = VISIBLE
                binding.warningText.visibility = VISIBLE
                binding.chooseAddressButton.visibility = GONE
            }
            AddressState.ADDRESS_SELECTED -> {
                binding.storeInfoGroup.visibility = VISIBLE
                binding.warningText.visibility = GONE
                binding.chooseAddressButton.visibility = GONE
            }
        }
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SelectedStoreView,
            defStyle,
            0
        )

        try {
            warningText = typedArray.getString(R.styleable.SelectedStoreView_warningText)
        } finally {
            typedArray.recycle()
        }

        binding = SelectedAddressBinding.inflate(LayoutInflater.from(context), this, true)

        // The change button is wired to onStoreChangedClicked and the choose button to
        // onStoreChooseClicked. Each callback is read at click time, so callbacks assigned later
        // still take effect.
        binding.changeAddressButton.setOnClickListener {
            onStoreChangedClicked?.invoke()
        }

        binding.chooseAddressButton.setOnClickListener {
            onStoreChooseClicked?.invoke()
        }
    }

    fun setStoreName(name: String) {
        binding.addressName.text = name
    }

}
