package com.pelratro.app.companion.ui.more.fragments

import androidx.fragment.app.Fragment

/**
 * Returns the [fragment] it was created with.
 */
class ParentFragmentGetter(private val fragment: Fragment) : Function0<Fragment> {

    /**
     * Keeps a strong reference, so the fragment lives as long as this.
     */
    override fun invoke(): Fragment = fragment
}
