/*
 * Binds StoreSearchBinding to the fragment's existing view; requireView throws if the fragment has
 * no view yet.
 */
package com.pelratro.app.companion.ui.orderlists.fragment

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.databinding.StoreSearchBinding

class FragmentBindingFactory : (Fragment) -> ViewBinding {
    override fun invoke(fragment: Fragment) = StoreSearchBinding.bind(fragment.requireView())
}
