/*
 * Function value that returns the fragment it was built with, every call.
 */
package com.pelratro.app.companion.ui.home

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }

}
