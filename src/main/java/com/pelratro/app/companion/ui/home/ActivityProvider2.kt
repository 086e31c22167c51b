/*
 * Function value that yields the fragment's host activity on each call, via requireActivity, so it
 * fails if the fragment is detached.
 */
package com.pelratro.app.companion.ui.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class ActivityProvider2(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }

}
