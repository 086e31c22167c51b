/*
 * Numeric stepper holding an amount between 1 and 9999, shown in an editable text field with
 * decrease and increase buttons. Button clicks and typing both end in the text watcher, which
 * parses and clamps the text into amount and reports it through onAmountChanged. The amount setter
 * then enables or greys out the buttons at the bounds. setAmountQuietly lets callers push a value
 * in, detaching the watcher first when the callback should not fire.
 */
package com.pelratro.app.companion.utils.customviews

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pelratro.app.companion.R
import app.databinding.CustomStepperBinding
import app.errors2.setTintColor
import app.companion.util.MinMaxInputFilter

class CustomStepper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private companion object

    private val binding = CustomStepperBinding.inflate(LayoutInflater.from(context), this, true)

    var onAmountChanged: ((Int) -> Unit)? = null

    private var textWatcher : TextWatcher? = null

    /**
     * Kept within 1..9999 by clamp; every write through the setter refreshes the button states.
     */
    private var amount: Int = 1
        set(value) {
            field = value
            updateButtonStates()
        }

    init {
        binding.stepperValue.filters = arrayOf(MinMaxInputFilter(1, 9999))
        // Set before setupListeners adds the watcher, so the initial text raises no callback.
        binding.stepperValue.setText(amount.toString())
        binding.stepperValue.setOnFocusChangeListener { _, activated ->
            if (activated) {
                moveCursorToEnd()
            }
        }
        updateContentDescriptions()
        setupListeners()
    }

    /**
     * With ignoreCallback, the watcher is removed around setText so onAmountChanged is not
     * invoked, and a new watcher is attached afterwards. Otherwise setText fires the existing
     * watcher, which reparses the text and reports it.
     */
    fun setAmountQuietly(amount: Int, ignoreCallback: Boolean = true) {
        this.amount = amount
        if (ignoreCallback) {
            textWatcher?.let {
                binding.stepperValue.removeTextChangedListener(it)
            }
            binding.stepperValue.setText(amount.toString())
            moveCursorToEnd()
            addTextWatcher()
        } else {
            binding.stepperValue.setText(amount.toString())
        }
    }

    private fun updateButtonStates() {
        // At each bound the matching button is disabled and tinted grey, e.g. amount 1 disables
        // decrease while increase stays active.
        binding.stepperDecrease.isEnabled = amount != 1
        binding.stepperDecrease.setTintColor(if (amount == 1) R.color.black_disabled else R.color.primary1)

        binding.stepperIncrease.isEnabled = amount != 9999
        binding.stepperIncrease.setTintColor(if (amount == 9999) R.color.black_disabled else R.color.primary1)
    }

    private fun updateContentDescriptions() {
        binding.stepperDecrease.contentDescription = binding.root.context.getString(R.string.Voiceover_DecreaseValue) + " " + amount
        binding.stepperIncrease.contentDescription = binding.root.context.getString(R.string.Voiceover_IncreaseValue) + " " + amount
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled) enable() else disable()
    }

    private fun disable() {
        binding.stepperDecrease.isEnabled = false
        binding.stepperIncrease.isEnabled = false
        binding.stepperIncrease.setTintColor(R.color.black_disabled)
        binding.stepperValue.isEnabled = false
        binding.stepperValue.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
    }
    
    private fun enable() {
        binding.stepperDecrease.isEnabled = true
        binding.stepperIncrease.isEnabled = true
        binding.stepperValue.isEnabled = true
        binding.stepperValue.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_chevron_down,0)
        // Reapplies the bound checks, so re-enabling at amount 9999 still leaves increase
        // disabled.
        updateButtonStates()
    }

    private fun setupListeners() {
        // The new value reaches the amount through the text watcher
        binding.stepperIncrease.setOnClickListener {
            // setText fires onTextChanged at once, so amount already holds newAmount when the
            // content descriptions are rebuilt on the next line.
            val newAmount = clamp(amount + 1)
            binding.stepperValue.setText(newAmount.toString())
            updateContentDescriptions()
            onAmountChanged?.invoke(newAmount)
            moveCursorToEnd()
        }

        binding.stepperDecrease.setOnClickListener {
            val newAmount = clamp(amount - 1)
            binding.stepperValue.setText(newAmount.toString())
            updateContentDescriptions()
            onAmountChanged?.invoke(newAmount)
            moveCursorToEnd()
        }

        addTextWatcher()
    }

    private fun addTextWatcher() {
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty text falls back to 1; other text is parsed and clamped, e.g. typed 0
                // becomes 1.
                amount = if (!s.isNullOrEmpty()) clamp(parseAmount(s)) else 1
                onAmountChanged?.invoke(amount)
            }

            override fun afterTextChanged(s: Editable?) {}
        }.also {
            binding.stepperValue.addTextChangedListener(it)
        }
    }

    private fun parseAmount(text: CharSequence): Int {
        // Expects decimal digits; toInt throws NumberFormatException for anything else or for
        // values beyond Int range.
        return text.toString().toInt()
    }

    private fun clamp(value: Int): Int {
        // Bounds to 1..9999: 0 gives 1, 10000 gives 9999, 42 stays 42.
        return maxOf(minOf(value, 9999), 1)
    }

    private fun moveCursorToEnd() {
        binding.stepperValue.setSelection(binding.stepperValue.text?.length ?: 0)
    }
}
