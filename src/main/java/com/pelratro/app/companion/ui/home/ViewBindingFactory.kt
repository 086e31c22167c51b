/*
 * Binds BrowseAssortmentBinding to the fragment's root view; requireView throws if called before
 * the view exists or after it is destroyed.
 */
package com.pelratro.app.companion.ui.home

import androidx.fragment.app.Fragment
import app.databinding.BrowseAssortmentBinding

class ViewBindingFactory : (Fragment) -> BrowseAssortmentBinding {
    override fun invoke(fragment: Fragment): BrowseAssortmentBinding {
        return BrowseAssortmentBinding.bind(fragment.requireView())
    }

}
