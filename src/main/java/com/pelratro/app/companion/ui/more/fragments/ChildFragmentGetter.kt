package com.pelratro.app.companion.ui.more.fragments

import androidx.fragment.app.Fragment

/**
 * Returns the [fragment] it was created with.
 */
class ChildFragmentGetter(private val fragment: Fragment) : Function0<Fragment> {

    /**
     * Strong reference; the fragment cannot be collected before this getter.
     */
    override fun invoke(): Fragment = fragment
}
