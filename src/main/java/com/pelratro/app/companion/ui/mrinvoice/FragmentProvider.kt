/*
 * Returns the fragment it was built with, the same instance on every call.
 */
package com.pelratro.app.companion.ui.mrinvoice

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {

    override fun invoke(): Fragment = fragment
}
