/*
 * No-argument function returning the same wrapped fragment on each invocation.
 */
package com.pelratro.app.companion.ui.home

import androidx.fragment.app.Fragment

class FragmentProvider2(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }

}
