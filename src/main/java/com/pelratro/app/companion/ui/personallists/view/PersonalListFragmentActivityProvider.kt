/*
 * Supplies the fragment's host activity on demand, as a zero-argument function; requireActivity
 * throws if the fragment is not attached.
 */
package com.pelratro.app.companion.ui.personallists.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Lambda

class PersonalListFragmentActivityProvider(
    private val fragment: Fragment
) : Lambda<FragmentActivity>(0), Function0<FragmentActivity> {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
