/*
 * Each invocation yields the fragment passed in at construction.
 */
package com.pelratro.app.companion.ui.orderlists.fragment

import androidx.fragment.app.Fragment

class RootFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
