package com.pelratro.app.companion.ui.more.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.more.Shortcut
import com.pelratro.app.companion.R

/**
 * Row of the more menu's shortcuts: one button (icon above its label) per shortcut, in the given
 * order. A click on a button reports its shortcut to the listener set last.
 */
class ShortcutsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private var onShortcutClicked: ((shortcut: Shortcut) -> Unit)? = null

    init {
        orientation = HORIZONTAL
    }

    /**
     * Replaces the buttons shown by one for each of [shortcuts].
     */
    fun setShortcuts(shortcuts: List<Shortcut>) {
        removeAllViews()
        val inflater = LayoutInflater.from(context)
        shortcuts.forEach { shortcut ->
            val button = inflater.inflate(R.layout.more_menu_shortcut_button, this, false)
            button.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
            val text = ViewCompat.requireViewById<TextView>(button, R.id.more_menu_shortcut_button_text)
            text.setText(shortcut.textRes)
            text.setCompoundDrawablesRelativeWithIntrinsicBounds(0, shortcut.iconRes, 0, 0)
            button.setOnClickListener { onShortcutClicked?.invoke(shortcut) }
            addView(button)
        }
    }

    fun setOnShortcutClicked(listener: (shortcut: Shortcut) -> Unit) {
        onShortcutClicked = listener
    }
}
