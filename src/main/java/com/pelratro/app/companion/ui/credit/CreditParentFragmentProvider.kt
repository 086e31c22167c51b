/*
 * Supplies the wrapped fragment unchanged each time it is invoked.
 */
package com.pelratro.app.companion.ui.credit

import androidx.fragment.app.Fragment

internal class CreditParentFragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }

}
