/*
 * Hands back the fragment given at construction whenever it is invoked.
 */
package com.pelratro.app.companion.ui.home

import androidx.fragment.app.Fragment

class FragmentProvider3(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }

}
