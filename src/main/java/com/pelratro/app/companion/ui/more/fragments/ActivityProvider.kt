package com.pelratro.app.companion.ui.more.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Returns the host activity of the [fragment], throwing if it is not attached.
 */
class ActivityProvider(private val fragment: Fragment) : Function0<FragmentActivity> {

    /**
     * Throws IllegalStateException when the fragment is not attached to an activity.
     */
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
