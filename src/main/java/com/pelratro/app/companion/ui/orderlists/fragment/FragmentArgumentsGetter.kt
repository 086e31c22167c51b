package com.pelratro.app.companion.ui.orderlists.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Returns the arguments of [fragment], failing when it has none.
 */
class FragmentArgumentsGetter(private val fragment: Fragment) : () -> Bundle {
    /**
     * Throws IllegalStateException rather than returning null when no arguments were set.
     */
    override fun invoke(): Bundle =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
