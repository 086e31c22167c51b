/*
 * Hands back the fragment given at construction each time it is invoked.
 */
package com.pelratro.app.companion.ui.orderlists.fragment

import androidx.fragment.app.Fragment

class ChildFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
