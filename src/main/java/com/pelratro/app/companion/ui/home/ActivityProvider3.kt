/*
 * Returns the host activity of the wrapped fragment whenever invoked, throwing through
 * requireActivity while the fragment has no activity.
 */
package com.pelratro.app.companion.ui.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class ActivityProvider3(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }

}
