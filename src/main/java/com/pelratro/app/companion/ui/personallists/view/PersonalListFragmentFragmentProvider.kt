/*
 * Returns the wrapped fragment itself on every call, as a zero-argument function for code that
 * expects a fragment producer.
 */
package com.pelratro.app.companion.ui.personallists.view

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class PersonalListFragmentFragmentProvider(
    private val fragment: Fragment
) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
