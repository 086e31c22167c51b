/*
 * Hands back the wrapped fragment unchanged on every call, as a zero-argument function.
 */
package com.pelratro.app.companion.ui.personallists.view

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class PersonalListFragmentViewProvider1(
    private val fragment: Fragment
) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
