/*
 * Supplies the fragment's host activity when invoked, so a view model can be held in the
 * activity's store instead of the fragment's.
 */
package com.pelratro.app.companion.ui.personallists.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Lambda

class PersonalListsOverviewFragmentActivityViewModelDefault1(
    internal val fragment: Fragment
) : Lambda<FragmentActivity>(0), () -> FragmentActivity {

    override fun invoke(): FragmentActivity {
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // must only be invoked while it is attached.
        return fragment.requireActivity()
    }
}
