/*
 * Returns the same wrapped fragment every time it is invoked.
 */
package com.pelratro.app.companion.ui.credit

import androidx.fragment.app.Fragment

internal class CreditFragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }

}
