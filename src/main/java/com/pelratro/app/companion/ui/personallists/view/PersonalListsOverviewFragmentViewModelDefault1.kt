/*
 * Returns the exact fragment it was built with, unchanged, every time it is invoked.
 */
package com.pelratro.app.companion.ui.personallists.view

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class PersonalListsOverviewFragmentViewModelDefault1(
    internal val fragment: Fragment
) : Lambda<Fragment>(0), () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
