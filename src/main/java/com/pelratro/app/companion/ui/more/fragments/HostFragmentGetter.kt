package com.pelratro.app.companion.ui.more.fragments

import androidx.fragment.app.Fragment

/**
 * Returns the [fragment] it was created with.
 */
class HostFragmentGetter(private val fragment: Fragment) : Function0<Fragment> {

    /**
     * Holds the fragment strongly; it stays reachable while this exists.
     */
    override fun invoke(): Fragment = fragment
}
