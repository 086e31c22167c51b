/*
 * Wraps a fragment so a function call returns that same fragment.
 */
package com.pelratro.app.companion.ui.home

import androidx.fragment.app.Fragment

class FragmentProvider4(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }

}
