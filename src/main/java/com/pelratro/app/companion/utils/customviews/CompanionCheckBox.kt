/*
 * Image-based check box: it reads a drawable and a tint for each of its two states from XML
 * attributes. Each write to checked swaps the image and color filter to the pair for the new
 * value.
 */
package com.pelratro.app.companion.utils.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.pelratro.app.companion.R

class CompanionCheckBox(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {

    @ColorInt private var uncheckedTint: Int? = 0
    @DrawableRes private var uncheckedSrcRes: Int? = 0
    @ColorInt private var checkedTint: Int? = 0
    @DrawableRes private var checkedSrcRes: Int? = 0

    /**
     * The setter runs on every assignment, even when the value does not change, and applies only
     * the drawable and tint of the new state.
     */
    var checked : Boolean = false
        set(checked) {
            field = checked

            uncheckedSrcRes?.let {
                if (!checked) setImageResource(it)
            }
            checkedSrcRes?.let {
                if (checked) setImageResource(it)
            }

            uncheckedTint?.let {
                if (!checked) setColorFilter(it)
            }
            checkedTint?.let {
                if (checked) setColorFilter(it)
            }
        }

    init {
        setupAttributes(attrs)
    }

    private fun setupAttributes(attrs: AttributeSet) {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.CompanionCheckBox,0,0)
        uncheckedSrcRes = a.getResourceId(R.styleable.CompanionCheckBox_uncheckedSrc,0)
        uncheckedTint = a.getColor(R.styleable.CompanionCheckBox_uncheckedTint,0)
        checkedSrcRes = a.getResourceId(R.styleable.CompanionCheckBox_checkedSrc,0)
        checkedTint = a.getColor(R.styleable.CompanionCheckBox_checkedTint,0)
        // Read last so that the checked setter already sees the four values loaded above and picks
        // the matching drawable and tint.
        checked = a.getBoolean(R.styleable.CompanionCheckBox_checked,false)
        a.recycle()
    }
}
