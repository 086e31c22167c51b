/*
 * Each call hands back the fragment given at construction, unchanged, and creates nothing new.
 */
package com.pelratro.app.companion.ui.personallists.view

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class PersonalListsOverviewFragmentViewModelDefault3(
    internal val fragment: Fragment
) : Lambda<Fragment>(0), () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
