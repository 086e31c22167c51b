package com.pelratro.app.companion.ui.more.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Returns the host activity of the [fragment], throwing if it is not attached.
 */
class ActivityProviderAlt(private val fragment: Fragment) :
    Function0<FragmentActivity> {

    /**
     * Throws when called before attach or after the fragment is detached.
     */
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
